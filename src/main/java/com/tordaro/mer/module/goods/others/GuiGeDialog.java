/*
 * Collects a goods quantity and its unit in a centred dialog and hands the pair back to the
 * caller. onCreateView reads the arguments bundle (size, unit, isTon, text, type), uses isTon and
 * type to pick the title and hint, pre-fills the field and highlights the saved unit. onClick
 * toggles between the two unit buttons and, on confirm, validates the input before publishing it.
 * The result goes out twice: first as a GuiGeEvent on the default EventBus, then through the
 * optional GuiGeListener, so the host can use either route.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.content.Context;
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

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.PriceTextWatcher;
import com.tordaro.mer.common.utils.ToastUtils;

public class GuiGeDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public View rootView;
    public LinearLayout ll_dialog;
    public EditText et_guige;
    /**
     * Initial text for the input field, taken from the "text" argument; a non-empty "size"
     * argument replaces it later in onCreateView.
     */
    public String text = "";
    /**
     * Only compared with "1", which switches the wording to remaining quantity instead of total
     * quantity when isTon is not "0".
     */
    public String type = "";
    /**
     * When this is "0", the title, hint and empty-input message all speak of goods quantity; any
     * other value, including null, falls through to the type-based wording.
     */
    public String isTon;
    public TextView tv_dun;
    public TextView tv_fang;
    /**
     * Selected unit code: "1" for 吨 or "3" for 方 from the buttons, or "2" only when restored from
     * the arguments; empty means nothing is chosen yet, and confirm is then blocked.
     */
    public String unitCode = "";
    public String unitName = "";
    /**
     * Optional callback; confirm still succeeds and posts the event when it is null.
     */
    public GuiGeListener listener;

    public void setListener(GuiGeListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before the view is created; otherwise it needs an attached activity to obtain
     * the input method service.
     */
    public void hideKeyboard() {
        if (et_guige != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_guige.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The unit buttons only change highlighting and the stored unit. Confirm runs its checks
        // in the order empty, zero, then unit chosen, and returns with a toast at the first
        // failure.
        int id = v.getId();
        if (R.id.tv_dun == id) {
            tv_dun.setTextColor(Color.parseColor("#FFFFFF"));
            tv_dun.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tv_fang.setTextColor(Color.parseColor("#414141"));
            tv_fang.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
            unitCode = "1";
            unitName = "吨";
        } else if (R.id.tv_fang == id) {
            tv_fang.setTextColor(Color.parseColor("#FFFFFF"));
            tv_fang.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tv_dun.setTextColor(Color.parseColor("#414141"));
            tv_dun.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
            unitCode = "3";
            unitName = "方";
        } else if (R.id.tv_confirm == id) {
            String guige = et_guige.getText().toString();
            if (TextUtils.isEmpty(guige)) {
                // The empty-input wording follows the same isTon/type split that onCreateView uses
                // for the title.
                if ("0".equals(isTon)) {
                    ToastUtils.showToastWithDuration(getActivity(), "请先输入货物数量", 1);
                } else {
                    if (type.equals("1")) {
                        ToastUtils.showToastWithDuration(getActivity(), "请先输入货物剩余数量", 1);
                    } else {
                        ToastUtils.showToastWithDuration(getActivity(), "请先输入货物总量", 1);
                    }
                }
                return;
            } else {
                //判断是否为0
                try {
                    // Text that does not parse as a number leaves the empty catch and continues to
                    // the unit check; only a numeric zero such as "0", "0.0" or "0.00" is rejected
                    // here.
                    Double num = Double.valueOf(guige);
                    if (num == 0) {
                        if ("0".equals(isTon)) {
                            ToastUtils.showToastWithDuration(getActivity(), "货物数量应大于0", 1);
                        } else {
                            ToastUtils.showToastWithDuration(getActivity(), "货物总量应大于0", 1);
                        }
                        return;
                    }
                } catch (Exception e) {
                }
            }
            // This point is reached only with a non-empty quantity, so a missing unit is the last
            // thing that can stop confirmation.
            if (TextUtils.isEmpty(this.unitCode)) {
                ToastUtils.showToastWithDuration(getActivity(), "请先选择货物单位", 1);
                return;
            }
            // Posted before dismiss, so subscribers get the text as typed, e.g. "12.5", together
            // with the unit code and name, such as "3" and "方".
            org.greenrobot.eventbus.EventBus.getDefault().post(new GuiGeEvent(guige, this.unitCode, this.unitName));
            hideKeyboard();
            dismiss();
            if (listener != null) {
                listener.onSelected(guige, this.unitCode, this.unitName);
            }
        } else if (R.id.tv_cancel == id) {
            hideKeyboard();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Removes the title bar; requestWindowFeature has to run before the dialog's content is
        // set, which is why it is the first step here.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each key is read only if present, so absent keys keep their defaults: empty size and
        // unit, null isTon, and the field initialisers for text and type.
        Bundle CjLeiXingBundle = getArguments();
        String size = "";
        String unit = "";
        if (CjLeiXingBundle != null) {
            if (CjLeiXingBundle.containsKey("size"))
                size = CjLeiXingBundle.getString("size");
            if (CjLeiXingBundle.containsKey("unit"))
                unit = CjLeiXingBundle.getString("unit");
            if (CjLeiXingBundle.containsKey("isTon"))
                isTon = CjLeiXingBundle.getString("isTon");
            if (CjLeiXingBundle.containsKey("text"))
                text = CjLeiXingBundle.getString("text");
            if (CjLeiXingBundle.containsKey("type"))
                type = CjLeiXingBundle.getString("type");
        }

        Window window = requireDialog().getWindow();
        // Zero decor padding together with WRAP_CONTENT and CENTER makes the window the size of
        // the inflated layout, centred on screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //设置dialog以外区域的颜色
        window.setBackgroundDrawable(new ColorDrawable());
        //获取布局文件
        View rootView = layoutInflater.inflate(R.layout.guige_dialog, null);
        et_guige = rootView.findViewById(R.id.et_guige);
        EditText etAmount = et_guige;
        etAmount.addTextChangedListener(new PriceTextWatcher(etAmount));
        // Set before the leading-zero watcher below is attached, so this preset text is shown
        // unchanged.
        if (text != null) {
            et_guige.setText(text);
        }
        if ("0".equals(isTon)) {
            TextView textView = (TextView) rootView.findViewById(R.id.tv_title);
            textView.setText("货物数量");
            et_guige.setHint("请输入货物数量");
        } else {
            if (type.equals("1")) {
                TextView textView = (TextView) rootView.findViewById(R.id.tv_title);
                textView.setText("剩余数量");
                et_guige.setHint("请输入剩余数量");
            } else {
                TextView textView = (TextView) rootView.findViewById(R.id.tv_title);
                textView.setText("货物总量");
                et_guige.setHint("请输入货物总量");
            }
        }
        et_guige.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips one leading zero unless the text is "0" alone or starts with "0.".
                // Because setText re-enters this watcher, "007" becomes "07" and then "7", while
                // "0.5" stays; setSelection keeps the cursor at the end.
                String change = s.toString();
                //去掉开头多余的0
                if (change.startsWith("0")){
                    if (change.length() >= 2){
                        if (!change.startsWith("0.")){
                            String substring = change.substring(1);
                            et_guige.setText(substring);
                            et_guige.setSelection(substring.length());
                        }
                    }
                }
            }
        });
        tv_dun = rootView.findViewById(R.id.tv_dun);
        tv_dun.setOnClickListener(this);
        tv_fang = rootView.findViewById(R.id.tv_fang);
        tv_fang.setOnClickListener(this);
        //回显
        if (!TextUtils.isEmpty(size)) {
            // Unlike text above, size passes through the leading-zero watcher, and it wins over
            // text when both are given.
            et_guige.setText(size);
        }
        if (!TextUtils.isEmpty(unit)) {
            // Restores the saved unit; "1" and "3" highlight their button exactly as a click
            // would.
            if ("1".equals(unit)) {
                tv_dun.setTextColor(Color.parseColor("#FFFFFF"));
                tv_dun.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tv_fang.setTextColor(Color.parseColor("#414141"));
                tv_fang.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                unitCode = "1";
                unitName = "吨";
            } else if ("2".equals(unit)) {
                tv_fang.setTextColor(Color.parseColor("#414141"));
                tv_fang.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tv_dun.setTextColor(Color.parseColor("#414141"));
                tv_dun.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                unitCode = "2";
                unitName = "米";
            } else if ("3".equals(unit)) {
                tv_fang.setTextColor(Color.parseColor("#FFFFFF"));
                tv_fang.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tv_dun.setTextColor(Color.parseColor("#414141"));
                tv_dun.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                unitCode = "3";
                unitName = "方";
            }
        }
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return rootView;
    }


    /**
     * Receives the confirmed quantity text, unit code and unit name after the dialog has been
     * dismissed.
     */
    public interface GuiGeListener {
        void onSelected(String guige, String unitCode, String unitName);
    }
}
