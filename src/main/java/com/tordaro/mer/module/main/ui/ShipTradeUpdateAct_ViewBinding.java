/*
 * Binds the views of the ship trade update screen to ShipTradeUpdateAct's fields and forwards
 * clicks on seven views to its handler methods, following ButterKnife's Unbinder contract. Besides
 * the form fields, it resolves four radio buttons, a state text view, three image views and the
 * stop, publish and cancel-publish buttons, so the layout must contain every one of these ids. The
 * constructor fills the fields in one pass and keeps each clicked view in a field. unbind nulls
 * the activity's fields, detaches all seven listeners, and throws if it is called again.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.suke.widget.SwitchButton;

public class ShipTradeUpdateAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null later marks the bindings as
   * cleared.
   */
  public ShipTradeUpdateAct target;

  /**
   * These views carry click listeners and are kept so unbind can remove them. For the publish and
   * cancel-publish buttons, they are the only references kept.
   */
  public View llTypeClickView;
  public View etTypeClickView;
  public View builedateClickView;
  public View dateClickView;
  public View stopPubClickView;
  public View pubClickView;
  public View cancelPubClickView;

  @UiThread
  public ShipTradeUpdateAct_ViewBinding(ShipTradeUpdateAct target) {
    // Uses the window's decor view as the lookup root, which only finds the form once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipTradeUpdateAct_ViewBinding(final ShipTradeUpdateAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is absent under source or the
    // view has a different class. The quoted text identifies the field in that message.
    target.rg_shippub_type = Utils.findRequiredViewAsType(source, R.id.rg_shippub_type, "field 'rg_shippub_type'", RadioGroup.class);
    // The four radio buttons are bound individually in addition to rg_shippub_type. The binding
    // itself does not relate them to the group.
    target.rb_shippub_type1 = Utils.findRequiredViewAsType(source, R.id.rb_shippub_type1, "field 'rb_shippub_type1'", RadioButton.class);
    target.rb_shippub_type2 = Utils.findRequiredViewAsType(source, R.id.rb_shippub_type2, "field 'rb_shippub_type2'", RadioButton.class);
    target.rb_shippub_type3 = Utils.findRequiredViewAsType(source, R.id.rb_shippub_type3, "field 'rb_shippub_type3'", RadioButton.class);
    target.rb_shippub_type4 = Utils.findRequiredViewAsType(source, R.id.rb_shippub_type4, "field 'rb_shippub_type4'", RadioButton.class);
    target.tv_shippub_state = Utils.findRequiredViewAsType(source, R.id.tv_shippub_state, "field 'tv_shippub_state'", TextView.class);
    target.tv_shippub_title = Utils.findRequiredViewAsType(source, R.id.tv_shippub_title, "field 'tv_shippub_title'", TextView.class);
    target.et_shippub_title = Utils.findRequiredViewAsType(source, R.id.et_shippub_title, "field 'et_shippub_title'", EditText.class);
    // Looked up once as a View, then cast for the field, so the listener attached below sits on
    // the same instance the activity stores.
    view = Utils.findRequiredView(source, R.id.ll_shippub_type, "field 'll_shippub_type' and method 'ontv_2Clicked'");
    target.ll_shippub_type = Utils.castView(view, R.id.ll_shippub_type, "field 'll_shippub_type'", LinearLayout.class);
    llTypeClickView = view;
    // Debouncing drops a click that comes in before the previous click's re-enable step runs on
    // the main thread, so a quick double tap calls ontv_2Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_2Clicked(p0);
      }
    });
    // The image views are bound as fields only and get no listener here. That holds for
    // iv_shippub_type and for the two date image views further down.
    target.iv_shippub_type = Utils.findRequiredViewAsType(source, R.id.iv_shippub_type, "field 'iv_shippub_type'", ImageView.class);
    // The type row and the type field route to different handlers (ontv_2Clicked and
    // ontv_1Clicked), so the ids must not be swapped.
    view = Utils.findRequiredView(source, R.id.et_shippub_type, "field 'et_shippub_type' and method 'ontv_1Clicked'");
    target.et_shippub_type = Utils.castView(view, R.id.et_shippub_type, "field 'et_shippub_type'", EditText.class);
    etTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_1Clicked(p0);
      }
    });
    target.et_shippub_weia = Utils.findRequiredViewAsType(source, R.id.et_shippub_weia, "field 'et_shippub_weia'", EditText.class);
    target.et_shippub_weib = Utils.findRequiredViewAsType(source, R.id.et_shippub_weib, "field 'et_shippub_weib'", EditText.class);
    // The build date and date fields each take a click handler (ontv_3Clicked and ontv_4Clicked)
    // in addition to being stored as EditText fields.
    view = Utils.findRequiredView(source, R.id.et_shippub_builedate, "field 'et_shippub_builedate' and method 'ontv_3Clicked'");
    target.et_shippub_builedate = Utils.castView(view, R.id.et_shippub_builedate, "field 'et_shippub_builedate'", EditText.class);
    builedateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_3Clicked(p0);
      }
    });
    target.et_shippub_price = Utils.findRequiredViewAsType(source, R.id.et_shippub_price, "field 'et_shippub_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_shippub_date, "field 'et_shippub_date' and method 'ontv_4Clicked'");
    target.et_shippub_date = Utils.castView(view, R.id.et_shippub_date, "field 'et_shippub_date'", EditText.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_4Clicked(p0);
      }
    });
    // The views from here through ll_shippub_btnpub are plain field bindings with no click
    // handling.
    target.sb_shippub_more = Utils.findRequiredViewAsType(source, R.id.sb_shippub_more, "field 'sb_shippub_more'", SwitchButton.class);
    target.et_shippub_l = Utils.findRequiredViewAsType(source, R.id.et_shippub_l, "field 'et_shippub_l'", EditText.class);
    target.et_shippub_w = Utils.findRequiredViewAsType(source, R.id.et_shippub_w, "field 'et_shippub_w'", EditText.class);
    target.et_shippub_h = Utils.findRequiredViewAsType(source, R.id.et_shippub_h, "field 'et_shippub_h'", EditText.class);
    target.et_shippub_no = Utils.findRequiredViewAsType(source, R.id.et_shippub_no, "field 'et_shippub_no'", EditText.class);
    target.et_shippub_p = Utils.findRequiredViewAsType(source, R.id.et_shippub_p, "field 'et_shippub_p'", EditText.class);
    target.et_shippub_not = Utils.findRequiredViewAsType(source, R.id.et_shippub_not, "field 'et_shippub_not'", EditText.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    target.rel_shippub_up = Utils.findRequiredViewAsType(source, R.id.rel_shippub_up, "field 'rel_shippub_up'", RelativeLayout.class);
    target.rel_shippub_add = Utils.findRequiredViewAsType(source, R.id.rel_shippub_add, "field 'rel_shippub_add'", RelativeLayout.class);
    target.ll_shippub_more = Utils.findRequiredViewAsType(source, R.id.ll_shippub_more, "field 'll_shippub_more'", LinearLayout.class);
    target.ll_shippub_info = Utils.findRequiredViewAsType(source, R.id.ll_shippub_info, "field 'll_shippub_info'", LinearLayout.class);
    target.ll_shippub_upload = Utils.findRequiredViewAsType(source, R.id.ll_shippub_upload, "field 'll_shippub_upload'", LinearLayout.class);
    target.ll_shippub_buildate = Utils.findRequiredViewAsType(source, R.id.ll_shippub_buildate, "field 'll_shippub_buildate'", LinearLayout.class);
    target.ll_shippub_chuanling = Utils.findRequiredViewAsType(source, R.id.ll_shippub_chuanling, "field 'll_shippub_chuanling'", LinearLayout.class);
    target.et_shippub_chuanling = Utils.findRequiredViewAsType(source, R.id.et_shippub_chuanling, "field 'et_shippub_chuanling'", EditText.class);
    target.iv_shippub_date = Utils.findRequiredViewAsType(source, R.id.iv_shippub_date, "field 'iv_shippub_date'", ImageView.class);
    target.iv_shippub_builedate = Utils.findRequiredViewAsType(source, R.id.iv_shippub_builedate, "field 'iv_shippub_builedate'", ImageView.class);
    target.ll_shippub_btnpub = Utils.findRequiredViewAsType(source, R.id.ll_shippub_btnpub, "field 'll_shippub_btnpub'", LinearLayout.class);
    // The stop-publish button is both a field on the activity and the source of ontv_6Clicked. The
    // publish and cancel-publish buttons below are handler-only.
    view = Utils.findRequiredView(source, R.id.btn_shippub_stoppub, "field 'btn_shippub_stoppub' and method 'ontv_6Clicked'");
    target.btn_shippub_stoppub = Utils.castView(view, R.id.btn_shippub_stoppub, "field 'btn_shippub_stoppub'", Button.class);
    stopPubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_6Clicked(p0);
      }
    });
    target.ll_shippub_pub = Utils.findRequiredViewAsType(source, R.id.ll_shippub_pub, "field 'll_shippub_pub'", LinearLayout.class);
    // Handler-only binding: nothing is assigned on the activity, so pubClickView alone holds this
    // button for unbind.
    view = Utils.findRequiredView(source, R.id.btn_shippub_pub, "method 'ontv_5Clicked'");
    pubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_5Clicked(p0);
      }
    });
    // Same as the publish button: only ontv_7Clicked is wired, and cancelPubClickView is the sole
    // reference kept.
    view = Utils.findRequiredView(source, R.id.btn_shippub_canclepub, "method 'ontv_7Clicked'");
    cancelPubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_7Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field first, so a second unbind fails at the null
    // check rather than clearing again.
    ShipTradeUpdateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is cleared, which releases the activity's
    // hold on the view tree. Later reads from the activity see null.
    target.rg_shippub_type = null;
    target.rb_shippub_type1 = null;
    target.rb_shippub_type2 = null;
    target.rb_shippub_type3 = null;
    target.rb_shippub_type4 = null;
    target.tv_shippub_state = null;
    target.tv_shippub_title = null;
    target.et_shippub_title = null;
    target.ll_shippub_type = null;
    target.iv_shippub_type = null;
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
    target.rel_shippub_up = null;
    target.rel_shippub_add = null;
    target.ll_shippub_more = null;
    target.ll_shippub_info = null;
    target.ll_shippub_upload = null;
    target.ll_shippub_buildate = null;
    target.ll_shippub_chuanling = null;
    target.et_shippub_chuanling = null;
    target.iv_shippub_date = null;
    target.iv_shippub_builedate = null;
    target.ll_shippub_btnpub = null;
    target.btn_shippub_stoppub = null;
    target.ll_shippub_pub = null;

    // Detaching all seven listeners removes each view's reference back to the activity through its
    // anonymous listener. This needs each click view to have been assigned, which the constructor
    // does before it returns.
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
    etTypeClickView.setOnClickListener(null);
    etTypeClickView = null;
    builedateClickView.setOnClickListener(null);
    builedateClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    stopPubClickView.setOnClickListener(null);
    stopPubClickView = null;
    pubClickView.setOnClickListener(null);
    pubClickView = null;
    cancelPubClickView.setOnClickListener(null);
    cancelPubClickView = null;
  }
}
