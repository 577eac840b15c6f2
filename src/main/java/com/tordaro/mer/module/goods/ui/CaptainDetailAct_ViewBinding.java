/*
 * Wires CaptainDetailAct's annotated view fields to views in a layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor looks
 * up each id in source and assigns the typed view to the matching field. unbind nulls the stored
 * target and every field the constructor set, so it can succeed only once per binding.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.GradeStarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CaptainDetailAct_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the fields. It becomes null after unbind, which is how a second
     * call is detected.
     */
    public CaptainDetailAct target;

    @UiThread
    public CaptainDetailAct_ViewBinding(CaptainDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptainDetailAct_ViewBinding(CaptainDetailAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing from source or
        // its view is not of the given class. The quoted field name appears only in that message.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
        target.tvCaptainName = Utils.findRequiredViewAsType(source, R.id.tv_captain_name, "field 'tvCaptainName'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CardView.class);
        // The field shares its name with the GradeStarView class; the assignment targets the
        // field, while the class literal names the type.
        target.GradeStarView = Utils.findRequiredViewAsType(source, R.id.mGsStar, "field 'GradeStarView'", GradeStarView.class);
        target. tv_title =Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target. tv_title_name =Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CaptainDetailAct target = this.target;
        // A repeated unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views. Every field assigned in
        // the constructor needs a matching line here.
        target.tvLeft = null;
        target.toolbarTitle = null;
        target.tvRight = null;
        target.imgvRight = null;
        target.toolbar = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvReceipt = null;
        target.tvCaptainName = null;
        target.tvDriverName = null;
        target.cv1 = null;
        target.GradeStarView = null;
        target.tv_title= null;
        target.tv_title_name= null;
    }
}
