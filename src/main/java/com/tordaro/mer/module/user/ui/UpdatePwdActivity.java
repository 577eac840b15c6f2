/*
 * Changes the signed-in user's password, then signs in again with it. clickUpdate checks the old
 * password against the encoded value stored in AppPreferences, validates the new password and its
 * confirmation, and posts the old and new encoded passwords to UPDATE_PASSWORD. On success the
 * stored password is replaced before reloginWithNewPassword runs, because that method reads the
 * password back from preferences to build an RSA-encrypted login request. The decrypted User reply
 * refreshes the stored session values and closes the screen. Three checkbox handlers toggle
 * masking on the old, new and confirm fields.
 */
package com.tordaro.mer.module.user.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.prefs.AppPreferences;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.user.entity.User;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;

import app.network.JsonCallback;

import crypto.CodeEncoder;
import crypto.CryptoUtils;

import java.util.HashMap;

import okhttp3.Call;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;//新密码
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;//确认新密码
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_update)
    Button btnUpdate;

    @Override
    public CharSequence getPageTitle() {
        return "修改密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_update_pwd;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }


    @OnClick(R.id.btn_update)
    public void clickUpdate() { //修改密码
        String oldPwd = etOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
            return;
        }
        // The old password is checked locally: the stored value is compared with
        // CodeEncoder.encode of the input, so a wrong entry is rejected without any request.
        String password = AppPreferences.getInstance(context).getPassword();
        if (!password.equals(CodeEncoder.encode(oldPwd))) {
            showToast("旧密码输入错误");
            return;
        }
        final String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        if (!RegularExpression.isIncludeSpace(newPwd)) {
            showToast("输入的密码不能包含空格");
            return;
        }
        if (!RegularExpression.isPassword(newPwd)) {
            showToast("密码必须是8-20个小写字母、大写字母、数字或符号，且小写字母、大写字母、数字和符号至少包含三种");
            return;
        }
        // Unlike the new password, the confirmation is read through EditTextHelper.getTrimmedText
        // before the equality check.
        String confirmPwd = EditTextHelper.getTrimmedText(etConfirmPwd);
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast("请输入确认密码");
            return;
        }

        // The comparison is exact and case-sensitive, so the two entries must match character for
        // character.
        if (!newPwd.equals(confirmPwd)) {
            showToast("新密码跟确认密码不一致");
            return;
        }

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("password", CodeEncoder.encode(oldPwd));
        stringObjectHashMap.put("newPassword", CodeEncoder.encode(newPwd));
        PostFormRequests.buildPostForm(stringObjectHashMap, OkHttpUtils.post().url(ApiUrls.UPDATE_PASSWORD), stringObjectHashMap).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase data = response.getData();
                    if (data != null) {
                        if ("1".equals(data.getState())) {
                            showToast("修改密码成功");
                            // The encoded new password must be saved before reloginWithNewPassword
                            // runs, because that method reads it from preferences; reversing the
                            // two calls would sign in with the old value.
                            AppPreferences.getInstance(context).setPassword(CodeEncoder.encode(newPwd));
                            reloginWithNewPassword();
                        } else {
                            showToast(data.getInfo());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the stored credentials unchanged.
                showToast("修改密码失败，请稍后重试");
            }
        });
    }

    /**
     * Builds an auth string from the stored user name with a fixed suffix, the stored encoded
     * password and a fresh key, encrypts it with RSAManager, and posts it with a fixed
     * validateCode to LOGIN.
     */
    public void reloginWithNewPassword() {
        //post form
        AppPreferences instance = AppPreferences.getInstance(context);
        String password = instance.getPassword();
        String userName = instance.getUserName();

        HashMap<String, Object> formBuilder = new HashMap<>();
        // The positional arguments fill a, b and c in order; for user name u, stored password p
        // and key k, the plain text becomes a=u_30103011&b=p&c=k.
        String sourceForm = "a=%1$s&b=%2$s&c=%3$s";
        String str = sourceForm;
        //key 用于解密登录返回的数据
        final String key = CryptoUtils.generateKey();
        try {
            str = String.format(sourceForm, userName + "_30103011", password, key);
            RSAManager rsaManager = new RSAManager(this);
            str = rsaManager.encrypt(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            showToast("登录失败，请重新登录");
            return;
        }
        formBuilder.put("auth", str);
        formBuilder.put("validateCode", "2121");

        PostFormRequests.buildPostForm(formBuilder, OkHttpUtils.post().url(ApiUrls.LOGIN), formBuilder).execute(new JsonCallback<CommonResponse<String>>(this) {
            @Override
            public void onResponse(CommonResponse<String> response, int id) {
                if (response.isSuccess()) {
                    // The data is decrypted with the key sent inside auth and parsed by Gson into
                    // a User; if parsing yields null, nothing is saved and the screen stays open.
                    String data = CryptoUtils.decrypt(response.getData(), key);
                    User user = new Gson().fromJson(data, User.class);
                    if (user != null) {


                        // Role number, session id, secret key and role replace the stored values
                        // before the screen closes.
                        AppPreferences.getInstance(context).setRoleNum(user.getRoleNum());
                        AppPreferences.getInstance(context).setJsessionId(user.getJsessionId());
                        AppPreferences.getInstance(context).setSecretKey(user.getSecretKey());
                        AppPreferences.getInstance(context).setRole(user.getRole());
                        finish();
                    }
                } else {
                    // A rejected login shows errorMessage and keeps the screen open, while the new
                    // password is already saved.
                    showToast(response.errorMessage);
                }
            }

            // Network errors on the login call are ignored: no toast appears and the screen stays
            // open.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


    //设置是否显示新密码

    @OnCheckedChanged(R.id.iv_pwd_show)
    public void showHidenPwd(CompoundButton v, boolean checked) {
        // Each toggle affects only its own field; this one controls the new-password field.
        if (checked) {
            etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnCheckedChanged(R.id.iv_pwd_show_two)
    public void showHidenPwds(CompoundButton v, boolean checked) {
        if (checked) {
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnCheckedChanged(R.id.iv_pwd_show_old)
    public void showHidenPwdss(CompoundButton v, boolean checked) {
        if (checked) {
            etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
