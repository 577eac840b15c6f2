/*
 * List dialog of rule labels taken from RuleTextFormatter. Tapping one posts a ScaleEvent with
 * that label on the default EventBus, and the list dialog then closes; the negative button only
 * dismisses it.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.my.entity.ScaleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 千分比选择框：列出千分之0到千分之30，选中后发出ScaleEvent
 */
public class ScaleDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The labels are copied into an array once, so the index each click reports always points
        // into the same list that was shown.
        final String[] labels = RuleTextFormatter.permilleLabels.toArray(new String[0]);
        return new AlertDialog.Builder(requireContext())
                .setTitle("允许损耗（千分比）")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Subscribers receive the label text, not its index.
                        EventBus.getDefault().post(new ScaleEvent(labels[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
