/*
 * Collects how many truck trips a shipment needs and shows the amount per trip, rounded up, from a
 * total size passed in the arguments. onCreateView reads "size" and "unit" from the arguments and
 * maps unit codes "1", "2" and "3" to a unit label. It also attaches a watcher that recomputes
 * carCount after every edit. Confirm rejects empty or all-zero input, hides the keyboard and
 * dismisses, then hands the typed count, carCount and the label to the listener given through
 * setListener.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;

public class CarQuantityDialog extends DialogFragment implements View.OnClickListener {
    public EditText quantityEdit;

    /**
     * Filled from the "unit" argument. Any code other than "1", "2" or "3" leaves unitLabel empty,
     * so the hint then shows a bare number.
     */
    public String unitCode = "";
    public String totalSize = "";
    public String unitLabel = "";
    /**
     * Per-trip amount from the watcher's last non-zero entry. Confirm sends it as text next to the
     * typed trip count.
     */
    public int carCount;

    public OnQuantityConfirmListener listener;

    public void setListener(OnQuantityConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until onCreateView has bound quantityEdit.
     */
    public void hideKeyboard() {
        if (quantityEdit != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            im.hideSoftInputFromWindow(quantityEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_confirm == id) {
            // Input made only of zeros, such as "000", is refused before the emptiness check.
            // Together with that check, this means a positive count always reaches the listener.
            if (quantityEdit.getText().toString().trim().matches("0+")) {
                ToastUtils.showToastWithDuration(getContext(), "输入大于0的车次数量", 0);
                return;
            }

            if (quantityEdit.getText().toString().trim().equals("")) {
                ToastUtils.showToastWithDuration(getContext(), "输入车次数量", 0);
                return;
            }
            hideKeyboard();
            dismiss();
            // Runs after dismiss(). carCount is turned into a string by concatenation, while the
            // trip count is sent as the trimmed field text.
            listener.onConfirm(EditTextHelper.getTrimmedText(quantityEdit), carCount + "", unitLabel);
        } else if (R.id.tv_cancel == id) {
            hideKeyboard();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog's content is set, because window features cannot be
        // requested after that.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("size"))
                totalSize = bundle.getString("size");
            if (bundle.containsKey("unit"))
                unitCode = bundle.getString("unit");
        }
        if ("1".equalsIgnoreCase(unitCode)) {
            unitLabel = "吨";
        }
        if ("2".equalsIgnoreCase(unitCode)) {
            unitLabel = "米";
        }
        if ("3".equalsIgnoreCase(unitCode)) {
            unitLabel = "方";
        }
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // A plain ColorDrawable replaces the themed dialog background, so only the inflated
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());

        View root = inflater.inflate(R.layout.car_quantity_dialog, null);
        quantityEdit = root.findViewById(R.id.et_guige);
        TextView tvHint = root.findViewById(R.id.tv_hint);
        // Typing is limited to the ten digits, so the watcher's parse never sees a sign or a
        // decimal point.
        quantityEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or all-zero input clears the hint instead of dividing the total by zero.
                if (editable.toString().trim().equals("") || editable.toString().trim().matches("0+")) {
                    tvHint.setText("");
                } else {
                    // 每车数量 = 总量 / 车次数量，向上取整
                    double temp1 = Integer.parseInt(editable.toString().trim());
                    double temp2 = Double.parseDouble(totalSize);
                    // Example: totalSize "10" and input "3" give 10 / 3 = 3.33…, which rounds up
                    // to 4, so the hint shows 4 followed by the unit label.
                    carCount = (int) Math.ceil(temp2 / temp1);
                    tvHint.setText("提示：每车约" + carCount + unitLabel);

                }
            }
        });
        // Both buttons route to onClick, which tells them apart by view id.
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return root;
    }

    public interface OnQuantityConfirmListener {
        void onConfirm(String key, String value, String unit);
    }
}
