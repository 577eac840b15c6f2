/*
 * Collects feedback and posts it to the feedback endpoint: a required message, an optional contact
 * name and phone, and a choice from a radio group. The radio listener keeps the type field in step
 * with the selection. The confirm button leads to submitFeedback, which validates the input,
 * builds the parameter map and sends it through OkHttpUtils. The callback shows the server's info
 * text and closes the screen when the reply's state is "1".
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.prefs.AppPreferences;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.widget.LinesEditView;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.utils.assist.RegularExpression;

import java.util.HashMap;

import okhttp3.Call;

public class FeedBackAct extends BaseActivity {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_info)
    LinesEditView etInfo;
    @BindView(R.id.rg_help_su)
    RadioGroup rg_help_su;
    @BindView(R.id.et_help_name)
    EditText et_help_name;
    @BindView(R.id.et_help_phone)
    EditText et_help_phone;

    /**
     * Sent as the type parameter. It starts at "2", the value the rb_help_su button maps to, so an
     * untouched group submits "2".
     */
    public String type = "2";

    @Override
    public int getLayoutId() {
        return R.layout.act_feed_back;
    }

    @Override
    public CharSequence getPageTitle() {
        return "意见反馈";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rg_help_su.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves type
                // unchanged.
                if (R.id.rb_help_su == checkedId) {
                    type = "2";
                } else if (R.id.rb_help_unsu == checkedId) {
                    type = "1";
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        submitFeedback();
    }

    public void submitFeedback() {
        String msg = etInfo.getContentText();
        String contacts = EditTextHelper.getTrimmedText(et_help_name);
        String contactNumber = EditTextHelper.getTrimmedText(et_help_phone);
        // Only the message is required; an empty message stops here before any request is made.
        if (TextUtils.isEmpty(msg)) {
            showToast("请输入问题或建议，我们将不断为您改进");
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Empty contact fields are left out of the map rather than sent as empty strings.
        if (!TextUtils.isEmpty(contacts)) {
            params.put("contacts", contacts);
        }
        if (!TextUtils.isEmpty(contactNumber)) {
            params.put("contactNumber", contactNumber);
        }

        // The phone is checked only when one is given. A bad number returns here and discards the
        // map built so far, so nothing is sent.
        if (!TextUtils.isEmpty(contactNumber)) {
            if (!RegularExpression.isTelephone(contactNumber)) {
                showToast("手机号码格式不正确");
                return;
            }
        }

        params.put("type", type);
        params.put("info", msg);
        // caller comes from the stored user name, read at submit time.
        params.put("caller", AppPreferences.getInstance(context).getUserName());
        params.put("appId", "YOUR_APP_ID");
        OkHttpUtils.post().url(ApiUrls.FEEDBACK_URL).params(params).build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        // The callback acts only when isSecretOk() is false. A state of "1" shows
                        // the info text and finishes the activity; any other state just shows the
                        // text and keeps the form open for another try.
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if ("1".equals(data.state)) {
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
