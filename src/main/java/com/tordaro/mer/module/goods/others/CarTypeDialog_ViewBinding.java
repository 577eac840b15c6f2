/*
 * Connects CarTypeDialog to its inflated layout: the constructor looks up each view by id, assigns
 * the ten TextViews to the dialog's fields and routes clicks on them and on tv_close to the
 * matching handler. Each view it looks up is also kept here so that unbind can later detach its
 * listener. unbind reverses this work and may run only once, because it clears target and then
 * throws on any further call.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class CarTypeDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null value marks the bindings as
     * already released.
     */
    public CarTypeDialog target;

    public View pbView;
    public View glView;
    public View lcView;
    public View jzxView;
    public View gcView;
    public View xsView;
    public View zxView;
    public View cgView;
    public View qtView;
    public View xbxView;
    /**
     * tv_close is bound only to a click handler and the dialog has no field for it, so this is the
     * only reference kept to it.
     */
    public View closeView;

    @UiThread
    public CarTypeDialog_ViewBinding(CarTypeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method in its
        // message, if the layout lacks this id; castView likewise fails with that description if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_pb, "field 'tvPb' and method 'ontv_pbClicked'");
        target.tvPb = Utils.castView(view, R.id.tv_pb, "field 'tvPb'", TextView.class);
        pbView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
        // click, so a second click landing in that window never reaches the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_pbClicked(p0);
            }
        });
        // The same lookup, cast, store and listener steps repeat for each remaining tab, each view
        // calling its own handler.
        view = Utils.findRequiredView(source, R.id.tv_gl, "field 'tvGl' and method 'ontv_glClicked'");
        target.tvGl = Utils.castView(view, R.id.tv_gl, "field 'tvGl'", TextView.class);
        glView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_glClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tvLc' and method 'ontv_lcClicked'");
        target.tvLc = Utils.castView(view, R.id.tv_lc, "field 'tvLc'", TextView.class);
        lcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_lcClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jzx, "field 'tvJzx' and method 'ontv_jzxClicked'");
        target.tvJzx = Utils.castView(view, R.id.tv_jzx, "field 'tvJzx'", TextView.class);
        jzxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_jzxClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gc, "field 'tvGc' and method 'ontv_gcClicked'");
        target.tvGc = Utils.castView(view, R.id.tv_gc, "field 'tvGc'", TextView.class);
        gcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_gcClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xs, "field 'tvXs' and method 'ontv_xsClicked'");
        target.tvXs = Utils.castView(view, R.id.tv_xs, "field 'tvXs'", TextView.class);
        xsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_xsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zx, "field 'tvZx' and method 'ontv_zxClicked'");
        target.tvZx = Utils.castView(view, R.id.tv_zx, "field 'tvZx'", TextView.class);
        zxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_zxClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cg, "field 'tvCg' and method 'ontv_cgClicked'");
        target.tvCg = Utils.castView(view, R.id.tv_cg, "field 'tvCg'", TextView.class);
        cgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_cgClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qt, "field 'tvQt' and method 'ontv_qtClicked'");
        target.tvQt = Utils.castView(view, R.id.tv_qt, "field 'tvQt'", TextView.class);
        qtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_qtClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xbx, "field 'tvXbx' and method 'ontv_xbxClicked'");
        target.tvXbx = Utils.castView(view, R.id.tv_xbx, "field 'tvXbx'", TextView.class);
        xbxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_xbxClicked(p0);
            }
        });
        // No castView here, since only the click handler needs this view.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'ontv_closeClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_closeClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the target usable for the clearing below after the field itself is
        // nulled.
        CarTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before anything else makes a second unbind call hit the check above
        // and throw.
        this.target = null;

        // Nulling the dialog's fields drops its references to the destroyed view tree; any dialog
        // code that touches them after this sees null.
        target.tvPb = null;
        target.tvGl = null;
        target.tvLc = null;
        target.tvJzx = null;
        target.tvGc = null;
        target.tvXs = null;
        target.tvZx = null;
        target.tvCg = null;
        target.tvQt = null;
        target.tvXbx = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the dialog; the stored reference is then dropped too.
        pbView.setOnClickListener(null);
        pbView = null;
        glView.setOnClickListener(null);
        glView = null;
        lcView.setOnClickListener(null);
        lcView = null;
        jzxView.setOnClickListener(null);
        jzxView = null;
        gcView.setOnClickListener(null);
        gcView = null;
        xsView.setOnClickListener(null);
        xsView = null;
        zxView.setOnClickListener(null);
        zxView = null;
        cgView.setOnClickListener(null);
        cgView = null;
        qtView.setOnClickListener(null);
        qtView = null;
        xbxView.setOnClickListener(null);
        xbxView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
