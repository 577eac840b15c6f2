/*
 * Shows a centered dialog for editing the detailed part of an address, while province, city,
 * county, longitude and latitude pass through unchanged. On confirm the result goes out two ways:
 * a SitEditEvent on the default EventBus and an OK result Intent set on the host activity. The
 * host activity is then finished. Address values come from the arguments bundle, read in the
 * two-argument constructor and again in onCreateView.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.fragment.app.DialogFragment;

import com.tordaro.mer.R;
import com.tordaro.mer.module.address.ui.EditTextHelper;

import org.greenrobot.eventbus.EventBus;

public class SiteEditDialogFragment extends DialogFragment implements View.OnClickListener {


    public EditText etAddress;

    public TextView tvConfirm;

    public TextView tvCancel;

    /**
     * Bundle.getString returns null for a missing key, so any key absent from the arguments turns
     * these empty-string defaults into null.
     */
    public String province = "";

    public String city = "";

    public String county = "";

    public String detailAddress = "";

    public String longitude = "";

    public String latitude = "";
    public String extraText1;
    public String extraText2;
    public String extraText3;
    public Activity hostActivity; //调用方Activity


    public SiteEditDialogFragment() {
    }


    public View dialogView;

    public LinearLayout contentLayout;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //系统重建时只走无参构造：调用方与地址从所在Activity和arguments取回
        hostActivity = requireActivity();
        // Reading the arguments again covers both constructors; after the two-argument one it just
        // reloads the same values.
        loadAddress(getArguments());
        //设置样式
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置透明背景，居中显示
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        //加载布局
         View view = inflater.inflate(R.layout.dialog_sitedit, null);
         etAddress = view.findViewById(R.id.et_sit);
         tvConfirm = view.findViewById(R.id.tv_confirm);
         tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Prefills the input with the passed detail address and places the cursor at its end.
        etAddress.setText(detailAddress);
        etAddress.setSelection(etAddress.getText().length());
        return view;
    }
    //传入调用方activity及地址参数
    public SiteEditDialogFragment(Activity hostActivity, Bundle arguments) {
        // setArguments keeps the bundle with the fragment so onCreateView can read it after
        // re-creation; the fields are also filled here right away.
        this.hostActivity = hostActivity;
        setArguments(arguments);
        if (arguments != null) {
            province = arguments.getString("province");
            city = arguments.getString("city");
            county = arguments.getString("county");
            detailAddress = arguments.getString("detailAddress");
            longitude = arguments.getString("longitude");
            latitude = arguments.getString("latitude");
        }
    }

    /**
     * Copies the six address values from the bundle; a null bundle leaves the current values as
     * they are.
     */
    public void loadAddress(Bundle arguments) {
        if (arguments != null) {
            province = arguments.getString("province");
            city = arguments.getString("city");
            county = arguments.getString("county");
            detailAddress = arguments.getString("detailAddress");
            longitude = arguments.getString("longitude");
            latitude = arguments.getString("latitude");
        }
    }

    public void hideKeyboard() {
        if (etAddress != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_confirm == (v.getId())) {
            // Only the detail address takes the typed, trimmed text; the other five values go out
            // exactly as they came in.
            String address = EditTextHelper.getTrimmedText(etAddress);
            Intent intent = new Intent();
            intent.putExtra("detailAddress", address);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("county", county);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            EventBus.getDefault().post(new SitEditEvent(province, city, county, address, longitude, latitude));
            hostActivity.setResult(Activity.RESULT_OK, intent);  //将结果传回调用方
            hostActivity.finish();  //关闭调用方Activity
            hideKeyboard();
            dismiss();
        } else if (R.id.tv_cancel == (v.getId())) {
            hideKeyboard();
            dismiss();
        }
    }
}
