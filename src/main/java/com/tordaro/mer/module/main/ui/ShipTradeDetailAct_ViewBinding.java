/*
 * Connects the detail activity to its layout. The constructor looks up every annotated view by ID,
 * writes each one into the activity's fields, and hooks the publish button to clickMapAddress.
 * unbind reverses this by clearing each field and the button listener, so the activity no longer
 * holds its views. The binding must be built before any of those fields are used, and it can be
 * unbound at most once.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.suke.widget.SwitchButton;

/**
 * Implements Butter Knife's Unbinder so the owner can release all bound views through one unbind
 * call.
 */
public class ShipTradeDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already unbound.
   */
  public ShipTradeDetailAct target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  public View pubButton;

  @UiThread
  public ShipTradeDetailAct_ViewBinding(ShipTradeDetailAct target) {
    // Searches the whole window's decor view, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipTradeDetailAct_ViewBinding(ShipTradeDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tv_shippub_title = Utils.findRequiredViewAsType(source, R.id.tv_shippub_title, "field 'tv_shippub_title'", TextView.class);
    target.iv_goodsdetail_head = Utils.findRequiredViewAsType(source, R.id.iv_goodsdetail_head, "field 'iv_goodsdetail_head'", ImageView.class);
    target.tv_goodsdetail_name = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetail_name, "field 'tv_goodsdetail_name'", TextView.class);
    target.tv_goodsdetail_phone = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetail_phone, "field 'tv_goodsdetail_phone'", TextView.class);
    target.iv_goodsdetail_call = Utils.findRequiredViewAsType(source, R.id.iv_goodsdetail_call, "field 'iv_goodsdetail_call'", ImageView.class);
    target.et_shippub_title = Utils.findRequiredViewAsType(source, R.id.et_shippub_title, "field 'et_shippub_title'", EditText.class);
    target.ll_shippub_type = Utils.findRequiredViewAsType(source, R.id.ll_shippub_type, "field 'll_shippub_type'", LinearLayout.class);
    target.et_shippub_type = Utils.findRequiredViewAsType(source, R.id.et_shippub_type, "field 'et_shippub_type'", EditText.class);
    target.et_shippub_weia = Utils.findRequiredViewAsType(source, R.id.et_shippub_weia, "field 'et_shippub_weia'", EditText.class);
    target.et_shippub_weib = Utils.findRequiredViewAsType(source, R.id.et_shippub_weib, "field 'et_shippub_weib'", EditText.class);
    target.et_shippub_builedate = Utils.findRequiredViewAsType(source, R.id.et_shippub_builedate, "field 'et_shippub_builedate'", EditText.class);
    target.et_shippub_price = Utils.findRequiredViewAsType(source, R.id.et_shippub_price, "field 'et_shippub_price'", EditText.class);
    target.et_shippub_date = Utils.findRequiredViewAsType(source, R.id.et_shippub_date, "field 'et_shippub_date'", EditText.class);
    target.sb_shippub_more = Utils.findRequiredViewAsType(source, R.id.sb_shippub_more, "field 'sb_shippub_more'", SwitchButton.class);
    target.et_shippub_l = Utils.findRequiredViewAsType(source, R.id.et_shippub_l, "field 'et_shippub_l'", EditText.class);
    target.et_shippub_w = Utils.findRequiredViewAsType(source, R.id.et_shippub_w, "field 'et_shippub_w'", EditText.class);
    target.et_shippub_h = Utils.findRequiredViewAsType(source, R.id.et_shippub_h, "field 'et_shippub_h'", EditText.class);
    target.et_shippub_no = Utils.findRequiredViewAsType(source, R.id.et_shippub_no, "field 'et_shippub_no'", EditText.class);
    target.et_shippub_p = Utils.findRequiredViewAsType(source, R.id.et_shippub_p, "field 'et_shippub_p'", EditText.class);
    target.et_shippub_not = Utils.findRequiredViewAsType(source, R.id.et_shippub_not, "field 'et_shippub_not'", EditText.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    target.ll_shippub_more = Utils.findRequiredViewAsType(source, R.id.ll_shippub_more, "field 'll_shippub_more'", LinearLayout.class);
    target.ll_shippub_info = Utils.findRequiredViewAsType(source, R.id.ll_shippub_info, "field 'll_shippub_info'", LinearLayout.class);
    target.et_shippub_chuanling = Utils.findRequiredViewAsType(source, R.id.et_shippub_chuanling, "field 'et_shippub_chuanling'", EditText.class);
    target.ll_shippub_buildate = Utils.findRequiredViewAsType(source, R.id.ll_shippub_buildate, "field 'll_shippub_buildate'", LinearLayout.class);
    target.ll_shippub_chuanling = Utils.findRequiredViewAsType(source, R.id.ll_shippub_chuanling, "field 'll_shippub_chuanling'", LinearLayout.class);

    // Only this button gets a click hook; the description string names the target method in the
    // error if the button is missing.
    View view = Utils.findRequiredView(source, R.id.btn_goodspub_pub, "method 'clickMapAddress'");
    pubButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables on the main
    // thread, so a quick double tap normally starts ComplaintAct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands the clicked view straight to the activity's annotated handler.
        target.clickMapAddress(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipTradeDetailAct target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // After this, touching any bound field throws NullPointerException, so callers must stop using
    // the views once unbound.
    target.tv_shippub_title = null;
    target.iv_goodsdetail_head = null;
    target.tv_goodsdetail_name = null;
    target.tv_goodsdetail_phone = null;
    target.iv_goodsdetail_call = null;
    target.et_shippub_title = null;
    target.ll_shippub_type = null;
    target.et_shippub_type = null;
    target.et_shippub_weia = null;
    target.et_shippub_weib = null;
    target.et_shippub_builedate = null;
    target.et_shippub_price = null;
    target.et_shippub_date = null;
    target.sb_shippub_more = null;
    target.et_shippub_l = null;
    target.et_shippub_w = null;
    target.et_shippub_h = null;
    target.et_shippub_no = null;
    target.et_shippub_p = null;
    target.et_shippub_not = null;
    target.gv_images = null;
    target.ll_shippub_more = null;
    target.ll_shippub_info = null;
    target.et_shippub_chuanling = null;
    target.ll_shippub_buildate = null;
    target.ll_shippub_chuanling = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the activity.
    pubButton.setOnClickListener(null);
    pubButton = null;
  }
}
