/*
 * Connects the GoodSortChooseAct screen to its layout and later disconnects it. The constructor
 * looks up each required view by resource id under a root view and stores it in a field of the
 * activity. For the confirm button and the twenty-nine text views, it also attaches a click
 * listener that forwards the clicked view to a handler method on the activity. The binding keeps
 * the activity in target and keeps its own reference to every clickable view, so that unbind can
 * clear the activity's fields and detach every listener. The expected order is one construction on
 * the UI thread, followed by at most one call to unbind.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

/**
 * The caller keeps this object as an Unbinder and calls unbind when the screen's views are no
 * longer in use. Construction performs all of the binding work, so creating the object is the bind
 * step.
 */
public class GoodSortChooseAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind, which sets it to null. A null value
     * therefore marks the bindings as already cleared, and a second unbind uses this to refuse.
     */
    public GoodSortChooseAct target;
    /**
     * Keeps the confirm button as a plain View, separate from target.btnConfirm. Unbind nulls the
     * activity's fields before detaching listeners, so it needs its own references to reach these
     * views.
     */
    public View btnConfirmView;
    /**
     * tv1View through tv29View each hold one clickable text view for the same reason, pairing
     * field tvNView with id tv_N. Each of them is non-null once the constructor has returned.
     */
    public View tv1View;
    public View tv2View;
    public View tv3View;
    public View tv4View;
    public View tv5View;
    public View tv6View;
    public View tv7View;
    public View tv8View;
    public View tv9View;
    public View tv10View;
    public View tv11View;
    public View tv12View;
    public View tv13View;
    public View tv14View;
    public View tv15View;
    public View tv16View;
    public View tv17View;
    public View tv18View;
    public View tv19View;
    public View tv20View;
    public View tv21View;
    public View tv22View;
    public View tv23View;
    public View tv24View;
    public View tv25View;
    public View tv26View;
    public View tv27View;
    public View tv28View;
    public View tv29View;

    /**
     * Searches from the activity window's decor view, so every required id must already exist in
     * the activity's view hierarchy when this runs. In practice the content view must be set
     * before this call.
     */
    @UiThread
    public GoodSortChooseAct_ViewBinding(GoodSortChooseAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches for every id under source. Each lookup runs in sequence, and a missing view or a
     * view of the wrong type stops the binding with an exception.
     */
    @UiThread
    public GoodSortChooseAct_ViewBinding(final GoodSortChooseAct target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step. The quoted description goes into the
        // error message if the id is missing or the view has the wrong type. These three views
        // receive no listener, so only the activity's fields are set.
        target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
        target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
        target.rlFh = Utils.findRequiredViewAsType(source, R.id.rl_fh, "field 'rlFh'", RelativeLayout.class);
        // A single local variable is reused for each clickable view. Each view is stored in its
        // own field before the variable is overwritten.
        View view;
        // The lookup and the cast are separate here because the raw View is needed both for the
        // listener and for btnConfirmView. The description names both the field and the handler,
        // so a failure message points to both.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClikedConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener suppresses a repeated click that arrives before the previous one
        // has been handled. For example, a fast double tap on confirm calls onClikedConfirm once
        // rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself to the handler. The listener captures the final
                // target parameter, which keeps the activity reachable from this view until the
                // listener is removed.
                target.onClikedConfirm(p0);
            }
        });
        // The same four steps repeat for ids tv_1 through tv_28: look up the view, cast it into
        // target.tvN, keep it in tvNView, and attach a listener that calls ontv_NClicked. For
        // example, a tap on tv_5 reaches ontv_5Clicked with that text view as its argument.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'ontv_1Clicked'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
        tv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_1Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'ontv_2Clicked'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_2Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'ontv_3Clicked'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
        tv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_3Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'ontv_4Clicked'");
        target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
        tv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_4Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'ontv_5Clicked'");
        target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", TextView.class);
        tv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_5Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'ontv_6Clicked'");
        target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextView.class);
        tv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_6Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7' and method 'ontv_7Clicked'");
        target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", TextView.class);
        tv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_7Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8' and method 'ontv_8Clicked'");
        target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", TextView.class);
        tv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_8Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_9, "field 'tv9' and method 'ontv_9Clicked'");
        target.tv9 = Utils.castView(view, R.id.tv_9, "field 'tv9'", TextView.class);
        tv9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_9Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_10, "field 'tv10' and method 'ontv_10Clicked'");
        target.tv10 = Utils.castView(view, R.id.tv_10, "field 'tv10'", TextView.class);
        tv10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_10Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_11, "field 'tv11' and method 'ontv_11Clicked'");
        target.tv11 = Utils.castView(view, R.id.tv_11, "field 'tv11'", TextView.class);
        tv11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_11Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12' and method 'ontv_12Clicked'");
        target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", TextView.class);
        tv12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_12Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_13, "field 'tv13' and method 'ontv_13Clicked'");
        target.tv13 = Utils.castView(view, R.id.tv_13, "field 'tv13'", TextView.class);
        tv13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_13Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_14, "field 'tv14' and method 'ontv_14Clicked'");
        target.tv14 = Utils.castView(view, R.id.tv_14, "field 'tv14'", TextView.class);
        tv14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_14Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv15' and method 'ontv_15Clicked'");
        target.tv15 = Utils.castView(view, R.id.tv_15, "field 'tv15'", TextView.class);
        tv15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_15Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_16, "field 'tv16' and method 'ontv_16Clicked'");
        target.tv16 = Utils.castView(view, R.id.tv_16, "field 'tv16'", TextView.class);
        tv16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_16Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_17, "field 'tv17' and method 'ontv_17Clicked'");
        target.tv17 = Utils.castView(view, R.id.tv_17, "field 'tv17'", TextView.class);
        tv17View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_17Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_18, "field 'tv18' and method 'ontv_18Clicked'");
        target.tv18 = Utils.castView(view, R.id.tv_18, "field 'tv18'", TextView.class);
        tv18View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_18Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_19, "field 'tv19' and method 'ontv_19Clicked'");
        target.tv19 = Utils.castView(view, R.id.tv_19, "field 'tv19'", TextView.class);
        tv19View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_19Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_20, "field 'tv20' and method 'ontv_20Clicked'");
        target.tv20 = Utils.castView(view, R.id.tv_20, "field 'tv20'", TextView.class);
        tv20View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_20Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_21, "field 'tv21' and method 'ontv_21Clicked'");
        target.tv21 = Utils.castView(view, R.id.tv_21, "field 'tv21'", TextView.class);
        tv21View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_21Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_22, "field 'tv22' and method 'ontv_22Clicked'");
        target.tv22 = Utils.castView(view, R.id.tv_22, "field 'tv22'", TextView.class);
        tv22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_22Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_23, "field 'tv23' and method 'ontv_23Clicked'");
        target.tv23 = Utils.castView(view, R.id.tv_23, "field 'tv23'", TextView.class);
        tv23View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_23Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_24, "field 'tv24' and method 'ontv_24Clicked'");
        target.tv24 = Utils.castView(view, R.id.tv_24, "field 'tv24'", TextView.class);
        tv24View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_24Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_25, "field 'tv25' and method 'ontv_25Clicked'");
        target.tv25 = Utils.castView(view, R.id.tv_25, "field 'tv25'", TextView.class);
        tv25View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_25Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_26, "field 'tv26' and method 'ontv_26Clicked'");
        target.tv26 = Utils.castView(view, R.id.tv_26, "field 'tv26'", TextView.class);
        tv26View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_26Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_27, "field 'tv27' and method 'ontv_27Clicked'");
        target.tv27 = Utils.castView(view, R.id.tv_27, "field 'tv27'", TextView.class);
        tv27View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_27Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_28, "field 'tv28' and method 'ontv_28Clicked'");
        target.tv28 = Utils.castView(view, R.id.tv_28, "field 'tv28'", TextView.class);
        tv28View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_28Clicked(p0);
            }
        });
        // tv_29 follows the same pattern but does not follow the numbering of the handlers. A tap
        // on it calls ontv_closeClicked rather than a numbered handler, so a new handler added
        // here must be named to match.
        view = Utils.findRequiredView(source, R.id.tv_29, "field 'tv29' and method 'ontv_closeClicked'");
        target.tv29 = Utils.castView(view, R.id.tv_29, "field 'tv29'", TextView.class);
        tv29View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_closeClicked(p0);
            }
        });
        // etSortType is bound last and gets no listener. If any earlier lookup throws, this field
        // and the other unreached ones stay unassigned, while the fields already set keep their
        // views.
        target.etSortType = Utils.findRequiredViewAsType(source, R.id.et_sort_type, "field 'etSortType'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local variable so the field can be nulled right away while the method
        // still clears the activity's fields through the local reference.
        GoodSortChooseAct target = this.target;
        // Guards against a second call. Once target is null, every field below has already been
        // cleared, and repeating the listener removal would dereference null view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before any other step makes a repeated call fail at the guard instead of
        // partway through the clearing.
        this.target = null;

        // Sets every view field that the constructor assigned on the activity back to null,
        // including the three views that have no listener and etSortType. After this, activity
        // code that reads these fields sees null rather than views from a layout that is no longer
        // in use.
        target.rbYes = null;
        target.rbNo = null;
        target.rlFh = null;
        target.btnConfirm = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
        target.tv14 = null;
        target.tv15 = null;
        target.tv16 = null;
        target.tv17 = null;
        target.tv18 = null;
        target.tv19 = null;
        target.tv20 = null;
        target.tv21 = null;
        target.tv22 = null;
        target.tv23 = null;
        target.tv24 = null;
        target.tv25 = null;
        target.tv26 = null;
        target.tv27 = null;
        target.tv28 = null;
        target.tv29 = null;
        target.etSortType = null;

        // Removing each listener drops the anonymous object that captured target, so a view that
        // outlives this call no longer keeps the activity reachable. Each call relies on the
        // constructor having completed, since only then is every kept view non-null.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        // The same pair repeats for tv1View through tv28View. The listener must be removed before
        // the field is nulled, because the field is the only reference this object has to that
        // view.
        tv1View.setOnClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
        tv3View.setOnClickListener(null);
        tv3View = null;
        tv4View.setOnClickListener(null);
        tv4View = null;
        tv5View.setOnClickListener(null);
        tv5View = null;
        tv6View.setOnClickListener(null);
        tv6View = null;
        tv7View.setOnClickListener(null);
        tv7View = null;
        tv8View.setOnClickListener(null);
        tv8View = null;
        tv9View.setOnClickListener(null);
        tv9View = null;
        tv10View.setOnClickListener(null);
        tv10View = null;
        tv11View.setOnClickListener(null);
        tv11View = null;
        tv12View.setOnClickListener(null);
        tv12View = null;
        tv13View.setOnClickListener(null);
        tv13View = null;
        tv14View.setOnClickListener(null);
        tv14View = null;
        tv15View.setOnClickListener(null);
        tv15View = null;
        tv16View.setOnClickListener(null);
        tv16View = null;
        tv17View.setOnClickListener(null);
        tv17View = null;
        tv18View.setOnClickListener(null);
        tv18View = null;
        tv19View.setOnClickListener(null);
        tv19View = null;
        tv20View.setOnClickListener(null);
        tv20View = null;
        tv21View.setOnClickListener(null);
        tv21View = null;
        tv22View.setOnClickListener(null);
        tv22View = null;
        tv23View.setOnClickListener(null);
        tv23View = null;
        tv24View.setOnClickListener(null);
        tv24View = null;
        tv25View.setOnClickListener(null);
        tv25View = null;
        tv26View.setOnClickListener(null);
        tv26View = null;
        tv27View.setOnClickListener(null);
        tv27View = null;
        tv28View.setOnClickListener(null);
        tv28View = null;
        // tv29View is cleared last, which removes the listener that calls ontv_closeClicked. After
        // this, the binding holds no references to the activity or to any of its views.
        tv29View.setOnClickListener(null);
        tv29View = null;
    }
}
