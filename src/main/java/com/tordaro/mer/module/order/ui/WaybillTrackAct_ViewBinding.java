/*
 * Fills WaybillTrackAct's view fields by id from a root view and clears them again in unbind. No
 * click listeners are set here: WaybillTrackAct registers its own in initToolbarViews, and that
 * method reads these fields, so binding has to run first.
 */
package com.tordaro.mer.module.order.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class WaybillTrackAct_ViewBinding implements Unbinder {
    public WaybillTrackAct target;

    @UiThread
    public WaybillTrackAct_ViewBinding(WaybillTrackAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaybillTrackAct_ViewBinding(WaybillTrackAct target, View source) {
        this.target = target;

        // viewBg is kept as a plain View, so it needs no cast.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTimeline = Utils.findRequiredViewAsType(source, R.id.tv_timeline, "field 'tvTimeline'", TextView.class);
        target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivWatting = Utils.findRequiredViewAsType(source, R.id.iv_watting, "field 'ivWatting'", ImageView.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
        target.tvTrackNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_track_number_title, "field 'tvTrackNumberTitle'", TextView.class);
        target.tvTrackNumber = Utils.findRequiredViewAsType(source, R.id.tv_track_number, "field 'tvTrackNumber'", TextView.class);
        target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CardView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaybillTrackAct target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the check above catches any later call.
        this.target = null;

        target.viewBg = null;
        target.tvBack = null;
        target.tvTimeline = null;
        target.tvTrack = null;
        target.rlTitle = null;
        target.ivWatting = null;
        target.tvProcess = null;
        target.tvTrackNumberTitle = null;
        target.tvTrackNumber = null;
        target.cv1 = null;
        target.contentLayout = null;
    }
}
