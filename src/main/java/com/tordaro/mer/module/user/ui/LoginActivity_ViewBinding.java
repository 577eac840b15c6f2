/*
 * Binds the views of a login screen layout into fields of a LoginActivity and routes their clicks,
 * plus one checked-state change, to its handler methods, then undoes all of this on request. The
 * constructor finds each view by resource id under a root view, casts it to the field's widget
 * type and stores it on the activity. Views that get a listener are also kept in this object's own
 * fields so that unbind can detach that listener later. Binding must run on the UI thread before
 * any handler can fire, and unbind may be called only once, after which the activity's bound
 * fields are null.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null means the bindings were already
     * cleared.
     */
    public LoginActivity target;

    /**
     * Each view field below exists only so unbind can remove its listener; three of them
     * (iv_pwd_show, rule_tv, tv_app_filing) have no matching field on the activity.
     */
    public View viewBtnLogin;

    public View viewBtnPhoneText;

    public View viewIvPwdShow;

    public View viewRuleTv;

    public View viewIvLoginCode;

    public View viewTvBackPwd;

    public View viewTvRegist;

    public View viewTvXieyi;

    public View viewTvAppFiling;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the whole activity hierarchy is covered; the
        // content view must already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the hierarchy or the view is not an EditText; the
        // description string names the field in that error.
        target.etPhoneText = Utils.findRequiredViewAsType(source, R.id.et_phone_text, "field 'etPhoneText'", EditText.class);
        // Looked up untyped first and cast separately because the same view also receives a click
        // listener and is stored in viewBtnPhoneText.
        view = Utils.findRequiredView(source, R.id.btn_phone_text, "field 'btnPhoneText' and method 'clickCode'");
        target.btnPhoneText = Utils.castView(view, R.id.btn_phone_text, "field 'btnPhoneText'", Button.class);
        viewBtnPhoneText = view;
        // The debouncing listener drops further clicks until the main thread has run once after
        // the first, so a quick double tap calls clickCode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // clickCode takes no argument, unlike the ontv_ handlers, which receive the
                // clicked view.
                target.clickCode();
            }
        });
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'ontv_1Clicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_1Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_pwd, "field 'tv_back_pwd' and method 'ontv_2Clicked'");
        target.tv_back_pwd = Utils.castView(view, R.id.tv_back_pwd, "field 'tv_back_pwd'", TextView.class);
        viewTvBackPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_2Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tv_regist' and method 'ontv_3Clicked'");
        target.tv_regist = Utils.castView(view, R.id.tv_regist, "field 'tv_regist'", TextView.class);
        viewTvRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_3Clicked(p0);
            }
        });
        target.cv_head = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cv_head'", ImageView.class);
        target.ll_login_code = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'll_login_code'", LinearLayout.class);
        target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
        // iv_login_code is an ImageView but still takes a click listener, routed to ontv_4Clicked.
        view = Utils.findRequiredView(source, R.id.iv_login_code, "field 'iv_login_code' and method 'ontv_4Clicked'");
        target.iv_login_code = Utils.castView(view, R.id.iv_login_code, "field 'iv_login_code'", ImageView.class);
        viewIvLoginCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_4Clicked(p0);
            }
        });
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        target.cb_regist = Utils.findRequiredViewAsType(source, R.id.cb_regist, "field 'cb_regist'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'ontv_5Clicked'");
        target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
        viewTvXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_5Clicked(p0);
            }
        });
        // This view has no field on the activity; only its checked-change listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_pwd_show, "method 'showHidenPwd'");
        viewIvPwdShow = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton baseView, boolean p1) {
                // Receives the toggled button and its new state, for example true when it is
                // switched on.
                target.showHidenPwd(baseView, p1);
            }
        });
        // rule_tv and tv_app_filing are bound only for their clicks and call no-argument handlers.
        view = Utils.findRequiredView(source, R.id.rule_tv, "method 'go2RulePage'");
        viewRuleTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2RulePage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_filing, "method 'go2AppFiling'");
        viewTvAppFiling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2AppFiling();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call throws here instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be released after unbinding.
        target.etPhoneText = null;
        target.btnPhoneText = null;
        target.etUsername = null;
        target.etPwd = null;
        target.tvVersionName = null;
        target.btnLogin = null;
        target.tv_back_pwd = null;
        target.tv_regist = null;
        target.cv_head = null;
        target.ll_login_code = null;
        target.et_login_code = null;
        target.iv_login_code = null;
        target.mIvBack = null;
        target.cb_regist = null;
        target.tv_xieyi = null;

        // Each listener is detached before its reference is dropped, so the views can no longer
        // call back into the activity.
        viewBtnPhoneText.setOnClickListener(null);
        viewBtnPhoneText = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvBackPwd.setOnClickListener(null);
        viewTvBackPwd = null;
        viewTvRegist.setOnClickListener(null);
        viewTvRegist = null;
        viewIvLoginCode.setOnClickListener(null);
        viewIvLoginCode = null;
        viewTvXieyi.setOnClickListener(null);
        viewTvXieyi = null;
        ((CompoundButton) viewIvPwdShow).setOnCheckedChangeListener(null);
        viewIvPwdShow = null;
        viewRuleTv.setOnClickListener(null);
        viewRuleTv = null;
        viewTvAppFiling.setOnClickListener(null);
        viewTvAppFiling = null;
    }
}
