/*
 * Centered dialog for editing only the detail address line, while province, city, county,
 * longitude and latitude pass through unchanged. The caller fills the public address fields and
 * the activity field before the view is created, because onCreateView copies detailAddress into
 * the edit box and confirm uses activity. On confirm the typed text is trimmed and posted as a
 * SitEditEvent on the default EventBus with the other five values. The same values go into a
 * RESULT_OK intent for the host activity, which is then finished. Both buttons then hide the soft
 * keyboard and dismiss the dialog.
 */
package com.tordaro.mer.module.goods.others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaro.mer.R;

import org.greenrobot.eventbus.EventBus;

public class SitEditDialog extends DialogFragment implements View.OnClickListener {
    public Activity activity;
    String pendingTitle;
    String pendingText;
    EditText addressEdit;
    TextView confirmView;
    TextView cancelView;
    private View rootView;
    private LinearLayout containerLayout;
    /**
     * These six values are copied unchanged into both the event and the result intent. Only
     * detailAddress can be changed, through the edit box. Empty-string defaults keep the extras
     * non-null unless a Bundle restore replaces them.
     */
    public String province = "";
    public String city = "";
    public String county = "";
    public String detailAddress = "";
    private String tempAddress;
    public String longitude = "";
    public String latitude = "";

    public SitEditDialog() {
        super();
    }

    /**
     * Reads the same keys that onClick writes as extras. Bundle.getString returns null for a
     * missing key, so a partial Bundle leaves some of these fields null rather than empty.
     */
    private SitEditDialog(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (savedInstanceState != null) {
            province = savedInstanceState.getString("province");
            city = savedInstanceState.getString("city");
            county = savedInstanceState.getString("county");
            detailAddress = savedInstanceState.getString("detailAddress");
            longitude = savedInstanceState.getString("longitude");
            latitude = savedInstanceState.getString("latitude");
        }
    }

    /**
     * Does the same restore as the private constructor, but leaves activity untouched.
     */
    private void loadAddress(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            province = savedInstanceState.getString("province");
            city = savedInstanceState.getString("city");
            county = savedInstanceState.getString("county");
            detailAddress = savedInstanceState.getString("detailAddress");
            longitude = savedInstanceState.getString("longitude");
            latitude = savedInstanceState.getString("latitude");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is installed, which
        // happens after onCreateView returns its view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //设置窗口填充父布局
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口对齐方式
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //设置窗口背景颜色透明
        window.setBackgroundDrawable(new ColorDrawable());

        // Inflating with a null root means any layout params on the layout's root element are not
        // applied; size comes from the window attributes set above.
        View view = inflater.inflate(R.layout.dialog_sitedit, null);
        addressEdit = view.findViewById(R.id.et_sit);
        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        addressEdit.setText(detailAddress);
        // Puts the cursor after the prefilled text so typing continues at the end of the existing
        // address.
        addressEdit.setSelection(addressEdit.getText().length());
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the two buttons returns straight away, so the keyboard stays up and
        // the dialog stays open.
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                // Trimming means an input of only spaces is reported as an empty address.
                String newDetailAddress = addressEdit.getText().toString().trim();
                // 组织结果返回上一个Activity
                Intent intent = new Intent();
                intent.putExtra("detailAddress", newDetailAddress);
                intent.putExtra("province", this.province);
                intent.putExtra("city", this.city);
                intent.putExtra("county", this.county);
                intent.putExtra("longitude", this.longitude);
                intent.putExtra("latitude", this.latitude);
                // The event and the intent carry identical values, so listeners on either path see
                // the same address.
                EventBus.getDefault().post(new SitEditEvent(
                        this.province,
                        this.city,
                        this.county,
                        newDetailAddress,
                        this.longitude,
                        this.latitude));
                // The result must be set before finish so that it is delivered to whichever
                // activity started the host activity.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            default:
                return;
        }
        // Hiding uses the edit box's window token, so it only works while that view is still
        // attached, which is why it comes before dismiss.
        if (addressEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
        }
        dismiss();
    }

    private void hideKeyboard() {
        if (addressEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
        }
    }
}
