package com.tordaro.mer.module.my.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.flyco.tablayout.SlidingTabLayout;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.my.entity.Info;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息
 */
public class MessageAct extends BaseActivity {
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
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    public ArrayList<Fragment> fragments;
    public String selectedTab;
    public MerchantInfo merchantInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public CharSequence getPageTitle() {
        return "消息中心";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("全部设为已读");
        tvRight.setVisibility(View.VISIBLE);
        fragments = new ArrayList<Fragment>();
        loadInfoCount();
        MessageListFragment fragment1 = MessageListFragment.newInstance(this);
        fragment1.type = "";
        MessageListFragment fragment2 = MessageListFragment.newInstance(this);
        fragment2.type = "1";
        MessageListFragment fragment3 = MessageListFragment.newInstance(this);
        fragment3.type = "2";
        MessageListFragment fragment4 = MessageListFragment.newInstance(this);
        fragment4.type = "3";

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        String[] mTitles = {"全部", "交易消息", "运单消息", "其他"};
        stlMain.setViewPager(vpMain, mTitles, this, fragments);
    }

    @OnClick(R.id.tv_right)
    public void onClickRight() {
        int infoCount = 0;
        try {
            infoCount = Integer.valueOf(MMKV.defaultMMKV().decodeString("infoCount", "0"));
        } catch (Exception e) {
        }
        if (infoCount == 0) {
            showToast("暂无未读信息");
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("确认将这些消息全部设为已读吗?");
        // 设置取消按钮
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 设置确定按钮
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        markAllLooked();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    public void refreshData() {
    }

    public final void markAllLooked() {
        HashMap<String, String> params = new HashMap<>();
        params.put("isLooked", "1");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.SET_ALL_READ_URL), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if (data != null) {
                                showToast(data.getInfo());
                            }
                            if (data != null && "1".equals(data.getState())) {
                                EventBus.getDefault().post(new UpdateInfoEvent());
                            }
                        }
                    }
                });
    }

    public void loadInfoCount() {
        HashMap<String, String> params = new HashMap<>();
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.INFO_COUNT_URL), params)
                .execute(new JsonCallback<CommonResponse<Info>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(CommonResponse<Info> response, int id) {
                        if (!response.isSecretOk()) {
                            Info data = response.getData();
                            if (data != null && "1".equals(data.getState())) {
                                MMKV.defaultMMKV().encode("infoCount", data.getCount());
                            }
                        }
                    }
                });
    }
}
