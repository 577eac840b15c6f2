/*
 * Shows one message handed in through the launching Intent and lets the user delete it. initData
 * copies the content, id, title and time extras into fields. initToolbarViews then writes those
 * fields into the bound views and right away posts a read-mark request for the same id. Tapping
 * the right-hand toolbar icon opens a confirmation dialog, and only its positive button sends the
 * delete request. Both requests can post an UpdateInfoEvent on EventBus for any subscribers, and a
 * delete that the server accepts also closes the page.
 */
package com.tordaro.mer.module.my.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import app.network.JsonCallback;

/**
 * 消息详情的页面
 */

public class MessageDetailAct extends BaseActivity {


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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String title;
    private String time;
    private String content;
    private String infoId;
    private MerchantInfo merchantInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_message_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "消息详情";
    }

    @Override
    public void initData() {
        // getExtras() returns null when the Intent carries no extras, so the launcher must always
        // supply a Bundle. A key that is absent only leaves its field null.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("content");
        infoId = bundle.getString("infoId");
        title = bundle.getString("title");
        time = bundle.getString("time");
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        tvLeft.setVisibility(View.VISIBLE);
        imgvRight.setImageResource(R.mipmap.recycle_ic);
        imgvRight.setVisibility(View.VISIBLE);
        // The fields filled in initData and the bound views must both be set by the time this
        // runs, or these calls dereference null.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvTime.setText(time);
        // The message is marked read as soon as it is shown, with no user action.
        markAsRead();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the imgv_right click handler are only in place once this call
        // returns.
        ButterKnife.bind(this);
    }

    /**
     * The generated binding's debounced listener calls this. Nothing reaches the server unless the
     * positive button is pressed.
     */
    @OnClick(R.id.imgv_right)
    public void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("确认将这条消息删除吗?");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts, so the response
                        // callback never touches it.
                        dialog.dismiss();
                        requestDelete();
                    }
                });
        builder.create().show();
    }


    /**
     * Sends infoIds holding the single message id and isLooked "1". The empty onError ignores
     * failures, so the message stays on screen either way.
     */
    private void markAsRead() {
        Map<String, String> params = new HashMap<>();
        params.put("infoIds", infoId);
        params.put("isLooked", "1");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.INFO_UPDATE_READ), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(MessageDetailAct.this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        String json = response.toString();
                        // The refresh event goes out only when isSecretOk() returns false. The
                        // response data is not inspected here.
                        if (!response.isSecretOk()) {
                            EventBus.getDefault().post(new UpdateInfoEvent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }

    /**
     * 请求删除消息
     */
    private void requestDelete() {
        // Uses the same infoIds key as markAsRead, carrying one id.
        Map<String, String> params = new HashMap<>();
        params.put("infoIds", infoId);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.INFO_DELETE), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(MessageDetailAct.this, context) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        String json = response.toString();
                        // The toast shows the server's info text whatever the state, but the page
                        // closes only on state "1". For example, state "0" shows the toast and
                        // leaves the message open.
                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            if (commonbase != null) {
                                MessageDetailAct.this.showToast(commonbase.getInfo());
                            }
                            if (commonbase != null
                                    && "1".equals(commonbase.getState())) {
                                EventBus.getDefault().post(new UpdateInfoEvent());
                                // The event is posted before finish(), so subscribers receive it
                                // even as the page closes.
                                MessageDetailAct.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MessageDetailAct.this.showToast("删除失败，请稍后重试");
                    }

                });
    }


}
