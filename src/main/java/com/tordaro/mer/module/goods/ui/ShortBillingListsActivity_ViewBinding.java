/*
 * Binds the activity's refresh layout, RecyclerView and error layout by id from a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, and unbind may run only once.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortBillingListsActivity_ViewBinding implements Unbinder {
  public ShortBillingListsActivity target;

  @UiThread
  public ShortBillingListsActivity_ViewBinding(ShortBillingListsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortBillingListsActivity_ViewBinding(ShortBillingListsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecycler'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortBillingListsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mErrorLayout = null;
  }
}
