/*
 * Binds each Car row in LookDriverAct's related-driver list and routes the row's actions back to
 * that activity. A row first gets the driver layout when it has a car number, or the fleet layout
 * when it does not, and a driver role of "3" or "4" then overwrites those texts. A tap on the call
 * icon goes through a call-permission request, and only then to the activity's dialPhone
 * confirmation. A tap on the row opens a detail screen, and the delete button hands the driver's
 * id and name to the activity's showDeleteDialog. The activity's context, adapter, toasts and
 * dialogs are all reached through the one activity reference.
 */
package com.tordaro.mer.module.main.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.goods.ui.CaptainDetailAct;
import com.tordaro.mer.module.goods.ui.ConfirmDriverInfoAct;

import de.hdodenhof.circleimageview.CircleImageView;

import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

import permission.PermissionListener;

import java.util.List;

public class CarListAdapter extends BaseRecyclerAdapter<Car> {

    /**
     * Owning activity, used as the Glide context, for looking up items through its adapter, and
     * for the toast, delete-dialog and dial callbacks.
     */
    private final LookDriverAct lookDriverAct;

    public CarListAdapter(final LookDriverAct lookDriverAct, int layoutResId) {
        super(layoutResId);
        this.lookDriverAct = lookDriverAct;
    }

    @Override
    public void convert(ItemViewHolder holder, final Car item, int position) {
        // A non-empty car number selects the driver layout; for example minCarry 5 and maxCarry 30
        // give the load text "载重量: 5~30吨", and tv_mmsi is cleared but left visible.
        if (!TextUtils.isEmpty(item.getCarNo())) {
            holder.setText(R.id.tv_name, "司机: " + item.getDriverName());
            holder.getView(R.id.tv_cardnum).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_cardnum, item.getCarNo());
            holder.setText(R.id.tv_phone, item.getMobile());
            holder.setText(R.id.tv_zzl, "载重量: " + item.getMinCarry() + "~" + item.getMaxCarry() + "吨");
            holder.setText(R.id.tv_mmsi, "");
            holder.getView(R.id.tv_mmsi).setVisibility(View.VISIBLE);
            // Every branch uses the same default photo as placeholder and error image, so a
            // missing or failed avatar URL still shows an image.
            RequestOptions option = RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            Glide.with(lookDriverAct.context)
                    .load(item.getImgUrl())
                    .apply(option)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        } else {
            // With no car number the row shows the fleet layout: plate and tv_mmsi are hidden,
            // captainName fills the name line and driverName the leader line.
            holder.getView(R.id.tv_cardnum).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, "车队名: " + item.getCaptainName());
            holder.setText(R.id.tv_phone, item.getMobile());
            holder.setText(R.id.tv_zzl, "车队长: " + item.getDriverName());
            holder.getView(R.id.tv_mmsi).setVisibility(View.GONE);
            RequestOptions option = RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            Glide.with(lookDriverAct.context)
                    .load(item.getImgUrl())
                    .apply(option)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        }
        // This role check runs after the car-number branch and overwrites its texts, so a role "3"
        // row shows the service-provider layout even when it has a car number.
        if (item.getDriverRoleNum().equals("3")) {
            holder.getView(R.id.tv_cardnum).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, "司机服务方: " + item.getCaptainName());
            holder.setText(R.id.tv_phone, item.getMobile());
            holder.setText(R.id.tv_zzl, "司机服务方姓名: " + item.getDriverName());
            holder.getView(R.id.tv_mmsi).setVisibility(View.GONE);
            RequestOptions option = RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            Glide.with(lookDriverAct.context)
                    .load(item.getImgUrl())
                    .apply(option)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        } else if (item.getDriverRoleNum().equals("4")) {
            // Role "4" rewrites the same fleet layout as the no-car-number branch, including
            // hiding the plate that the driver layout may have shown.
            holder.getView(R.id.tv_cardnum).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, "车队名: " + item.getCaptainName());
            holder.setText(R.id.tv_phone, item.getMobile());
            holder.setText(R.id.tv_zzl, "车队长: " + item.getDriverName());
            holder.getView(R.id.tv_mmsi).setVisibility(View.GONE);
            RequestOptions option = RequestOptions.placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            Glide.with(lookDriverAct.context)
                    .load(item.getImgUrl())
                    .apply(option)
                    .into((CircleImageView) holder.getView(R.id.civ_head));
        }
        // The phone is captured at bind time, and each click that RxBinding emits passes it to the
        // permission request.
        final String phone = item.getMobile();
        RxView.clicks(holder.getView(R.id.img_call))
                .subscribe(unit -> requestCallPermission(phone, unit));
        ((RelativeLayout) holder.getView(R.id.ll_driver)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again from the activity's adapter at the bound position when
                // clicked. Every route gets driverId. Roles "3" and "4" go to CaptainDetailAct
                // with captainName and roleNum, and any other role goes to ConfirmDriverInfoAct
                // with opentype "1".
                Bundle bundle = BundleFactory.createStringBundle("driverId", ((Car) lookDriverAct.adapter.getItem(position)).getDriverId());
                if (((Car) lookDriverAct.adapter.getItem(position)).getDriverRoleNum().equals("3") || ((Car) lookDriverAct.adapter.getItem(position)).getDriverRoleNum().equals("4")) {
                    bundle.putString("captainName", ((Car) lookDriverAct.adapter.getItem(position)).getCaptainName());
                    bundle.putString("roleNum", ((Car) lookDriverAct.adapter.getItem(position)).getDriverRoleNum());
                    ActivityNavigator.startActivityWithBundle(lookDriverAct.context,
                            CaptainDetailAct.class, bundle);
                } else {
                    bundle.putString("opentype", "1");
                    ActivityNavigator.startActivityWithBundle(lookDriverAct.context,
                            ConfirmDriverInfoAct.class, bundle);
                }
            }
        });
        ((Button) holder.getView(R.id.btn_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted here. The activity only shows a confirmation dialog, and
                // deleteDriverBinding runs after the user confirms; notifyDataSetChanged runs
                // right away, before any answer.
                String driverId = ((Car) lookDriverAct.adapter.getItem(position)).getDriverId();
                String driverName = ((Car) lookDriverAct.adapter.getItem(position)).getDriverName();
                lookDriverAct.showDeleteDialog(driverId, driverName);
                lookDriverAct.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Declared to throw Throwable so the method fits RxJava's Consumer in the click subscription
     * above.
     */
    private void requestCallPermission(final String phone, Unit unit) throws Throwable {
        PermissionUtils.requestCallPermission(lookDriverAct.context, new PermissionListener() {

            @Override
            public void onGranted(@NonNull List<String> permissions,
                                  boolean all) {
                // Dialing needs every requested permission granted and a non-empty number;
                // otherwise the method returns without any message.
                if (!all) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                lookDriverAct.dialPhone(phone);
            }


            @Override
            public void onDenied(@NonNull List<String> permissions,
                                 boolean never) {
                // Any denial shows the tip text from PermissionUtils, whether or not the never
                // flag is set.
                lookDriverAct.showToast(PermissionUtils
                        .getDeniedTip(lookDriverAct.context));
            }
        });
    }
}
