/*
 * Shows a fixed under-review notice after information has been submitted: initToolbarViews fills
 * the two tip texts and sets title, getPageTitle returns that title, and the completion button
 * only closes the activity.
 */
package com.tordaro.mer.module.user.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

/**
 * 类的功能描述：审核界面
 **/
public class AuditActivity extends BaseActivity {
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
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_coplete)
    Button btnCoplete;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.act_audit;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Title is assigned only here, so getPageTitle returns null if it is asked before
        // initToolbarViews runs.
        tvTip.setText("信息已提交，我们将会尽快进行审核");
        tvTipTitle.setText("审核中");
        title = "审核中" ;
    }

    @Override
    public void initData() {
    }

    @Override
    public CharSequence getPageTitle() {
        return title;
    }

    /**
     * Closing the activity is the whole action; no result is set for the caller.
     */
    @OnClick(R.id.btn_coplete)
    public void onComplete() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
