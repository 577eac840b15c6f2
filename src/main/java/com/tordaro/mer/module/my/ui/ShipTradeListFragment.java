/*
 * Lists ship trade entries in pages. loadData posts pageSize, pageNo and a fixed queryType of 1 to
 * the ship-trade list endpoint and shows the loading view before the request is sent. It then
 * feeds the page's items to setListData, or calls updateErrorState on failure. Each row shows the
 * item's description, trade type, validity date, car type, tonnage, state, price and first photo,
 * and the tag is styled by trade type. Tapping a row passes the whole ShipTrdeItem to
 * ShipTradeUpdateAct. The list refreshes on login, update-info and reload events and on each
 * visible callback after the first.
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

import api.ApiUrls;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.NumberUtils;
import com.tordaro.mer.module.main.entity.ShipTrdeData;
import com.tordaro.mer.module.main.entity.ShipTrdeItem;
import com.tordaro.mer.module.main.entity.ShipTrdeItemPhoto;
import com.tordaro.mer.module.main.ui.ShipTradeUpdateAct;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;
import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import app.network.JsonCallback;

public class ShipTradeListFragment extends BaseListFragment {
    public String type = "";
    /**
     * Static and shared by all instances; newInstance overwrites it, and onDestroy clears it only
     * if it still matches this fragment's activity.
     */
    public static Activity hostActivity;
    /**
     * Cleared after the first onSupportVisible, so only later visibility callbacks trigger
     * refreshData.
     */
    public boolean firstResume = true;
    public boolean loadStarted = false;

    /**
     * Both this and replaceShipTradeList forward the same collection to setListData, so they
     * behave identically.
     */
    public static void setShipTradeList(ShipTradeListFragment shipTradeListFragment, Collection data){
        shipTradeListFragment.setListData(data);
    }
    public static void replaceShipTradeList(ShipTradeListFragment shipTradeListFragment, Collection data){
        shipTradeListFragment.setListData(data);
    }

    public static ShipTradeListFragment newInstance(Activity activity) {
        ShipTradeListFragment fragment = new ShipTradeListFragment();
        hostActivity = activity;
        return fragment;
    }

    @Override
    public void loadData() {
        if(!loadStarted){
            loadStarted = true;
        }
        // No request is sent while logged out, and the list keeps whatever it showed before.
        if(!AppPreferences.getInstance(getActivity()).isLoginStatus()){
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        // queryType is the constant "1" for every page; only pageNo changes between requests.
        params.put("queryType","1");
        PostFormRequests.buildPostForm(params,OkHttpUtils.post().url(ApiUrls.SHIP_TRADE_LIST),params)
                .execute(new JsonCallback<CommonResponse<ShipTrdeData>>(ShipTradeListFragment.this,getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<ShipTrdeData> commonResponse, int id) {
                        // The page is applied only when isSecretOk() returns false.
                        if(!commonResponse.isSecretOk()){
                            try{
                                ShipTrdeData jsonResult = commonResponse.getData();
                                if(jsonResult != null){
                                    // A null page object from getPageDate() throws inside the try,
                                    // and the list falls back to setListData(null).
                                    setListData(jsonResult.getPageDate().getItems());
                                }
                            }catch (Exception ex){
                                setListData(null);
                            }
                        }
                    }
                    @Override
                    public void onBefore(Request request, int id) {
                        // The loading indicator is shown only if the view exists; super.onBefore
                        // runs in either case.
                        if(loadingView!=null){
                            loadingView.showLoading();
                        }
                        super.onBefore(request,id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        updateErrorState();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shiptrade_list;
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
        // Same identity check as in MessageListFragment, so a newer activity stored by a later
        // newInstance call is not cleared.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShipTrdeItem shipTrdeItem = (ShipTrdeItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Passed as a Serializable, so ShipTrdeItem and the fields it holds must be serializable
        // for the Bundle to carry them.
        bundle.putSerializable("shipTrdeItem",shipTrdeItem);
        ActivityNavigator.startActivityWithBundle(getActivity(), ShipTradeUpdateAct.class, bundle);
    }
    /**
     * finishRefresh is called before refreshData, so the reload starts after the current refresh
     * has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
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
        return new BaseRecyclerAdapter<ShipTrdeItem>(R.layout.item_shiptrade) {
            @Override
            public void convert(ItemViewHolder holder, final ShipTrdeItem model, final int position) {
                holder.setText(R.id.tv_shiptrade_name,model.getDescription());
                holder.setText(R.id.tv_shiptrade_tag,model.getTradeTypeVal());
                // Every hyphen becomes a dot, so a hyphen-separated date is shown dot-separated.
                holder.setText(R.id.tv_shiptrade_date,model.getTermOfValidity().replace("-","."));
                holder.setText(R.id.tv_shiptrade_sku,model.getCarTypeVal());
                holder.setText(R.id.tv_shiptrade_num,model.getDwcA() + "吨");
                holder.setText(R.id.tv_shiptrade_state,model.getStateVal());
                // A null or empty price shows the fixed 电议 text and hides the unit view; otherwise
                // the trimmed price is shown and the unit is made visible again, which matters
                // because row views are reused.
                if(model.getQuotedPrice()==null ||TextUtils.isEmpty(model.getQuotedPrice())){
                    holder.setText(R.id.tv_shiptrade_price,"电议");
                    ((TextView)holder.getView(R.id.tv_shiptrade_unit)).setVisibility(View.GONE);
                }else{
                    holder.setText(R.id.tv_shiptrade_price, NumberUtils.trimTrailingZeros(model.getQuotedPrice()));
                    ((TextView)holder.getView(R.id.tv_shiptrade_unit)).setVisibility(View.VISIBLE);
                }

                // url stays null when there are no attachments, and the default_ic placeholder and
                // error image then stand in for the photo.
                List<ShipTrdeItemPhoto> list = model.getPubAttachmentsVOs();
                String url = null;
                if(list.size()>0){
                    url = list.get(0).getStoragePathUrl();
                }
                // Four trade-type keys each choose a text color and tag background; other values
                // match no branch, so the tag's style is not set here.
                if(TextUtils.equals("pub_tradeing_car.trade_type.0",model.getTradeType())){
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setTextColor(0xFF37C360);
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag0));
                }else if(TextUtils.equals("pub_tradeing_car.trade_type.1",model.getTradeType())){
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setTextColor(0xFF5454E8);
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag1));
                }else if(TextUtils.equals("pub_tradeing_car.trade_type.2",model.getTradeType())){
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setTextColor(0xFF3586FF);
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag2));
                }else if(TextUtils.equals("pub_tradeing_car.trade_type.3",model.getTradeType())){
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setTextColor(0xFFFF9524);
                    ((TextView)holder.getView(R.id.tv_shiptrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag));
                }
                // The same default_ic drawable serves as both the placeholder and the error image.
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.default_ic).error(R.mipmap.default_ic);
                // Glide.with(getActivity()) ties the image request to the host activity's
                // lifecycle.
                Glide.with(getActivity()).load(url).apply(options).into((ImageView)holder.getView(R.id.iv_goodstrade_head));
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfoEvent(UpdateInfoEvent obj){
        refreshData();
    }

    /**
     * Same method name as the LoginEvent handler; EventBus routes by parameter type, so
     * ReloadDataEvent reaches only this overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent event){
        refreshData();
    }

}
