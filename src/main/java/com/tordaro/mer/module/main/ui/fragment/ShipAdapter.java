/*
 * Binds each Car to an item_ship row showing its number, its capacity with a tons suffix, its
 * formatted free time and its two ports. It routes the row's call button through a runtime
 * permission request, and it holds the owning FoundShipFragment so the permission callback can
 * reach callPhone and the host activity.
 */
package com.tordaro.mer.module.main.ui.fragment;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

public class ShipAdapter  extends BaseRecyclerAdapter<Car> {
    public final FoundShipFragment fragment;

    public ShipAdapter(final FoundShipFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;

    }


    @Override
    public void bindView(ItemViewHolder holder, final Car car, int position) {
        holder.setText(R.id.tv_ship_name, car.getCarNo());
        holder.setText(R.id.tv_weight, car.getMaxCarry() + "吨");
        holder.setText(R.id.tv_load_time, car.getFormattedFreeTime());
        holder.setText(R.id.tv_start, car.getFreePort());
        holder.setText(R.id.tv_end, car.getDestinationPort());
        // A click subscription is made on each bind and captures the car bound at this position.
        RxView.clicks((holder.getView(R.id.iv_call)))
                .subscribe(unit -> requestCallPermission(car, unit));


    }

    /**
     * Skips the request unless the fragment's activity is in the foreground. Otherwise
     * CallPermissionCallback dials this car's mobile once the permission is granted.
     */
    private void requestCallPermission(final Car car, Unit unit) throws Throwable {
        if (!fragment.isActivityForeground()) {
            return;
        }
        PermissionUtils.requestPermission(fragment.getBaseActivity(), new CallPermissionCallback(this, car));
    }
}
