/*
 * Shows four order counts for a chosen time range and opens a waybill list behind each count.
 * dateFlag is shared state: the popup choices set it, loadStatics sends it, and every row click
 * forwards it to StaticsWayBillAct with a state from "1" to "4". initViews starts the first load
 * and then builds the popup; showPopup does nothing until initPopup has created the window. A
 * LoginEvent reloads the counts for the current range.
 */
package com.tordaro.mer.module.receivingorder.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.ui.BaseFragment;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.order.ui.StaticsWayBillAct;
import com.tordaro.mer.module.receivingorder.entity.StaticData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import app.prefs.AppPreferences;

import api.ApiUrls;
import app.network.JsonCallback;
import android.graphics.drawable.ColorDrawable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc: 数据统计
 */
public class StaticFragment extends BaseFragment {
    /**
     * These view fields are filled by StaticFragment_ViewBinding and set back to null by its
     * unbind. They are only valid between those two calls.
     */
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.ll_param)
    LinearLayout llParam;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.tv_sf_count)
    TextView tvSfCount;
    @BindView(R.id.tv_sf_count_unit)
    TextView tvSfCountUnit;
    @BindView(R.id.rl_sf)
    RelativeLayout rlSf;

    @BindView(R.id.tv_ss_count)
    TextView tvSsCount;
    @BindView(R.id.tv_ss_count_unit)
    TextView tvSsCountUnit;

    @BindView(R.id.rl_ss)
    RelativeLayout rlSs;

    @BindView(R.id.tv_qs_count)
    TextView tvQsCount;
    @BindView(R.id.tv_qs_count_unit)
    TextView tvQsCountUnit;
    @BindView(R.id.rl_qs)
    RelativeLayout rlQs;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_pay_count_unit)
    TextView tvPayCountUnit;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds "1" to "4" for today, yesterday, the last 7 days and the last month, matching the
     * popup's four choices. It starts on the 今日 value.
     */
    public String dateFlag = "1";
    /**
     * Created by initPopup. It stays null before that, and showPopup checks for this.
     */
    public PopupWindow popupWindow;
    public Unbinder unbinder;
    public Unbinder viewUnbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_static;
    }

    /**
     * The request is sent before the popup is built. Clicks that arrive before initPopup finishes
     * are ignored by showPopup's null check.
     */
    @Override
    public void initViews(View view) {
        tvLeft.setVisibility(View.GONE);
        toolbarTitle.setText("统计");
        loadStatics();
        initPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent mLoginEvent) {
        loadStatics();
    }

    /**
     * The four count rows share one pattern: sf sends state "1", ss "2", qs "3" and pay "4", each
     * with the current dateFlag.
     */
    @OnClick(R.id.rl_sf)
    public void ontv_1Clicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", dateFlag);
        bundle.putString("state", "1");
        ActivityNavigator.startActivityWithBundle(getActivity(), StaticsWayBillAct.class, bundle);
    }

    @OnClick(R.id.rl_ss)
    public void ontv_2Clicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", dateFlag);
        bundle.putString("state", "2");
        ActivityNavigator.startActivityWithBundle(getActivity(), StaticsWayBillAct.class, bundle);
    }

    @OnClick(R.id.rl_qs)
    public void ontv_3Clicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", dateFlag);
        bundle.putString("state", "3");
        ActivityNavigator.startActivityWithBundle(getActivity(), StaticsWayBillAct.class, bundle);
    }

    /**
     * The range label and the iv_xl view open the same popup.
     */
    @OnClick(R.id.tv_param)
    public void ontv_4Clicked(View v) {
        showPopup(v);
    }

    @OnClick(R.id.iv_xl)
    public void ontv_5Clicked(View v) {
        showPopup(v);
    }

    @OnClick(R.id.rl_pay)
    public void ontv_9Clicked(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("flag", dateFlag);
        bundle.putString("state", "4");
        ActivityNavigator.startActivityWithBundle(getActivity(), StaticsWayBillAct.class, bundle);
    }

    /**
     * x centres a span of 120 dp horizontally. For example, a width of 1080 px at density 3 gives
     * x = (1080 - 360) / 2 = 360 and y = 336, so the window opens at (360, -336) relative to the
     * gravity used.
     */
    public void showPopup(View view) {
        if (popupWindow != null) {
            int windowWidht = getResources().getDisplayMetrics().widthPixels;
            float density = getResources().getDisplayMetrics().density;
            int x = (int) ((windowWidht - 120 * density) / 2);
            int y = (int) (112 * density);
            popupWindow.showAtLocation(view, 2, x, -y);
        }
    }

    /**
     * Each of the four choices does the same steps in order: store its flag, dismiss the popup,
     * update the range label, and reload the counts for the new range.
     */
    public final void initPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_static_pop, null);

        TextView tv_today = (TextView) contentView.findViewById(R.id.tv_today);
        TextView tv_tommorw = (TextView) contentView.findViewById(R.id.tv_tommorw);
        TextView tv_week = (TextView) contentView.findViewById(R.id.tv_week);
        TextView tv_month = (TextView) contentView.findViewById(R.id.tv_month);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
        // Focusable with outside touches enabled and a transparent background set, so a tap
        // outside closes the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        //---设置每个子布局的事件监听器
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFlag = "1";
                popupWindow.dismiss();
                tvParam.setText("今日");
                loadStatics();
            }
        });
        tv_tommorw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFlag = "2";
                popupWindow.dismiss();
                tvParam.setText("昨天");
                loadStatics();
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFlag = "3";
                popupWindow.dismiss();
                tvParam.setText("近7天");
                loadStatics();
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFlag = "4";
                popupWindow.dismiss();
                tvParam.setText("近1个月");
                loadStatics();
            }
        });
    }

    /**
     * Becomes true on the first loadStatics call, even if the login check then returns early.
     */
    public boolean loaded6 = false;

    /**
     * Uses the same login gate as the order list and sends only the flag for the selected range.
     */
    public void loadStatics() {
        if (!loaded6) {
            loaded6 = true;
        }
        if (!AppPreferences.getInstance(getActivity()).isLoginAfterPrompt()) {
            return;
        }
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("flag", dateFlag);
        PostFormRequests.buildPostForm(tempMap, OkHttpUtils.post().url(ApiUrls.STATIC_DATA), tempMap)
                .execute(new JsonCallback<CommonResponse<StaticData>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The toast is skipped if the fragment is no longer attached when the failure
                // arrives.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "统计数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onResponse(CommonResponse<StaticData> response, int id) {
                // Counts are updated only when isSecretOk returns false and data is present.
                // Otherwise the previous numbers stay on screen.
                if (!response.isSecretOk()) {
                    StaticData tempData = response.getData();
                    if (tempData != null) {
                        tvSfCount.setText(tempData.getLoadCount());
                        tvSsCount.setText(tempData.getUnloadCount());
                        tvQsCount.setText(tempData.getReceiveCount());
                        tvPayCount.setText(tempData.getPayCount());
                    }
                }
            }
        });
    }

}
