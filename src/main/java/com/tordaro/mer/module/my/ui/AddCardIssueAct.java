/*
 * Form screen that creates a rule or edits one passed in as the Serializable "rule" extra.
 * initData sets rule and the title, and initToolbarViews then fills the fields and the
 * toleratePercentage and roundMode codes from it, so it depends on initData having run first. The
 * tolerance value is picked in a ScaleDialog, and its ScaleEvent reply updates both the code and
 * the label. Saving validates the inputs and posts them to the save-rule endpoint; on state "1" it
 * returns RESULT_OK, posts CardRefreshEvent and closes.
 */
package com.tordaro.mer.module.my.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.my.entity.ScaleEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import dialog.ScaleDialog;

import event.CardRefreshEvent;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.shaohui.bottomdialog.BottomDialog;

public class AddCardIssueAct extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_kdlrr)
    TextView etKdlrr;
    @BindView(R.id.tv_kdlrr_unit)
    TextView tvKdlrrUnit;
    @BindView(R.id.et_kqkf)
    EditText etKqkf;
    @BindView(R.id.et_ml)
    TextView etMl;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Non-null only in edit mode; it decides the title, the pre-filled fields and whether ruleId
     * is sent.
     */
    public Rule rule;

    public String ruleId;

    public String titleText = "新增收单规则";


    /**
     * 千分比值
     */
    public String toleratePercentage = "0";

    /**
     * 容差模式
     * 1表示千分比模式
     */
    public String toleranceMode = "1";

    /**
     * 抹零方式
     * 0不抹零，1表示角分抹零，2表示元抹零，3表示十元抹零
     */

    public String roundMode = "0";

    @Override
    public int getLayoutId() {
        return R.layout.act_add_card_issue;
    }

    @Override
    public CharSequence getPageTitle() {
        return titleText;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("rule")) {
                rule = (Rule) intent.getExtras().getSerializable("rule");
                if (rule != null) {
                    titleText = "修改收单规则";
                }
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("保存");

        if (rule != null) {
            etName.setText(rule.getRuleName());
            toleratePercentage = rule.getToleratePercentage();
            // The stored value becomes its display label through RuleTextFormatter.valueToLabel; a
            // value missing from that map gives a null label.
            etKdlrr.setText(RuleTextFormatter.valueToLabel.get(toleratePercentage));
            tvKdlrrUnit.setText("千分比");
            // Edit mode always uses the per-mille mode, so the value sent on save is
            // toleratePercentage, not the typed text.
            toleranceMode = "1";
            etKqkf.setText(rule.getSourcePrice());
            String roundModeName = rule.getReset();
            // Maps the rule's reset name back to its code, e.g. "一元抹零" gives "2"; an unrecognised
            // name keeps roundMode at its previous value, which is "0" on a fresh screen.
            if ("角分抹零".equals(roundModeName)) {
                roundMode = "1";
            } else if ("一元抹零".equals(roundModeName)) {
                roundMode = "2";
            } else if ("十元抹零".equals(roundModeName)) {
                roundMode = "3";
            }
            etMl.setText(rule.getReset());
        }
    }


    @Override
    public void clickRightTextView(View view) {
        // 保存操作
        String ruleName = EditTextHelper.getTrimmedText(etName); //规则名称
        String kdlrr = etKdlrr.getText().toString().trim(); //允许损耗值
        String kqkf = EditTextHelper.getTrimmedText(etKqkf); //亏吨扣罚

        // Checks run in this order, and the first failure shows its toast and stops the save.
        if (TextUtils.isEmpty(ruleName)) {
            showToast("请填写规则名称");
            return;
        }
        if (TextUtils.isEmpty(kdlrr)) {
            showToast("请填写允许损耗值");
            return;
        } else {
            // Only a leading minus sign or dot is rejected, so "-3" and ".5" fail while "0.5"
            // passes; no other format check is made here.
            if (kdlrr.startsWith("-") || kdlrr.startsWith(".")) {
                showToast("请输入正确的允许损耗值");
                return;
            }
        }
        if (TextUtils.isEmpty(kqkf)) {
            showToast("请填写亏吨扣罚");
            return;
        } else {
            if (kqkf.startsWith("-") || kqkf.startsWith(".")) {
                showToast("请输入正确的亏吨扣罚");
                return;
            }
        }
        if (TextUtils.isEmpty(roundMode)) {
            showToast("请填写抹零");
            return;
        }


        HashMap<String, String> map = new HashMap<>();
        if (rule != null) {
            // Sent only in edit mode; new and changed rules go to the same endpoint.
            map.put("ruleId", rule.getRuleId()); // 这里是修改时才会有
        }
        map.put("ruleName", ruleName);
        // In per-mille mode the code from the picker is sent as toleratePercentage and the kdlrr
        // text is only validated; in any other mode the text itself is sent as tolerate.
        if ("1".equals(toleranceMode)) {
            map.put("toleratePercentage", toleratePercentage);
        } else {
            map.put("tolerate", kdlrr);
        }
        map.put("price", kqkf);
        map.put("round", roundMode);

        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.SAVE_RULE), map)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            // State "1" counts as saved: the caller gets RESULT_OK, subscribers
                            // get CardRefreshEvent(0) and the screen closes; any other state only
                            // shows the server's info text.
                            if (commonbase != null && "1".equals(commonbase.getState())) {
                                showToast(commonbase.getInfo());
                                setResult(RESULT_OK);
                                EventBus.getDefault().post(new CardRefreshEvent(0));
                                AddCardIssueAct.this.finish();

                            } else if (commonbase != null) {
                                showToast(commonbase.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown, and the form contents stay so the user can retry.
                        showToast("保存失败，请检查网络后重试");
                    }
                });
    }

    public BottomDialog dialog;

    public void showScaleDialog() {
        // The picker opens only in per-mille mode.
        if (!"1".equals(toleranceMode)) {
            return;
        }
        ScaleDialog dialog = new ScaleDialog();
        dialog.show(getSupportFragmentManager(), "scaleDialog");
    }

    // 接收千分比选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleEvent(ScaleEvent event) {
        // Runs on the main thread because it updates a view; the picked value becomes the code
        // sent on save and its text becomes the shown label.
        String val = event.getVal();
        String txt = event.getTxt();
        toleratePercentage = val;
        etKdlrr.setText(txt);
    }

    /**
     * Tapping either the value or its unit label opens the same picker.
     */
    @OnClick(R.id.et_kdlrr)
    public void onet_kdlrrClicked(View v) {
        showScaleDialog();
    }

    @OnClick(R.id.tv_kdlrr_unit)
    public void ontv_kdlrr_unitClicked(View v) {
        showScaleDialog();
    }
}
