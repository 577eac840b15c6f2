/*
 * Connects PrePayDetailAct's annotated fields to the views in its layout, and connects btn_pre_pay
 * to confirm. The constructor does every lookup at once, and unbind reverses it by clearing the
 * fields and removing the click listener. One instance serves one activity instance, and unbind
 * may run only once.
 */
package com.tordaro.mer.module.order.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class PrePayDetailAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null. The null value is then what marks the
     * bindings as cleared.
     */
    public PrePayDetailAct target;

    /**
     * Keeps the button so that unbind can remove its listener after the target field has been
     * cleared.
     */
    public View btnPrePayView;

    @UiThread
    public PrePayDetailAct_ViewBinding(PrePayDetailAct target) {
        // Looks up views in the activity window's decor view, so the content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrePayDetailAct_ViewBinding(final PrePayDetailAct target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field in the quoted
        // description, if the id is missing from the layout.
        target.tvGoodsId = Utils.findRequiredViewAsType(source, R.id.tv_goods_id, "field 'tvGoodsId'", TextView.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.ivDangerous = Utils.findRequiredViewAsType(source, R.id.iv_dangerous, "field 'ivDangerous'", ImageView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
        target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rlDispatch = Utils.findRequiredViewAsType(source, R.id.rl_dispatch, "field 'rlDispatch'", RelativeLayout.class);
        // The divider is kept as a plain View, so no type cast is needed.
        target.rlDispatchLine = Utils.findRequiredView(source, R.id.rl_dispatch_line, "field 'rlDispatchLine'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvPrePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay_money, "field 'tvPrePayMoney'", TextView.class);
        target.tvRealFee = Utils.findRequiredViewAsType(source, R.id.tv_real_fee, "field 'tvRealFee'", TextView.class);
        target.tvRealServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_service_money, "field 'tvRealServiceMoney'", TextView.class);
        target.tvRealTotalMonty = Utils.findRequiredViewAsType(source, R.id.tv_real_total_monty, "field 'tvRealTotalMonty'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // The button is looked up once and then cast into the field; the same view also receives
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_pre_pay, "field 'btnPrePay' and method 'confirm'");
        target.btnPrePay = Utils.castView(view, R.id.btn_pre_pay, "field 'btnPrePay'", Button.class);
        btnPrePayView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start confirm
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });

        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mRlBankName = Utils.findRequiredViewAsType(source, R.id.rl_bank_name, "field 'mRlBankName'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrePayDetailAct target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the view references held by the activity, so it no
        // longer uses them after unbind.
        target.tvGoodsId = null;
        target.tvGoods = null;
        target.ivDangerous = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvDriver = null;
        target.tvShipName = null;
        target.tvPrice = null;
        target.rlDispatch = null;
        target.rlDispatchLine = null;
        target.tvLeft = null;
        target.toolbarTitle = null;
        target.tvRight = null;
        target.imgvRight = null;
        target.toolbar = null;
        target.tvMoney = null;
        target.llContent = null;
        target.tvPrePayMoney = null;
        target.tvRealFee = null;
        target.tvRealServiceMoney = null;
        target.tvRealTotalMonty = null;
        target.etMoney = null;
        target.btnPrePay = null;
        target.mTvBankName = null;
        target.mRlBankName = null;

        // The listener is removed from the saved button, so it can no longer call confirm on the
        // released target.
        btnPrePayView.setOnClickListener(null);
        btnPrePayView = null;
    }
}
