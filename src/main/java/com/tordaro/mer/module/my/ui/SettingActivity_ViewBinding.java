/*
 * Connects SettingActivity to its inflated layout. The constructor looks up each required view by
 * id, stores the typed ones in the activity's fields, and attaches a debouncing click listener
 * that forwards to the matching activity handler. Each clickable view is also kept in a field here
 * so that unbind can detach its listener later. unbind clears the activity's view fields and all
 * seven listeners; a second call throws IllegalStateException.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View pwdView;
  public View loginoutView;
  public View versionView;
  public View accountView;
  public View cancelView;
  public View xyView;
  public View zcView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw if an id is missing or the view has the wrong type, and
   * the quoted string names the field or method in the error message. ll_cancel, tv_xy and tv_zc
   * only get listeners, because the activity has no fields for them.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'onll_pwdClicked'");
    target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", RelativeLayout.class);
    pwdView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_pwdClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loginout, "field 'llLoginout' and method 'onll_loginoutClicked'");
    target.llLoginout = Utils.castView(view, R.id.ll_loginout, "field 'llLoginout'", RelativeLayout.class);
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_loginoutClicked(p0);
      }
    });
    // tv_version_name only shows text, so it is bound to its field without a listener.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onll_versionClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_versionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_management, "field 'mLlAccountManagement' and method 'onll_account_managementClicked'");
    target.mLlAccountManagement = Utils.castView(view, R.id.ll_account_management, "field 'mLlAccountManagement'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_account_managementClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onll_cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_cancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xy, "method 'ontv_xyClicked'");
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_xyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zc, "method 'ontv_zcClicked'");
    zcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_zcClicked(p0);
      }
    });
  }

  /**
   * Copies target into a local before nulling the field, so the null check also rejects a second
   * unbind. The listeners are removed before their view references are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPwd = null;
    target.llLoginout = null;
    target.tvVersionName = null;
    target.llVersion = null;
    target.mLlAccountManagement = null;

    pwdView.setOnClickListener(null);
    pwdView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    xyView.setOnClickListener(null);
    xyView = null;
    zcView.setOnClickListener(null);
    zcView = null;
  }
}
