/*
 * Binds the views of AddUserIDcardActivity into its fields and wires the click handlers declared
 * with @OnClick. Unbinding clears those fields and detaches the stored listeners. The constructor
 * must run after the layout is set, because every lookup requires its view to exist.
 */
package com.tordaro.mer.module.user.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class AddUserIDcardActivity_ViewBinding implements Unbinder {
  public AddUserIDcardActivity target;

  /**
   * References to the views that received their own listeners, kept so unbind can detach those
   * listeners and release the views.
   */
  public View viewIvZm;

  public View viewLlZm;

  public View viewIvFm;

  public View viewLlFm;

  public View viewBtnNext;

  /**
   * Binds against the window's decor view, so any id in the activity's content can be found.
   */
  @UiThread
  public AddUserIDcardActivity_ViewBinding(AddUserIDcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or has the wrong type; the quoted description
   * names the field or method in that error message. The order of lookups does not matter, but all
   * of them complete before the constructor returns.
   */
  @UiThread
  public AddUserIDcardActivity_ViewBinding(final AddUserIDcardActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'ivZm' and method 'oniv_zmClicked'");
    target.ivZm = Utils.castView(view, R.id.iv_zm, "field 'ivZm'", ImageView.class);
    viewIvZm = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oniv_zmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zm, "field 'llZm' and method 'onll_zmClicked'");
    target.llZm = Utils.castView(view, R.id.ll_zm, "field 'llZm'", LinearLayout.class);
    viewLlZm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onll_zmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fm, "field 'ivFm' and method 'oniv_fmClicked'");
    target.ivFm = Utils.castView(view, R.id.iv_fm, "field 'ivFm'", ImageView.class);
    viewIvFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oniv_fmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm, "field 'llFm' and method 'onll_fmClicked'");
    target.llFm = Utils.castView(view, R.id.ll_fm, "field 'llFm'", LinearLayout.class);
    viewLlFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onll_fmClicked();
      }
    });
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.llSc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    // A single listener instance is shared by the image and its layout, matching the two ids on
    // onscClicked.
    DebouncingOnClickListener scClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onscClicked();
      }
    };
    target.ivSc.setOnClickListener(scClick);
    target.llSc.setOnClickListener(scClick);
    target.llYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'llYyzz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onll_headClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onll_headClicked();
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.etNc = Utils.findRequiredViewAsType(source, R.id.et_nc, "field 'etNc'", EditText.class);
  }

  /**
   * Clearing target first makes a second unbind throw. The activity's fields are then nulled, and
   * the listeners on the five stored views are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddUserIDcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.llName = null;
    target.ivZm = null;
    target.llZm = null;
    target.ivFm = null;
    target.llFm = null;
    target.ivSc = null;
    target.llSc = null;
    target.llYyzz = null;
    target.btnNext = null;
    target.rlRoot = null;
    target.etIdcard = null;
    target.llId = null;
    target.etNc = null;

    viewIvZm.setOnClickListener(null);
    viewIvZm = null;
    viewLlZm.setOnClickListener(null);
    viewLlZm = null;
    viewIvFm.setOnClickListener(null);
    viewIvFm = null;
    viewLlFm.setOnClickListener(null);
    viewLlFm = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
