/*
 * Binds WithdrawMoneyAct's annotated view fields and two click handlers from a root view, and
 * undoes both in unbind. The one-argument constructor uses the activity window's decor view as the
 * root. Clicks on btn_update and withdraw_all go through DebouncingOnClickListener to
 * onViewClicked and withdrawAll. unbind may run only once, because target becomes null after the
 * first call.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class WithdrawMoneyAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as cleared.
     */
    public WithdrawMoneyAct target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been nulled.
     */
    public View viewBtnUpdate;

    /**
     * withdraw_all has no field in the activity, so this reference is the only handle unbind has
     * for it.
     */
    public View viewWithdrawAll;

    @UiThread
    public WithdrawMoneyAct_ViewBinding(WithdrawMoneyAct target) {
        // Searches the whole window content for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawMoneyAct_ViewBinding(final WithdrawMoneyAct target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type fails here, with the quoted field name used in the error
        // message.
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.mRvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'mRvBankList'", RecyclerView.class);
        target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank_select, "field 'mLlBank'", LinearLayout.class);
        target.mTvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_select_bank, "field 'mTvSelectBank'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // btn_update is both a field and a click target, so it is fetched as a plain View first
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
        viewBtnUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
        // Bound only for its click method; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.withdraw_all, "method 'withdrawAll'");
        viewWithdrawAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawAll();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawMoneyAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBank = null;
        target.tvCount = null;
        target.mRvBankList = null;
        target.mLlBank = null;
        target.mTvSelectBank = null;
        target.etMoney = null;
        target.btnUpdate = null;
        target.et_note = null;

        // Listeners are removed so the views no longer call back into the released activity.
        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;
        viewWithdrawAll.setOnClickListener(null);
        viewWithdrawAll = null;
    }
}
