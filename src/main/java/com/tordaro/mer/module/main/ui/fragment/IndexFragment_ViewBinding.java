/*
 * Binds IndexFragment's views by id and wires three click handlers, for the publish image, the
 * rule close view and the rule text, to the fragment's methods, following ButterKnife's binding
 * pattern. The constructor needs the inflated layout, since every lookup is required and fails on
 * a missing id. unbind() reverses the binding by nulling the fragment's view fields and detaching
 * the listeners.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); it is null afterwards, which is how a second unbind is detected.
   */
  public IndexFragment target;

  /**
   * Views with click bindings are kept here so unbind can clear their listeners after the
   * fragment's fields are nulled.
   */
  public View viewIvPublish;

  public View viewDeleView;

  public View viewRuleTv;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
    // Uses findRequiredView and castView because the raw view is also needed for the listener; the
    // description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'publish'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    viewIvPublish = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on publish
    // does not start two gates at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", RelativeLayout.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dele_view, "field 'deleView' and method 'dele'");
    target.deleView = Utils.castView(view, R.id.dele_view, "field 'deleView'", RelativeLayout.class);
    viewDeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dele();
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_tv, "field 'ruleTv' and method 'go2RulePage'");
    target.ruleTv = Utils.castView(view, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    viewRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2RulePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.imgvRight = null;
    target.ivPublish = null;
    target.llTip = null;
    target.tvAuth = null;
    target.tvTip = null;
    target.ruleLayout = null;
    target.deleView = null;
    target.ruleTv = null;

    // Detaching the listeners removes the views' references to the anonymous listeners that point
    // back at the fragment.
    viewIvPublish.setOnClickListener(null);
    viewIvPublish = null;
    viewDeleView.setOnClickListener(null);
    viewDeleView = null;
    viewRuleTv.setOnClickListener(null);
    viewRuleTv = null;
  }
}
