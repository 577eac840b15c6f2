/*
 * ButterKnife binding for ShipCaptainInfoAct, located by ButterKnife.bind(this) in the activity's
 * onCreate. The constructor resolves each required view by id inside source, casts it and stores
 * it in the matching activity field. btn_map also gets a debounced listener that forwards to
 * onMap, and that view is kept so unbind can detach the listener. unbind nulls the activity fields
 * and the listener, and a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ShipCaptainInfoAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public ShipCaptainInfoAct target;

  /**
   * Held only so unbind can remove the click listener from the map button.
   */
  public View mapButtonView;

  @UiThread
  public ShipCaptainInfoAct_ViewBinding(ShipCaptainInfoAct target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipCaptainInfoAct_ViewBinding(ShipCaptainInfoAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarLenght = Utils.findRequiredViewAsType(source, R.id.tv_car_lenght, "field 'tvCarLenght'", TextView.class);
    target.tvCk = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tvCk'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvZzdw = Utils.findRequiredViewAsType(source, R.id.tv_zzdw, "field 'tvZzdw'", TextView.class);
    target.tvMmsi = Utils.findRequiredViewAsType(source, R.id.tv_mmsi, "field 'tvMmsi'", TextView.class);
    // btn_map is looked up once as a plain View, so the same instance serves both the field and
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onMap'");
    target.btnMap = Utils.castView(view, R.id.btn_map, "field 'btnMap'", Button.class);
    mapButtonView = view;
    // The debouncing listener drops taps that arrive before the previous click has been re-enabled
    // on the main thread, so a double tap calls onMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    target.tvEmptyDate = Utils.findRequiredViewAsType(source, R.id.tv_empty_date, "field 'tvEmptyDate'", TextView.class);
    target.tvEmptyPort = Utils.findRequiredViewAsType(source, R.id.tv_empty_port, "field 'tvEmptyPort'", TextView.class);
    target.tvEmptyPortAddress = Utils.findRequiredViewAsType(source, R.id.tv_empty_port_address, "field 'tvEmptyPortAddress'", TextView.class);
    target.tvGloabPort = Utils.findRequiredViewAsType(source, R.id.tv_gloab_port, "field 'tvGloabPort'", TextView.class);
    target.tvGloabPortAddress = Utils.findRequiredViewAsType(source, R.id.tv_gloab_port_address, "field 'tvGloabPortAddress'", TextView.class);
    target.tvZdzhyq = Utils.findRequiredViewAsType(source, R.id.tv_zdzhyq, "field 'tvZdzhyq'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipCaptainInfoAct target = this.target;
    // Guards against unbinding twice. The target reference is cleared first, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvReceipt = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvCarLenght = null;
    target.tvCk = null;
    target.tvCs = null;
    target.tvA = null;
    target.tvB = null;
    target.tvZzdw = null;
    target.tvMmsi = null;
    target.btnMap = null;
    target.tvEmptyDate = null;
    target.tvEmptyPort = null;
    target.tvEmptyPortAddress = null;
    target.tvGloabPort = null;
    target.tvGloabPortAddress = null;
    target.tvZdzhyq = null;
    target.tvRemark = null;

    // Detaching the listener removes the map button's reference to the activity.
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
  }
}
