/*
 * Binds the views of a ShipTypeChooseAct layout to the activity's fields with ButterKnife and
 * forwards their clicks to the activity's handler methods. The constructor looks up each required
 * view by resource id, casts it into the matching activity field, keeps the raw view in a field of
 * its own, and attaches a debouncing click listener that calls the paired handler. unbind()
 * reverses this: it nulls the activity fields, then detaches and drops every kept view. It can run
 * only once, because a second call finds target already null and throws.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ShipTypeChooseAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and that null is what marks the binding as
   * cleared.
   */
  public ShipTypeChooseAct target;

  /**
   * Raw views are kept separately so unbind() can still reach them to remove listeners after the
   * activity's typed fields have been nulled.
   */
  public View btnConfirmView;

  public View tvShcView;

  public View tvPthcView;

  public View tvJzxcView;

  public View tvGzcView;

  public View tvZbhcView;

  public View tvJycView;

  @UiThread
  public ShipTypeChooseAct_ViewBinding(ShipTypeChooseAct target) {
    // Binds against the window's decor view, the root of the whole window, so every id in the
    // content layout can be found; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipTypeChooseAct_ViewBinding(final ShipTypeChooseAct target, View source) {
    this.target = target;

    View view;
    // The description string only labels the exception thrown when the id is missing from the
    // layout, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onbtn_confirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtn_confirmClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shc, "field 'tvShc' and method 'ontv_shcClicked'");
    target.tvShc = Utils.castView(view, R.id.tv_shc, "field 'tvShc'", TextView.class);
    tvShcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_shcClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pthc, "field 'tvPthc' and method 'ontv_pthcClicked'");
    target.tvPthc = Utils.castView(view, R.id.tv_pthc, "field 'tvPthc'", TextView.class);
    tvPthcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_pthcClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jzxc, "field 'tvJzxc' and method 'ontv_jzxcClicked'");
    target.tvJzxc = Utils.castView(view, R.id.tv_jzxc, "field 'tvJzxc'", TextView.class);
    tvJzxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_jzxcClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gzc, "field 'tvGzc' and method 'ontv_gzcClicked'");
    target.tvGzc = Utils.castView(view, R.id.tv_gzc, "field 'tvGzc'", TextView.class);
    tvGzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_gzcClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zbhc, "field 'tvZbhc' and method 'ontv_zbhcClicked'");
    target.tvZbhc = Utils.castView(view, R.id.tv_zbhc, "field 'tvZbhc'", TextView.class);
    tvZbhcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_zbhcClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jyc, "field 'tvJyc' and method 'ontv_jycClicked'");
    target.tvJyc = Utils.castView(view, R.id.tv_jyc, "field 'tvJyc'", TextView.class);
    tvJycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_jycClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipTypeChooseAct target = this.target;
    // Guards against a second unbind(), which would otherwise fail later on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding counts as released even though
    // the view cleanup follows.
    this.target = null;

    target.btnConfirm = null;
    target.tvShc = null;
    target.tvPthc = null;
    target.tvJzxc = null;
    target.tvGzc = null;
    target.tvZbhc = null;
    target.tvJyc = null;

    // Listeners are removed through the kept views, because the activity's own fields were nulled
    // just above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvShcView.setOnClickListener(null);
    tvShcView = null;
    tvPthcView.setOnClickListener(null);
    tvPthcView = null;
    tvJzxcView.setOnClickListener(null);
    tvJzxcView = null;
    tvGzcView.setOnClickListener(null);
    tvGzcView = null;
    tvZbhcView.setOnClickListener(null);
    tvZbhcView = null;
    tvJycView.setOnClickListener(null);
    tvJycView = null;
  }
}
