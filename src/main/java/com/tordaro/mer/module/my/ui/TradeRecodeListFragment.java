/*
 * Shows a paged list of trade records for the logged-in account: each page is fetched with a
 * signed form POST, and each record becomes a row with a title, icon, sign and amount. loadData
 * builds the request from the type filter and the paging values inherited from BaseListFragment,
 * then passes the result to onDataLoaded or onLoadError. Login, reload and info-update events, all
 * handled on the main thread, call refresh, and so does every onResumeReload after the first. The
 * type filter is shared between the request and row binding, where it decides whether a bank name
 * is shown.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordaro.mer.R;
import api.ApiUrls;
import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import com.tordaro.mer.common.data.account.AccountManager;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import app.network.JsonCallback;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.common.utils.ParamSigner;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.order.entity.Record;
import com.tordaro.mer.module.order.entity.RecordData;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易记录
 */
public class TradeRecodeListFragment extends BaseListFragment {

    /**
     * Sent as the "type" request parameter; when empty, convert reads it as 0, and any other value
     * must parse as an integer or binding a row throws NumberFormatException.
     */
    public String type = "";
    /**
     * Lets onResumeReload skip refresh on its first call and refresh on every later call.
     */
    private boolean isFirstVisit = true;
    private Activity activity;
    /**
     * Set by the first loadData and never cleared in this class.
     */
    public boolean loadStarted = false;

    /**
     * Builds the fragment through the no-argument constructor and stores the given activity in a
     * field on it.
     */
    public static TradeRecodeListFragment newInstance(Activity activity) {
        TradeRecodeListFragment fragment = new TradeRecodeListFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public final void onViewCreated(View view)  {
        super.onViewCreated(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refresh();
    }

    /**
     * Shares the name of the handler above, but EventBus picks a handler by its parameter type, so
     * this one runs only for ReloadDataEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent event) {
        refresh();
    }

    @Override
    public final void loadData() {
        // This flag is set before the login check, so it becomes true even when no request is
        // sent.
        if (!loadStarted) {
            loadStarted = true;
        }
        getActivity();
        // With no login, the method returns without calling onDataLoaded or onLoadError, so this
        // load gets no result callback.
        if (!AccountManager.LoginSession.getInstance().isLoggedIn()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // tradeType is always "0" here; only type, pageNo and pageSize vary between calls.
        params.put("tradeType","0");

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.TRADE_RECORD_LIST);
        // The four parameters go through ParamSigner.sign, and the map it returns is what gets
        // posted.
        builder.params(ParamSigner.sign(params)).build()
                .execute(new JsonCallback<CommonResponse<RecordData>>() {
                    @Override
                    public final void onError(Call call, Exception e, int id) {
                        TradeRecodeListFragment.this.onLoadError();
                    }

                    @Override
                    public final void onResponse(CommonResponse<RecordData> response, int id) {
                        // There are three outcomes: success with data passes data.records to
                        // onDataLoaded, while success with null data or a failed response goes to
                        // onLoadError, as does a network error.
                        if(!response.isFailure()){
                            RecordData data = response.data;
                            if(data != null){
                                TradeRecodeListFragment.this.onDataLoaded(data.records);
                            } else {
                                TradeRecodeListFragment.this.onLoadError();
                            }
                        } else {
                            TradeRecodeListFragment.this.onLoadError();
                        }
                    }
                });
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        // Each Record is bound into an item_trade row; the list fragment's type field is read live
        // on every bind, not captured when the adapter is made.
        return new BaseRecyclerAdapter<Record>(R.layout.item_trade) {
            @Override
            public final void convert(ItemViewHolder holder, Record model, int position) {
                // Worked case: type "" gives 0 and type "2" gives 2; both are below 3, so the
                // bank-name step further down can apply.
                int typesValue = type.equals("") ? 0 :Integer.parseInt(type);
                holder.setText(R.id.tv_no, "交易单号：" + model.transNo);//交易单号
                holder.setText(R.id.tv_time, model.time);//交易时间
                // For a record type outside "1" to "13", no branch runs, so val stays empty and
                // this call sets no title, icon or money colour.
                String val = "";
                String recordType = model.type;
                // Types 1 and 2 have their own icons, and type 1 alone uses colorPrimary; types 3
                // to 13 share one icon and the orange colour. Types 1, 3 to 7, 11 and 13 get "-",
                // and types 2, 8, 9, 10 and 12 get "+".
                if ("1".equals(recordType)) {
                        val = "-";
                        holder.setText(R.id.tv_name, "资金提现");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.extract_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                } else if ("2".equals(recordType)) {
                        val ="+";
                        holder.setText(R.id.tv_name, "资金充值");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.recharge_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("3".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "运费支出");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("4".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "运输服务费支出");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("5".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "保险费支出");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("6".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "积分运费支出");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("7".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "积分运输服务费支出");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("8".equals(recordType)) {
                        val ="+";
                        holder.setText(R.id.tv_name, "积分充值");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("9".equals(recordType)) {
                        val ="+";
                        holder.setText(R.id.tv_name, "运费回流");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("10".equals(recordType)) {
                        val ="+";
                        holder.setText(R.id.tv_name, "运输服务费回流");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("11".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "预支付");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("12".equals(recordType)) {
                        val ="+";
                        holder.setText(R.id.tv_name, "预付款回流");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                } else if ("13".equals(recordType)) {
                        val ="-";
                        holder.setText(R.id.tv_name, "信息服务费支出");
                        holder.setImageResource(R.id.iv_logo, R.mipmap.freight_revenue_ic);
                        ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                }
                // 回退的相反操作
                String opType = model.opType == null ? "" : model.opType;
                // For opType "1", the sign is forced to "+" whatever the branch above chose, and
                // "(回退)" is added to the title just set. For example, type "3" with opType "1"
                // shows "运费支出(回退)" with a plus amount.
                if("1".equals(opType)){
                    val ="+";
                    holder.setText(R.id.tv_name, ((TextView) holder.findView(R.id.tv_name)).getText().toString()+"(回退)");
                    ((TextView) holder.findView(R.id.tv_money)).setTextColor(getActivity().getResources().getColor(R.color.color_FF8400));
                }
                // 0,1,2
                if(!model.bizBankName.isEmpty() && typesValue<3){
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("(").append(model.bizBankName).append(")");
                    holder.setText(R.id.tv_name, ((TextView) holder.findView(R.id.tv_name)).getText().toString()+buffer.toString());
                }
                // The amount text is the sign, then the value formatted by MoneyUtils.format, then
                // model.unit. An unmatched type gets no sign.
                holder.setText(R.id.tv_money, val+ MoneyUtils.format(model.money)+model.unit);//金额
            }
        };
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfoEvent(UpdateInfoEvent event) {
        // An info update reloads the list from the start through refresh, like the login and
        // reload events.
        refresh();
    }

    @Override
    public final void onResumeReload() {
        super.onResumeReload();
        // On the first call only the super call runs, because isFirstVisit is still true. The flag
        // is cleared afterward, so every later resume calls refresh.
        if (!isFirstVisit) {
            refresh();
        }
        isFirstVisit = false;
    }

    @Override
    public final int getLayoutId() {
        // The list uses the fragment_message_list layout, which is shared by name with a message
        // list screen.
        return R.layout.fragment_message_list;
    }
}
