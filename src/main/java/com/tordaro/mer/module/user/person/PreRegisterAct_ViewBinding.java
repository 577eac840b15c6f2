/*
 * Binds the toolbar views and the three buttons of PreRegisterAct into its fields and attaches
 * click listeners to the buttons. Unbinding nulls the fields and removes those listeners. Every
 * view is required, so binding throws if the layout lacks any of the ids.
 */
package com.tordaro.mer.module.user.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class PreRegisterAct_ViewBinding implements Unbinder {
  public PreRegisterAct target;

  public View viewBtnNext;

  public View viewBtnPerson;

  public View viewBtnMerchant;

  /**
   * Uses the window's decor view as the search root, which takes in both the toolbar and the
   * activity content.
   */
  @UiThread
  public PreRegisterAct_ViewBinding(PreRegisterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each button is looked up once, cast to Button, stored for unbind and given a debouncing
   * listener. The clicked view is passed on because the activity's handlers take a View argument.
   */
  @UiThread
  public PreRegisterAct_ViewBinding(final PreRegisterAct target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ontv_1Clicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // Rapid repeat taps on next collapse into one call, so one double tap does not start the
    // registration screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_1Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btnPerson' and method 'ontv_2Clicked'");
    target.btnPerson = Utils.castView(view, R.id.btn_person, "field 'btnPerson'", Button.class);
    viewBtnPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_2Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_merchant, "field 'btnMerchant' and method 'ontv_3Clicked'");
    target.btnMerchant = Utils.castView(view, R.id.btn_merchant, "field 'btnMerchant'", Button.class);
    viewBtnMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_3Clicked(v);
      }
    });
  }

  /**
   * Throws if called twice, because target is cleared before anything else. The fields are then
   * nulled, and the three stored buttons lose their listeners, so later taps reach no handler.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreRegisterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.btnNext = null;
    target.btnPerson = null;
    target.btnMerchant = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnPerson.setOnClickListener(null);
    viewBtnPerson = null;
    viewBtnMerchant.setOnClickListener(null);
    viewBtnMerchant = null;
  }
}
