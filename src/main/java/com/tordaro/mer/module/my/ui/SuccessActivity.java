/*
 * Shows a result screen whose text and completion button depend on a "type" extra: "1" for a
 * submitted application, "2" for published cargo and "3" for a cancelled waybill. initData reads
 * the extras, and initToolbarViews fills the texts and titleText. onComplete uses the same type,
 * plus isMonthly and sourceId for type "2", to choose where to go next. Any other type leaves the
 * layout's default texts and makes the button do nothing.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.goods.ui.SelectDriverAct;
import com.tordaro.mer.module.main.ui.MainActivity;

public class SuccessActivity extends BaseActivity {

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

    /**
     * These default to empty strings, so the equals checks below simply fail when no extra was
     * given.
     */
    public String type = "";
    public String info = "";
    public String titleText;
    /**
     * Set only together with type. The value "1" switches the button text and target to driver
     * selection.
     */
    public String isMonthly;
    public String sourceId;

    @Override
    public int getLayoutId() {
        return R.layout.act_succuess;
    }

    @Override
    public CharSequence getPageTitle() {
        return titleText;
    }

    @Override
    public void initData() {
        // isMonthly and sourceId are read only when "type" is present, so otherwise they stay
        // null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type")){
            type = getIntent().getExtras().getString("type");
            isMonthly = getIntent().getExtras().getString("isMonthly");
            sourceId = getIntent().getExtras().getString("sourceId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("info")){
            info = getIntent().getExtras().getString("info");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The three checks are independent ifs on distinct values, so at most one branch runs.
        if ("1".equals(type)){
            tvTip.setText("信息提交成功，我们将会尽快进行审核");
            tvTipTitle.setText("提交成功");
            titleText = "提交成功";
        }
        if ("2".equals(type)){
            tvTip.setVisibility(View.GONE);
            tvTipTitle.setText("货源发布成功");
            titleText = "发布成功";
            if ("1".equals(isMonthly)){
                btnCoplete.setText("立刻指定司机");
            }
        }
        if ("3".equals(type)){
            tvTip.setVisibility(View.GONE);
            // For type "3", the caller-supplied info string is shown as the heading.
            tvTipTitle.setText(info);
            titleText = "运单取消";
        }
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @OnClick(R.id.btn_coplete)
    public void onComplete() {
        if ("1".equals(type)){
            ActivityNavigator.startActivity(context, MainActivity.class);
            finish();
        }
        if ("2".equals(type)){
            // Goods listeners are notified of a change before leaving, for both monthly and
            // non-monthly sources.
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateGoodsEvent());
            // A monthly source opens SelectDriverAct with the sourceId in a bundle; any other
            // value opens MainActivity.
            if ("1".equals(isMonthly)){
                Bundle bundle = new Bundle();
                bundle.putString("sourceId",sourceId);
                ActivityNavigator.startActivityWithBundle(context, SelectDriverAct.class, bundle);
            }else {
                ActivityNavigator.startActivity(context, MainActivity.class);
            }
            finish();
        }
        if ("3".equals(type)){
            ActivityNavigator.startActivity(context, MainActivity.class);
            finish();
        }
    }
}
