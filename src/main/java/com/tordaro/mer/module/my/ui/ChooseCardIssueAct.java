/*
 * A form that decides whether an order uses a rule and, if so, which tolerance code and penalty
 * price. The rule can be filled in by hand, with the tolerance picked through ScaleDialog and
 * delivered back as a ScaleEvent. It can also be copied from a Rule picked in CardIssueManagerAct,
 * opened in picker mode under request code 600. Extras "rule", "hasRule", "unit" and "isMonthly"
 * seed the state. initToolbarViews then copies the rule into the fields and picks the unit label.
 * Save validates the inputs only when hasRule is "1", then writes the values into the Rule and
 * returns it as the "rule" extra with RESULT_OK.
 */
package com.tordaro.mer.module.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.DecimalInputFilter;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.my.entity.ScaleEvent;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import dialog.ScaleDialog;

public class ChooseCardIssueAct extends BaseActivity {

    @BindView(R.id.et_kdlrr)
    TextView etKdlrr;
    @BindView(R.id.tv_kdlrr_unit)
    TextView tvKdlrrUnit;
    @BindView(R.id.tv_kqkf_unit)
    TextView tvKqkfUnit;
    @BindView(R.id.et_kqkf)
    EditText etKqkf;
    @BindView(R.id.et_ml)
    TextView etMl;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sb_sdgz)
    SwitchButton sbSdgz;

    /**
     * Null until it arrives through extras or the picker. clickSave creates a new Rule if none
     * exists.
     */
    public Rule rule;
    public String title = "收单规则";
    // 单位
    public String unit = "";
    // 月结
    public String isMonthly = "";
    // 是否设定规则
    public String hasRule = "1";
    // 损耗比例值
    public String scaleValue = "0";
    //默认是千分比
    public String ruleMode = "1";
    //默认做零方式
    public String deductType = "0";

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_card_issue;
    }

    @Override
    public CharSequence getPageTitle() {
        return title;
    }

    @Override
    public void initData() {
        // hasRule and the switch are seeded only when a "rule" extra exists. Otherwise hasRule
        // keeps its default "1".
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("rule")) {
            rule = (Rule) getIntent().getExtras().getSerializable("rule");
            // getString gives null when "hasRule" is absent. The switch then turns off and the
            // panel hides, and clickSave skips validation because "1" does not equal null.
            hasRule = getIntent().getExtras().getString("hasRule");
            sbSdgz.setChecked("1".equals(hasRule));
            if ("1".equals(hasRule)) {
                llContent.setVisibility(View.VISIBLE);
            } else {
                llContent.setVisibility(View.GONE);
            }
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("unit")) {
            unit = getIntent().getExtras().getString("unit");
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("isMonthly")) {
            isMonthly = getIntent().getExtras().getString("isMonthly");
        }

        // Keeps hasRule ("1" or "0") in step with the panel's visibility each time the switch
        // changes.
        sbSdgz.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    hasRule = "1";
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    hasRule = "0";
                    llContent.setVisibility(View.GONE);
                }
            }
        });

        etKqkf.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Copies the rule into the form. It runs at toolbar setup and again from onActivityResult
        // after a rule is picked.
        if (rule != null) {
            scaleValue = rule.getToleratePercentage();
            etKdlrr.setText(RuleTextFormatter.valueToLabel.get(scaleValue));
            tvKdlrrUnit.setText("千分比");
            ruleMode = "1";
            etKqkf.setText(rule.getSourcePrice());
            // The three known reset labels map, in order, to codes "1", "2" and "3". Any other
            // text, null included, leaves "0".
            deductType = "0";
            if ("角分抹零".equals(rule.getReset())) {
                deductType = "1";
            }
            if ("一元抹零".equals(rule.getReset())) {
                deductType = "2";
            }
            if ("十元抹零".equals(rule.getReset())) {
                deductType = "3";
            }
            etMl.setText(rule.getReset());

            if (rule != null && TextUtils.isEmpty(rule.getRuleId())) {
                tvRule.setText("已选择");
            }
        }
        // 根据是否是月结，在显示各数量的后面再加入单位
        boolean bln_Monthly = "1".equals(isMonthly);
        String strShowUnit = "";
        // The unit code picks the measure: "1" ton, "2" metre, "3" cubic. Monthly accounts show
        // points per unit and the rest show yuan per unit. For example, isMonthly "1" with unit
        // "2" gives the points-per-metre label. An unknown code leaves the label empty.
        if (bln_Monthly) {
            if ("1".equalsIgnoreCase(unit)) {
                strShowUnit = "积分/吨";
            }
            if ("2".equalsIgnoreCase(unit)) {
                strShowUnit = "积分/米";
            }
            if ("3".equalsIgnoreCase(unit)) {
                strShowUnit = "积分/方";
            }
        } else {
            if ("1".equalsIgnoreCase(unit)) {
                strShowUnit = "元/吨";
            }
            if ("2".equalsIgnoreCase(unit)) {
                strShowUnit = "元/米";
            }
            if ("3".equalsIgnoreCase(unit)) {
                strShowUnit = "元/方";
            }
        }
        tvKqkfUnit.setText(strShowUnit);
    }

    @Override
    public void clickLeftTextView(View view) {
        // Back returns RESULT_CANCELED with no data, so the caller keeps its previous rule.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.rl_rule)
    public void clickRule() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", "1");
        // Flag "1" opens the list in picker mode, and code 600 is the request onActivityResult
        // matches.
        ActivityNavigator.startActivityForResultWithBundle(ChooseCardIssueAct.this, CardIssueManagerAct.class, bundle, 600);
    }

    @OnClick(R.id.btn_save)
    public void clickSave(View view) {
        String strKdrrl = etKdlrr.getText().toString().trim();
        String strkqkf = EditTextHelper.getTrimmedText(etKqkf);
        // Both fields must be non-empty and must not begin with "-" or ".". For example, ".5" is
        // rejected by the prefix check, and "0.00" passes it but parses to 0, which the later
        // check rejects.
        if ("1".equals(hasRule)) {
            if (TextUtils.isEmpty(strKdrrl)) {
                showToast("请填写允许损耗值");
                return;
            }
            if (strKdrrl.startsWith("-") || strKdrrl.startsWith(".")) {
                showToast("请输入正确的允许损耗值");
                return;
            }
            if (TextUtils.isEmpty(strkqkf)) {
                showToast("请填写亏吨扣罚");
                return;
            }
            if (strkqkf.startsWith("-") || strkqkf.startsWith(".")) {
                showToast("请输入正确的亏吨扣罚");
                return;
            }
            // 判断是否为0
            try {
                double douKf = Double.valueOf(strkqkf);
                if (douKf <= 0) {
                    showToast("亏吨扣罚值必须大于0");
                    return;
                }
            } catch (Exception e) {
            }

        }
        if (rule == null) {
            rule = new Rule();
        }
        rule.setHasRule(hasRule);
        // ruleMode is only ever set to "1" in this class. The chosen scale code therefore goes to
        // toleratePercentage, and weightTolerate is set to "0".
        if ("1".equals(ruleMode)) {
            rule.setToleratePercentage(scaleValue);
            rule.setWeightTolerate("0");
        } else {
            rule.setToleratePercentage("0");
            rule.setWeightTolerate(strKdrrl);
        }
        // The penalty text and round code are written even when hasRule is "0" and validation was
        // skipped.
        rule.setSourcePrice(strkqkf);
        rule.setRound(deductType);

        Bundle bundle = new Bundle();
        bundle.putSerializable("rule", rule);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showScaleDialog() {
        // The scale dialog only applies to mode "1"; any other mode ignores the tap.
        if (!"1".equals(ruleMode))
            return;
        ScaleDialog scaleDialog = new ScaleDialog();
        scaleDialog.show(getSupportFragmentManager(), "scaleDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked Rule replaces the current one and the form is refilled from it. A cancel or an
        // intent without a "rule" extra keeps the existing state.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("rule")) {
                rule = (Rule) extras.getSerializable("rule");
                if (rule != null) {
                    initToolbarViews();
                    if (TextUtils.isEmpty(rule.getRuleId())) {
                        tvRule.setText("已选择");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers through ChooseCardIssueAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleEvent(ScaleEvent scaleEvent) {
        String val = scaleEvent.getVal();
        String txt = scaleEvent.getTxt();

        scaleValue = val;
        etKdlrr.setText(txt);

    }

    /**
     * Four separate views (the value, its unit, its row and its tag) all open the same scale
     * dialog.
     */
    @OnClick(R.id.et_kdlrr)
    public void ontv_1Clicked(View view) {
        showScaleDialog();
    }

    @OnClick(R.id.tv_kdlrr_unit)
    public void ontv_2Clicked(View view) {
        showScaleDialog();
    }

    @OnClick(R.id.rl_kdlrr)
    public void ontv_3Clicked(View view) {
        showScaleDialog();
    }

    @OnClick(R.id.et_kdlrr_tag)
    public void ontv_4Clicked(View view) {
        showScaleDialog();
    }
}
