/*
 * Handles the cancel button of the delete dialog by dismissing it, leaving the address and the
 * list unchanged.
 */
package com.tordaro.mer.module.address.ui;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public final StatusClickListener listener;

    public CancelDeleteListener(StatusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
