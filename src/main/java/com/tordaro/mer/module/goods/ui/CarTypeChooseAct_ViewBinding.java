/*
 * Connects the views of a car-type selection screen to fields and click handlers on a
 * CarTypeChooseAct instance, then detaches them again. The constructor looks up every view by
 * resource id in a source view, stores it in a public field of the target, and, for clickable
 * views, installs a debouncing listener that forwards the click to a target method. Each view that
 * gets a listener is also kept in a field of this class, because unbind needs those references to
 * remove the listeners later. The binding must be built after the layout holding these ids exists,
 * and unbind may run only once per binding.
 */
package com.tordaro.mer.module.goods.ui;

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

/**
 * Implements the ButterKnife Unbinder contract, so callers keep the returned object and call
 * unbind when the target's views must no longer be referenced.
 */
public class CarTypeChooseAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound target between construction and unbind; unbind sets it to null and uses that
   * null to detect a second call.
   */
  public CarTypeChooseAct target;

  /**
   * Each view field from here down keeps the same view that got a click listener, so unbind can
   * call setOnClickListener(null) on it; views bound only by type need no such field.
   */
  public View viewPb;

  public View viewGl;

  public View viewLc;

  public View viewJzx;

  public View viewGc;

  public View viewXs;

  public View viewZx;

  public View viewCg;

  public View viewQt;

  public View viewBgqyc;

  public View viewXbx;

  /**
   * The tv_cc0 to tv_cc15 views form a series of sixteen clickable text views, each paired with
   * its own numbered handler on the target.
   */
  public View viewCc0;

  public View viewCc1;

  public View viewCc2;

  public View viewCc3;

  public View viewCc4;

  public View viewCc5;

  public View viewCc6;

  public View viewCc7;

  public View viewCc8;

  public View viewCc9;

  public View viewCc10;

  public View viewCc11;

  public View viewCc12;

  public View viewCc13;

  public View viewCc14;

  public View viewCc15;

  public View viewCbx;

  public View viewBoxType;

  public View viewBoxNumber;

  public View viewCompany;

  public View viewConfirm;

  public View viewZhlx;

  /**
   * Uses the target's window decor view as the search root, so every id below must be inside that
   * window's current content. It must run on the UI thread after the layout has been set;
   * otherwise the lookups find nothing and the first required view throws.
   */
  @UiThread
  public CarTypeChooseAct_ViewBinding(CarTypeChooseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which lets the same target be bound to an inflated layout rather
   * than its window. The final target parameter is captured by the anonymous listeners, so each
   * click reaches the instance passed here even after this.target is cleared.
   */
  @UiThread
  public CarTypeChooseAct_ViewBinding(final CarTypeChooseAct target, View source) {
    this.target = target;

    // A single local is reused for every lookup that also needs a listener; after each step it is
    // copied into the matching view field before being overwritten.
    View view;
    // findRequiredView throws an IllegalStateException naming the field and method in the
    // description string if R.id.tv_pb is absent from source, so a layout missing any required id
    // fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_pb, "field 'tvPb' and method 'ontv_pbClicked'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is some other type; the assignment writes straight into the target's field, so that field
    // cannot be private.
    target.tvPb = Utils.castView(view, R.id.tv_pb, "field 'tvPb'", TextView.class);
    viewPb = view;
    // DebouncingOnClickListener ignores clicks that arrive while it is disabled and re-enables
    // itself on a later main-thread post. For example, two taps on tv_pb delivered in the same
    // frame call ontv_pbClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, so the target method can tell which view fired if it is
        // shared with others.
        target.ontv_pbClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gl, "field 'tvGl' and method 'ontv_glClicked'");
    target.tvGl = Utils.castView(view, R.id.tv_gl, "field 'tvGl'", TextView.class);
    viewGl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_glClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tvLc' and method 'ontv_lcClicked'");
    target.tvLc = Utils.castView(view, R.id.tv_lc, "field 'tvLc'", TextView.class);
    viewLc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_lcClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jzx, "field 'tvJzx' and method 'ontv_jzxClicked'");
    target.tvJzx = Utils.castView(view, R.id.tv_jzx, "field 'tvJzx'", TextView.class);
    viewJzx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_jzxClicked(p0);
      }
    });
    // The same lookup, cast, store and listen steps repeat for each clickable text view; the
    // handler name passed in the description string must match the method actually called, or
    // error messages will name the wrong method.
    view = Utils.findRequiredView(source, R.id.tv_gc, "field 'tvGc' and method 'ontv_gclClicked'");
    target.tvGc = Utils.castView(view, R.id.tv_gc, "field 'tvGc'", TextView.class);
    viewGc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_gclClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xs, "field 'tvXs' and method 'ontv_xsClicked'");
    target.tvXs = Utils.castView(view, R.id.tv_xs, "field 'tvXs'", TextView.class);
    viewXs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_xsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zx, "field 'tvZx' and method 'ontv_zxClicked'");
    target.tvZx = Utils.castView(view, R.id.tv_zx, "field 'tvZx'", TextView.class);
    viewZx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_zxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cg, "field 'tvCg' and method 'ontv_cgClicked'");
    target.tvCg = Utils.castView(view, R.id.tv_cg, "field 'tvCg'", TextView.class);
    viewCg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qt, "field 'tvQt' and method 'ontv_qtlClicked'");
    target.tvQt = Utils.castView(view, R.id.tv_qt, "field 'tvQt'", TextView.class);
    viewQt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_qtlClicked(p0);
      }
    });
    // Here the target field is tv_bgqyc rather than camel case, and unbind clears that same name,
    // so renaming it means changing all three places.
    view = Utils.findRequiredView(source, R.id.tv_bgqyc, "field 'tv_bgqyc' and method 'ontv_bgqycClicked'");
    target.tv_bgqyc = Utils.castView(view, R.id.tv_bgqyc, "field 'tv_bgqyc'", TextView.class);
    viewBgqyc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_bgqycClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xbx, "field 'tvXbx' and method 'ontv_xbxClicked'");
    target.tvXbx = Utils.castView(view, R.id.tv_xbx, "field 'tvXbx'", TextView.class);
    viewXbx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_xbxClicked(p0);
      }
    });
    // Each numbered tv_ccN view calls ontv_ccNClicked with the same N; for example, a tap on
    // tv_cc3 reaches ontv_cc3Clicked and no other handler.
    view = Utils.findRequiredView(source, R.id.tv_cc0, "field 'tvCc0' and method 'ontv_cc0Clicked'");
    target.tvCc0 = Utils.castView(view, R.id.tv_cc0, "field 'tvCc0'", TextView.class);
    viewCc0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc0Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc1, "field 'tvCc1' and method 'ontv_cc1Clicked'");
    target.tvCc1 = Utils.castView(view, R.id.tv_cc1, "field 'tvCc1'", TextView.class);
    viewCc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc2, "field 'tvCc2' and method 'ontv_cc2Clicked'");
    target.tvCc2 = Utils.castView(view, R.id.tv_cc2, "field 'tvCc2'", TextView.class);
    viewCc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc3, "field 'tvCc3' and method 'ontv_cc3Clicked'");
    target.tvCc3 = Utils.castView(view, R.id.tv_cc3, "field 'tvCc3'", TextView.class);
    viewCc3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc3Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc4, "field 'tvCc4' and method 'ontv_cc4Clicked'");
    target.tvCc4 = Utils.castView(view, R.id.tv_cc4, "field 'tvCc4'", TextView.class);
    viewCc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc4Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc5, "field 'tvCc5' and method 'ontv_cc5Clicked'");
    target.tvCc5 = Utils.castView(view, R.id.tv_cc5, "field 'tvCc5'", TextView.class);
    viewCc5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc5Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc6, "field 'tvCc6' and method 'ontv_cc6Clicked'");
    target.tvCc6 = Utils.castView(view, R.id.tv_cc6, "field 'tvCc6'", TextView.class);
    viewCc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc6Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc7, "field 'tvCc7' and method 'ontv_cc7Clicked'");
    target.tvCc7 = Utils.castView(view, R.id.tv_cc7, "field 'tvCc7'", TextView.class);
    viewCc7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc7Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc8, "field 'tvCc8' and method 'ontv_cc8Clicked'");
    target.tvCc8 = Utils.castView(view, R.id.tv_cc8, "field 'tvCc8'", TextView.class);
    viewCc8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc8Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc9, "field 'tvCc9' and method 'ontv_cc9Clicked'");
    target.tvCc9 = Utils.castView(view, R.id.tv_cc9, "field 'tvCc9'", TextView.class);
    viewCc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc9Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc10, "field 'tvCc10' and method 'ontv_cc10Clicked'");
    target.tvCc10 = Utils.castView(view, R.id.tv_cc10, "field 'tvCc10'", TextView.class);
    viewCc10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc10Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc11, "field 'tvCc11' and method 'ontv_cc11Clicked'");
    target.tvCc11 = Utils.castView(view, R.id.tv_cc11, "field 'tvCc11'", TextView.class);
    viewCc11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc11Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc12, "field 'tvCc12' and method 'ontv_cc12Clicked'");
    target.tvCc12 = Utils.castView(view, R.id.tv_cc12, "field 'tvCc12'", TextView.class);
    viewCc12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc12Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc13, "field 'tvCc13' and method 'ontv_cc13Clicked'");
    target.tvCc13 = Utils.castView(view, R.id.tv_cc13, "field 'tvCc13'", TextView.class);
    viewCc13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc13Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc14, "field 'tvCc14' and method 'ontv_cc14Clicked'");
    target.tvCc14 = Utils.castView(view, R.id.tv_cc14, "field 'tvCc14'", TextView.class);
    viewCc14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc14Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cc15, "field 'tvCc15' and method 'ontv_cc15Clicked'");
    target.tvCc15 = Utils.castView(view, R.id.tv_cc15, "field 'tvCc15'", TextView.class);
    viewCc15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cc15Clicked(p0);
      }
    });
    // tv_cbx ends the run of clickable text views; from here on, lookups either bind by type only
    // or bind a row container that has a listener.
    view = Utils.findRequiredView(source, R.id.tv_cbx, "field 'tvCbx' and method 'ontv_cbxClicked'");
    target.tvCbx = Utils.castView(view, R.id.tv_cbx, "field 'tvCbx'", TextView.class);
    viewCbx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cbxClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and type check in one call and keeps no local
    // reference, which is why these views have no view field and no listener cleanup in unbind.
    target.llPtCc = Utils.findRequiredViewAsType(source, R.id.ll_pt_cc, "field 'llPtCc'", LinearLayout.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.ivZhArrow = Utils.findRequiredViewAsType(source, R.id.iv_zh_arrow, "field 'ivZhArrow'", ImageView.class);
    target.ivBoxTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_box_type_arrow, "field 'ivBoxTypeArrow'", ImageView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    // The row container, not its inner text or arrow view, takes the click, so a tap anywhere in
    // rl_box_type reaches the handler.
    view = Utils.findRequiredView(source, R.id.rl_box_type, "field 'rlBoxType' and method 'clickboxtype'");
    target.rlBoxType = Utils.castView(view, R.id.rl_box_type, "field 'rlBoxType'", RelativeLayout.class);
    viewBoxType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickboxtype takes no arguments, so unlike the text view handlers it is not told which
        // view was clicked.
        target.clickboxtype();
      }
    });
    target.tvGs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tvGs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_box_number, "field 'rlBoxNumber' and method 'clickboxNumber'");
    target.rlBoxNumber = Utils.castView(view, R.id.rl_box_number, "field 'rlBoxNumber'", RelativeLayout.class);
    viewBoxNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls a no-argument handler for the box number row, following the same pattern as the
        // box type row.
        target.clickboxNumber();
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'clickcompany'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls a no-argument handler for the company row, following the same pattern as the box
        // type row.
        target.clickcompany();
      }
    });
    // The EditText and RelativeLayout pairs bound here are only stored; any input handling or
    // visibility switching for them happens on the target.
    target.etGh = Utils.findRequiredViewAsType(source, R.id.et_gh, "field 'etGh'", EditText.class);
    target.rlGh = Utils.findRequiredViewAsType(source, R.id.rl_gh, "field 'rlGh'", RelativeLayout.class);
    target.etFth = Utils.findRequiredViewAsType(source, R.id.et_fth, "field 'etFth'", EditText.class);
    target.rlFh = Utils.findRequiredViewAsType(source, R.id.rl_fh, "field 'rlFh'", RelativeLayout.class);
    target.llJzx = Utils.findRequiredViewAsType(source, R.id.ll_jzx, "field 'llJzx'", LinearLayout.class);
    // btn_confirm is cast to Button, so a layout that changes this id to a different view type
    // throws during binding.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onbtn_confirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the row handlers, the confirm handler receives the clicked view.
        target.onbtn_confirmClicked(p0);
      }
    });
    // rl_zhlx is the last view given a listener, and viewZhlx is accordingly the last view field
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.rl_zhlx, "field 'rlZhlx' and method 'clickzhlx'");
    target.rlZhlx = Utils.castView(view, R.id.rl_zhlx, "field 'rlZhlx'", RelativeLayout.class);
    viewZhlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls a no-argument handler for the rl_zhlx row.
        target.clickzhlx();
      }
    });
    // llSingleGh and llDoubleGh wrap the numbered et_gh and et_fth inputs bound in between; all of
    // them are required, even if only one container is visible at a time.
    target.llSingleGh = Utils.findRequiredViewAsType(source, R.id.ll_single_gh, "field 'llSingleGh'", LinearLayout.class);
    target.etGh1 = Utils.findRequiredViewAsType(source, R.id.et_gh1, "field 'etGh1'", EditText.class);
    target.rlGh1 = Utils.findRequiredViewAsType(source, R.id.rl_gh1, "field 'rlGh1'", RelativeLayout.class);
    target.etFth1 = Utils.findRequiredViewAsType(source, R.id.et_fth1, "field 'etFth1'", EditText.class);
    target.rlFh1 = Utils.findRequiredViewAsType(source, R.id.rl_fh1, "field 'rlFh1'", RelativeLayout.class);
    target.etGh2 = Utils.findRequiredViewAsType(source, R.id.et_gh2, "field 'etGh2'", EditText.class);
    target.rlGh2 = Utils.findRequiredViewAsType(source, R.id.rl_gh2, "field 'rlGh2'", RelativeLayout.class);
    target.etFth2 = Utils.findRequiredViewAsType(source, R.id.et_fth2, "field 'etFth2'", EditText.class);
    target.rlFh2 = Utils.findRequiredViewAsType(source, R.id.rl_fh2, "field 'rlFh2'", RelativeLayout.class);
    target.llDoubleGh = Utils.findRequiredViewAsType(source, R.id.ll_double_gh, "field 'llDoubleGh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still write
    // to the target after this.target is null.
    CarTypeChooseAct target = this.target;
    // A second call finds target already null and throws. For example, calling unbind twice sets
    // target to null on the first call and throws IllegalStateException on the second.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so an exception later in this method still leaves the binding
    // marked as used.
    this.target = null;

    // Nulling every field set in the constructor lets the target drop its view references even if
    // the target itself outlives its views.
    target.tvPb = null;
    target.tvGl = null;
    target.tvLc = null;
    target.tvJzx = null;
    target.tvGc = null;
    target.tvXs = null;
    target.tvZx = null;
    target.tvCg = null;
    target.tvQt = null;
    target.tv_bgqyc = null;
    target.tvXbx = null;
    target.tvCc0 = null;
    target.tvCc1 = null;
    target.tvCc2 = null;
    target.tvCc3 = null;
    target.tvCc4 = null;
    target.tvCc5 = null;
    target.tvCc6 = null;
    target.tvCc7 = null;
    target.tvCc8 = null;
    target.tvCc9 = null;
    target.tvCc10 = null;
    target.tvCc11 = null;
    target.tvCc12 = null;
    target.tvCc13 = null;
    target.tvCc14 = null;
    target.tvCc15 = null;
    target.tvCbx = null;
    target.llPtCc = null;
    target.tvZh = null;
    target.ivZhArrow = null;
    target.ivBoxTypeArrow = null;
    target.tvBoxType = null;
    target.rlBoxType = null;
    target.tvGs = null;
    target.rlBoxNumber = null;
    target.tvCompany = null;
    target.rlCompany = null;
    target.etGh = null;
    target.rlGh = null;
    target.etFth = null;
    target.rlFh = null;
    target.llJzx = null;
    target.btnConfirm = null;
    target.rlZhlx = null;
    target.llSingleGh = null;
    target.etGh1 = null;
    target.rlGh1 = null;
    target.etFth1 = null;
    target.rlFh1 = null;
    target.etGh2 = null;
    target.rlGh2 = null;
    target.etFth2 = null;
    target.rlFh2 = null;
    target.llDoubleGh = null;

    // Removing each listener drops the anonymous listener's hold on target, then nulling the field
    // drops this binding's hold on the view; both are needed for the views and target to be
    // released independently.
    viewPb.setOnClickListener(null);
    viewPb = null;
    viewGl.setOnClickListener(null);
    viewGl = null;
    viewLc.setOnClickListener(null);
    viewLc = null;
    viewJzx.setOnClickListener(null);
    viewJzx = null;
    viewGc.setOnClickListener(null);
    viewGc = null;
    viewXs.setOnClickListener(null);
    viewXs = null;
    viewZx.setOnClickListener(null);
    viewZx = null;
    viewCg.setOnClickListener(null);
    viewCg = null;
    viewQt.setOnClickListener(null);
    viewQt = null;
    viewBgqyc.setOnClickListener(null);
    viewBgqyc = null;
    viewXbx.setOnClickListener(null);
    viewXbx = null;
    viewCc0.setOnClickListener(null);
    viewCc0 = null;
    viewCc1.setOnClickListener(null);
    viewCc1 = null;
    viewCc2.setOnClickListener(null);
    viewCc2 = null;
    viewCc3.setOnClickListener(null);
    viewCc3 = null;
    viewCc4.setOnClickListener(null);
    viewCc4 = null;
    viewCc5.setOnClickListener(null);
    viewCc5 = null;
    viewCc6.setOnClickListener(null);
    viewCc6 = null;
    viewCc7.setOnClickListener(null);
    viewCc7 = null;
    viewCc8.setOnClickListener(null);
    viewCc8 = null;
    viewCc9.setOnClickListener(null);
    viewCc9 = null;
    viewCc10.setOnClickListener(null);
    viewCc10 = null;
    viewCc11.setOnClickListener(null);
    viewCc11 = null;
    viewCc12.setOnClickListener(null);
    viewCc12 = null;
    viewCc13.setOnClickListener(null);
    viewCc13 = null;
    viewCc14.setOnClickListener(null);
    viewCc14 = null;
    viewCc15.setOnClickListener(null);
    viewCc15 = null;
    viewCbx.setOnClickListener(null);
    viewCbx = null;
    viewBoxType.setOnClickListener(null);
    viewBoxType = null;
    viewBoxNumber.setOnClickListener(null);
    viewBoxNumber = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    // The listener cleanup follows the same order as the bindings in the constructor, ending with
    // the rl_zhlx row; each view field is non-null here because the constructor either set them
    // all or threw.
    viewZhlx.setOnClickListener(null);
    viewZhlx = null;
  }
}
