/*
 * Butter Knife binding for ShareDialog. The constructor finds the four share rows and the cancel
 * button in the inflated view, stores the rows into the dialog's fields and routes each click to
 * the matching dialog handler. It also keeps the views itself so unbind can detach their
 * listeners. unbind may run once; afterwards the dialog's fields and this object's view references
 * are null.
 */
package com.tordaro.mer.module.main.others;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ShareDialog_ViewBinding implements Unbinder {
    public ShareDialog target;

    public View wxView;
    public View pyqView;
    public View qqView;
    public View qzoneView;
    public View cancelView;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, with a message naming the
        // field and method that needed it; castView then checks the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'ontv_1Clicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        wxView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the next main-thread pass, so a fast double tap does not start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_1Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pyq, "field 'llPyq' and method 'ontv_2Clicked'");
        target.llPyq = Utils.castView(view, R.id.ll_pyq, "field 'llPyq'", LinearLayout.class);
        pyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_2Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'ontv_3Clicked'");
        target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_3Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qzone, "field 'llQzone' and method 'ontv_4Clicked'");
        target.llQzone = Utils.castView(view, R.id.ll_qzone, "field 'llQzone'", LinearLayout.class);
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_4Clicked(p0);
            }
        });
        // The cancel button has only a click handler, so it is found without a cast and never
        // stored in the dialog.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onbtn_cancelClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onbtn_cancelClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second call throws here
        // instead of reaching the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWx = null;
        target.llPyq = null;
        target.llQq = null;
        target.llQzone = null;

        // Removing the listeners stops the views from holding listeners that reference the dialog.
        wxView.setOnClickListener(null);
        wxView = null;
        pyqView.setOnClickListener(null);
        pyqView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
