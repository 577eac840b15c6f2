/*
 * Handles the confirm button of the delete dialog. It closes the dialog, then asks the list
 * activity to delete the rule captured by the StatusClickListener.
 */
package com.tordaro.mer.module.my.ui;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final StatusClickListener statusListener;

    public ConfirmDeleteListener(StatusClickListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reaches the activity through the adapter and passes the position captured when the row
        // was bound, which deleteRule removes on success.
        statusListener.adapter.activity.deleteRule(statusListener.rule.getRuleId(), statusListener.position);
    }
}
