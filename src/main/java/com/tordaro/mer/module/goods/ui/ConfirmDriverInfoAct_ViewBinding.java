/*
 * Connects ConfirmDriverInfoAct's annotated view fields to views in an inflated hierarchy, and
 * later detaches them. The one-argument constructor uses the activity window's decor view as the
 * root, so it has to run after the layout is set. The two-argument constructor looks up each id
 * under that root and assigns the matching field. unbind reverses this by dropping the activity
 * reference and nulling the same fields, so the views are no longer reachable through the
 * activity.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.GradeStarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmDriverInfoAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect a second call.
     */
    public ConfirmDriverInfoAct target;

    @UiThread
    public ConfirmDriverInfoAct_ViewBinding(ConfirmDriverInfoAct target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDriverInfoAct_ViewBinding(ConfirmDriverInfoAct target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type under source. The quoted text names
        // the field when the lookup fails. The 23 assignments match the activity's @BindView
        // fields one to one.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarLenght = Utils.findRequiredViewAsType(source, R.id.tv_car_lenght, "field 'tvCarLenght'", TextView.class);
        target.tvZzdw = Utils.findRequiredViewAsType(source, R.id.tv_zzdw, "field 'tvZzdw'", TextView.class);
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvEmptyDate = Utils.findRequiredViewAsType(source, R.id.tv_empty_date, "field 'tvEmptyDate'", TextView.class);
        target.tvEmptyPort = Utils.findRequiredViewAsType(source, R.id.tv_empty_port, "field 'tvEmptyPort'", TextView.class);
        target.tvEmptyPortAddress = Utils.findRequiredViewAsType(source, R.id.tv_empty_port_address, "field 'tvEmptyPortAddress'", TextView.class);
        target.tvGloabPort = Utils.findRequiredViewAsType(source, R.id.tv_gloab_port, "field 'tvGloabPort'", TextView.class);
        target.tvGloabPortAddress = Utils.findRequiredViewAsType(source, R.id.tv_gloab_port_address, "field 'tvGloabPortAddress'", TextView.class);
        target.tvZdzhyq = Utils.findRequiredViewAsType(source, R.id.tv_zdzhyq, "field 'tvZdzhyq'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CardView.class);
        target.GradeStarView = Utils.findRequiredViewAsType(source, R.id.mGsStar, "field 'GradeStarView'", GradeStarView.class);
        target.mll_info = Utils.findRequiredViewAsType(source, R.id.mll_info, "field 'mll_info'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDriverInfoAct target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so the binding itself no longer points at the activity.
        this.target = null;

        // Nulls the same 23 fields the constructor set. A field added to one list has to be added
        // to the other.
        target.tvLeft = null;
        target.toolbarTitle = null;
        target.tvRight = null;
        target.imgvRight = null;
        target.toolbar = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvReceipt = null;
        target.tvCarNo = null;
        target.tvCarType = null;
        target.tvCarLenght = null;
        target.tvZzdw = null;
        target.tvA = null;
        target.tvEmptyDate = null;
        target.tvEmptyPort = null;
        target.tvEmptyPortAddress = null;
        target.tvGloabPort = null;
        target.tvGloabPortAddress = null;
        target.tvZdzhyq = null;
        target.tvRemark = null;
        target.cv1 = null;
        target.GradeStarView = null;
        target.mll_info = null;
    }
}
