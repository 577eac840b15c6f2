/*
 * Binds AddCardIssueAct's view fields to the views in its layout and routes clicks on the
 * tolerance value and its unit label to the activity's two handlers. The constructor looks each
 * view up in the given root and fails with the supplied field description when a required view is
 * missing or has the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every bound field and listener and works only once; a second call
 * throws IllegalStateException.
 */
package com.tordaro.mer.module.my.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class AddCardIssueAct_ViewBinding implements Unbinder {
  public AddCardIssueAct target;

  public View etKdlrrView;

  public View tvKdlrrUnitView;

  @UiThread
  public AddCardIssueAct_ViewBinding(AddCardIssueAct target) {
    // With no root given, views are searched in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardIssueAct_ViewBinding(final AddCardIssueAct target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_kdlrr, "field 'etKdlrr' and method 'onet_kdlrrClicked'");
    target.etKdlrr = Utils.castView(view, R.id.et_kdlrr, "field 'etKdlrr'", TextView.class);
    etKdlrrView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onet_kdlrrClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kdlrr_unit, "field 'tvKdlrrUnit' and method 'ontv_kdlrr_unitClicked'");
    target.tvKdlrrUnit = Utils.castView(view, R.id.tv_kdlrr_unit, "field 'tvKdlrrUnit'", TextView.class);
    tvKdlrrUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_kdlrr_unitClicked(p0);
      }
    });
    target.etKqkf = Utils.findRequiredViewAsType(source, R.id.et_kqkf, "field 'etKqkf'", EditText.class);
    target.etMl = Utils.findRequiredViewAsType(source, R.id.et_ml, "field 'etMl'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardIssueAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.etName = null;
    target.etKdlrr = null;
    target.tvKdlrrUnit = null;
    target.etKqkf = null;
    target.etMl = null;
    target.llContent = null;

    etKdlrrView.setOnClickListener(null);
    etKdlrrView = null;
    tvKdlrrUnitView.setOnClickListener(null);
    tvKdlrrUnitView = null;
  }
}
