/*
 * Binds each Car to a home-page list row and wires the row's call button to a permission request.
 * Each click builds a listener that carries that row's car, so a later grant dials the number of
 * the row that was tapped.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.view.View;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.goods.entity.Car;

import com.jakewharton.rxbinding4.view.RxView;

import kotlin.Unit;

public class CarListAdapter extends BaseRecyclerAdapter<Car> {
    public final HomePageFragment fragment;

    public CarListAdapter(final HomePageFragment fragment, int layout) {
        super(layout);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder holder, final Car car, int position) {
        holder.setText(R.id.tv_ship_name, car.getCarNo());
        // Weight gets a tonne suffix; for example, a maxCarry of 30 shows as "30吨".
        holder.setText(R.id.tv_weight, car.getMaxCarry() + "吨");
        holder.setText(R.id.tv_load_time, car.getFormattedFreeTime());
        holder.setText(R.id.tv_start, car.getFreePort());
        holder.setText(R.id.tv_end, car.getDestinationPort());
        View telPhone = holder.getView(R.id.rel_call);
        // The subscription is made on each bind, so the car captured here is the one currently
        // shown in that row.
        RxView.clicks(telPhone).subscribe((Unit o) -> {
            callWithPermission(car, o);
        });
    }

    /**
     * Declares Throwable because it is called from an RxJava consumer lambda whose accept may
     * throw; the Unit click value is not used.
     */
    private void callWithPermission(Car car, Unit o) throws Throwable {
        PermissionUtils.requestCallPermission(fragment.getBaseActivity(), new CallPermissionListener(this, car));
    }
}
