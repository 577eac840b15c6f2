/*
 * Closes the delete-confirmation dialog without deleting anything. The stored status listener is
 * never read here, so the rule stays in the list.
 */
package com.tordaro.mer.module.my.ui;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public final StatusClickListener statusListener;

    public CancelDeleteListener(StatusClickListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
