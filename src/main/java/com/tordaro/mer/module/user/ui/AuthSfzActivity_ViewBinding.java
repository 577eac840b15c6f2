/*
 * Wires AuthSfzActivity's annotated view fields and click handlers to views found under a source
 * view, which defaults to the window's decor view. Each required lookup fails with the quoted
 * field description if the id is absent or the view has the wrong type. Five clickable views
 * (head, license, submit, ID card, invoice) get debouncing listeners that forward to the
 * activity's handlers, and they are kept here so unbind can detach them. unbind clears every bound
 * field and listener and throws if the binding was already cleared.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthSfzActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  public AuthSfzActivity target;
  /**
   * These five views are held only so unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  public View llHeadView;
  public View llYyzzView;
  public View btnNextView;
  public View llSfzView;
  public View llKaipiaoView;

  @UiThread
  public AuthSfzActivity_ViewBinding(AuthSfzActivity target) {
    // Searching from the decor view covers the whole activity window, including the toolbar area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSfzActivity_ViewBinding(final AuthSfzActivity target, View source) {
    this.target = target;

    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    View view;
    // The description lists both ontv_1Clicked and ontv_2Clicked, but the listener below forwards
    // each click to ontv_1Clicked only.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead', method 'ontv_1Clicked', and method 'ontv_2Clicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    llHeadView = view;
    // Debouncing ignores rapid repeat clicks, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    target.viewSfLine = Utils.findRequiredView(source, R.id.view_sf_line, "field 'viewSfLine'");
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.etYyzz = Utils.findRequiredViewAsType(source, R.id.et_yyzz, "field 'etYyzz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yyzz, "field 'llYyzz' and method 'ontv_3Clicked'");
    target.llYyzz = Utils.castView(view, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
    llYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The submit handler takes no View, so the clicked view is not passed on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sfz, "field 'll_sfz' and method 'ontv_4Clicked'");
    target.ll_sfz = Utils.castView(view, R.id.ll_sfz, "field 'll_sfz'", LinearLayout.class);
    llSfzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
    target.tv_sfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tv_sfz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kaipiao, "field 'll_kaipiao' and method 'ontv_5Clicked'");
    target.ll_kaipiao = Utils.castView(view, R.id.ll_kaipiao, "field 'll_kaipiao'", LinearLayout.class);
    llKaipiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_5Clicked(p0);
      }
    });
    target.tv_kaipiao = Utils.findRequiredViewAsType(source, R.id.tv_kaipiao, "field 'tv_kaipiao'", TextView.class);
    target.et_dbrname = Utils.findRequiredViewAsType(source, R.id.et_dbrname, "field 'et_dbrname'", TextView.class);
    target.et_dbrIDcard = Utils.findRequiredViewAsType(source, R.id.et_dbrIDcard, "field 'et_dbrIDcard'", TextView.class);
    target.et_dbrphone = Utils.findRequiredViewAsType(source, R.id.et_dbrphone, "field 'et_dbrphone'", TextView.class);
  }

  /**
   * Call at most once, since a second call throws IllegalStateException. The listener views live
   * in this class's own fields, so they can still be detached after every target field has been
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthSfzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.ivCamera = null;
    target.ivHead = null;
    target.llHead = null;
    target.viewSfLine = null;
    target.etCompany = null;
    target.llCompany = null;
    target.etYyzz = null;
    target.llYyzz = null;
    target.etAddress = null;
    target.llAddress = null;
    target.btnNext = null;
    target.rlRoot = null;
    target.ll_sfz = null;
    target.tv_sfz = null;
    target.ll_kaipiao = null;
    target.tv_kaipiao = null;
    target.et_dbrname = null;
    target.et_dbrIDcard = null;
    target.et_dbrphone = null;

    llHeadView.setOnClickListener(null);
    llHeadView = null;

    llYyzzView.setOnClickListener(null);
    llYyzzView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    llSfzView.setOnClickListener(null);
    llSfzView = null;

    llKaipiaoView.setOnClickListener(null);
    llKaipiaoView = null;
  }
}
