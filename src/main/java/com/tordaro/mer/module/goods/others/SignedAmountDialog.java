/*
 * Edits a signed adjustment amount whose sign is kept separately as a code. buckleWay is "1" for a
 * leading "+" and "2" for "-", and buckleMoney holds the characters after the sign. onCreateView
 * loads way, amount and unit from the arguments and fills the field from them. A watcher then
 * keeps the text in the form sign, digits, optional point and at most two decimals, updating both
 * fields as the user types. Confirm hides the keyboard and dismisses, then passes the current way
 * and amount to the listener if one is set.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.content.Context;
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.NumberUtils;
import com.tordaro.mer.common.utils.ToastUtils;

public class SignedAmountDialog extends DialogFragment implements View.OnClickListener {
    public EditText amountEdit;
    public TextView unitView;

    /**
     * Empty means no valid signed amount is held. The watcher resets it to empty when only a sign
     * remains.
     */
    public String buckleWay = "";
    public String buckleMoney = "";
    public String unit = "";

    public OnAmountConfirmListener listener;

    public void setListener(OnAmountConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until onCreateView has bound amountEdit.
     */
    public void hideKeyboard() {
        if (amountEdit != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            im.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_confirm == id) {
            hideKeyboard();
            dismiss();
            // Confirm tolerates a missing listener here. It also sends whatever the fields hold,
            // which is the argument values if the user never typed.
            if (listener != null) {
                listener.onConfirm(buckleWay, buckleMoney);
            }
        } else if (R.id.tv_cancel == id) {
            hideKeyboard();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("singFillBuckleWay")) {
                buckleWay = bundle.getString("singFillBuckleWay");
            }
            if (bundle.containsKey("singFillBuckleMoney")) {
                buckleMoney = bundle.getString("singFillBuckleMoney");
            }
            if (bundle.containsKey("unit")) {
                unit = bundle.getString("unit");
            }
        }
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        View root = inflater.inflate(R.layout.dialog_buorkou, null);

        amountEdit = root.findViewById(R.id.et_buorkou);
        unitView = root.findViewById(R.id.tv_unit);
        // Filling runs before the watcher is attached, so this text is not checked or parsed
        // again. A way other than "1" or "2" leaves the field empty.
        if (!TextUtils.isEmpty(buckleWay)) {
            if (TextUtils.equals(buckleWay, "1")) {
                amountEdit.setText("+" + buckleMoney);
            }
            if (TextUtils.equals(buckleWay, "2")) {
                amountEdit.setText("-" + buckleMoney);
            }
        }
        unitView.setText(unit);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each delete below changes the text and calls this method again, so one pass
                // makes a single correction and the next pass carries on parsing.
                String temp = editable.toString().trim();
                // Text without a leading sign is wiped. A field emptied by the user also lands
                // here and shows the prompt.
                if (!temp.startsWith("+") && !temp.startsWith("-")) {
                    editable.delete(0, temp.length());
                    ToastUtils.showAppToast("请以+或-开始");
                    return;
                }
                //先以+或者-开头，再数字和小数点，
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    // Example: "+12.345" has posDot 3 and length 7, so three digits follow the
                    // point. Deleting index 6 leaves "+12.34", which the next pass accepts.
                    if (temp.length() - posDot - 1 > 2) {
                        //删除小数点后两位之外的数字
                        editable.delete(posDot + 3, posDot + 4);
                        return;
                    }
                }
                if (temp.length() > 1) {
                    buckleMoney = temp.substring(1);

                    // The pattern allows a trailing point, so "+12." stores buckleMoney "12." with
                    // buckleWay "1". Input like "-a" fails and is cut back to its sign.
                    if (buckleMoney.matches("\\d+(\\.\\d*)?")) {
                        if (temp.startsWith("+")) {
                            buckleWay = "1";
                        } else {
                            buckleWay = "2";
                        }
                    } else {
                        // 金额不是数字时，只保留开头的符号
                        editable.delete(1, temp.length());
                    }
                } else {
                    // A lone sign, such as the "-" left after a non-numeric amount was stripped,
                    // holds no amount. Both values reset, so confirm would then send empty
                    // strings.
                    buckleWay = "";
                    buckleMoney = "";
                }

            }
        });
        // Confirm and cancel share onClick, which branches on view id.
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return root;
    }

    public interface OnAmountConfirmListener {
        void onConfirm(String way, String amount);
    }
}
