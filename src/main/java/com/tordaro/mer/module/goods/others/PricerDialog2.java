/*
 * Shows a centred price-entry dialog whose arguments (unit, price, sourceModel, freightType,
 * phoneContact, isTon, isMonthly) decide the layout, the unit label, and which of two tabs starts
 * selected: whole vehicle or per unit. Clicks on the tabs in onClick update the shared unitCode
 * and unitName fields, and the bargain switch supplies phoneContact. On confirm, the typed price
 * is validated and the unit is settled again from isTon and sourceModel. A PricerEvent is then
 * posted on the default EventBus before the keyboard is hidden and the dialog dismissed.
 * onCreateView must run first, because it reads the arguments and binds every view that onClick
 * uses.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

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
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.mirovio.library.widget.CustomDialog;
import com.suke.widget.SwitchButton;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;
import org.greenrobot.eventbus.EventBus;

public class PricerDialog2 extends DialogFragment implements View.OnClickListener {
    public TextView vehicleTab;
    public TextView unitTab;
    public View dialogView;
    public EditText priceInput;
    public LinearLayout extraLayout;
    public LinearLayout unitLayout;
    public TextView unitFlagView;
    public SwitchButton bargainSwitch;
    /**
     * Raw unit code from the "unit" argument. "1", "2" and "3" map to the labels 吨, 米 and 方; any
     * other value leaves the unit fields untouched wherever it is checked.
     */
    public String unit;
    /**
     * Empty means the whole-vehicle choice is in effect; otherwise it holds the same code as unit.
     * Together with unitName it forms the unit part of the posted event.
     */
    public String unitCode = "";
    public String unitName = "";
    public String sourceModel = "";
    /**
     * Before confirm this holds the argument value, which only sets the switch's starting state;
     * at confirm it is overwritten with "1" or "0" from the switch.
     */
    public String phoneContact;
    /**
     * isTon and monthly are only ever compared against "1", so null or any other value takes the
     * non-"1" path.
     */
    public String isTon;
    public String monthly;

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the two tabs, confirm and cancel all share this one
        // listener, registered in onCreateView.
        int viewId = v.getId();
        if (R.id.tv_zc == viewId) {
            vehicleTab.setTextColor(Color.parseColor("#FFFFFF"));
            vehicleTab.setBackgroundResource(R.drawable.tv_select_dialog_border);
            unitTab.setTextColor(Color.parseColor("#414141"));
            unitTab.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
            // An empty unitCode marks the whole-vehicle choice, and confirm relies on that
            // emptiness to pick the 车 label.
            unitCode = "";
            unitName = "车";
        } else if (R.id.tv_unit == viewId) {
            unitTab.setTextColor(Color.parseColor("#FFFFFF"));
            unitTab.setBackgroundResource(R.drawable.tv_select_dialog_border);
            vehicleTab.setTextColor(Color.parseColor("#414141"));
            vehicleTab.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
            // If unit is none of the three codes, the unit fields keep whatever the previous tab
            // or the setup left in them.
            if ("1".equals(unit)) {
                unitCode = unit;
                unitName = "吨";
            } else if ("2".equals(unit)) {
                unitCode = unit;
                unitName = "米";
            } else if ("3".equals(unit)) {
                unitCode = unit;
                unitName = "方";
            }
        } else if (R.id.tv_confirm == viewId) {
            // Each failed rule shows a toast and returns, leaving the dialog open with nothing
            // posted.
            String priceVal = EditTextHelper.getTrimmedText(priceInput);
            if (TextUtils.isEmpty(priceVal)) {
                ToastUtils.showToastWithDuration(getActivity(), "请先输入金额", Toast.LENGTH_LONG);
                return;
            }

            // A dot with nothing after it is rejected: "12." gives the substring "." of length 1.
            // More than two decimals is also rejected: "3.456" has length 5 and dot index 1, so 5
            // - 1 - 1 = 3 > 2.
            if (priceVal.contains(".")) {
                int priceLength = priceVal.length();
                int dotIndex = priceVal.indexOf(".");
                String subPriceVal = priceVal.substring(dotIndex);
                int subLength = subPriceVal.length();
                if (subLength == 1) {
                    ToastUtils.showToastWithDuration(getActivity(), "请输入正确格式的数字", Toast.LENGTH_LONG);
                    return;
                }
                if (priceLength - dotIndex - 1 > 2) {
                    ToastUtils.showToastWithDuration(getActivity(), "金额最多两位小数", Toast.LENGTH_LONG);
                    return;
                }
            }
            // Only these three exact zero spellings are caught here. The text watcher already cuts
            // longer leading-zero forms such as "00" down, and "0.000" fails the decimal rule
            // first.
            if (priceVal.equals("0") || priceVal.equals("0.0") || priceVal.equals("0.00")) {
                ToastUtils.showToastWithDuration(getActivity(), "运价不能为0", Toast.LENGTH_LONG);
                return;
            }

            phoneContact = bargainSwitch.isChecked() ? "1" : "0";
            // With isTon "1" and sourceModel "1", the unit is forced from unit whichever tab was
            // picked. Every other path treats an empty unitCode as whole vehicle and labels it 车.
            if ("1".equals(isTon)) {
                if (sourceModel.equals("1")) {
                    if ("1".equals(unit)) {
                        unitCode = unit;
                        unitName = "吨";
                    } else if ("2".equals(unit)) {
                        unitCode = unit;
                        unitName = "米";
                    } else if ("3".equals(unit)) {
                        unitCode = unit;
                        unitName = "方";
                    }
                } else {
                    if (TextUtils.isEmpty(unitCode)) {
                        unitName = "车";
                    }
                }
                // The result leaves the dialog only through this EventBus post; nothing here calls
                // a PriceSelectListener.
                PricerEvent pricerEvent = new PricerEvent(priceVal, unitCode, unitName, phoneContact);
                EventBus.getDefault().post(pricerEvent);
            } else {
                if (TextUtils.isEmpty(unitCode)) {
                    unitName = "车";
                }
                PricerEvent pricerEvent = new PricerEvent(priceVal, unitCode, unitName, phoneContact);
                EventBus.getDefault().post(pricerEvent);
            }
            // 隐藏键盘
            hideKeyboard();
            PricerDialog2.this.dismiss();
        } else if (R.id.tv_cancel == viewId) {
            hideKeyboard();
            PricerDialog2.this.dismiss();
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The null check covers a call made before onCreateView has bound the input.
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        if (priceInput != null) {
            // 隐藏键盘
            InputMethodManager localInputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
            localInputMethodManager.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before any content is attached, as the window requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        String price = "";
        String freightType = "";
        Bundle arguments = getArguments();
        // Without arguments, unit, isTon and monthly stay null and sourceModel stays "", so each
        // check below takes its default branch.
        if (arguments != null) {
            unit = arguments.getString("unit");
            if (arguments.containsKey("price")) {
                price = arguments.getString("price");
            }
            if (arguments.containsKey("sourceModel")) {
                sourceModel = arguments.getString("sourceModel");
            }
            if (arguments.containsKey("freightType")) {
                freightType = arguments.getString("freightType");
            }
            if (arguments.containsKey("phoneContact")) {
                phoneContact = arguments.getString("phoneContact");
            }
            if (arguments.containsKey("isTon")) {
                isTon = arguments.getString("isTon");
            }
            if (arguments.containsKey("isMonthly")) {
                monthly = arguments.getString("isMonthly");
            }
        }

        // 窗口布局
        Window initWindow = getDialog().getWindow();
        // No decor padding, a wrap-content size, centring, and a no-argument ColorDrawable
        // (transparent) leave only the inflated layout visible.
        initWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams param = initWindow.getAttributes();
        param.width = WindowManager.LayoutParams.WRAP_CONTENT;// 设置dialog屏幕宽度
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置dialog屏幕高度
        param.gravity = Gravity.CENTER;// 居中
        initWindow.setAttributes(param);
        initWindow.setBackgroundDrawable(new ColorDrawable()); // 设置window背景

        View view;
        // Both layouts must supply every id looked up below, since the later code does not depend
        // on which one was inflated.
        if ("1".equals(isTon)) {
            view = inflater.inflate(R.layout.pricer_dialog_pl, null);
        } else {
            view = inflater.inflate(R.layout.pricer_dialog, null);
        }

        unitLayout = view.findViewById(R.id.ll_unit);

        // The isTon block below may overwrite this label, since it rebuilds the flag text with 积分
        // plus a unit suffix.
        if ("1".equals(monthly)) {
            ((TextView) view.findViewById(R.id.tv_unit_flag)).setText("积分/");
        }

        if ("1".equals(isTon)) {
            // With sourceModel "2" the unit row is shown and the flag ends in a bare "/", for
            // example "元/" or "积分/". This overrides the unit-specific suffix set just above;
            // otherwise unit "1" gives "元/吨".
            if (sourceModel.equals("2")) {
                unitLayout.setVisibility(View.VISIBLE);
            } else {
                unitLayout.setVisibility(View.GONE);
            }
            String unitFlag = "元";
            if ("1".equals(monthly)) {
                unitFlag = "积分";
            }
            if ("1".equals(unit)) {
                ((TextView) view.findViewById(R.id.tv_unit_flag)).setText(unitFlag.concat("/吨"));
            } else if ("2".equals(unit)) {
                ((TextView) view.findViewById(R.id.tv_unit_flag)).setText(unitFlag.concat("/米"));
            } else if ("3".equals(unit)) {
                ((TextView) view.findViewById(R.id.tv_unit_flag)).setText(unitFlag.concat("/方"));
            }
            if (sourceModel.equals("2")) {
                ((TextView) view.findViewById(R.id.tv_unit_flag)).setText(unitFlag.concat("/"));
            }
        }
        // Tapping the tip opens an explanation of the bargain switch with a single close button.
        TextView zdqrTipTv = view.findViewById(R.id.tv_zdqr_tip);
        zdqrTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(PricerDialog2.this.getActivity());
                builder.setMessage("点击开关表示货主愿意接受司机议价。");

                builder.setNeutralButtonText("关闭",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        priceInput = view.findViewById(R.id.et_pricer);
        bargainSwitch = view.findViewById(R.id.sb_jsyj);
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Objects.toString(charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Objects.toString(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Objects.toString(editable);
                // One leading zero is stripped unless the text starts with "0.". Because setText
                // re-enters this watcher, "007" becomes "07" and then "7", while "0" and "0.5" are
                // kept. The cursor is moved back to the end after each rewrite.
                String temp = editable.toString();
                // 去掉整数部分多余的前导0
                if (temp.startsWith("0")) {
                    if (temp.length() >= 2 && !temp.startsWith("0.")) {
                        String str = temp.substring(1);
                        priceInput.setText(str);
                        priceInput.setSelection(str.length());
                    }
                }
            }
        });
        vehicleTab = view.findViewById(R.id.tv_zc);
        vehicleTab.setOnClickListener(this);
        // For sourceModel "2" the vehicle tab reads 整车.
        if (sourceModel.equals("2")) {
            vehicleTab.setText("整车");
        }
        unitTab = view.findViewById(R.id.tv_unit);
        unitTab.setOnClickListener(this);
        // With isTon "1" the unit tab starts highlighted and the unit fields are filled. The
        // switch is on unless phoneContact is exactly "0", so a missing value turns it on.
        if ("1".equals(isTon)) {
            unitTab.setTextColor(Color.parseColor("#FFFFFF"));
            unitTab.setBackgroundResource(R.drawable.tv_select_dialog_border);
            if ("1".equals(unit)) {
                unitCode = unit;
                unitName = "吨";
            } else if ("2".equals(unit)) {
                unitCode = unit;
                unitName = "米";
            } else if ("3".equals(unit)) {
                unitCode = unit;
                unitName = "方";
            }
            if ("0".equals(phoneContact)) {
                bargainSwitch.setChecked(false);
            } else {
                bargainSwitch.setChecked(true);
            }
        } else {
            // Outside isTon "1" the switch is forced off and disabled, so confirm always posts
            // "0".
            bargainSwitch.setChecked(false);
            bargainSwitch.setEnabled(false);
        }
        // The unit tab's text follows the unit code in every mode; for any other code the layout's
        // own text stays.
        if ("1".equals(unit)) {
            unitTab.setText("吨");
        } else if ("2".equals(unit)) {
            unitTab.setText("米");
        } else if ("3".equals(unit)) {
            unitTab.setText("方");
        }
        // The prefilled price also passes through the watcher, so a leading zero is stripped here
        // too.
        if (!TextUtils.isEmpty(price)) {
            priceInput.setText(price);
        }

        // A non-empty freightType overrides the tab chosen above. "2" selects the vehicle tab and
        // clears both unit fields, which confirm later turns into 车 unless isTon is "1" with
        // sourceModel "1". Any other value selects the unit tab.
        if (!TextUtils.isEmpty(freightType)) {
            if ("2".equals(freightType)) {
                vehicleTab.setTextColor(Color.parseColor("#FFFFFF"));
                vehicleTab.setBackgroundResource(R.drawable.tv_select_dialog_border);
                unitTab.setTextColor(Color.parseColor("#414141"));
                unitTab.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                unitCode = "";
                unitName = "";
            } else {
                unitTab.setTextColor(Color.parseColor("#FFFFFF"));
                unitTab.setBackgroundResource(R.drawable.tv_select_dialog_border);
                vehicleTab.setTextColor(Color.parseColor("#414141"));
                vehicleTab.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                if ("1".equals(unit)) {
                    unitCode = unit;
                    unitName = "吨";
                } else if ("2".equals(unit)) {
                    unitCode = unit;
                    unitName = "米";
                } else if ("3".equals(unit)) {
                    unitCode = unit;
                    unitName = "方";
                }
            }
        }
        // Confirm and cancel both hide the keyboard and dismiss; only confirm validates and posts.
        View confirmTv = view.findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(this);
        View cancelTv = view.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(this);
        return view;
    }

}
