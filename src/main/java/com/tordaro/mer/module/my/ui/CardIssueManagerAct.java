/*
 * Shows a paged list of rules loaded from the RULE_LIST endpoint, with one row per Rule drawn by
 * RuleAdapter. The "flag" extra chooses the mode. With no flag it is a manage screen, where the
 * toolbar toggles edit mode and a tapped row opens AddCardIssueAct. With any flag it is a picker
 * that hands the tapped Rule back to the caller. Edit mode writes tag "2" (otherwise "1") onto the
 * toolbar button and onto every Rule, and RuleAdapter reads that tag to choose the row icon.
 * Deletion runs from StatusClickListener through ConfirmDeleteListener into deleteRule. A
 * successful editor result or a CardRefreshEvent reloads the first page.
 */
package com.tordaro.mer.module.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import adapter.BaseRecyclerAdapter;

import api.ApiUrls;

import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.my.entity.RuleData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import event.CardRefreshEvent;

public class CardIssueManagerAct extends BaseListActivity<Rule> {
    /**
     * An empty value means manage mode. Any non-empty value means picker mode; ChooseCardIssueAct
     * passes "1".
     */
    public String flag = "";

    @Override
    public void initData() {
        // Each guard covers a missing intent, missing extras or a missing key, and in every such
        // case flag stays "".
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("flag")) {
            flag = getIntent().getExtras().getString("flag");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_card_issue_rule;
    }

    @Override
    public CharSequence getPageTitle() {
        return "收单规则";
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new RuleAdapter(this, R.layout.item_card_issue_rule);
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Only manage mode gets the edit button. Tag "1" marks the normal state that
        // clickRightTextView checks first.
        if (TextUtils.isEmpty(flag)) {
            rightTextView.setText("编辑");
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setTag("1");
        }
    }

    @OnClick(R.id.btn_add)
    public void add() {
        ActivityNavigator.startActivity(this, AddCardIssueAct.class);
    }

    @Override
    public void clickRightTextView(View view) {
        // Tag "1" means edit mode is being entered. The button shows the finish text, and every
        // loaded Rule gets tag "2" so RuleAdapter draws the delete icon. Any other tag returns
        // everything to "1" and the arrow icon. An empty or null data list only flips the button.
        if ("1".equals(view.getTag().toString())) {
            rightTextView.setTag("2");
            rightTextView.setText("完成");
            List<Rule> rules = adapter.getData();
            if (rules != null && rules.size() > 0) {
                for (Rule rule : rules) {
                    rule.setTag("2");
                }
            }
            adapter.notifyDataSetChanged();
            adapter.notifyDataChanged();
        } else {
            rightTextView.setTag("1");
            rightTextView.setText("编辑");
            List<Rule> rules = adapter.getData();
            if (rules != null && rules.size() > 0) {
                for (Rule rule : rules) {
                    rule.setTag("1");
                }
            }
            adapter.notifyDataSetChanged();
            adapter.notifyDataChanged();
        }
    }


    @Override
    public void requestData() {
        // Page size and index come from BaseListActivity and are sent as strings. refreshCard
        // resets the index to 1 before calling here.
        HashMap map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageIndex));
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.RULE_LIST), map)
                .execute(new JsonCallback<CommonResponse<RuleData>>(this, context) {
            @Override
            public void onResponse(CommonResponse<RuleData> response, int id) {
                // Rules are shown only when isSecretOk returns false. Null data leaves the list
                // untouched, and an exception while reading it is passed on as showData(null).
                if (!response.isSecretOk()) {
                    try {
                        RuleData data = response.getData();
                        if (data != null)
                            showData(data.getRules());
                    } catch (Exception e) {
                        showData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is handed to showData as null, the same as an exception while
                // reading.
                showData(null);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Rule rule = (Rule) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("rule", rule);
        // In manage mode the rule goes to the editor under request code 100, which
        // onActivityResult watches. In picker mode it goes back as the "rule" extra with
        // RESULT_OK, which ChooseCardIssueAct receives under its code 600.
        if (TextUtils.isEmpty(flag)) {
            ActivityNavigator.startActivityForResultWithBundle(CardIssueManagerAct.this, AddCardIssueAct.class, bundle, 100);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void initDivider() {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the editor request (100) reloads the list. A cancel or any other
        // request leaves it unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refresh();
        }

    }

    /**
     * EventBus delivers this on the main thread. The event resets paging to page 1 and marks a
     * refresh before reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCard(CardRefreshEvent event) {
        refreshing = true;
        pageIndex = 1;
        requestData();
        adapter.notifyDataSetChanged();
        adapter.notifyDataChanged();
    }

    /**
     * ConfirmDeleteListener calls this with the rule id and the row position captured when that
     * row was bound.
     */
    public void deleteRule(String ruleId, final int position) {
        HashMap map = new HashMap<>();
        map.put("ruleId", ruleId);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.DELETE_RULE), map)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase data = response.getData();
                    // State "1" removes the row at position and shows the server message. Any
                    // other state only shows the message. Null data does nothing.
                    if (data != null && "1".equals(data.getState())) {
                        adapter.remove(position);
                        CardIssueManagerAct.this.showToast(data.getInfo());
                    } else if (data != null) {
                        CardIssueManagerAct.this.showToast(data.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the row in place and shows a fixed failure toast.
                CardIssueManagerAct.this.showToast("删除失败");
            }
        });
    }
}
