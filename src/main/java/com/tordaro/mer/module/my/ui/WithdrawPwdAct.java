/*
 * Runs a two-step SMS check before one of three actions, chosen by the passwordType extra: "1"
 * withdrawal, "2" points settlement, "3" waybill sign-off. initData copies the intent extras into
 * fields. clickCode sends a code to the number in etUsername and starts a resend countdown, and
 * clickLogin posts the typed code to the matching check URL. Only a state of "1" from that check
 * calls submitWithdraw, submitOrders or submitWithParams; each shows progressDialog until its
 * request ends. On success each one finishes the activity and posts a string event, and the
 * settlement and sign-off paths also post ReloadDataEvent.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.receivingorder.entity.ReloadDataEvent;
import com.tordaro.mer.module.receivingorder.entity.SignCodeSerializableHasMap;
import com.tordaro.mer.module.receivingorder.ui.NoteSignSuccessAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.request.RequestCall;

import app.prefs.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import crypto.CodeEncoder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/***
 * 短信验证码校验,通过后提现、积分结算或运单签收
 */

public class WithdrawPwdAct extends BaseActivity {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Seconds left before btnCode works again; startCountdown counts it down and resets it to 60.
     */
    public int countdown = 60;
    public MerchantInfo merchantInfo;
    /**
     * Sent as "money" by submitWithdraw; it is null when the extra is absent.
     */
    public String money;
    /**
     * Sent under the key "ramark" by submitWithdraw.
     */
    public String userNote= "";
    /**
     * Chooses the title, the send URL, the check URL and the follow-up submit. The empty default
     * gives the generic title.
     */
    public String passwordType = "";
    /**
     * Order ids for settlement, joined with commas in submitOrders.
     */
    public ArrayList<String> sourceList = new ArrayList<>();
    /**
     * Sent to the settlement request as "1" when true and "0" otherwise.
     */
    public boolean isAll ;
    /**
     * Settlement timeout in milliseconds, at 15 seconds per order id; it stays 0 when there is no
     * sourceList extra.
     */
    public int timeout = 0;
    public String bankCode = "";
    public UserProgressDialog progressDialog;
    public SignCodeSerializableHasMap signCodeData;
    /**
     * Form fields for sign-off. The map stays empty unless a "data" extra replaces it with
     * signCodeData's map.
     */
    public HashMap<String, String> params = new HashMap<>();
    public String remark;
    /**
     * Result flag handed to NoteSignSuccessAct; submitWithParams overwrites it before use.
     */
    public String tag = "";

