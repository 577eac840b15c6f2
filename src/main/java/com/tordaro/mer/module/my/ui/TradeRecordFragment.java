/*
 * Loads the server's trade records one page at a time into the list this fragment inherits, and
 * draws each Record as a row with its number, time, state, channel name and signed amount.
 * loadData sends the type field, the paging values and a fixed tradeType of "0". It passes the
 * returned records to setListData, or calls updateErrorState when the request fails. Every later
 * return to the screen calls refreshData, and so do LoginEvent, UpdateInfoEvent and
 * ReloadDataEvent. newInstance sets the static hostActivity, and onDestroy clears it only while it
 * still points at this fragment's activity.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import api.ApiUrls;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.order.entity.Record;
import com.tordaro.mer.module.order.entity.RecordData;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.Collection;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;
import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import app.network.JsonCallback;

public class TradeRecordFragment extends BaseListFragment{

    /**
     * Sent as the "type" form field. It is empty by default, which sends an empty filter.
     */
    public String type = "";
    /**
     * Static, so every instance shares it and the latest newInstance call wins.
     */
    public static Activity hostActivity;

    /**
     * Static entry points that let outside code push an error state or a record list into a given
     * instance.
     */
    public static void showError(TradeRecordFragment transactionRecordListFragment){
        transactionRecordListFragment.updateErrorState();
    }
    public static void setRecordList(TradeRecordFragment transactionRecordListFragment, Collection data){
        transactionRecordListFragment.setListData(data);
    }
    /**
     * Its body is the same as setRecordList: both hand the data straight to setListData.
     */
    public static void replaceRecordList(TradeRecordFragment transactionRecordListFragment, Collection data){
        transactionRecordListFragment.setListData(data);
    }

    public static TradeRecordFragment newInstance(Activity activity) {
        TradeRecordFragment fragment = new TradeRecordFragment();
        hostActivity = activity;
        return fragment;
    }

    public boolean firstResume = true;
    /**
     * Set to true on the first loadData call and never reset in this file.
     */
    public boolean loadStarted = false;

    @Override
    public void loadData() {
        if(!loadStarted){
            loadStarted = true;
        }
        // When the user is not logged in, the method returns before any request and the list stays
        // as it is. onLoginEvent starts a refresh once a login event arrives.
        if(!AppPreferences.getInstance(getActivity()).isLoginStatus()){
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("type",type);
        // pageIndex and pageSize are inherited paging state from BaseListFragment.
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(pageSize));
        params.put("tradeType","0");
        PostFormRequests.buildPostForm(params,OkHttpUtils.post().url(ApiUrls.TRADE_RECORD_LIST),params)
                .execute(new JsonCallback<CommonResponse<RecordData>>(TradeRecordFragment.this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<RecordData> commonResponse, int id) {
                        // Records are applied only when isSecretOk() returns false. Any other
                        // response is dropped without touching the list.
                        if (!commonResponse.isSecretOk()) {
                            try {
                                RecordData jsonResult = commonResponse.getData();
                                // Null data leaves the current list unchanged.
                                if (jsonResult != null) {
                                    setListData(jsonResult.getRecords());
                                }
                            } catch (Exception ex) {
                                // Any exception while reading the records sets the list data to
                                // null.
                                setListData(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        updateErrorState();
                    }

                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the shared static only if it still refers to this fragment's activity, so a newer
        // instance created for another activity keeps its reference.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Stops any running refresh indicator before starting a fresh load.
        finishRefresh();
        refreshData();
    }

    // Reloads the list every time except the first
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (! firstResume) {
            refreshData();
        }
        firstResume = false;
    }
    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<Record>(R.layout.item_trade) {
            @Override
            public void convert(ItemViewHolder holder, final Record model, final int position) {
                if (!type.equals("")) {
                    Integer.parseInt(type);
                }
                holder.setText(R.id.tv_no,"交易单号："+model.getTransNo());
                holder.setText(R.id.tv_time,model.getTime());
                holder.setText(R.id.tv_state,model.getTransStateString());
                // The prefix from getTradingFlowPN is written before the formatted amount and unit
                // further down.
                String transTypeSS = model.getTradingFlowPN();
                // Type "1" gets the extract icon and the primary colour. Any other value, null
                // included, gets the recharge icon and the color_FF8400 colour.
                if("1".equals(model.getType())){
                    holder.setImageResource(R.id.iv_logo, R.mipmap.extract_ic);
                    ((TextView)holder.getView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                }else {
                    holder.setImageResource(R.id.iv_logo, R.mipmap.recharge_ic);
                    ((TextView) holder.getView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                }
                holder.setText(R.id.tv_name, model.getPcType());
                // A non-empty bank name is appended in parentheses to the name set just above:
                // name "X" with bank "Y" shows "X(Y)". getBizBankName must not return null here,
                // because isEmpty is called on it directly.
                if (!model.getBizBankName().isEmpty()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("(").append(model.getBizBankName()).append(")");
                    String title = ((TextView) holder.getView(R.id.tv_name)).getText().toString();
                    holder.setText(R.id.tv_name, title + sb.toString());
                }
                StringBuilder sb1 = new StringBuilder(transTypeSS);

                // The row reads prefix + MoneyUtils.formatMoney(money) + unit. For example, prefix
                // "+" and unit "元" give "+" followed by the formatted amount and "元".
                sb1.append(MoneyUtils.formatMoney(model.getMoney())).append(model.getUnit());
                holder.setText(R.id.tv_money, sb1.toString()
                );
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfoEvent(UpdateInfoEvent obj){
        refreshData();
    }

    /**
     * An overload of onLoginEvent. EventBus picks it by its ReloadDataEvent parameter, and unlike
     * the LoginEvent handler it refreshes without calling finishRefresh first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent event){
        refreshData();
    }


}
