/*
 * Binds each Car row of the driver-selection list: a checkbox, role-dependent labels, an avatar
 * and a call button. Each bind reads selectable, selectedPosition and context from the owning
 * SelectDriverAct, so the activity's state decides how every row renders after each notify.
 * Checkbox taps go to SelectCheckListener, and taps on the call icon go through a call-permission
 * request. The adapter itself keeps no selection state.
 */
package com.tordaro.mer.module.goods.ui;

import android.view.View;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;
import com.jakewharton.rxbinding3.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

public class DriverListAdapter extends BaseRecyclerAdapter<Car> {
    /**
     * Owning screen. convert reads its public fields, and SelectCheckListener calls its setter
     * through this reference.
     */
    public final SelectDriverAct act;

    public DriverListAdapter(SelectDriverAct act, int id) {
        super(id);
        this.act = act;
    }

    @Override
    public void convert(ItemViewHolder holder, Car item, final int position) {
        // 设置选中事件
        CheckBox box = (CheckBox) holder.getView(R.id.cb_choose);
        // The checked state is set on every bind because rows are recycled; without the else
        // branch a reused view would keep the previous row's tick.
        if (act.selectedPosition == position) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        // When the activity has found an already-assigned driver, selectable is false and every
        // checkbox is locked, so the confirm button's cancel action is the only choice left.
        if (act.selectable == true) {
            box.setFocusable(true);
            box.setClickable(true);
            box.setEnabled(true);
        } else {
            box.setFocusable(false);
            box.setClickable(false);
            box.setEnabled(false);
        }

        // The server flag overrides the local selection: a row marked "1" stays ticked even when
        // selectedPosition points at another row.
        if ("1".equals(item.getIsSelected())) {
            box.setChecked(true);
        }

        // The same image is shown while the avatar loads and when loading fails.
        RequestOptions mRequestOptions = RequestOptions.placeholderOf(R.mipmap.my_photo)
                .error(R.mipmap.my_photo);

        // Roles "3" and "4" show a team or provider name in tv_name and a person in tv_zzl, and
        // hide the card and mmsi views; any other role shows a single driver with plate and load
        // range. equals is called on getDriverRoleNum(), so it must not be null.
        if (item.getDriverRoleNum().equals("3")) {
            holder.getView(R.id.tv_cardnum).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, "司机服务方: " + item.getCaptainName());
            holder.setText(R.id.tv_phone, item.getMobile());
            holder.setText(R.id.tv_zzl, "司机服务方姓名: " + item.getDriverName());
            holder.getView(R.id.tv_mmsi).setVisibility(View.GONE);
            Glide.with(act.context)
                    .load(item.getImgUrl())
                    .apply(mRequestOptions)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        } else if (item.getDriverRoleNum().equals("4")) {
            holder.getView(R.id.tv_cardnum).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, "车队名: " + item.getCaptainName());
            holder.setText(R.id.tv_phone, item.getMobile());
            holder.setText(R.id.tv_zzl, "车队长: " + item.getDriverName());
            holder.getView(R.id.tv_mmsi).setVisibility(View.GONE);
            Glide.with(act.context)
                    .load(item.getImgUrl())
                    .apply(mRequestOptions)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        } else {
            holder.setText(R.id.tv_name, "司机: " + item.getDriverName());
            holder.setText(R.id.tv_cardnum, item.getCarNo());
            holder.setText(R.id.tv_phone, item.getMobile());
            // For example, min 5 and max 10 give "载重量: 5~10吨".
            holder.setText(R.id.tv_zzl, "载重量: " + item.getMinCarry() + "~" + item.getMaxCarry() + "吨");
            holder.setText(R.id.tv_mmsi, "车牌号：" + item.getCarNo());
            holder.getView(R.id.tv_mmsi).setVisibility(View.GONE);
            Glide.with(act.context)
                    .load(item.getImgUrl())
                    .apply(mRequestOptions)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        }

        // Copied into a final local so the click lambda dials this row's number.
        final String phone = item.getMobile();
        // The dial is not started here; the permission helper receives a listener built with this
        // adapter and the row's number.
        RxView.clicks(holder.getView(R.id.img_call)).subscribe(o -> {
            PermissionUtils.requestCallPermission(act.context, new DriverListCallPermissionListener(this, phone));
        });

        // A new listener is built on each bind with this row's position and Car, replacing the one
        // left on the recycled checkbox.
        box.setOnClickListener(new SelectCheckListener(this, box, position, item));
    }
}
