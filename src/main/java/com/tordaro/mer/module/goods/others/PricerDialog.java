/*
 * Collects a freight price, its pricing unit and a yes/no switch value, then hands them to a
 * required PricerListener. onCreateView reads unit, isMonthly, isTon, phoneContact and sourceModel
 * from the arguments. It uses them to choose the currency prefix, whether the unit row and the
 * switch row are shown, and the switch's starting state. onClick toggles between the per-vehicle
 * button and the default-unit button; on confirm it validates the price text, then calls onConfirm
 * and dismisses. Nothing is posted on the EventBus, so the listener is the only output.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.mirovio.library.widget.CustomDialog;
import com.suke.widget.SwitchButton;

public class PricerDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public EditText et_pricer;
    /**
     * Stays empty until a unit button is tapped: "2" for per vehicle, "1" for the default unit.
     * Confirm requires it in some modes.
     */
    public String unitType = "";
    /**
     * Starts as the default unit from the arguments, so it is already filled even while unitType
     * is still empty.
     */
    public String unitLabel = "";
    public String defaultUnit;
    public String isMonthly = "";
    /**
     * Compared with "1"; that value shows the switch row and, combined with sourceModel, can hide
     * the unit row.
     */
    public String isTon = "";
    /**
     * Holds the incoming starting state for the switch; on confirm it is overwritten with "1" or
     * "0" read from the switch.
     */
    public String phoneContact = "";
    public String sourceModel = "";
    public TextView tv_zc;
    public TextView tv_unit;
    /**
     * Must be set before confirm can succeed, because onConfirm is called on it without a null
     * check.
     */
    public PricerListener listener;
    public SwitchButton sb_jsyj;

    public void setListener(PricerListener listener) {
        this.listener = listener;
    }

    public void hideKeyboard() {
        if (et_pricer != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_pricer.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_zc == id) {
            tv_zc.setTextColor(Color.parseColor("#FFFFFF"));
            tv_zc.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tv_unit.setTextColor(Color.parseColor("#414141"));
            tv_unit.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
            unitType = "2";
            unitLabel = "车";
        } else if (R.id.tv_unit == id) {
            tv_unit.setTextColor(Color.parseColor("#FFFFFF"));
            tv_unit.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tv_zc.setTextColor(Color.parseColor("#414141"));
            tv_zc.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
            // Choosing the default-unit button restores the label from the arguments, replacing 车.
            unitLabel = defaultUnit;
            unitType = "1";
        } else if (R.id.tv_confirm == id) {
            // Checks run in a fixed order: zero value, unparseable text, missing unit, empty text,
            // then more than two decimals. The first failure shows a toast and returns.
            String pricer = EditTextHelper.getTrimmedText(et_pricer);
            //判断是否为0
            try {
                // Any numeric zero such as "0" or "0.00" is rejected. An empty string also fails
                // to parse, but it is let through here so the unit and empty checks can report it.
                Double num = Double.valueOf(pricer);
                if (num == 0) {
                    ToastUtils.showToastWithDuration(getActivity(), "运费价格必须大于0", 1);
                    return;
                }
            } catch (Exception e) {
                // Input such as "." or "1.2.3" fails to parse and is non-empty, so it gets the
                // invalid-amount message.
                if (!TextUtils.isEmpty(pricer)) {
                    ToastUtils.showToastWithDuration(getActivity(), "请输入正确的金额", 1);
                    return;
                }
            }
            // A unit must be chosen unless isTon is "1", and sourceModel "2" requires one even
            // then. So only isTon "1" with another sourceModel can confirm while unitType is
            // empty.
            if (!isTon.equals("1")) {
                if (unitType.equals("")) {
                    ToastUtils.showToastWithDuration(getActivity(), "请选择运费单位", 1);
                    return;
                }
            }
            if (sourceModel.equals("2")) {
                if (unitType.equals("")) {
                    ToastUtils.showToastWithDuration(getActivity(), "请选择运费单位", 1);
                    return;
                }
            }
            if (TextUtils.isEmpty(pricer)) {
                ToastUtils.showToastWithDuration(getActivity(), "请先输入金额", 1);
                return;
            } else {
                //判断是否是2位小数
                if (pricer.contains(".")) {
                    // Counts the digits after the point: "12.345" gives 6 − 2 − 1 = 3 and is
                    // rejected, "12.5" gives 1, and "12." gives 0.
                    int count = pricer.length() - pricer.indexOf(".") - 1;
                    if (count > 2) {
                        ToastUtils.showToastWithDuration(getActivity(), "金额最多两位小数", 1);
                        return;
                    }
                }
                // The switch is read even when its row is hidden, so its state then decides the
                // value passed on.
                phoneContact = sb_jsyj.isChecked() ? "1" : "0";
                // The listener runs before the keyboard is hidden and the dialog is dismissed.
                listener.onConfirm(pricer, unitType, unitLabel, phoneContact);
                hideKeyboard();
                dismiss();
            }
        } else if (R.id.tv_cancel == id) {
            hideKeyboard();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle CjLeiXingBundle = getArguments();
        if (CjLeiXingBundle != null) {
            // Bundle.getString returns null for absent keys; unitLabel is seeded from the default
            // unit here.
            defaultUnit = CjLeiXingBundle.getString("unit");
            unitLabel = defaultUnit;
            isMonthly = CjLeiXingBundle.getString("isMonthly");
            isTon = CjLeiXingBundle.getString("isTon");
            phoneContact = CjLeiXingBundle.getString("phoneContact");
            sourceModel = CjLeiXingBundle.getString("sourceModel");
        }
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //设置dialog以外区域的颜色
        window.setBackgroundDrawable(new ColorDrawable());
        //获取布局文件
        View rootView = layoutInflater.inflate(R.layout.pricer_dialog, null);
        et_pricer = rootView.findViewById(R.id.et_pricer);
        LinearLayout llUnit = rootView.findViewById(R.id.ll_unit);
        TextView tvUnitFlag = rootView.findViewById(R.id.tv_unit_flag);
        RelativeLayout rlZdqrsj = rootView.findViewById(R.id.rl_zdqrsj);
        sb_jsyj = rootView.findViewById(R.id.sb_jsyj);
        // Replaces the layout's currency prefix with the points prefix.
        if (isMonthly.equals("1")) {
            tvUnitFlag.setText("积分/");
        }
        if (isTon.equals("1")) {
            // With isTon "1" and sourceModel "1", the unit row is hidden and the unit is fixed by
            // appending the default unit to the prefix, e.g. "积分/" plus "吨" gives "积分/吨".
            if (sourceModel.equals("1")) {
                llUnit.setVisibility(View.GONE);
                String unitFlag = tvUnitFlag.getText().toString() + defaultUnit;
                tvUnitFlag.setText(unitFlag);
            } else {
                // Otherwise the unit row stays visible and the prefix is reset to points or yuan,
                // which drops any appended unit.
                llUnit.setVisibility(View.VISIBLE);
                if (isMonthly.equals("1")) {
                    tvUnitFlag.setText("积分/");
                } else {
                    tvUnitFlag.setText("元/");
                }
            }
            //显示自动确认
            rlZdqrsj.setVisibility(View.VISIBLE);
            // The switch starts on only when phoneContact is "1".
            if (phoneContact.equals("1")) {
                sb_jsyj.setChecked(true);
            } else {
                sb_jsyj.setChecked(false);
            }
        } else {
            // When isTon is not "1", the switch row is hidden and the unit must be picked.
            llUnit.setVisibility(View.VISIBLE);
            rlZdqrsj.setVisibility(View.GONE);
        }
        // The tip opens a separate CustomDialog explaining the switch, with a single neutral
        // button that closes it.
        rootView.findViewById(R.id.tv_zdqr_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setMessage("点击开关表示货主愿意接受司机议价。");

                builder.setNeutralButtonText("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        et_pricer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops one leading zero unless the text is "0" or starts with "0.". Because
                // setText re-enters the watcher, "005" ends as "5", while "0.5" is kept.
                String change = s.toString();
                //去掉开头多余的0
                if (change.startsWith("0")){
                    if (change.length() >= 2){
                        if (!change.startsWith("0.")){
                            String substring = change.substring(1);
                            et_pricer.setText(substring);
                            et_pricer.setSelection(substring.length());
                        }
                    }
                }
            }
        });
        tv_zc = rootView.findViewById(R.id.tv_zc);
        tv_zc.setOnClickListener(this);
        tv_unit = rootView.findViewById(R.id.tv_unit);
        tv_unit.setOnClickListener(this);
        // The default-unit button shows the unit name from the arguments.
        tv_unit.setText(defaultUnit);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // For sourceModel "2", the per-vehicle button shows the whole-vehicle wording.
        if (sourceModel.equals("2")) {
            tv_zc.setText("整车");
        }
        return rootView;
    }

    /**
     * Receives the price text, unit type, unit label and the switch value "1" or "0".
     */
    public interface PricerListener {
        void onConfirm(String pricer, String unitType, String unitName, String phoneContact);
    }
}
