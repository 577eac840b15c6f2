/*
 * Connects the toolbar views and the four buttons of the settlement-mode screen to
 * GoodsIssuePreAct, and routes each button's clicks to its matching handler. Each button's view is
 * also kept on the binding, so unbind can null the activity's fields and then remove every
 * listener. unbind may run once; a second call throws.
 */
package com.tordaro.mer.module.goods.ui;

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

public class GoodsIssuePreAct_ViewBinding implements Unbinder {
  public GoodsIssuePreAct target;

  /**
   * The button views are held apart from the activity's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  public View btnNowView;

  public View btnMonView;

  public View btnNextView;

  public View btnShortView;

  @UiThread
  public GoodsIssuePreAct_ViewBinding(GoodsIssuePreAct target) {
    // Searches the activity's whole window, through its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsIssuePreAct_ViewBinding(final GoodsIssuePreAct target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each button is fetched as a plain View, cast into its field, stored, and given a debouncing
    // listener that forwards the clicked view to the handler. A missing id or a wrong view type
    // throws, naming the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_now, "field 'btnNow' and method 'onbtn_nowClicked'");
    target.btnNow = Utils.castView(view, R.id.btn_now, "field 'btnNow'", Button.class);
    btnNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_nowClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onbtn_monClicked'");
    target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
    btnMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_monClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onbtn_nextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_nextClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_short, "field 'mBtnShort' and method 'onbtn_shortClicked'");
    target.mBtnShort = Utils.castView(view, R.id.btn_short, "field 'mBtnShort'", Button.class);
    btnShortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_shortClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsIssuePreAct target = this.target;
    // A repeated unbind fails here instead of on the nulled button views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.toolbar = null;
    target.btnNow = null;
    target.btnMon = null;
    target.btnNext = null;
    target.mBtnShort = null;

    // Listeners are removed after the fields are cleared, using the stored views. Each anonymous
    // listener captures target, so removing it drops the button's reference back to the activity.
    btnNowView.setOnClickListener(null);
    btnNowView = null;
    btnMonView.setOnClickListener(null);
    btnMonView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnShortView.setOnClickListener(null);
    btnShortView = null;
  }
}
