/*
 * Wires the publish-goods screen's views into a GoodsTradePublishAct and routes four clicks to its
 * handler methods. The two-argument constructor looks up each view under the given root by
 * resource id, stores it in the activity's matching field, and attaches debounced click listeners
 * to the time field, the type row, the price label and the publish button. Those four clickable
 * views are also kept in this object's own fields so unbind can detach their listeners. Once the
 * views are bound, unbind must be called at most once: it clears the activity's view fields and
 * listeners, and a second call throws.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class GoodsTradePublishAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so it also works as the flag telling
   * whether unbinding has already happened.
   */
  public GoodsTradePublishAct target;

  public View timeClickView;

  public View typeClickView;

  public View priceClickView;

  /**
   * The only reference to the publish button, since the activity has no field for it; unbind needs
   * it to remove the listener.
   */
  public View publishClickView;

  @UiThread
  public GoodsTradePublishAct_ViewBinding(GoodsTradePublishAct target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTradePublishAct_ViewBinding(final GoodsTradePublishAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException, and the quoted
    // description names the field in that message.
    target.et_goodspub_site = Utils.findRequiredViewAsType(source, R.id.et_goodspub_site, "field 'et_goodspub_site'", EditText.class);
    // Looked up once and then cast, so the same instance serves both as the activity field and as
    // the click target saved in timeClickView.
    view = Utils.findRequiredView(source, R.id.et_goodspub_time, "field 'et_goodspub_time' and method 'clickMapAddress'");
    target.et_goodspub_time = Utils.castView(view, R.id.et_goodspub_time, "field 'et_goodspub_time'", EditText.class);
    timeClickView = view;
    // The debounced listener collapses a rapid double tap into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickMapAddress takes no argument, so the clicked view is dropped here.
        target.clickMapAddress();
      }
    });
    target.et_goodspub_name = Utils.findRequiredViewAsType(source, R.id.et_goodspub_name, "field 'et_goodspub_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_goodspub_type, "field 'll_goodspub_type' and method 'ontv_1Clicked'");
    target.ll_goodspub_type = Utils.castView(view, R.id.ll_goodspub_type, "field 'll_goodspub_type'", LinearLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ontv_1Clicked(clickedView);
      }
    });
    target.tv_goodspub_type = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_type, "field 'tv_goodspub_type'", TextView.class);
    target.et_goodspub_sku = Utils.findRequiredViewAsType(source, R.id.et_goodspub_sku, "field 'et_goodspub_sku'", EditText.class);
    target.et_goodspub_price = Utils.findRequiredViewAsType(source, R.id.et_goodspub_price, "field 'et_goodspub_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_goodspub_price, "field 'tv_goodspub_price' and method 'ontv_2Clicked'");
    target.tv_goodspub_price = Utils.castView(view, R.id.tv_goodspub_price, "field 'tv_goodspub_price'", TextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ontv_2Clicked(clickedView);
      }
    });
    target.tv_goodspub_con = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_con, "field 'tv_goodspub_con'", EditText.class);
    target.tv_goodspub_phone = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_phone, "field 'tv_goodspub_phone'", TextView.class);
    target.et_goodspub_not = Utils.findRequiredViewAsType(source, R.id.et_goodspub_not, "field 'et_goodspub_not'", EditText.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    target.ll_goodspub_upload = Utils.findRequiredViewAsType(source, R.id.ll_goodspub_upload, "field 'll_goodspub_upload'", LinearLayout.class);
    target.tv_goodspub_site = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_site, "field 'tv_goodspub_site'", TextView.class);
    // Only a click binding: the button is found and kept in publishClickView but never assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_goodspub_pub, "method 'ontv_3Clicked'");
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ontv_3Clicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTradePublishAct target = this.target;
    // Because target is nulled below, any second unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a later call is rejected even if detaching a
    // listener below fails.
    this.target = null;

    target.et_goodspub_site = null;
    target.et_goodspub_time = null;
    target.et_goodspub_name = null;
    target.ll_goodspub_type = null;
    target.tv_goodspub_type = null;
    target.et_goodspub_sku = null;
    target.et_goodspub_price = null;
    target.tv_goodspub_price = null;
    target.tv_goodspub_con = null;
    target.tv_goodspub_phone = null;
    target.et_goodspub_not = null;
    target.gv_images = null;
    target.ll_goodspub_upload = null;
    target.tv_goodspub_site = null;

    // The anonymous listeners hold the activity captured as target, so removing them stops a late
    // click from calling handlers whose views are now null.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
  }
}
