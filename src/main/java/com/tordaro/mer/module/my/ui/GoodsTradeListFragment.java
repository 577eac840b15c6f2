/*
 * Shows the logged-in user's goods trade listings as a paged list. loadData posts a form request
 * with the page size, page index and a fixed query type, and hands the returned items to the
 * inherited list handling through setListData. createAdapter fills each row's text, tag colour and
 * first photo, and tapping a row opens GoodsTradeUpdateAct with that item. The list reloads
 * through refreshData on EventBus login, info-update and ReloadDataEvent messages, and on every
 * visibility after the first. The activity passed to newInstance is kept in a static field shared
 * by all instances and cleared in onDestroy.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import api.ApiUrls;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.main.entity.GoodsTrdeData;
import com.tordaro.mer.module.main.entity.GoodsTrdeItem;
import com.tordaro.mer.module.main.entity.GoodsTrdeItemPhoto;
import com.tordaro.mer.module.main.ui.GoodsTradeUpdateAct;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.request.RequestCall;

import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class GoodsTradeListFragment extends BaseListFragment {

    /**
     * Static, so every instance shares one value; each newInstance call overwrites it, and
     * onDestroy clears it only while it still matches this fragment's activity.
     */
    public static Activity hostActivity;

    public String query = "";
    /**
     * Starts true so that the first onSupportVisible skips refreshData; only later returns to
     * visibility reload the list.
     */
    public boolean needReload = true;


    /**
     * The fragment gets no arguments; the activity is stored only in the static hostActivity.
     */
    public static GoodsTradeListFragment newInstance(Activity currentActivity) {
        GoodsTradeListFragment fragment = new GoodsTradeListFragment();
        hostActivity = currentActivity;
        return fragment;
    }

    public boolean loaded4;

    @Override
    public void loadData() {
        if (!loaded4) {
            loaded4 = true;
        }

        //未登录则不加载数据
        if (!AppPreferences.getInstance(getActivity()).isLoginStatus()) {
            return;
        }

                HashMap<String, String> params = new HashMap<>();
                String order1 = "1";
                params.put("pageSize", String.valueOf(pageSize));
                params.put("pageNo", String.valueOf(pageIndex));
                // queryType is always sent as "1".
                params.put("queryType", order1);
                RequestCall requestCall = PostFormRequests.buildPostForm(params, OkHttpUtils.post()
                        .url(ApiUrls.GOODS_TRADE_LIST), params);
                requestCall.execute(new JsonCallback<CommonResponse<GoodsTrdeData>>(this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<GoodsTrdeData> response, int id) {
                        // Items are applied only when isSecretOk() returns false; if data is null
                        // the current list is left as it is.
                        if (!response.isSecretOk()) {
                           try {
                               GoodsTrdeData data = response.getData();
                               if (data != null) {
                                   // A null page object throws inside the try, and the catch turns
                                   // that into setListData(null).
                                   setListData(data.getPageDate().getItems());
                               }
                           } catch (Exception e) {
                               setListData(null);
                           }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // loadingView comes from the base fragment and can be null, so it is
                        // checked before the spinner is shown.
                        if (loadingView != null) {
                            loadingView.showLoading();
                        }
                        super.onBefore(request, id);
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finishRefresh();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfoEvent(UpdateInfoEvent event) {
        refreshData();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Trace: on the first visibility needReload is true, so nothing reloads and it becomes
        // false; every later visibility calls refreshData.
        if (!needReload) {
            refreshData();
        }
        needReload = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goodstrade_list;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }


    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Rows use item_goodstrade, and convert fills one row for each bound position.
        return new BaseRecyclerAdapter<GoodsTrdeItem>(R.layout.item_goodstrade) {
            @Override
            public void convert(final ItemViewHolder holder, final GoodsTrdeItem item, final
            int position) {


                    holder.setText(R.id.tv_goodstrade_name, item.getMaterialName());
                    holder.setText(R.id.tv_goodstrade_tag, item.getTradeTypeVal());
                    // Dashes become dots, so a value shaped "YYYY-MM-DD" shows as "YYYY.MM.DD".
                    holder.setText(R.id.tv_goodstrade_date, item.getTermOfValidity().replace("-", "."));
                    holder.setText(R.id.tv_goodstrade_sku, item.getDescription());
                    holder.setText(R.id.tv_goodstrade_note, item.getRemark());
                    holder.setText(R.id.tv_goodstrade_price, item.getPrice());
                    holder.setText(R.id.tv_goodstrade_unit, item.getUnitVal());
                    holder.setText(R.id.tv_goodstrade_state, item.getStateVal());

                    // Only the first attachment is shown. With none, the URL stays null and Glide
                    // shows default_ic, which is also the placeholder and the error image.
                    List<GoodsTrdeItemPhoto> pubAttachmentsVOs = item.getPubAttachmentsVOs();
                    String StoragePathUrl = null;
                    if (pubAttachmentsVOs != null && pubAttachmentsVOs.size() > 0) {
                        StoragePathUrl = pubAttachmentsVOs.get(0).getStoragePathUrl();
                    }
                    // Purchase tags ("采购") get blue text and shape_goodstrade_tag2, and supply
                    // tags ("供应") get orange text and shape_goodstrade_tag. Any other value leaves
                    // the view's current colour and background.
                    if (TextUtils.equals("采购", item.getTradeTypeVal())) {
                        ((TextView) holder.getView(R.id.tv_goodstrade_tag)).setTextColor(0xFF3586FF);
                        ((TextView) holder.getView(R.id.tv_goodstrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag2));
                    } else if (TextUtils.equals("供应", item.getTradeTypeVal())) {
                        ((TextView) holder.getView(R.id.tv_goodstrade_tag)).setTextColor(0xFFFF9524);
                        ((TextView) holder.getView(R.id.tv_goodstrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag));
                    }
                    RequestOptions type = RequestOptions.placeholderOf(R.mipmap.default_ic).error(R.mipmap.default_ic);
                    // Glide.with(getActivity()) ties the image load to the host activity's
                    // lifecycle.
                    Glide.with(getActivity()).load(StoragePathUrl).apply(type).into((ImageView) holder.getView(R.id.iv_goodstrade_head));

            }

        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent event) {
        refreshData();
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
        // The identity check keeps a newer fragment's hostActivity from being wiped when an older
        // fragment is destroyed.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
        super.onDestroy();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast to GoodsTrdeItem and passed whole as a Serializable extra under
        // "goodsTrdeItem".
        GoodsTrdeItem listItem = (GoodsTrdeItem) adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsTrdeItem", listItem);
        ActivityNavigator.startActivityWithBundle(getActivity(), GoodsTradeUpdateAct.class, bundle);

    }

}
