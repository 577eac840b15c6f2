/*
 * Handles taps on a row's status icon. When the icon's tag is "2", it builds a confirmation dialog
 * on the activity's context, with CancelDeleteListener and ConfirmDeleteListener as its buttons,
 * and passes this listener to both. Taps on an icon with any other tag do nothing.
 */
package com.tordaro.mer.module.address.ui;

import android.view.View;

import com.tordaro.mer.module.address.entity.Address;
import com.mirovio.library.widget.CustomDialog;

public class StatusClickListener implements View.OnClickListener {

    public final AddressAdapter adapter;

    public final Address address;

    /**
     * The row index captured at bind time, later passed to deleteAddress.
     */
    public final int position;

    public StatusClickListener(AddressAdapter addressAdapter, Address address, int position) {
        this.adapter = addressAdapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // only items in delete mode ask for confirmation
        if ("2".equals(view.getTag().toString())) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this.adapter.activity.context);
            builder.setMessage("确定删除记录");
            builder.setNegativeButton("取消", new CancelDeleteListener(this));
            builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
            builder.create().show();
        }
    }
}
