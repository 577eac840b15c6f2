/*
 * Shows a centered dialog where the user picks one or more vehicle types, or types a free-text
 * type, and posts the choice as a ShipTypeEvent on the default EventBus. Arguments may carry
 * comma-joined codes, names and free text. onCreateView splits them and marks the matching options
 * selected, then onClick toggles options as they are tapped. Each option keeps its state in its
 * view tag, "1" for selected and "0" for not, and confirm rebuilds both lists from those tags. The
 * "不限" option and the specific options exclude each other: touching one side clears the other.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself, so one onClick handles every option, confirm and cancel click
 * by checking the view id.
 */
public class ShipTypeDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Set at the end of onCreateView and released in onDestroyView.
     */
    public Unbinder butterKnifeUnbinder;
    public LinearLayout contentLayout;


    /**
     * Option views and the type codes they stand for, in declaration order: 1, 2, 3, 4, 6, 0, 5,
     * none (free text), 8, 9, 10.
     */
    public TextView tvGeneralCargo;//普通货车
    public TextView tvContainer;//集装箱车
    public TextView tvDumpTruck;//滚装车
    public TextView tvLoaderTruck;//载驳货车
    public TextView tvDualUse;//兼用车
    public TextView tvUnlimited;//不限
    public TextView tvLooseCargo;//散货
    public TextView tvOther;//其他
    public TextView tvSelfUnload;//自卸车
    public TextView tvMultiPurpose;//多用车
    public TextView tvDryCargo;//干货车

    /**
     * Parallel lists of picked codes and display names; while toggling, each code is added or
     * removed together with its name, but confirm clears both and refills them from the view tags.
     */
    public List<String> selectedTypeCodes = new ArrayList<>();
    public List<String> selectedTypeNames = new ArrayList<>();
    /**
     * Comma-joined forms of the two lists, e.g. "1,5" and "普通货车,散货车"; they come in through
     * arguments and are recomputed on confirm before being posted.
     */
    public String codesText;
    public String namesText;
    /**
     * Free-text vehicle type typed under the "other" option; when it arrives non-empty, that
     * option opens already selected.
     */
    public String typeText;
    public String typeCodeText = "";
    public String typeNameText = "";
    /**
     * Free-text input, made visible when "other" is selected and hidden and emptied when "other"
     * or "不限" clears it.
     */
    public EditText otherTypeInput;


    /**
     * Empty constructor for the framework to re-create the fragment; all input comes through
     * arguments.
     */
    public ShipTypeDialogFragment() {
    }

    public View dialogView;


    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置样式
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Arguments are optional; with none, no option is marked here and both lists stay empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("carType")) {
                codesText = arguments.getString("carType");
                // Splitting on commas turns "1,5" into ["1", "5"]; it is copied into an ArrayList
                // because Arrays.asList is fixed-size and onClick adds and removes entries.
                selectedTypeCodes = new ArrayList<>(Arrays.asList(codesText.split(",")));
            }
            if (arguments.containsKey("carTypeName")) {
                namesText = arguments.getString("carTypeName");
                // Names are split the same way but are not matched against the codes; confirm
                // replaces them anyway.
                selectedTypeNames = new ArrayList<>(Arrays.asList(namesText.split(",")));
            }

            if (arguments.containsKey("carTypeString")) {
                typeText = arguments.getString("carTypeString");
            }
        }

        //设置透明背景，居中显示
        Window window = requireDialog().getWindow();
        // Zero decor padding plus WRAP_CONTENT width and height size the window to the inflated
        // layout instead of a default dialog width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        //加载布局
        View v = inflater.inflate(R.layout.ship_type_dialog, null);
        // Views are found by id by hand, and the same ids pick the onClick branch, so a renamed id
        // must change in both places.
        otherTypeInput = v.findViewById(R.id.et_shiptypestring);
        tvLooseCargo = v.findViewById(R.id.tv_sh);
        tvOther = v.findViewById(R.id.tv_qt);
        tvMultiPurpose = v.findViewById(R.id.tv_dyt);
        tvDryCargo = v.findViewById(R.id.tv_gh);
        tvGeneralCargo = v.findViewById(R.id.tv_pthc);
        tvContainer = v.findViewById(R.id.tv_jzxc);
        tvDumpTruck = v.findViewById(R.id.tv_gzc);
        tvLoaderTruck = v.findViewById(R.id.tv_zbhc);
        tvDualUse = v.findViewById(R.id.tv_jyc);
        tvUnlimited = v.findViewById(R.id.tv_bx);

        // Every option, plus confirm and cancel below, reports to this fragment's onClick.
        tvOther.setOnClickListener(this);
        tvLooseCargo.setOnClickListener(this);
        tvMultiPurpose.setOnClickListener(this);
        tvDryCargo.setOnClickListener(this);
        tvGeneralCargo.setOnClickListener(this);
        tvContainer.setOnClickListener(this);
        tvDumpTruck.setOnClickListener(this);
        tvLoaderTruck.setOnClickListener(this);
        tvDualUse.setOnClickListener(this);
        tvUnlimited.setOnClickListener(this);
        tvSelfUnload = v.findViewById(R.id.tv_zx);
        tvSelfUnload.setOnClickListener(this);

        // Preselect from the incoming codes: a listed code gives its option the selected look and
        // tag "1", and codes with no matching option are ignored. With "1,5", the general cargo
        // and loose cargo options open selected.
        if (selectedTypeCodes.contains("1")) {
            tvGeneralCargo.setTextColor(Color.parseColor("#FFFFFF"));
            tvGeneralCargo.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvGeneralCargo.setTag("1");
        }
        if (selectedTypeCodes.contains("2")) {
            tvContainer.setTextColor(Color.parseColor("#FFFFFF"));
            tvContainer.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvContainer.setTag("1");
        }
        if (selectedTypeCodes.contains("3")) {
            tvDumpTruck.setTextColor(Color.parseColor("#FFFFFF"));
            tvDumpTruck.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvDumpTruck.setTag("1");
        }
        if (selectedTypeCodes.contains("4")) {
            tvLoaderTruck.setTextColor(Color.parseColor("#FFFFFF"));
            tvLoaderTruck.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvLoaderTruck.setTag("1");
        }
        if (selectedTypeCodes.contains("6")) {
            tvDualUse.setTextColor(Color.parseColor("#FFFFFF"));
            tvDualUse.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvDualUse.setTag("1");
        }
        if (selectedTypeCodes.contains("0")) {
            tvUnlimited.setTextColor(Color.parseColor("#FFFFFF"));
            tvUnlimited.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvUnlimited.setTag("1");
        }
        if (selectedTypeCodes.contains("5")) {
            tvLooseCargo.setTextColor(Color.parseColor("#FFFFFF"));
            tvLooseCargo.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvLooseCargo.setTag("1");
        }
        if (selectedTypeCodes.contains("8")) {
            tvSelfUnload.setTextColor(Color.parseColor("#FFFFFF"));
            tvSelfUnload.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvSelfUnload.setTag("1");
        }
        if (selectedTypeCodes.contains("9")) {
            tvMultiPurpose.setTextColor(Color.parseColor("#FFFFFF"));
            tvMultiPurpose.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvMultiPurpose.setTag("1");
        }
        if (selectedTypeCodes.contains("10")) {
            tvDryCargo.setTextColor(Color.parseColor("#FFFFFF"));
            tvDryCargo.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvDryCargo.setTag("1");
        }
        // The "other" option has no code; it counts as selected when non-empty free text came in,
        // and that text is put back into the now visible input.
        if (!TextUtils.isEmpty(typeText)) {
            tvOther.setTextColor(Color.parseColor("#FFFFFF"));
            tvOther.setBackgroundResource(R.drawable.tv_select_dialog_border);
            tvOther.setTag("1");
            otherTypeInput.setVisibility(View.VISIBLE);
            otherTypeInput.setText(typeText);
        }

        v.findViewById(R.id.tv_confirm).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Binding runs after the manual lookups; the returned unbinder is what onDestroyView
        // releases.
        butterKnifeUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Uses the input's window token to hide the soft keyboard; the null check covers calls made
     * before onCreateView has inflated the layout.
     */
    public void hideKeyboard() {
        if (otherTypeInput != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(otherTypeInput.getWindowToken(), 0);
        }
    }

    /**
     * Dispatches on view id. Each option branch flips its state by reading the view tag: "0"
     * selects it, and any other value deselects it. The tag must be non-null, or toString throws.
     */
    @Override
    public void onClick(View v) {
        if (R.id.tv_qt == (v.getId())) {
            // The "other" option only shows or hides the text input and adds no code; deselecting
            // it also empties the text so confirm sees none.
            String tag = v.getTag().toString();
            // Touching any specific option clears "不限", so the two kinds are not left selected
            // together.
            resetUnlimitedType();
            if ("0".equals(tag)) {
                tvOther.setTextColor(Color.parseColor("#FFFFFF"));
                tvOther.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvOther.setTag("1");

                otherTypeInput.setVisibility(View.VISIBLE);
            } else {
                tvOther.setTextColor(Color.parseColor("#414141"));
                tvOther.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvOther.setTag("0");
                otherTypeInput.setVisibility(View.INVISIBLE);
                otherTypeInput.setText("");
            }
        } else if (R.id.tv_sh == (v.getId())) {
            // Loose cargo, code "5": selecting adds the code and its name unless the code is
            // already listed, and deselecting removes both. The branches below follow the same
            // pattern.
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvLooseCargo.setTextColor(Color.parseColor("#FFFFFF"));
                tvLooseCargo.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvLooseCargo.setTag("1");
                // Duplicate guard: the view was already restyled above, so returning here only
                // skips adding the code a second time.
                if (selectedTypeCodes.contains("5")) {
                    return;
                }
                selectedTypeCodes.add("5");
                selectedTypeNames.add("散货车");
            } else {
                tvLooseCargo.setTextColor(Color.parseColor("#414141"));
                tvLooseCargo.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvLooseCargo.setTag("0");
                // List.remove(Object) drops only the first equal entry; the guard above keeps
                // toggling from ever adding a second one.
                if (selectedTypeCodes.contains("5")) {
                    selectedTypeCodes.remove("5");
                    selectedTypeNames.remove("散货车");
                }
            }
        } else if (R.id.tv_dyt == (v.getId())) {
            // Multi-purpose, code "9", paired with the name "多用途车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvMultiPurpose.setTextColor(Color.parseColor("#FFFFFF"));
                tvMultiPurpose.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvMultiPurpose.setTag("1");
                if (selectedTypeCodes.contains("9")) {
                    return;
                }
                selectedTypeCodes.add("9");
                selectedTypeNames.add("多用途车");
            } else {
                tvMultiPurpose.setTextColor(Color.parseColor("#414141"));
                tvMultiPurpose.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvMultiPurpose.setTag("0");
                if (selectedTypeCodes.contains("9")) {
                    selectedTypeCodes.remove("9");
                    selectedTypeNames.remove("多用途车");
                }
            }
        } else if (R.id.tv_gh == (v.getId())) {
            // Dry cargo, code "10"; codes are compared as strings, so "10" never matches "1".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvDryCargo.setTextColor(Color.parseColor("#FFFFFF"));
                tvDryCargo.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvDryCargo.setTag("1");
                if (selectedTypeCodes.contains("10")) {
                    return;
                }
                selectedTypeCodes.add("10");
                selectedTypeNames.add("干货车");
            } else {
                tvDryCargo.setTextColor(Color.parseColor("#414141"));
                tvDryCargo.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvDryCargo.setTag("0");
                if (selectedTypeCodes.contains("10")) {
                    selectedTypeCodes.remove("10");
                    selectedTypeNames.remove("干货车");
                }
            }
        } else if (R.id.tv_zx == (v.getId())) {
            // Self-unloading, code "8", paired with the name "自卸车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvSelfUnload.setTextColor(Color.parseColor("#FFFFFF"));
                tvSelfUnload.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvSelfUnload.setTag("1");
                if (selectedTypeCodes.contains("8")) {
                    return;
                }
                selectedTypeCodes.add("8");
                selectedTypeNames.add("自卸车");
            } else {
                tvSelfUnload.setTextColor(Color.parseColor("#414141"));
                tvSelfUnload.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvSelfUnload.setTag("0");
                if (selectedTypeCodes.contains("8")) {
                    selectedTypeCodes.remove("8");
                    selectedTypeNames.remove("自卸车");
                }
            }
        } else if (R.id.tv_pthc == (v.getId())) {
            // General cargo, code "1", paired with the name "普通货车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvGeneralCargo.setTextColor(Color.parseColor("#FFFFFF"));
                tvGeneralCargo.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvGeneralCargo.setTag("1");
                if (selectedTypeCodes.contains("1")) {
                    return;
                }
                selectedTypeCodes.add("1");
                selectedTypeNames.add("普通货车");
            } else {
                tvGeneralCargo.setTextColor(Color.parseColor("#414141"));
                tvGeneralCargo.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvGeneralCargo.setTag("0");
                if (selectedTypeCodes.contains("1")) {
                    selectedTypeCodes.remove("1");
                    selectedTypeNames.remove("普通货车");
                }
            }
        } else if (R.id.tv_jzxc == (v.getId())) {
            // Container, code "2", paired with the name "集装箱车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvContainer.setTextColor(Color.parseColor("#FFFFFF"));
                tvContainer.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvContainer.setTag("1");
                if (selectedTypeCodes.contains("2")) {
                    return;
                }
                selectedTypeCodes.add("2");
                selectedTypeNames.add("集装箱车");
            } else {
                tvContainer.setTextColor(Color.parseColor("#414141"));
                tvContainer.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvContainer.setTag("0");
                if (selectedTypeCodes.contains("2")) {
                    selectedTypeCodes.remove("2");
                    selectedTypeNames.remove("集装箱车");
                }
            }
        } else if (R.id.tv_gzc == (v.getId())) {
            // Code "3", paired with the name "滚装车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvDumpTruck.setTextColor(Color.parseColor("#FFFFFF"));
                tvDumpTruck.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvDumpTruck.setTag("1");
                if (selectedTypeCodes.contains("3")) {
                    return;
                }
                selectedTypeCodes.add("3");
                selectedTypeNames.add("滚装车");
            } else {
                tvDumpTruck.setTextColor(Color.parseColor("#414141"));
                tvDumpTruck.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvDumpTruck.setTag("0");
                if (selectedTypeCodes.contains("3")) {
                    selectedTypeCodes.remove("3");
                    selectedTypeNames.remove("滚装车");
                }
            }
        } else if (R.id.tv_zbhc == (v.getId())) {
            // Code "4", paired with the name "载驳货车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvLoaderTruck.setTextColor(Color.parseColor("#FFFFFF"));
                tvLoaderTruck.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvLoaderTruck.setTag("1");
                if (selectedTypeCodes.contains("4")) {
                    return;
                }
                selectedTypeCodes.add("4");
                selectedTypeNames.add("载驳货车");
            } else {
                tvLoaderTruck.setTextColor(Color.parseColor("#414141"));
                tvLoaderTruck.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvLoaderTruck.setTag("0");
                if (selectedTypeCodes.contains("4")) {
                    selectedTypeCodes.remove("4");
                    selectedTypeNames.remove("载驳货车");
                }
            }
        } else if (R.id.tv_jyc == (v.getId())) {
            // Dual-use, code "6", paired with the name "兼用车".
            resetUnlimitedType();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvDualUse.setTextColor(Color.parseColor("#FFFFFF"));
                tvDualUse.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvDualUse.setTag("1");
                if (selectedTypeCodes.contains("6")) {
                    return;
                }
                selectedTypeCodes.add("6");
                selectedTypeNames.add("兼用车");
            } else {
                tvDualUse.setTextColor(Color.parseColor("#414141"));
                tvDualUse.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvDualUse.setTag("0");
                if (selectedTypeCodes.contains("6")) {
                    selectedTypeCodes.remove("6");
                    selectedTypeNames.remove("兼用车");
                }
            }
        } else if (R.id.tv_bx == (v.getId())) {
            // "不限" works the other way round. It first deselects every specific option, including
            // the free text, then toggles itself with code "0".
            resetSelectableTypes();
            String tag = v.getTag().toString();
            if ("0".equals(tag)) {
                tvUnlimited.setTextColor(Color.parseColor("#FFFFFF"));
                tvUnlimited.setBackgroundResource(R.drawable.tv_select_dialog_border);
                tvUnlimited.setTag("1");
                if (selectedTypeCodes.contains("0")) {
                    return;
                }
                selectedTypeCodes.add("0");
                selectedTypeNames.add("不限");
            } else {
                tvUnlimited.setTextColor(Color.parseColor("#414141"));
                tvUnlimited.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                tvUnlimited.setTag("0");
                if (selectedTypeCodes.contains("0")) {
                    selectedTypeCodes.remove("0");
                    selectedTypeNames.remove("不限");
                }
            }
        } else if (R.id.tv_confirm == (v.getId())) {
            // Confirm reads the trimmed free text, then rebuilds both lists from the tags in a
            // fixed order (1, 2, 3, 4, 6, 0, 5, 9, 10, 8), so the posted order does not depend on
            // click order.
            typeText = EditTextHelper.getTrimmedText(otherTypeInput);
            // Clearing first drops any entry from arguments or toggling whose option is no longer
            // tagged "1".
            selectedTypeCodes.clear();
            selectedTypeNames.clear();

            if (isTagSelected(tvGeneralCargo)) {
                selectedTypeCodes.add("1");
                selectedTypeNames.add("普通货车");
            }
            if (isTagSelected(tvContainer)) {
                selectedTypeCodes.add("2");
                selectedTypeNames.add("集装箱车");
            }
            if (isTagSelected(tvDumpTruck)) {
                selectedTypeCodes.add("3");
                selectedTypeNames.add("滚装车");
            }
            if (isTagSelected(tvLoaderTruck)) {
                selectedTypeCodes.add("4");
                selectedTypeNames.add("载驳货车");
            }
            if (isTagSelected(tvDualUse)) {
                selectedTypeCodes.add("6");
                selectedTypeNames.add("兼用车");
            }
            if (isTagSelected(tvUnlimited)) {
                selectedTypeCodes.add("0");
                selectedTypeNames.add("不限");
            }
            if (isTagSelected(tvLooseCargo)) {
                selectedTypeCodes.add("5");
                selectedTypeNames.add("散货车");
            }
            if (isTagSelected(tvMultiPurpose)) {
                selectedTypeCodes.add("9");
                selectedTypeNames.add("多用途车");
            }
            if (isTagSelected(tvDryCargo)) {
                selectedTypeCodes.add("10");
                selectedTypeNames.add("干货车");
            }
            if (isTagSelected(tvSelfUnload)) {
                selectedTypeCodes.add("8");
                selectedTypeNames.add("自卸车");
            }


            // Worked join: ["1", "5"] gives "[1, 5]" from Arrays.toString, removing spaces gives
            // "[1,5]", and removing brackets gives "1,5". An empty list gives "". Spaces inside an
            // entry are removed as well.
            if (selectedTypeCodes != null && selectedTypeCodes.size() > 0) {
                codesText = Arrays.toString(selectedTypeCodes.toArray());
                if (!TextUtils.isEmpty(codesText)) {
                    codesText = codesText.replaceAll(" ", "");
                    codesText = codesText.replace("[", "");
                    codesText = codesText.replace("]", "");
                }
            } else {
                codesText = "";
            }
            // Names are joined the same way, e.g. ["普通货车", "散货车"] becomes "普通货车,散货车".
            if (selectedTypeNames != null && selectedTypeNames.size() > 0) {
                namesText = Arrays.toString(selectedTypeNames.toArray());
                if (!TextUtils.isEmpty(namesText)) {
                    namesText = namesText.replaceAll(" ", "");
                    namesText = namesText.replace("[", "");
                    namesText = namesText.replace("]", "");

                }
            } else {
                namesText = "";
            }

            if (!TextUtils.isEmpty(typeText)) {
                Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
                Matcher m = p.matcher(typeText);
                if (!m.matches()) {
                    ToastUtils.showToastWithDuration(getActivity(), "车辆类型只能由中文组成", 1);
                    return;
                }
            }


            // At least one tagged option or some free text is required; selecting "other" without
            // typing anything counts as nothing.
            if (TextUtils.isEmpty(typeText) && TextUtils.isEmpty(namesText)) {
                ToastUtils.showToastWithDuration(getActivity(), "请选择车辆类型", 1);
                return;
            }

            // Reached only after both checks pass. The keyboard is hidden before dismissing so it
            // does not stay up over the host.
            EventBus.getDefault().post(new ShipTypeEvent(codesText, namesText, typeText));
            hideKeyboard();
            dismiss();
        } else if (R.id.tv_cancel == (v.getId())) {
            // Cancel posts no event; toggles made so far go away with the dialog.
            hideKeyboard();
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since that is where the unbinder is assigned.
        butterKnifeUnbinder.unbind();
    }

    /**
     * Deselects every option except "不限". It sets each look and tag back to "0", hides and empties
     * the free-text input, and removes codes 5, 9, 10, 8, 1, 2, 3, 4 and 6 with their names.
     * onClick calls it when "不限" is clicked.
     */
    public final void resetSelectableTypes() {
        tvOther.setTextColor(Color.parseColor("#414141"));
        tvOther.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvOther.setTag("0");
        otherTypeInput.setVisibility(View.INVISIBLE);
        otherTypeInput.setText("");

        tvLooseCargo.setTextColor(Color.parseColor("#414141"));
        tvLooseCargo.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvLooseCargo.setTag("0");
        if (selectedTypeCodes.contains("5")) {
            selectedTypeCodes.remove("5");
            selectedTypeNames.remove("散货车");
        }

        tvMultiPurpose.setTextColor(Color.parseColor("#414141"));
        tvMultiPurpose.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvMultiPurpose.setTag("0");
        if (selectedTypeCodes.contains("9")) {
            selectedTypeCodes.remove("9");
            selectedTypeNames.remove("多用途车");
        }

        tvDryCargo.setTextColor(Color.parseColor("#414141"));
        tvDryCargo.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvDryCargo.setTag("0");
        if (selectedTypeCodes.contains("10")) {
            selectedTypeCodes.remove("10");
            selectedTypeNames.remove("干货车");
        }


        tvSelfUnload.setTextColor(Color.parseColor("#414141"));
        tvSelfUnload.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvSelfUnload.setTag("0");
        if (selectedTypeCodes.contains("8")) {
            selectedTypeCodes.remove("8");
            selectedTypeNames.remove("自卸车");
        }

        tvGeneralCargo.setTextColor(Color.parseColor("#414141"));
        tvGeneralCargo.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvGeneralCargo.setTag("0");
        if (selectedTypeCodes.contains("1")) {
            selectedTypeCodes.remove("1");
            selectedTypeNames.remove("普通货车");
        }
        tvContainer.setTextColor(Color.parseColor("#414141"));
        tvContainer.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvContainer.setTag("0");
        if (selectedTypeCodes.contains("2")) {
            selectedTypeCodes.remove("2");
            selectedTypeNames.remove("集装箱车");
        }
        tvDumpTruck.setTextColor(Color.parseColor("#414141"));
        tvDumpTruck.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvDumpTruck.setTag("0");
        if (selectedTypeCodes.contains("3")) {
            selectedTypeCodes.remove("3");
            selectedTypeNames.remove("滚装车");
        }
        tvLoaderTruck.setTextColor(Color.parseColor("#414141"));
        tvLoaderTruck.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvLoaderTruck.setTag("0");
        if (selectedTypeCodes.contains("4")) {
            selectedTypeCodes.remove("4");
            selectedTypeNames.remove("载驳货车");
        }
        tvDualUse.setTextColor(Color.parseColor("#414141"));
        tvDualUse.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvDualUse.setTag("0");
        if (selectedTypeCodes.contains("6")) {
            selectedTypeCodes.remove("6");
            selectedTypeNames.remove("兼用车");
        }
    }

    /**
     * Deselects "不限" and removes code "0" with its name; onClick calls it for each of the other
     * options.
     */
    public final void resetUnlimitedType() {
        tvUnlimited.setTextColor(Color.parseColor("#414141"));
        tvUnlimited.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        tvUnlimited.setTag("0");
        if (selectedTypeCodes.contains("0")) {
            selectedTypeCodes.remove("0");
            selectedTypeNames.remove("不限");
        }
    }

    /**
     * True only when the tag's string is exactly "1"; "0" or any other value counts as not
     * selected, and a null tag throws.
     */
    public final boolean isTagSelected(TextView textView) {
        if ("1".equals((textView.getTag().toString()))) {
            return true;
        }
        return false;
    }
}
