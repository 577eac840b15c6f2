/*
 * Lets the user pick a settlement mode before publishing goods, then opens one of two issue
 * screens with that choice. initToolbarViews reads an incoming isMonthly extra; a value of "0"
 * hides the monthly option and preselects the non-monthly one. The two mode buttons restyle each
 * other and set settlementMode. The next and short buttons refuse to continue until a mode is set,
 * then pass it on under the same isMonthly key.
 */
package com.tordaro.mer.module.goods.ui;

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

public class GoodsIssuePreAct extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_now)
    Button btnNow;
    @BindView(R.id.btn_mon)
    Button btnMon;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_short)
    Button mBtnShort;

    // 结算模式：0=非月结 1=月结
    public String settlementMode = "";
    /**
     * Value of the incoming isMonthly extra. It stays empty when the extra is absent, and only "0"
     * changes the screen.
     */
    public String monthlyFlag = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_issue_pre;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods, which the button handlers
        // below rely on.
        ButterKnife.bind(this);
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        tvLeft.setVisibility(View.VISIBLE);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isMonthly")) {
            monthlyFlag = getIntent().getExtras().getString("isMonthly");
        }

        // With any other flag, both modes stay visible and settlementMode stays empty, so the user
        // must tap one before continuing.
        if (monthlyFlag.equals("0")) {
            btnMon.setVisibility(View.GONE);
            btnNow.setBackgroundResource(R.drawable.blue_btn_select);
            btnNow.setTextColor(Color.parseColor("#FFFFFF"));
            settlementMode = "0";
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public CharSequence getPageTitle() {
        return "发布货源";
    }

    @OnClick(R.id.btn_now)
    public void onbtn_nowClicked(View view) {
        btnNow.setBackgroundResource(R.drawable.blue_btn_select);
        btnNow.setTextColor(Color.parseColor("#FFFFFF"));
        // Each mode handler styles its own button as selected and the other as unselected, so
        // after a tap only the tapped button appears chosen.
        btnMon.setTextColor(Color.parseColor("#2687FF"));
        btnMon.setBackgroundResource(R.drawable.white_btn_unselect);
        settlementMode = "0";
    }

    @OnClick(R.id.btn_mon)
    public void onbtn_monClicked(View view) {
        btnMon.setBackgroundResource(R.drawable.blue_btn_select);
        btnMon.setTextColor(Color.parseColor("#FFFFFF"));
        btnNow.setTextColor(Color.parseColor("#2687FF"));
        btnNow.setBackgroundResource(R.drawable.white_btn_unselect);
        settlementMode = "1";
    }

    @OnClick(R.id.btn_next)
    public void onbtn_nextClicked(View view) {
        // Empty means no mode is chosen yet, so the user sees a toast and stays on this screen.
        // Otherwise the chosen mode is passed on as "0" or "1" under isMonthly.
        if ("".equals(settlementMode)) {
            showToast("请先选择结算模式");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("isMonthly", settlementMode);
        ActivityNavigator.startActivityWithBundle(this, GoodsIssueAct.class, bundle);
    }

    @OnClick(R.id.btn_short)
    public void onbtn_shortClicked(View view) {
        if ("".equals(settlementMode)) {
            showToast("请先选择结算模式");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("isMonthly", settlementMode);
        ActivityNavigator.startActivityWithBundle(this, ShortGoodsIssuedAct.class, bundle);
    }

}
