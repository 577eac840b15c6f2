/*
 * Connects ChooseCardIssueAct to its layout. Each required view is found by id, cast to the
 * declared type and stored in the activity's field. Clickable views get debouncing listeners that
 * call the matching handler. The six clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once; a second call throws.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.suke.widget.SwitchButton;

public class ChooseCardIssueAct_ViewBinding implements Unbinder {
  public ChooseCardIssueAct target;

  public View viewEtKdlrr;

  public View viewTvKdlrrUnit;

  public View viewRlKdlrr;

  public View viewEtKdlrrTag;

  public View viewBtnSave;

  public View viewRlRule;

  @UiThread
  public ChooseCardIssueAct_ViewBinding(ChooseCardIssueAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardIssueAct_ViewBinding(final ChooseCardIssueAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. The description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.et_kdlrr, "field 'etKdlrr' and method 'ontv_1Clicked'");
    // castView checks that the found view matches the declared type before assigning it to the
    // field.
    target.etKdlrr = Utils.castView(view, R.id.et_kdlrr, "field 'etKdlrr'", TextView.class);
    viewEtKdlrr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kdlrr_unit, "field 'tvKdlrrUnit' and method 'ontv_2Clicked'");
    target.tvKdlrrUnit = Utils.castView(view, R.id.tv_kdlrr_unit, "field 'tvKdlrrUnit'", TextView.class);
    viewTvKdlrrUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
    // These views are bound only as fields and get no click handler.
    target.tvKqkfUnit = Utils.findRequiredViewAsType(source, R.id.tv_kqkf_unit, "field 'tvKqkfUnit'", TextView.class);
    target.etKqkf = Utils.findRequiredViewAsType(source, R.id.et_kqkf, "field 'etKqkf'", EditText.class);
    target.etMl = Utils.findRequiredViewAsType(source, R.id.et_ml, "field 'etMl'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.sbSdgz = Utils.findRequiredViewAsType(source, R.id.sb_sdgz, "field 'sbSdgz'", SwitchButton.class);
    // These views carry only a click handler and are never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.rl_kdlrr, "method 'ontv_3Clicked'");
    viewRlKdlrr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_kdlrr_tag, "method 'ontv_4Clicked'");
    viewEtKdlrrTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule, "method 'clickRule'");
    viewRlRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    ChooseCardIssueAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at its views once unbound.
    target.etKdlrr = null;
    target.tvKdlrrUnit = null;
    target.tvKqkfUnit = null;
    target.etKqkf = null;
    target.etMl = null;
    target.tvRule = null;
    target.llContent = null;
    target.sbSdgz = null;

    // Detaches each stored click listener so the views can no longer call back into the activity.
    viewEtKdlrr.setOnClickListener(null);
    viewEtKdlrr = null;
    viewTvKdlrrUnit.setOnClickListener(null);
    viewTvKdlrrUnit = null;
    viewRlKdlrr.setOnClickListener(null);
    viewRlKdlrr = null;
    viewEtKdlrrTag.setOnClickListener(null);
    viewEtKdlrrTag = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewRlRule.setOnClickListener(null);
    viewRlRule = null;
  }
}
