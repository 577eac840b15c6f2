/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id,
 * casts it into the matching activity field, and attaches listeners that forward clicks and
 * checked changes to the activity's handler methods. Views that carry a listener are also kept
 * here, so unbind can detach their listeners before dropping every reference, both in the activity
 * and in this object. unbind may run only once, and target doubles as the already-cleared flag.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

/**
 * 注册界面
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    /**
     * Kept only so unbind can remove listeners. The four agreement views have no activity field,
     * so these are the sole references to them.
     */
    public View btnCodeView;
    public View btnLoginView;
    public View pwdShowView;
    public View pwdShowTwoView;
    public View xieyiView;
    public View xieyi2View;
    public View xieyi3View;
    public View xieyi4View;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // btn_code needs both a field and a handler, so it is found once as a plain View, cast for
        // the field, then given the listener.
        View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'clickCode'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // processed, so a rapid double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'register'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        target.cbRegist = Utils.findRequiredViewAsType(source, R.id.cb_regist, "field 'cbRegist'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'mIvPwdShow' and method 'showHidenPwd'");
        target.mIvPwdShow = Utils.castView(view, R.id.iv_pwd_show, "field 'mIvPwdShow'", CheckBox.class);
        pwdShowView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.showHidenPwd(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_show_two, "field 'getmIvPwdShowTwo' and method 'showHidenPwds'");
        target.getmIvPwdShowTwo = Utils.castView(view, R.id.iv_pwd_show_two, "field 'getmIvPwdShowTwo'", CheckBox.class);
        pwdShowTwoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.showHidenPwds(p0, p1);
            }
        });
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
        // These views have no field in the activity, only a click handler.
        xieyiView = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClickXieYi'");
        xieyiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickXieYi();
            }
        });
        xieyi2View = Utils.findRequiredView(source, R.id.tv_xieyi2, "method 'onClickXieYi2'");
        xieyi2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickXieYi2();
            }
        });
        xieyi3View = Utils.findRequiredView(source, R.id.tv_xieyi3, "method 'onClickXieYi3'");
        xieyi3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickXieYi3();
            }
        });
        xieyi4View = Utils.findRequiredView(source, R.id.tv_xieyi4, "method 'onClickXieYi4'");
        xieyi4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickXieYi4();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etPwd = null;
        target.etCode = null;
        target.btnCode = null;
        target.btnLogin = null;
        target.cbRegist = null;
        target.mIvPwdShow = null;
        target.getmIvPwdShowTwo = null;
        target.etPwdAgain = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer refer to the activity.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ((CompoundButton) pwdShowView).setOnCheckedChangeListener(null);
        pwdShowView = null;
        ((CompoundButton) pwdShowTwoView).setOnCheckedChangeListener(null);
        pwdShowTwoView = null;
        xieyiView.setOnClickListener(null);
        xieyiView = null;
        xieyi2View.setOnClickListener(null);
        xieyi2View = null;
        xieyi3View.setOnClickListener(null);
        xieyi3View = null;
        xieyi4View.setOnClickListener(null);
        xieyi4View = null;
    }
}
