/*
 * Dialog click listener that passes every button press, with its dialog and button index, to
 * NoteSignConfirmAct.noopDialogClick.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.content.DialogInterface;

public final class NoteSignConfirmListener implements DialogInterface.OnClickListener {
    public NoteSignConfirmListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NoteSignConfirmAct.noopDialogClick(dialog, which);
    }

    public NoteSignConfirmListener(int i) {}
}
