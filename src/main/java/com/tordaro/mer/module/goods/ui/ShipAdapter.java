/*
 * Binds each Car to an item_ship row showing the plate, capacity, free time and ports, and makes
 * the row's call icon start a call-permission request. The request passes that row's Car to
 * ShipCallPermissionListener, which reaches the hosting FindShipListAct through the activity
 * field.
 */
package com.tordaro.mer.module.goods.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;

import com.jakewharton.rxbinding4.view.RxView;

public class ShipAdapter extends BaseRecyclerAdapter<Car> {

    public final FindShipListAct activity;

    public ShipAdapter(final FindShipListAct activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, final Car t, int position) {
        holder.setText(R.id.tv_ship_name, t.getCarNo());
        // Capacity gets a ton suffix, so a maxCarry of 30 shows as 30吨.
        holder.setText(R.id.tv_weight, t.getMaxCarry() + "吨");
        // 空车时间
        holder.setText(R.id.tv_load_time, t.getFormattedFreeTime());
        // 空车所在位置
        holder.setText(R.id.tv_start, t.getFreePort());
        // 去哪个港口
        holder.setText(R.id.tv_end, t.getDestinationPort());
        RxView.clicks(holder.getView(R.id.iv_call))
                .subscribe(v -> {
                    // Permission is requested only when the activity's identity check passes.
                    if (activity.checkIdentityAuth()) {
                        PermissionUtils.requestCallPermission(activity.context, new ShipCallPermissionListener(this, t));
                    }
                });
    }

}
