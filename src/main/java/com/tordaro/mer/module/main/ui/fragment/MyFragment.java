package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.entity.MerRealData;
import com.tordaro.mer.common.entity.MerSignData;
import com.tordaro.mer.common.ui.BaseFragment;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UriUtils;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.others.ShareDialog;
import com.tordaro.mer.module.main.ui.ClipImageActivity;
import com.tordaro.mer.module.main.ui.LookDriverAct;
import com.tordaro.mer.module.my.entity.BankBean;
import com.tordaro.mer.module.my.entity.Info;
import com.tordaro.mer.module.my.entity.SettlementBankBean;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.my.ui.DataManagerAct;
import com.tordaro.mer.module.my.ui.FeedBackAct;
import com.tordaro.mer.module.my.ui.MessageAct;
import com.tordaro.mer.module.my.ui.MyPointAct;
import com.tordaro.mer.module.my.ui.MyWalletAct;
import com.tordaro.mer.module.my.ui.QrcodeActivity;
import com.tordaro.mer.module.my.ui.SettingActivity;
import com.tordaro.mer.module.my.ui.TradesAct;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.tordaro.mer.module.user.entity.Upload;
import com.tordaro.mer.module.user.ui.AuthSfzActivity;
import com.tordaro.mer.module.user.ui.MyEsignActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.nanchen.compresshelper.CompressHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import de.hdodenhof.circleimageview.CircleImageView;

import api.ApiUrls;

import app.network.JsonCallback;

import permission.PermissionListener;

