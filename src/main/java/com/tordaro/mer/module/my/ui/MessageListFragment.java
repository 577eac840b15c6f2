/*
 * Shows the logged-in user's paged message list. loadData posts type, pageNo and pageSize to the
 * message-list endpoint, then hands the returned info list to setListData, or calls
 * updateErrorState if the request fails. Rows are Info items marked read or unread by their
 * isLooked flag, and tapping one opens MessageDetailAct with the item's id, title, content and
 * time in a Bundle. The list reloads through refreshData on login, update-info and reload events,
 * and on every visible callback after the first.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import api.ApiUrls;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.my.entity.Info;
import com.tordaro.mer.module.my.entity.MessageData;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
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

public class MessageListFragment extends BaseListFragment{

    /**
     * Sent as the "type" form field; it stays the empty string unless assigned before loading.
     */
    public String type = "";
    /**
     * Set on the first loadData call and never reset here; it does not decide whether the request
     * is sent.
     */
    public boolean loadStarted = false;
    /**
     * Static, so every instance shares it; each newInstance call overwrites it with the latest
     * activity.
     */
    public static Activity hostActivity;
    public static void showError(MessageListFragment messageListFragment){
        messageListFragment.updateErrorState();
    }
    /**
     * Both this and replaceMessageList call setListData with the same collection, so the two
     * behave identically.
     */
    public static void setMessageList(MessageListFragment messageListFragment, Collection data){
        messageListFragment.setListData(data);
    }
    public static void replaceMessageList(MessageListFragment messageListFragment, Collection data){
        messageListFragment.setListData(data);
    }

    /**
     * No arguments Bundle is attached; the only state recorded is the static hostActivity.
     */
    public static MessageListFragment newInstance(Activity activity) {
        MessageListFragment fragment = new MessageListFragment();
        hostActivity = activity;
        return fragment;
    }
    @Override
    public void loadData() {
        if(!loadStarted){
            loadStarted = true;
        }
        // A logged-out user gets no request and the list is left as it was, though loadStarted has
        // already been set.
        if(!AppPreferences.getInstance(getActivity()).isLoginStatus()){
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("type",type);
        // pageIndex and pageSize come from BaseListFragment and select which page the server
        // returns.
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(pageSize));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.MESSAGE_LIST),params)
                .execute(new JsonCallback<CommonResponse<MessageData>>(MessageListFragment.this, getBaseActivity()) {

                    @Override
                    public void onResponse(CommonResponse<MessageData> commonResponse, int id) {
                        // Data is applied only when isSecretOk() returns false; a true result
                        // leaves the list untouched.
                        if (!commonResponse.isSecretOk()) {
                            try {
                                MessageData jsonResult = commonResponse.getData();
                                // A null data payload changes nothing, unlike an exception, which
                                // clears the list below.
                                if (jsonResult != null) {
                                    setListData(jsonResult.getInfoList());
                                }
                            } catch (Exception ex) {
                                // Any exception while reading the payload falls back to
                                // setListData(null).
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
        // Identity check: after newInstance(A) then newInstance(B), destroying A's fragment leaves
        // hostActivity as B instead of clearing it.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on createAdapter building an adapter of Info items.
        Info message = (Info) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("infoId",message.getInfoId());
        bundle.putString("title",message.getTitle());
        bundle.putString("content",message.getContent());
        bundle.putString("time",message.getCreateTime());
        ActivityNavigator.startActivityWithBundle(getActivity(), MessageDetailAct.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // finishRefresh runs before refreshData so the reload starts from a finished refresh
        // state.
        finishRefresh();
        refreshData();
    }

    public boolean firstResume = true;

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
        return new BaseRecyclerAdapter<Info>(R.layout.item_message) {
            @Override
            public void convert(ItemViewHolder holder, final Info model, final int position) {
                // Only the exact string "0" counts as unread; any other value, including null,
                // shows the read label in grey.
                if("0".equals(model.getIsLooked())){
                    ((TextView)holder.getView(R.id.tv_status)).setTextColor(Color.parseColor("#F33925"));
                    holder.setText(R.id.tv_status,"[未读]");
                }else{
                    ((TextView)holder.getView(R.id.tv_status)).setTextColor(Color.parseColor("#696969"));
                    holder.setText(R.id.tv_status,"[已读]");
                }
                holder.setText(R.id.tv_time,model.getCreateTime());
                holder.setText(R.id.tv_title,model.getTitle());
                holder.setText(R.id.tv_content,model.getContent());
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfoEvent(UpdateInfoEvent obj){
        refreshData();
    }

    /**
     * Shares its name with the LoginEvent handler, but EventBus dispatches by parameter type, so
     * ReloadDataEvent reaches only this overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReloadDataEvent event){
        refreshData();
    }

}
