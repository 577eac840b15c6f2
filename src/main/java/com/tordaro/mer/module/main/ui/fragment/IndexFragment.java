/*
 * Runs the main goods-source screen as a two-tab fragment, with a toolbar, an authentication tip
 * banner and a publish button. Each time the tab becomes visible it re-fetches identity info,
 * caches the auth state in AppPreferences, and keeps the real-name and contract statuses in fields
 * that publish() checks later. Tapping publish walks a gate: a real-name dialog, then a contract
 * dialog, then a credit-wallet balance lookup whose result sets the isMonthly flag passed to the
 * goods issue screen. The real-name and signing requests update the cached statuses and call
 * refreshIdentityInfo when the server reports them done. The pending-order tip is updated only
 * while the fragment is visible.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiUrls;
import tab.BaseTabFragment;
import app.network.JsonCallback;
import app.prefs.AppPreferences;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.entity.MerRealData;
import com.tordaro.mer.common.entity.MerSignData;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.goods.ui.GoodsIssuePreAct;
import com.tordaro.mer.module.goods.ui.SearchGoodsAct;
import com.tordaro.mer.module.main.entity.OrderData;
import com.tordaro.mer.module.main.ui.RuleActivity;
import com.tordaro.mer.module.my.entity.BankBean;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.ui.MyEsignActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import java.util.HashMap;

import okhttp3.Call;

public class IndexFragment extends BaseTabFragment {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.ll_tip)
    RelativeLayout llTip;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rule_layout)
    RelativeLayout ruleLayout;

    @BindView(R.id.dele_view)
    RelativeLayout deleView;

    @BindView(R.id.rule_tv)
    TextView ruleTv;

    /**
     * Filled by refreshIdentityInfo; publish() requires exactly "1", so publishing stays blocked
     * while this is null, before the first identity response arrives.
     */
    public String realNameStatus; // 实名状态
    /**
     * Filled by refreshIdentityInfo or startContractSign; publish() requires exactly "2" here
     * before it looks up the balance.
     */
    public String contractStatus; // 签约状态

    /**
     * Receives the credit-wallet available balance from fetchCreditBalance; it is invoked only
     * after a response that passes the isSecretOk check, never on a network error.
     */
    public interface BalanceCallback {
        void onBalanceLoaded(double balance);
    }

    /**
     * Toggled by onSupportVisible and onSupportInvisible; refreshPendingOrderTip reads it, so a
     * response that arrives while the tab is hidden leaves the tip text and banner untouched.
     */
    public boolean resumed = true;

    @OnClick(R.id.rule_tv)
    public void go2RulePage() {
        ActivityNavigator.startActivity(getActivity(), RuleActivity.class);
    }

    @OnClick(R.id.dele_view)
    public void dele() {
        // The rule banner is hidden only in this view instance; nothing is stored, so the hiding
        // does not outlive the view.
        ruleLayout.setVisibility(View.GONE);
    }

    @Override
    public TabInfo[] getTabs() {
        // Both tabs get a categoryId argument from createCategoryArgs: "0" for the first tab and
        // "1" for the second.
        return new TabInfo[]{
                new TabInfo("接单中", IndexOrderFragment.class, createCategoryArgs("0")),
                new TabInfo("已关闭", GoodSourceListFragment.class, createCategoryArgs("1")),
        };
    }

    public Bundle createCategoryArgs(String type) {
        return BundleFactory.createStringBundle("categoryId", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 刷新身份认证信息
     */
    public void refreshIdentityInfo() {
        // The response is processed only when isSecretOk() returns false and the data is non-null;
        // errors are ignored, so the cached statuses and the banner keep their previous values.
        OkHttpUtils.post().url(ApiUrls.IDENTITY_INFO)
                .build().execute(new JsonCallback<CommonResponse<IdentityInfo>>(this, getActivity()) {
            @Override
            public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                if (!response.isSecretOk()) {
                    IdentityInfo identityInfo = response.getData();
                    if (identityInfo != null) {
                        AppPreferences.getInstance(getActivity()).setAuthState(identityInfo.getAuthState());
                        AppPreferences.getInstance(getActivity()).setAuthState(identityInfo.getAuthState());
                        AppPreferences.getInstance(getActivity()).saveIdentityInfo(identityInfo);
                        // Reads the auth state back from preferences and only hides the tip when
                        // it is "1"; this method never shows the banner, which is left to
                        // initViews and refreshPendingOrderTip.
                        String authState = AppPreferences.getInstance(getActivity()).getAuthState();
                        realNameStatus = identityInfo.getRealNameState();
                        contractStatus = identityInfo.getSignAgreementState();
                        if ("1".equals(authState))
                            llTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 刷新待处理保单数量
     */
    public void refreshPendingOrderTip() {
        // Requests page 1 with a page size of 10, filtered by flag and isWaitDeal; only the total
        // count from the response is used.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", "1");
        params.put("flag", "1");
        params.put("isWaitDeal", "1");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ORDER_LIST), params)
                .execute(new JsonCallback<CommonResponse<OrderData>>(this, getActivity()) {
            @Override
            public void onResponse(CommonResponse<OrderData> response, int id) {
                // Uses the same gate as the identity request: only a response where isSecretOk()
                // is false and the data is non-null is handled.
                if (!response.isSecretOk()) {
                    OrderData orderData = response.getData();
                    if (orderData != null) {
                        // Example: a total of 3 while visible sets the text to the received-3
                        // message, but the banner and its click handler are attached only when the
                        // auth state is "1". A total of 0 hides the banner only for authenticated
                        // users, so the tip set up in initViews for unauthenticated users stays.
                        if (orderData.getTotal() > 0 && resumed) {
                            tvTip.setText(String.format("您收到%1$s份新的保单信息", "" + orderData.getTotal()));
                            if ("1".equals(AppPreferences.getInstance(getActivity())
                                    .getAuthState()))// 已认证并且待处理保单大于0
                            {
                                llTip.setVisibility(View.VISIBLE);
                                llTip.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Opens a web page titled for pending policies, whose URL
                                        // carries the stored user name as the query parameter a.
                                        ActivityNavigator.openWebPage(getActivity(),
                                                String.format("%1$sindex.html#/order/insurance?a=%2$s",
                                                        "https://portal.example/",
                                                        AppPreferences.getInstance(getActivity()).getUserName()),
                                                "待处理的保单", "");
                                    }
                                });
                            }
                        } else if (orderData.getTotal() == 0 && "1".equals(AppPreferences.getInstance(getActivity()).getAuthState()))
                            llTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // 指定身份才显示发布按钮
        String role = AppPreferences.getInstance(getActivity()).getRole();
        if ("2".equals(role) || "7".equals(role) || "3".equals(role)) {
            tvRight.setText("发布货源");
            tvRight.setVisibility(View.GONE);
            ivPublish.setVisibility(View.VISIBLE);
        } else
            ivPublish.setVisibility(View.GONE);
        toolbarTitle.setText("我的货源");

        // Unauthenticated users see the tip, and tvAuth gets a click handler.
        if ("1".equals(AppPreferences.getInstance(getActivity())
                .getAuthState()))// 如果已认证，则隐藏掉温馨提示
            llTip.setVisibility(View.GONE);
        else {
            llTip.setVisibility(View.VISIBLE);
            tvAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isActivityForeground();
                }
            });
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), SearchGoodsAct.class);
            }
        });

        // 刷新待处理保单数量
        refreshPendingOrderTip();
    }

    @OnClick(R.id.iv_publish)
    public void publish() {
        // The whole chain runs only when isActivityForeground() returns true. Each step uses the
        // statuses cached by the last identity response: real name must be "1", then contract must
        // be "2". Only after both pass do role codes 2, 7 or 3 trigger the balance lookup; other
        // roles get no feedback.
        if (isActivityForeground())
            if (!TextUtils.equals("1", realNameStatus)) {
                showRealNameDialog();
            } else if (!TextUtils.equals("2", contractStatus)) {
                showContractSignDialog();
            } else {
                String role = AppPreferences.getInstance(getActivity()).getRole();
                if ("2".equals(role) || "7".equals(role) || "3".equals(role))// 指定身份才可发布货源
                {
                    fetchCreditBalance(new BalanceCallback() {
                        @Override
                        public void onBalanceLoaded(double balance) {
                            Bundle bundle = new Bundle();
                            // A balance of zero or below, including the 0 fallback, sends
                            // isMonthly "0"; any positive balance, for example 0.01, sends "1".
                            if (balance <= 0)
                                bundle.putString("isMonthly", "0");
                            else
                                bundle.putString("isMonthly", "1");
                            ActivityNavigator.startActivityWithBundle(getActivity(), GoodsIssuePreAct.class, bundle);
                        }
                    });
                }
            }
    }

    /**
     * Posts for settlement bank info including the credit wallet, then scans userBalances for the
     * first entry with bank code creditWallet and parses its available balance as a double.
     */
    public final void fetchCreditBalance(final BalanceCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("includeCreditWallet", String.valueOf(true));
        params.put("bankCode", "creditWallet");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.SETTLEMENT_BANK_INFO), params)
                .execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, getActivity()) {
            @Override
            public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                if (!response.isSecretOk()) {
                    SettlementBankBean data = response.getData();
                    double balance = 0;
                    // Any exception inside the loop, such as null data, a null list, a null bank
                    // code or a non-numeric balance, resets the balance to 0, so the callback
                    // still fires.
                    try {
                        for (BankBean bank : data.getUserBalances()) {
                            if (bank.getBankCode().equals("creditWallet")) {
                                balance = Double.valueOf(bank.getAvailableBalance());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        balance = 0;
                    }
                    // Runs only after a response where isSecretOk() is false; on a network error
                    // the callback is never called, so publish() does nothing further.
                    callback.onBalanceLoaded(balance);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void onSupportVisible() {
        // Marks the tab visible, re-fetches identity info so the publish gate uses current
        // statuses, and re-applies the role check for the publish button.
        resumed = true;
        super.onSupportVisible();
        refreshIdentityInfo();
        String role = AppPreferences.getInstance(getActivity()).getRole();
        if ("2".equals(role) || "7".equals(role) || "3".equals(role))// 指定身份才显示发布按钮
            ivPublish.setVisibility(View.VISIBLE);
        else
            ivPublish.setVisibility(View.GONE);
    }

    @Override
    public void onSupportInvisible() {
        // Clearing the flag makes later pending-order responses skip updating the tip while the
        // tab is hidden.
        resumed = false;
        super.onSupportInvisible();
    }

    /**
     * 实名认证弹窗
     */
    public final void showRealNameDialog() {
        // Cancel only dismisses the dialog; confirm dismisses it and then starts the real-name
        // request, so no network call happens unless the user confirms.
        CustomDialog.Builder builder = new CustomDialog.Builder(
                getActivity());
        builder.setMessage("请完成实名认证");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startRealNameAuth();
                    }
                });
        builder.create().show();
    }

    /**
     * 去实名认证接口调用
     */
    public final void startRealNameAuth() {
        HashMap<String, String> params = new HashMap<>();
        params.put("redirectUrl",
                "carmerchantesign://carmerchant/realBack");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ESIGN_REAL_NAME_URL), params)
                .execute(new JsonCallback<CommonResponse<MerRealData>>(this, getActivity()) {
            @Override
            public void onResponse(CommonResponse<MerRealData> response, int id) {
                if (!response.isSecretOk()) {
                    MerRealData realData = response.getData();
                    if (realData != null) {
                        String url = realData.getUrl();
                        // On status "2", a non-empty url launches MyEsignActivity with the url and
                        // flowId, and an empty url shows a toast. Status "1" marks real name done
                        // locally and re-fetches identity; any other status shows the server's
                        // message.
                        if ("2".equals(realData.getStatus())) {
                            if (!TextUtils.isEmpty(url)) {
                                Intent startIntent = new Intent(getActivity(),
                                        MyEsignActivity.class);
                                startIntent.putExtra("url", url);
                                startIntent.putExtra("flowId", realData.getFlowId());
                                startActivity(startIntent);
                            } else {
                                ToastUtils.showToastWithDuration(getActivity(), "获取实名认证连接失败，请联系客服", 1);
                            }

                        } else if ("1".equals(realData.getStatus())) {
                            ToastUtils.showToastWithDuration(getActivity(), "已实名！", 1);
                            // Setting the field immediately lets the next publish tap pass the
                            // real-name step even before refreshIdentityInfo returns.
                            realNameStatus = "1";
                            refreshIdentityInfo();
                        } else {
                            ToastUtils.showToastWithDuration(getActivity(), realData.getMessage(), 1);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 签约弹窗
     */
    public final void showContractSignDialog() {
        // Same confirm/cancel shape as showRealNameDialog, but confirming starts the
        // contract-signing request instead.
        CustomDialog.Builder builder = new CustomDialog.Builder(
                getActivity());
        builder.setMessage("请完成签约操作");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startContractSign();
                    }
                });
        builder.create().show();
    }

    /**
     * 去签约接口调用
     */
    public final void startContractSign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("redirectUrl",
                "carmerchantesign://carmerchant/signBack");
        params.put("appScheme", "carmerchantesign://carmerchant/signBack"
        );
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ESIGN_CONTRACT_URL), params)
                .execute(new JsonCallback<CommonResponse<MerSignData>>(this, getActivity()) {
            @Override
            public void onResponse(CommonResponse<MerSignData> response, int id) {
                if (!response.isSecretOk()) {
                    MerSignData signData = response.getData();
                    if (signData != null) {
                        // The sign URL comes from getSingUrl; status "2" opens it in
                        // MyEsignActivity together with the flowId, while status "3" counts as
                        // already signed.
                        String url = signData.getSingUrl();
                        if ("2".equals(signData.getStatus())) {
                            if (!TextUtils.isEmpty(url)) {
                                Intent startIntent = new Intent(getActivity(),
                                        MyEsignActivity.class);
                                startIntent.putExtra("url", url);
                                startIntent.putExtra("flowId", signData.getFlowId());
                                startActivity(startIntent);
                            } else {
                                ToastUtils.showToastWithDuration(getActivity(), "获取协议签署连接失败，请联系客服", 1);
                            }

                        } else if ("3".equals(signData.getStatus())) {
                            ToastUtils.showToastWithDuration(getActivity(), "已签署协议！", 1);
                            // The sign data reports "3" for signed, but the cached field uses "2",
                            // the value publish() checks, so the mapping happens here before the
                            // identity refresh confirms it.
                            contractStatus = "2";
                            refreshIdentityInfo();
                        } else {
                            ToastUtils.showToastWithDuration(getActivity(), signData.getMessage(), 1);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
