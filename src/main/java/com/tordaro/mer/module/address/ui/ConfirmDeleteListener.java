/*
 * Handles the confirm button of the delete dialog. It dismisses the dialog, then reaches the
 * activity through the StatusClickListener's adapter and asks it to delete that listener's address
 * id at its captured row position.
 */
package com.tordaro.mer.module.address.ui;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final StatusClickListener listener;

    public ConfirmDeleteListener(StatusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.listener.adapter.activity.deleteAddress(this.listener.address.getAddressId(), this.listener.position);
    }
}
