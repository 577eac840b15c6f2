/*
 * First step of resetting the payment password. It shows the stored merchant's name, takes an ID
 * card number, checks it locally and then with the server, and on success opens
 * SettingPayPwdInputAct. initData loads merchantInfo from AppPreferences and initToolbarViews
 * reads it, so the name appears only if initData has already run. The entered number is kept in
 * idCard.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.AppPreferences;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;

import java.util.HashMap;

import okhttp3.Call;

/*忘记支付密码*/
public class ForgetPayPwdAct extends BaseActivity {
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Null when no user is stored; the name field then keeps whatever text the layout gives it.
     */
    public MerchantInfo merchantInfo;
    public String idCard;

    @Override
    public int getLayoutId() {
        return R.layout.act_forgot_pay_pwd;
    }

    @Override
    public CharSequence getPageTitle() {
        return "忘记支付密码";
    }

    @Override
    public void initData() {
        merchantInfo = AppPreferences.getInstance(context).getUser();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        if (merchantInfo != null) {
            etName.setText(merchantInfo.getName());
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        idCard = EditTextHelper.getTrimmedText(etIdcard);
        // An empty input, then a failed format check, each stop with a toast before any request is
        // made, so the server only sees numbers that pass RegularExpression.isIDCard.
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号码");
            return;
        }
        if (!RegularExpression.isIDCard(idCard)) {
            showToast("身份证号码不正确");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        OkHttpUtils.post().url(ApiUrls.VERIFY_ID_CARD_URL).params(params).build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        Commonbase data = response.getData();
                        // Nothing happens unless isSecretOk() is false and data is present. State
                        // "1" moves on to the next screen; any other state only shows the info
                        // text.
                        if (!response.isSecretOk() && data != null) {
                            if ("1".equals(data.state)) {
                                Bundle bundle = new Bundle();
                                // Passes false under isYanzhengShenfen to the next screen. The
                                // toast follows the navigation, and finish removes this step from
                                // the back stack, so pressing back does not return to it.
                                bundle.putBoolean("isYanzhengShenfen", false);
                                ActivityNavigator.startActivityWithBundle(context, SettingPayPwdInputAct.class, bundle);
                                showToast(data.getInfo());
                                finish();
                            } else {
                                showToast(data.getInfo());
                            }
                        }
                    }
                });
    }
}
