/*
 * Connects DataManagerAct to its layout. The constructor looks up the three rows, assigns them to
 * the activity's fields, and routes clicks on the address and card-issue rows to ontv_1Clicked and
 * ontv_2Clicked. unbind reverses this and throws if it is called a second time. Binding must
 * happen before the activity touches those fields.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class DataManagerAct_ViewBinding implements Unbinder {
    public DataManagerAct target;

    /**
     * Kept so unbind can detach the click listeners; the pricer row gets no listener, so it is not
     * stored.
     */
    public View addressView;
    public View cardIssueView;

    @UiThread
    public DataManagerAct_ViewBinding(DataManagerAct target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataManagerAct_ViewBinding(final DataManagerAct target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, naming both the field and the method in the
        // message.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'ontv_1Clicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_1Clicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_issue, "field 'rlCardIssue' and method 'ontv_2Clicked'");
        target.rlCardIssue = Utils.castView(view, R.id.rl_card_issue, "field 'rlCardIssue'", RelativeLayout.class);
        cardIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_2Clicked(v);
            }
        });
        target.rlPricer = Utils.findRequiredViewAsType(source, R.id.rl_pricer, "field 'rlPricer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataManagerAct target = this.target;
        // target is cleared first, so a second unbind fails here instead of dereferencing views
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAddress = null;
        target.rlCardIssue = null;
        target.rlPricer = null;

        addressView.setOnClickListener(null);
        addressView = null;
        cardIssueView.setOnClickListener(null);
        cardIssueView = null;
    }
}