import app.prefs.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    public static final int REQUEST_CAMERA = 100;

    public static final int REQUEST_GALLERY = 101;

    public static final int REQUEST_CROP = 102;

    public MerchantInfo merchantInfo;

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_auth_info)//我的认证
            RelativeLayout rlAuthInfo;
    @BindView(R.id.rl_wallet)//我的钱包
            RelativeLayout rlWallet;
    @BindView(R.id.rl_data_manager)//数据管理
            RelativeLayout rlDataManager;
    @BindView(R.id.rl_user_center)//个人中心
            RelativeLayout rlUserCenter;
    @BindView(R.id.rl_link)
            RelativeLayout rlLink;
    @BindView(R.id.rl_message)//消息
            RelativeLayout rlMessage;
    @BindView(R.id.rl_trade)//交易单
            RelativeLayout rl_trade;
    @BindView(R.id.rl_help)//帮助与反馈
            RelativeLayout rlHelp;
    @BindView(R.id.rl_setting)//设置
            RelativeLayout rlSetting;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(4394)
    TextView tvShare;
    @BindView(4438)
    TextView tv_tag;
    @BindView(R.id.rl_driver)
    RelativeLayout rlDriver;
    public Unbinder unbinder3;

    public boolean loaded2 = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public void initViews(View view) {
        forceLoad = true;
        String userType = AppPreferences.getInstance(getActivity()).getRole();
        String isFreight = AppPreferences.getInstance(getActivity()).getRoleNum();
        if ("2".equals(isFreight)) {
            rlDriver.setVisibility(View.GONE);
        }

        if ("2".equals(userType) || "7".equals(userType) || "6".equals(userType)) {
            rlWallet.setVisibility(View.VISIBLE);
        } else {
            rlWallet.setVisibility(View.GONE);
        }
        if ("2".equals(userType) || "7".equals(userType)) {
            rlDataManager.setVisibility(View.VISIBLE);
        } else {
            rlDataManager.setVisibility(View.GONE);
        }
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();

        String authState = AppPreferences.getInstance(getActivity()).getAuthState();
        if ("2".equals(authState) || "7".equals(authState)) {
            rlAuthInfo.setVisibility(View.VISIBLE);
        } else {
            rlAuthInfo.setVisibility(View.GONE);
        }
        if (merchantInfo != null) {
            tvName.setText(merchantInfo.getName());
            tvCompany.setText(merchantInfo.getMerchant());
            if(merchantInfo.getBankName() != null && !merchantInfo.getBankName().equals("")) {
                mTvWallet.setText("钱包(" + merchantInfo.getBankName() + ")");
            }
            RequestOptions options = RequestOptions
                    .placeholderOf(R.mipmap.my_photo)
                    .error(R.mipmap.my_photo);
            Glide.with(getActivity()).load(merchantInfo.getImageUrl()).apply(options).into(ivPhoto);
            refreshUnreadBadge();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLazyLoad();
                        EventBus.getDefault().post(new UpdateInfoEvent());
                    }
                }, 300);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        if (!loaded2) {
            loaded2 = true;
        }
        AppPreferences.getInstance(getActivity()).isLogin();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    public void onLazyLoad() {
        if (!loaded2) {
            loaded2 = true;
        }
        if (!AppPreferences.getInstance(getActivity()).isLogin()) {
            return;
        }
        loadMerchantInfo();
        loadSettlementInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReloadDataEvent event) {
        onLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upInfoState(UpdateInfoEvent event) {
        loadInfoCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        onLazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder3.unbind();
    }

    /**
     * 绑定协议入口和头像的点击
     */
    public final void initHead() {
        RxView.clicks(getView().findViewById(R.id.rl_link)).subscribe(unit -> onLinkClick());
        RxView.clicks(getView().findViewById(R.id.iv_photo)).subscribe(unit -> showPhotoPickerPopup());
    }

    /**
     * 请求权限
     */
    private void onLinkClick() {
        PermissionUtils.requestCallPermission(getBaseActivity(), new MyFragmentPermissionListener(this));
    }

    /**
     * 重置SmartRefreshLayout状态
     */
    public void resetRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @OnClick(3454)
    public void ontv_1Clicked(View view) {
        if (isActivityForeground()) {
            ActivityNavigator.startActivity(getActivity(), QrcodeActivity.class);
        }
    }

    @OnClick(3564)
    public void ontv_2Clicked(View view) {
        if (isActivityForeground()) {
            ActivityNavigator.startActivity(getActivity(), QrcodeActivity.class);
        }
    }

    /**
     * 实名认证或协议签署
     */
    @OnClick(4438)
    public void ontv_3Clicked(View view) {
        String authState = AppPreferences.getInstance(getContext()).getAuthState();
        merchantInfo = AppPreferences.getInstance(getActivity()).getUser();
        if (isActivityForeground()) {
            if ("1".equals(authState) && TextUtils.equals("1", merchantInfo.getRealNameState())
                    && !TextUtils.equals("2", merchantInfo.getSignAgreementState())) {
                startContractSign();
            } else {
                startRealNameAuth();
            }
        } else {
            startRealNameAuth();
        }
    }

    /**
     * 我的钱包
     */
    @OnClick(R.id.rl_wallet)
    public void ontv_4Clicked(View view) {
        if (isActivityForeground()) {
            ActivityNavigator.startActivity(getActivity(), MyWalletAct.class);
        }
    }

    /**
     * 数据管理
     */
    @OnClick(R.id.rl_data_manager)
    public void ontv_5Clicked(View view) {
        if (isActivityForeground()) {
            ActivityNavigator.startActivity(getActivity(), DataManagerAct.class);
        }
    }


    @OnClick(R.id.rl_help)
    public void ontv_6Clicked(View view) {
        ActivityNavigator.startActivity(getActivity(), FeedBackAct.class);
    }

    /**
     * 分享
     */
    @OnClick(3866)
    public void ontv_7Clicked(View view) {
        new ShareDialog(0).show(getChildFragmentManager(), "shareDialog");
    }

    /**
     * 设置
     */
    @OnClick(R.id.rl_setting)
    public void ontv_8Clicked(View view) {
        ActivityNavigator.startActivity(getActivity(), SettingActivity.class);
    }

    /**
     * 我的认证
     */
    @OnClick(R.id.rl_auth_info)
    public void ontv_9Clicked(View view) {
        if (isActivityForeground()) {
            ActivityNavigator.startActivity(getActivity(), AuthSfzActivity.class);
        }
    }


    /**
     * 消息
     */
    @OnClick(R.id.rl_message)
    public void ontv_10Clicked(View view) {
        ActivityNavigator.startActivity(getActivity(), MessageAct.class);
    }

    /**
     * 我的积分
     */
    @OnClick(R.id.rl_integral)
    public void ontv_11Clicked(View view) {
        if (isActivityForeground()) {
            Bundle bundle = new Bundle();
            ActivityNavigator.startActivity(getActivity(), MyPointAct.class);
        }
    }

    /**
     * 看司机
     */
    @OnClick(R.id.rl_driver)
    public void ontv_12Clicked(View view) {
        if (isActivityForeground()) {
            ActivityNavigator.startActivity(getActivity(), LookDriverAct.class);
        }
    }

    /**
     * 交易单
     */
    @OnClick(R.id.rl_trade)
    public void ontv_13Clicked(View view) {
        ActivityNavigator.startActivity(getActivity(), TradesAct.class);
    }

    /**
     * 展示消息角标
     */
    private void refreshUnreadBadge() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int infoCount = 0;
                try {
                    infoCount = Integer.valueOf(MMKV.defaultMMKV().decodeString("infoCount", "0"));
                } catch (Exception e) {
                }
                if (infoCount == 0) {
                    tvRed.setVisibility(View.GONE);
                } else if (infoCount > 99) {
                    tvRed.setVisibility(View.VISIBLE);
                    tvRed.setText("99+");
                } else {
                    tvRed.setVisibility(View.VISIBLE);
                    tvRed.setText(String.valueOf(infoCount));
                }
            }
        });
    }

    public final void showPhotoPickerPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow, null);
        TextView btnCam = (TextView) contentView.findViewById(R.id.btn_camera);
        TextView btnAlbum = (TextView) contentView.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);

        //创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        //在底部显示popupwindow

        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

        final WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        //屏幕背景半透明效果
        layoutParams.alpha = 0.5f;
        getActivity().getWindow().setAttributes(layoutParams);
        //设置屏幕透明度恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                layoutParams.alpha = 1f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
        //监听点击事件
        btnCam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PermissionUtils.requestCameraPermission(getContext(), new PermissionListener() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean isAll) {
                        if (!isAll) {
                            return;
                        }
                        PermissionUtils.openCamera(MyFragment.this, REQUEST_CAMERA);
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean isNever) {
                        ToastUtils.showAppToast(PermissionUtils.getCameraDeniedTip(getContext()));
                    }
                });
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PermissionUtils.requestStoragePermission(getBaseActivity(), new PermissionListener() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean isAll) {
                        if (!isAll) {
                            return;
                        }
                        PermissionUtils.openAlbum(MyFragment.this, REQUEST_GALLERY);
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean isNever) {
                        ToastUtils.showAppToast(PermissionUtils.getStorageDeniedTip(getBaseActivity()));
                    }
                });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHead();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    String path = MMKV.defaultMMKV().decodeString("media.file.path");
                    if (!TextUtils.isEmpty(path)) {
                        Uri uri = Uri.fromFile(new File(path));
                        startCrop(uri);
                    }
                }
                break;
            case REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    startCrop(uri);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String cropImagePath = UriUtils.getPath(getActivity(), uri);
                    uploadAvatar(cropImagePath);
                }
                break;
            case 233: {
                if (null != data) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() != 0) {
                        String photoPath = photos.get(0);
                        File file = new File(photoPath);
                        if (!file.exists()) {
                            return;
                        }
                        uploadAvatar(CompressHelper.getDefault(getActivity()).compressToFile(file).getAbsolutePath());
                    }
                }
                break;
            }
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转到图片裁剪界面
     */
    public void startCrop(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.putExtra("type", "1");
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String avatar) {
        final File avatarFile = new File(avatar);
        if (!avatarFile.exists()) {
            return;
        }
        OkHttpUtils.post()
                .addFile("image", avatarFile.getName(), avatarFile)
                .url(ApiUrls.uploadAvatarUrl)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        if (!response.isFailed()) {
                            Upload upData = response.getData();
                            if (upData != null) {
                                RequestOptions options = RequestOptions
                                        .placeholderOf(R.mipmap.my_photo)
                                        .error(R.mipmap.my_photo);
                                Glide.with(getActivity()).load(upData.getImgUrl()).apply(options).into(ivPhoto);
                                String imgFileUrl = upData.getImgFileUrl();
                                updateMerchantLogo(imgFileUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 上传商户logo
     */
    public void updateMerchantLogo(String imgFileUrl) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("logoUrl", imgFileUrl);
        OkHttpUtils.post().params(parameter).url(ApiUrls.updateLogoUrl).build().execute(
                new JsonCallback<CommonResponse<Commonbase>>(this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isFailed()) {
                            Commonbase logoInfo = response.getData();
                            if (logoInfo != null) {
                                if ("1".equalsIgnoreCase(logoInfo.getState())) {
                                    onLazyLoad();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }
        );
    }

    /**
     * 拔打电话号码弹出框
     */
    public void showCallDialog(final String phoneStr) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(phoneStr);
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("呼叫",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneStr);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });

        builder.create().show();
    }

    public final void loadSettlementInfo() {
        String predicate = "includeCreditWallet";
        boolean include = true;
        HashMap<String, String> params = new HashMap<>();
        params.put(predicate, String.valueOf(include));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post()
                .url(ApiUrls.settlementUrl), params).execute(new JsonCallback<CommonResponse<SettlementBankBean>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<SettlementBankBean> response, int id) {
                if (!response.isFailed()) {
                    SettlementBankBean bankBeans = response.getData();
                    if (bankBeans == null) {
                        return;
                    }
                    if (Boolean.TRUE.equals(bankBeans.getAllSuccess())) {
                        //更新钱包余额
                        String availableCash = bankBeans.getTotalAvailableBalance();
                        if (!"0".equals(availableCash) && !"0.0".equals(availableCash) && !"0.00".equals(availableCash)) {
                            tvMoney.setText(MoneyUtils.format(bankBeans.getTotalAvailableBalance()) + "元");
                        } else {
                            tvMoney.setText("0元");
                        }
                    } else {
                        tvMoney.setText("元");
                    }
                    //积分的处理
                    double count = 0.0;
                    try {
                        for (BankBean bank : bankBeans.getUserBalances()) {
                            if (bank.getBankCode().equals("creditWallet")) {
                                count = Double.valueOf(bank.getAvailableBalance());
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    //更新积分
                    String userType = AppPreferences.getInstance(getActivity()).getRole();
                    if (count <= 0 || "3".equals(userType) || "5".equals(userType)) {
                        rlIntegral.setVisibility(View.GONE);
                    } else {
                        rlIntegral.setVisibility(View.VISIBLE);
                        tvIntegral.setText(count + "积分");
                    }
                    if (count <= 0) {
                        rlDriver.setVisibility(View.GONE);
                    } else {
                        rlDriver.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    public final void loadMerchantInfo() {
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(ApiUrls.merchantInfoUrl);
        final Map<String, String> params = CommonParams.newCommonParams();
        builder.params(params);
        builder.build().execute(new JsonCallback<CommonResponse<MerchantInfo>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<MerchantInfo> response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (!response.getErrorCode().isEmpty()) {
                    ToastUtils.showToastWithDuration(getContext(), response.errorMessage + ",获取个人信息失败", Toast.LENGTH_SHORT);
                    return;
                }

                if (!response.isFailed()) {
                    MerchantInfo info = response.getData();
                    if (info != null) {
                        if ("1".equals(info.getState())) {
                            //保存用户资料
                            AppPreferences.getInstance(getActivity()).setUser(info);
                            //保存审核状态
                            AppPreferences.getInstance(getActivity()).setAuthState(info.getAuthState());
                            // 保存到数据库
                            SQLiteDatabase dbw = MvpApp.dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("name", info.getName());
                            //更新数据
                            dbw.update("UserInfo", values, "userName=?", new String[]{AppPreferences.getInstance(getActivity()).getUserName()});
                            if (tvName != null) {
                                tvName.setText(info.getName());
                                tvCompany.setText(info.getMerchant());
                                RequestOptions options = RequestOptions
                                        .placeholderOf(R.mipmap.my_photo)
                                        .error(R.mipmap.my_photo);
                                Glide.with(getActivity()).load(info.getImageUrl()).apply(options).into(ivPhoto);
                                AppPreferences.InstanceHolder.getInstance().notifyChanged();

                                String strStatus = info.getAuthState();//审核状态
                                if ("1".equals(strStatus)) {
                                    tv_tag.setVisibility(View.VISIBLE);
                                    // 进行展示
                                    if (TextUtils.equals("1", info.getRealNameState())) {
                                        if (TextUtils.equals("0", info.getSignAgreementState())) {
                                            tv_tag.setText("未签署");
                                        } else if (TextUtils.equals("1", info.getSignAgreementState())) {
                                            tv_tag.setText("签署中");
                                        } else if (TextUtils.equals("2", info.getSignAgreementState())) {
                                            tv_tag.setText("会员");
                                        } else if (TextUtils.equals("3", info.getSignAgreementState())) {
                                            tv_tag.setText("未实名注册");
                                        } else {
                                            tv_tag.setText("未签署");
                                        }

                                    } else if (TextUtils.equals("0", info.getRealNameState())) {
                                        tv_tag.setText("未实名");
                                    } else if (TextUtils.equals("2", info.getRealNameState())) {
                                        tv_tag.setText("未实名注册");
                                    } else {
                                        tv_tag.setText("未实名");
                                    }
                                } else if ("3".equals(strStatus)) {
                                    tv_tag.setText("待审核");
                                    tv_tag.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tag.setText("未认证");
                                    tv_tag.setVisibility(View.VISIBLE);
                                }

                            }
                            if(info.getBankName() != null && !info.getBankName().equals("")) {
                                mTvWallet.setText("钱包(" + info.getBankName() + ")");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    public void loadInfoCount() {
        HashMap<String, String> params = new HashMap<>();
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post()
                .url(ApiUrls.infoCountUrl), params).execute(new JsonCallback<CommonResponse<Info>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<Info> response, int id) {
                if (!response.isFailed()) {
                    Info info = response.getData();
                    if (info != null && "1".equals(info.getState())) {
                        MMKV.defaultMMKV().encode("infoCount", info.getCount());
                        refreshUnreadBadge();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 协议签订
     */
    private void startContractSign() {
        String redirectUrl = "carmerchantesign://carmerchant/signBack";
        String appScheme = "carmerchantesign://carmerchant/signBack";
        HashMap<String,String> params = new HashMap<>();
        params.put("redirectUrl", redirectUrl);
        params.put("appScheme", appScheme);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.contractSignUrl), params).execute(new JsonCallback<CommonResponse<MerSignData>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<MerSignData> response, int id) {
                MerSignData signData = response.getData();
                if (signData != null) {
                    String url = signData.getUrl();
                    if ("2".equals(signData.getState())) {
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(getActivity(), MyEsignActivity.class);
                            intent.putExtra("flowId", signData.getFlowId());
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToastWithDuration(getActivity(), "获取协议签署连接失败，请联系客服", Toast.LENGTH_LONG);
                        }
                    } else if ("3".equals(signData.getState())) {//3:已经签署
                        ToastUtils.showToastWithDuration(getActivity(), "已签署！", Toast.LENGTH_LONG);
                        onLazyLoad();
                    } else {
                        ToastUtils.showToastWithDuration(getActivity(), signData.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 实名认证
     */
    private void startRealNameAuth() {
        String callbackUrl = "carmerchantesign://carmerchant/realBack";
        HashMap<String,String> parames = new HashMap<>();
        parames.put("redirectUrl", callbackUrl);
        PostFormRequests.buildPostForm(parames, OkHttpUtils.post().url(ApiUrls.realNameUrl), parames).execute(new JsonCallback<CommonResponse<MerRealData>>(this, getBaseActivity()) {
            @Override
            public void onResponse(CommonResponse<MerRealData> response, int id) {
                if (!response.isFailed()) {
                    MerRealData realData = response.getData();
                    if (realData != null) {
                        String url = realData.getUrl();
                        if ("2".equals(realData.getState())) {
                            if (!TextUtils.isEmpty(url)) {
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(getActivity(), MyEsignActivity.class);
                                    intent.putExtra("flowId", realData.getFlowId());
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToastWithDuration(getActivity(), "获取实名认证连接失败，请联系客服", Toast.LENGTH_LONG);
                            }
                        } else if ("1".equals(realData.getState())) {//1:已实名
                            ToastUtils.showToastWithDuration(getActivity(), "已实名！", Toast.LENGTH_LONG);
                            onLazyLoad();
                        } else {
                            ToastUtils.showToastWithDuration(getActivity(), realData.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
