/*
 * Lets the user pick a registration type before moving to RegisterActivity. The person and
 * merchant buttons swap their blue and white styles and set roleType to "2" or "1". The next
 * button refuses to continue until a type is chosen, then passes the value to RegisterActivity as
 * "roleNum".
 */
package com.tordaro.mer.module.user.person;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.user.ui.RegisterActivity;

/**
 * 注册 页面控制器
 */

public class PreRegisterAct extends BaseActivity {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_person)
    Button btnPerson;
    @BindView(R.id.btn_merchant)
    Button btnMerchant;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Empty until one of the two type buttons is tapped; the next button treats the empty string
     * as "not chosen".
     */
    public String roleType = "";

    @Override
    public void initData() {
    }

    @Override public int getLayoutId() {
        return R.layout.act_register_pre;
    }

    @Override public CharSequence getPageTitle() {
        return "注册";
    }

    /**
     * Makes the toolbar's left text view visible after the base setup, which runs first.
     */
    @Override public void initToolbarViews() {
        super.initToolbarViews();
        tvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * A second tap on next opens another RegisterActivity; this screen is not finished.
     */
    @OnClick(R.id.btn_next)
    public void ontv_1Clicked(View view) {
        if("".equals(roleType)){
            showToast("请先选择注册类型");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("roleNum", roleType);
        ActivityNavigator.startActivityWithBundle(this, RegisterActivity.class, bundle);
    }

    @OnClick(R.id.btn_person)
    public void ontv_2Clicked(View view) {
        btnPerson.setBackgroundResource(R.drawable.blue_btn_select);
        btnPerson.setTextColor(Color.parseColor("#FFFFFF"));
        btnMerchant.setTextColor(Color.parseColor("#2687FF"));
        btnMerchant.setBackgroundResource(R.drawable.white_btn_unselect);
        roleType = "2";
    }

    @OnClick(R.id.btn_merchant)
    public void ontv_3Clicked(View view) {
        btnMerchant.setBackgroundResource(R.drawable.blue_btn_select);
        btnMerchant.setTextColor(Color.parseColor("#FFFFFF"));
        btnPerson.setTextColor(Color.parseColor("#2687FF"));
        btnPerson.setBackgroundResource(R.drawable.white_btn_unselect);
        roleType = "1";
    }
}
