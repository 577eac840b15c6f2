/*
 * Shows a paged list of Rule records fetched from the server and returns the one the user taps to
 * the calling screen. The base list activity supplies pageSize, pageIndex, listView, adapter and
 * refreshLayout. requestData posts the current page numbers and passes the returned rules to
 * showData. The adapter binds each rule's fields to its row. A tap puts the chosen Rule in the
 * result Intent and closes the screen.
 */
package com.tordaro.mer.module.receivingorder.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import api.ApiUrls;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.my.entity.Rule;
import com.tordaro.mer.module.my.entity.RuleData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择收单规则
 */
public class ChooseCardIssueAct extends BaseListActivity<Rule> {

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_card_issue_rule;
    }

    @Override
    public CharSequence getPageTitle() {
        return "收单规则";
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<Rule>(R.layout.item_card_issue_rule) {
            @Override
            public void convert(ItemViewHolder holder, final Rule data, int position) {
                holder.setText(R.id.tv_name, data.getRuleName());
                holder.setText(R.id.tv_kdrrl, data.getWeightTolerate());
                holder.setText(R.id.tv_kdkf, data.getSourcePrice());
                holder.setText(R.id.tv_ml, data.getReset());
            }
        };
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void initDivider() {
        try {
            // Converts 12 dp to pixels using the screen density, so a density of 2.0 gives 24 px;
            // the int cast drops any fraction.
            int dividerHeight = (int) (12f * getResources().getDisplayMetrics().density);
            listView.setDividerHeight(dividerHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        // Both paging values come from the base class and are turned into strings because the form
        // map holds only strings.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.RULE_LIST), params).execute(new JsonCallback<CommonResponse<RuleData>>(this) {
            @Override
            public void onResponse(CommonResponse<RuleData> response, int id) {
                if (!response.isSecretOk()) {
                    try {
                        RuleData data = response.getData();
                        // When the payload has no data, the list is left unchanged.
                        if (data != null) {
                            showData(data.getRules());
                        }
                    } catch (Exception e) {
                        // Any exception while reading the payload falls back to showData with
                        // null.
                        showData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the pull-to-refresh spinner is stopped, and the list
                // keeps what it showed before.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Rule selectItem = (Rule) adapter.getItem(position);
            Intent intent = new Intent();
            // Intent extras accept only Serializable or Parcelable objects, so Rule must be one of
            // these to be sent back.
            intent.putExtra("rule", selectItem);
            // The result is set before finish so the caller gets RESULT_OK with the "rule" extra.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

}
