/*
 * ButterKnife binding for BaseRecyclerViewFragment. It sends clicks on error_layout to
 * ontv_4Clicked through a debouncing listener, so rapid repeated clicks start one refresh.
 * BaseFragment.onCreateView creates it through ButterKnife.bind, and onDestroyView releases it.
 */
package com.tordaro.mer.common.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
  public BaseRecyclerViewFragment target;

  public View errorLayoutView;

  @UiThread
  public BaseRecyclerViewFragment_ViewBinding(final BaseRecyclerViewFragment target, View source) {
    this.target = target;

    View view;
    // Throws if error_layout is missing from the source view; the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.error_layout, "method 'ontv_4Clicked'");
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed because the cached rootView could otherwise keep the old target
    // reachable.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
