/*
 * Handles taps on a row's status icon. Only an icon tagged "2", which RuleAdapter sets in edit
 * mode, opens a confirmation dialog. Its cancel button uses CancelDeleteListener and its confirm
 * button uses ConfirmDeleteListener, and both get this listener with its rule and position.
 */
package com.tordaro.mer.module.my.ui;

import android.view.View;

import com.tordaro.mer.module.my.entity.Rule;
import com.mirovio.library.widget.CustomDialog;

public class StatusClickListener implements View.OnClickListener {
    public final RuleAdapter adapter;
    public final Rule rule;
    public final int position;

    public StatusClickListener(RuleAdapter adapter, Rule rule, int position) {
        this.adapter = adapter;
        this.rule = rule;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // An icon tagged "1" means the list is not in edit mode, so the tap does nothing.
        if ("2".equals(view.getTag().toString())) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(adapter.activity.context);
            customBuilder.setMessage("确定删除记录");
            customBuilder.setNegativeButton("取消",
                    new CancelDeleteListener(this));
            customBuilder.setPositiveButton("确定",
                    new ConfirmDeleteListener(this));
            customBuilder.create().show();
        }
    }
}
