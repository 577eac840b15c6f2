/*
 * Fills UpdateTransportAct's view fields by id from a root view and routes taps on the address row
 * and on the commit button to ontv_1Clicked and ontv_2Clicked. Every lookup is a required one, so
 * a missing or wrongly typed view fails while binding instead of leaving a null field. unbind
 * reverses all of this: it nulls the fields, detaches both listeners and refuses a second call.
 */
package com.tordaro.mer.module.order.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class UpdateTransportAct_ViewBinding implements Unbinder {
    public UpdateTransportAct target;

    /**
     * The address row and commit button are kept as plain Views so that unbind can remove their
     * click listeners later.
     */
    public View loadAddressView;

    public View commitView;

    @UiThread
    public UpdateTransportAct_ViewBinding(UpdateTransportAct target) {
        // Using the window's decor view as the root lets lookups reach any view in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateTransportAct_ViewBinding(final UpdateTransportAct target, View source) {
        this.target = target;

        target.tvLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_flag, "field 'tvLoadFlag'", TextView.class);
        target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
        target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tvLoadAddress'", TextView.class);
        // Looked up as a plain View first so the same instance can take the click listener and
        // then be cast into the typed field.
        loadAddressView = Utils.findRequiredView(source, R.id.rl_load_address, "field 'rlLoadAddress' and method 'ontv_1Clicked'");
        target.rlLoadAddress = Utils.castView(loadAddressView, R.id.rl_load_address, "field 'rlLoadAddress'", RelativeLayout.class);
        ((View) loadAddressView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.ontv_1Clicked(v);
            }
        });
        target.tvHyslFlag = Utils.findRequiredViewAsType(source, R.id.tv_hysl_flag, "field 'tvHyslFlag'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.rl_transport_num = Utils.findRequiredViewAsType(source, R.id.rl_transport_num, "field 'rl_transport_num'", RelativeLayout.class);
        target.tv_transport_num = Utils.findRequiredViewAsType(source, R.id.tv_transport_num, "field 'tv_transport_num'", TextView.class);
        target.et_transport_num = Utils.findRequiredViewAsType(source, R.id.et_transport_num, "field 'et_transport_num'", EditText.class);
        target.tv_transport_unit = Utils.findRequiredViewAsType(source, R.id.tv_transport_unit, "field 'tv_transport_unit'", TextView.class);
        target.rlHysl = Utils.findRequiredViewAsType(source, R.id.rl_hysl, "field 'rlHysl'", RelativeLayout.class);
        commitView = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'ontv_2Clicked'");
        target.btnCommit = Utils.castView(commitView, R.id.btn_commit, "field 'btnCommit'", Button.class);
        ((View) commitView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.ontv_2Clicked(v);
            }
        });
        target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateTransportAct target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second call fails at the check above.
        this.target = null;

        target.tvLoadFlag = null;
        target.ivAddressArrow = null;
        target.tvLoadAddress = null;
        target.rlLoadAddress = null;
        target.tvHyslFlag = null;
        target.etMoney = null;
        target.rl_transport_num = null;
        target.tv_transport_num = null;
        target.et_transport_num = null;
        target.tv_transport_unit = null;
        target.rlHysl = null;
        target.btnCommit = null;
        target.tvGoodsInfo = null;
        target.tvGoodsUnit = null;

        // The listeners capture the activity, so removing them lets the views stop referring to
        // it.
        loadAddressView.setOnClickListener(null);
        loadAddressView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
