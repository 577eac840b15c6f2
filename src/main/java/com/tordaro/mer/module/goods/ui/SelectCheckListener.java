/*
 * Handles a tap on one row's checkbox. When the tap leaves the box ticked, it records the row as
 * the activity's selection and redraws the list so other rows untick. It then posts a
 * ConfirmDriverEvent with the driver id, which SelectDriverAct stores for its confirm request.
 */
package com.tordaro.mer.module.goods.ui;

import android.view.View;
import android.widget.CheckBox;

import com.tordaro.mer.module.goods.entity.Car;
import com.tordaro.mer.module.goods.entity.ConfirmDriverEvent;

import org.greenrobot.eventbus.EventBus;

public class SelectCheckListener implements View.OnClickListener {
    public final DriverListAdapter adapter;
    public final CheckBox box;
    public final int position;
    public final Car car;

    public SelectCheckListener(final DriverListAdapter adapter, final CheckBox box, final int position, final Car car) {
        this.adapter = adapter;
        this.box = box;
        this.position = position;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        // Unticking does nothing, so the activity keeps the last ticked row and driver id.
        if (box.isChecked()) {
            adapter.act.setSelectedPosition(position);
            adapter.act.adapter.notifyDataChanged();
            EventBus.getDefault().post(new ConfirmDriverEvent(box.isChecked(), car.getDriverId()));
        }
    }
}
