/*
 * Wires the goods-edit screen's views into a GoodsTradeUpdateAct and routes six clicks to its
 * handler methods. It binds the same form fields as the publish screen, plus two icons beside type
 * and price, a state label, two button rows, and stop-publish and cancel-publish buttons. The
 * constructor looks up each view by resource id under the given root, assigns it to the activity's
 * matching field, and for clickable views attaches a debounced listener calling one activity
 * method while keeping the view in a field here. unbind reverses this once: it nulls the
 * activity's fields and detaches all six listeners, and a repeat call throws
 * IllegalStateException.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class GoodsTradeUpdateAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind checks it to refuse a second
   * teardown.
   */
  public GoodsTradeUpdateAct target;

  public View timeClickView;

  public View typeClickView;

  public View priceClickView;

  public View publishClickView;

  /**
   * Kept for unbind, which has to clear the stop-publish button's listener.
   */
  public View stopPublishClickView;

  /**
   * The only reference to the cancel-publish button, because the activity has no field for it.
   */
  public View cancelPublishClickView;

  @UiThread
  public GoodsTradeUpdateAct_ViewBinding(GoodsTradeUpdateAct target) {
    // Looks up views under the window's decor view, which holds the layout only after the
    // activity's content view is set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTradeUpdateAct_ViewBinding(final GoodsTradeUpdateAct target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException when the id is absent, and castView
    // throws it when the type differs, with the quoted text naming the field.
    target.et_goodspub_site = Utils.findRequiredViewAsType(source, R.id.et_goodspub_site, "field 'et_goodspub_site'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_goodspub_time, "field 'et_goodspub_time' and method 'clickMapAddress'");
    target.et_goodspub_time = Utils.castView(view, R.id.et_goodspub_time, "field 'et_goodspub_time'", EditText.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMapAddress();
      }
    });
    target.et_goodspub_name = Utils.findRequiredViewAsType(source, R.id.et_goodspub_name, "field 'et_goodspub_name'", EditText.class);
    // The whole type row is the click target, not just the text inside it, so taps anywhere on the
    // row reach ontv_1Clicked with the row as the argument.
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
    // The icon next to the type row is bound as a plain field with no listener; the same holds for
    // the price icon below.
    target.iv_goodspub_type = Utils.findRequiredViewAsType(source, R.id.iv_goodspub_type, "field 'iv_goodspub_type'", ImageView.class);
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
    target.iv_goodspub_price = Utils.findRequiredViewAsType(source, R.id.iv_goodspub_price, "field 'iv_goodspub_price'", ImageView.class);
    // Bound as an EditText even though the name uses the tv prefix, so the layout must declare an
    // EditText under this id or the cast fails.
    target.tv_goodspub_con = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_con, "field 'tv_goodspub_con'", EditText.class);
    target.tv_goodspub_phone = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_phone, "field 'tv_goodspub_phone'", TextView.class);
    target.et_goodspub_not = Utils.findRequiredViewAsType(source, R.id.et_goodspub_not, "field 'et_goodspub_not'", EditText.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    target.ll_goodspub_upload = Utils.findRequiredViewAsType(source, R.id.ll_goodspub_upload, "field 'll_goodspub_upload'", LinearLayout.class);
    target.tv_goodspub_site = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_site, "field 'tv_goodspub_site'", TextView.class);
    // Unlike the publish screen, this button is also stored on the activity, so the activity can
    // change it directly as well as receive its clicks.
    view = Utils.findRequiredView(source, R.id.btn_goodspub_pub, "field 'btn_goodspub_pub' and method 'ontv_3Clicked'");
    target.btn_goodspub_pub = Utils.castView(view, R.id.btn_goodspub_pub, "field 'btn_goodspub_pub'", Button.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ontv_3Clicked(clickedView);
      }
    });
    target.tv_goodspub_state = Utils.findRequiredViewAsType(source, R.id.tv_goodspub_state, "field 'tv_goodspub_state'", TextView.class);
    // The two button rows, this one and ll_goodspub_pub, are bound only as containers with no
    // click handling.
    target.ll_goodspub_btnpub = Utils.findRequiredViewAsType(source, R.id.ll_goodspub_btnpub, "field 'll_goodspub_btnpub'", LinearLayout.class);
    // Stop-publish is both an activity field and a click source sending the pressed button to
    // ontv_4Clicked.
    view = Utils.findRequiredView(source, R.id.btn_goodspub_stoppub, "field 'btn_goodspub_stoppub' and method 'ontv_4Clicked'");
    target.btn_goodspub_stoppub = Utils.castView(view, R.id.btn_goodspub_stoppub, "field 'btn_goodspub_stoppub'", Button.class);
    stopPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ontv_4Clicked(clickedView);
      }
    });
    target.ll_goodspub_pub = Utils.findRequiredViewAsType(source, R.id.ll_goodspub_pub, "field 'll_goodspub_pub'", LinearLayout.class);
    // Cancel-publish is bound for clicks only; the view reaches ontv_5Clicked but is never stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.btn_goodspub_canclepub, "method 'ontv_5Clicked'");
    cancelPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ontv_5Clicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTradeUpdateAct target = this.target;
    // After the first unbind the target field is null, so calling again fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the teardown below, so the instance is marked unbound even if a later step
    // throws.
    this.target = null;

    // Every activity field assigned in the constructor is cleared, including the icons, the state
    // label, the buttons and the button rows.
    target.et_goodspub_site = null;
    target.et_goodspub_time = null;
    target.et_goodspub_name = null;
    target.ll_goodspub_type = null;
    target.tv_goodspub_type = null;
    target.iv_goodspub_type = null;
    target.et_goodspub_sku = null;
    target.et_goodspub_price = null;
    target.tv_goodspub_price = null;
    target.iv_goodspub_price = null;
    target.tv_goodspub_con = null;
    target.tv_goodspub_phone = null;
    target.et_goodspub_not = null;
    target.gv_images = null;
    target.ll_goodspub_upload = null;
    target.tv_goodspub_site = null;
    target.btn_goodspub_pub = null;
    target.tv_goodspub_state = null;
    target.ll_goodspub_btnpub = null;
    target.btn_goodspub_stoppub = null;
    target.ll_goodspub_pub = null;

    // Each saved clickable view loses its listener, which otherwise would still hold the activity
    // and could call its handlers after unbind.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    stopPublishClickView.setOnClickListener(null);
    stopPublishClickView = null;
    cancelPublishClickView.setOnClickListener(null);
    cancelPublishClickView = null;
  }
}
