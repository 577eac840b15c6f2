/*
 * The last page of the sign-off flow. It shows a title chosen by the "tag" extra above the server
 * text from "info". The complete button and the back key both call backHome, which returns to the
 * main screen for the user's role.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.prefs.AppPreferences;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.main.ui.MainActivity;

/**
 * 签收成功页：tag "1" 表示回单异常，info 为服务端返回的说明
 */
public class NoteSignSuccessAct extends BaseActivity {

    public String tag = "0";
    public String info = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_note_sign_success;
    }

    @Override
    public CharSequence getPageTitle() {
        return "签收成功";
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // Missing extras keep the defaults "0" (plain success) and "".
            tag = getIntent().getExtras().getString("tag", "0");
            info = getIntent().getExtras().getString("info", "");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        TextView tvTipTitle = findView(R.id.tv_tip_title);
        TextView tvTip = findView(R.id.tv_tip);
        tvTipTitle.setText("1".equals(tag) ? "签收成功，回单异常" : "签收成功");
        tvTip.setText(info);
        findView(R.id.btn_coplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backHome();
    }

    /**
     * 回到首页（收货方或货主），关闭签收流程中的页面
     */
    public void backHome() {
        // Role "4" goes back to ReceiveMainActivity, and every other role, null included, goes to
        // MainActivity.
        Intent intent = "4".equals(AppPreferences.getInstance(this).getRole()) ? new Intent(this, ReceiveMainActivity.class)
                : new Intent(this, MainActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if that main activity is already in the task, the
        // activities above it are closed and the existing instance receives the intent instead of
        // being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