    @Override
    public void initData() {
        merchantInfo = AppPreferences.getInstance(context).getUser();

        Bundle bundle = getIntent().getExtras();
        // A field changes only when its key is present, so missing keys keep the defaults above.
        // The bank code key is "BankCode", with a capital B.
        if (bundle != null) {
            if (bundle.containsKey("money")) {
                money = bundle.getString("money");
            }
            if (bundle.containsKey("userNote")) {
                userNote = bundle.getString("userNote");
            }
            if (bundle.containsKey("passwordType")) {
                passwordType = bundle.getString("passwordType");
            }
            if (bundle.containsKey("BankCode")) {
                bankCode = bundle.getString("BankCode");
            }
            if(bundle.containsKey("sourceList")) {
                sourceList = bundle.getStringArrayList("sourceList");
                // Example: 4 ids give 4 * 15 * 1000 = 60000 ms.
                timeout = sourceList.size() * 15 * 1000;
            }
            if(bundle.containsKey("isAll")) {
                isAll = bundle.getBoolean("isAll",false);
            }
            if(bundle.containsKey("data")) {
                signCodeData = (SignCodeSerializableHasMap) bundle
                        .getSerializable("data");
                // This assigns signCodeData's own map, so both refer to the same object.
                params = signCodeData.params;
            }
            if(bundle.containsKey("tag")) {
                tag = bundle.getString("tag");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_pay_pwd;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Fills the phone field with the saved user name, which clickCode sends as "mobile".
        etUsername.setText(AppPreferences.getInstance(context).getUserName());
        progressDialog = new UserProgressDialog(this);
        // Non-cancelable, so the user cannot dismiss it while a submit request is running.
        progressDialog.setCancelable(false);
        tvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public CharSequence getPageTitle() {
        // Any passwordType other than "1", "2" or "3" falls through to the generic title.
        if (passwordType.equals("1")){
            return "提现验证";
        }else if (passwordType.equals("2")){
            return "积分结算";
        }else if (passwordType.equals("3")){
            return "运单签收";
        }
        return "安全效验";
    }

    @OnClick(R.id.btn_code)
    public void clickCode() {

        String encode_url = "";
        if (passwordType.equals("1")){
             encode_url = ApiUrls.WITHDRAW_SEND_CODE;
        }else if (passwordType.equals("2")){
             encode_url = ApiUrls.SETTLE_SEND_CODE;
        }else if (passwordType.equals("3")){
             encode_url = ApiUrls.SIGN_SEND_CODE;
        }

        final HashMap<String, String> map = new HashMap<>();
        map.put("mobile", etUsername.getText().toString());
        RequestCall requestCall = PostFormRequests.buildPostForm(map, OkHttpUtils.post()
                .url(encode_url), map);
        requestCall.execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> infoResult, int id) {
                // Handled only when isSecretOk() is false. The server info is toasted either way,
                // but only state "1" locks btnCode and starts the countdown.
                if (!infoResult.isSecretOk()) {
                    Commonbase commonbase = infoResult.getData();
                    if ("1".equals(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        btnCode.setEnabled(false);
                        btnCode.setClickable(false);
                        startCountdown();
                    }else{
                        showToast(commonbase.getInfo());

                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Each call lowers the count, shows it, and reposts itself after 1000 ms through handler.
     * Starting from 60, the label shows 59 down to 1. The call that finds 1 resets the count to 60
     * and enables the button again, about 59 seconds after the first tap.
     */
    public void startCountdown() {
        if (countdown == 1) {
            countdown = 60;
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
            return;
        }
        countdown--;
        final String text = "已发送(" + countdown + "s)";
        btnCode.setText(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCountdown();
            }
        }, 1 * 1000);
    }

    @OnClick(R.id.btn_update)
    public void clickLogin() {
        String code = etCode.getText().toString();
        // An empty code stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String encode_url = "";
        if (passwordType.equals("1")){
            encode_url = ApiUrls.WITHDRAW_CHECK_CODE;
        }else if (passwordType.equals("2")){
            encode_url = ApiUrls.SETTLE_CHECK_CODE;
        }else if (passwordType.equals("3")){
            encode_url = ApiUrls.SIGN_CHECK_CODE;
        }


        HashMap<String, String> map = new HashMap<>();
        // The code goes through CodeEncoder.encode before it is sent. This request passes params
        // directly rather than through PostFormRequests.
        map.put("code", CodeEncoder.encode(code));
        OkHttpUtils.post().url(encode_url).params(map)
                .build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> commonResponse, int id) {
                Commonbase commonbase = commonResponse.getData();
                if (!commonResponse.isSecretOk()) {
                // Only state "1" leads to a submit, and the dispatch follows the same passwordType
                // mapping as the URL choice above.
                if ("1".equals(commonbase.state)) {
                    showToast(commonbase.getInfo());
                    if (passwordType.equals("1")){
                        submitWithdraw();
                    }else if (passwordType.equals("2")){
                        submitOrders();
                    }else if (passwordType.equals("3")){
                        submitWithParams();
                    }
                } else {
                    showToast(commonbase.getInfo());
                }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Of all the requests here, only the code check shows a toast on a network error.
                showToast("验证失败,请稍后重试");
            }
        });
    }

    private void submitOrders() {
        HashMap<String,String> params = new HashMap<>();
        String list = "";
        // Example: ["a","b","c"] builds "a,b,c," and the trailing comma is then cut, giving
        // "a,b,c". An empty list stays "" and skips the cut.
        for (int i = 0; i < sourceList.size(); i++) {
            list += sourceList.get(i) + ",";
        }
        if (!TextUtils.isEmpty(list)) {
            list = list.substring(0, list.length() - 1);
    }
        progressDialog.show();
        params.put("orderIds", list);
        // The local string hides the boolean field of the same name, which is why the field is
        // read as WithdrawPwdAct.this.isAll.
        String isAll = "0";
        if (WithdrawPwdAct.this.isAll)
            isAll = "1";
        params.put("isAll", isAll);
        RequestCall requestCall = PostFormRequests.buildPostForm(params, OkHttpUtils.post()
                .url(ApiUrls.SETTLE_ORDERS), params);
        // Both the connect and read timeouts are at least 60000 ms: 3 ids (45000) get 60000, and 6
        // ids get 90000.
        requestCall.connTimeOut(timeout < 60 * 1000?60 * 1000:timeout).readTimeOut(timeout < 60 * 1000?
                60 * 1000:timeout).execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
               if (!response.isSecretOk()) {
                   Commonbase common = response.getData();
                   if ("1".equals(common.getState())) {
                        showToast(common.getInfo());
                        // ReloadDataEvent makes subscribers such as GoodsTradeListFragment reload.
                        // The string event is posted after finish() is called.
                        EventBus.getDefault().post(new ReloadDataEvent());
                        finish();
                        EventBus.getDefault().post("验证码提现成功");
                   } else {
                       showToast(common.getInfo());
                   }
               }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }
        });
    }

    public void submitWithdraw() {
        // Sends money, the user note under "ramark", and bankCode. The info toast shows for any
        // non-null data, but the activity closes only on state "1".
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("ramark", userNote);
        map.put("bankCode", bankCode);

        OkHttpUtils.post().url(ApiUrls.WITHDRAW).params(map)
                .build().execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> commonResponse, int id) {
                progressDialog.cancel();
                if (!commonResponse.isSecretOk()) {
                    Commonbase commonbase = commonResponse.getData();
                    if (commonbase != null) {
                    showToast(commonbase.getInfo());
                    if ("1".equals(commonbase.getState())) {
                        finish();
                        EventBus.getDefault().post("验证码提现成功");
                    }
                }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }
        });
    }

    public void submitWithParams() {
        // Posts the params map taken from the "data" extra to SIGN_ORDERS.
        progressDialog.show();
        RequestCall requestCall = PostFormRequests.buildPostForm(params, OkHttpUtils.post()
                .url(ApiUrls.SIGN_ORDERS), params);
        requestCall.execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                progressDialog.cancel();
               if (!response.isSecretOk()) {
                   Commonbase common = response.getData();
                   if (common != null) {
                       if ("1".equals(common.state)) {
                           EventBus.getDefault().post(new ReloadDataEvent());

                           Bundle bundle = new Bundle();
                           // tag becomes "1" when the server info contains "异常" and "0" otherwise;
                           // NoteSignSuccessAct receives both tag and info.
                           if(common.getInfo().contains("异常")) {
                               tag = "1";
                           } else {
                               tag = "0";
                           }
                           bundle.putString("tag",tag);
                           bundle.putString("info",common.getInfo());
                           // The result screen is started before finish(), so it opens in place of
                           // this one.
                           ActivityNavigator.startActivityWithBundle(context, NoteSignSuccessAct.class, bundle);
                           finish();
                           EventBus.getDefault().post("验证码提现成功");
                       } else {
                           showToast(common.getInfo());
                       }
                   }
               }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.cancel();
            }
        });
    }

}
