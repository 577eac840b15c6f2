/*
 * Shows a centered multi-select dialog of vehicle types as tappable labels, plus an "other" label
 * that reveals a free-text field. onCreateView reads earlier comma-separated codes, names and free
 * text from the fragment arguments and marks the matching labels as selected. onClick toggles
 * labels, keeps the code and name lists in step, and keeps the unlimited choice apart from every
 * specific type. On confirm the lists are rebuilt from the label tags, joined into comma strings,
 * checked, and posted on the default EventBus as a ShipTypeEvent before the dialog closes; cancel
 * only closes it.
 */
package com.tordaro.mer.module.goods.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordaro.mer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ShipTypeDialog extends DialogFragment implements View.OnClickListener {
    Unbinder unbinder;
    /**
     * Label views, one per type. A label's tag string "1" means selected and "0" means unselected.
     * isSelected reads only that tag, so the styling and the tag must always be changed together.
     */
    TextView generalCargoView;
    TextView containerView;
    TextView rollOnRollOffView;
    TextView bargeLoadingView;
    TextView dualUseView;
    TextView unlimitedView;
    TextView bulkCargoView;
    TextView multiPurposeView;
    TextView dryCargoView;
    TextView otherView;
    /**
     * Free-text entry, shown only while the other label is selected; its trimmed text becomes
     * carTypeText on confirm.
     */
    EditText shipTypeEdit;
    TextView dumpTruckView;

    /**
     * Comma-joined codes such as "1,2", read from the "carType" argument and rewritten on confirm.
     */
    public String carTypeCodes;
    /**
     * Free-text type from the "carTypeString" argument or from the edit field; a non-empty value
     * pre-selects the other label.
     */
    public String carTypeText;
    /**
     * Comma-joined display names from "carTypeName", rewritten on confirm in the same order as
     * carTypeCodes.
     */
    public String carTypeNames;
    /**
     * Codes and names are kept as parallel lists: each toggle adds or removes a code and its
     * matching name together. Because these are List<String>, remove("5") is remove(Object), which
     * drops only the first equal entry, not an index.
     */
    public List<String> selectedCodes = new ArrayList<>();
    public List<String> selectedNames = new ArrayList<>();
    public String defaultCodes = "";
    public String defaultNames = "";
    private LinearLayout container;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before this method returns the content view, while a window feature can still be
        // requested for the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("carType")) {
                carTypeCodes = bundle.getString("carType");
                // Splitting "1,2" gives ["1","2"]. An empty argument gives a single empty string,
                // which matches none of the code checks below. The list is copied into a new
                // ArrayList because the Arrays.asList view is fixed-size, and the toggles add to
                // and remove from it.
                String[] arr = carTypeCodes.split(",");
                selectedCodes = new ArrayList<>(Arrays.asList(arr));
            }
            if (bundle.containsKey("carTypeName")) {
                carTypeNames = bundle.getString("carTypeName");
                // Split the same way into the parallel name list.
                String[] arr = carTypeNames.split(",");
                selectedNames = new ArrayList<>(Arrays.asList(arr));
            }
            if (bundle.containsKey("carTypeString")) {
                carTypeText = bundle.getString("carTypeString");
            }
        }
        // Decor padding is cleared and both sizes are set to wrap content, so the dialog is
        // exactly as large as its layout and centered. The ColorDrawable with no color set
        // replaces the default framed background.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        // Inflated without a parent, so the layout root's own layout parameters are not applied;
        // the window attributes above decide the size instead.
        View view = inflater.inflate(R.layout.ship_type_dialog, null);
        shipTypeEdit = (EditText) view.findViewById(R.id.et_shiptypestring);
        bulkCargoView = (TextView) view.findViewById(R.id.tv_sh);
        otherView = (TextView) view.findViewById(R.id.tv_qt);
        multiPurposeView = (TextView) view.findViewById(R.id.tv_dyt);
        dryCargoView = (TextView) view.findViewById(R.id.tv_gh);
        generalCargoView = (TextView) view.findViewById(R.id.tv_pthc);
        containerView = (TextView) view.findViewById(R.id.tv_jzxc);
        rollOnRollOffView = (TextView) view.findViewById(R.id.tv_gzc);
        bargeLoadingView = (TextView) view.findViewById(R.id.tv_zbhc);
        dualUseView = (TextView) view.findViewById(R.id.tv_jyc);
        unlimitedView = (TextView) view.findViewById(R.id.tv_bx);
        // Every type label, the other label, and confirm and cancel (wired below) all route to
        // onClick, which switches on the view id.
        otherView.setOnClickListener(this);
        bulkCargoView.setOnClickListener(this);
        multiPurposeView.setOnClickListener(this);
        dryCargoView.setOnClickListener(this);
        generalCargoView.setOnClickListener(this);
        containerView.setOnClickListener(this);
        rollOnRollOffView.setOnClickListener(this);
        bargeLoadingView.setOnClickListener(this);
        dualUseView.setOnClickListener(this);
        unlimitedView.setOnClickListener(this);
        dumpTruckView = (TextView) view.findViewById(R.id.tv_zx);
        dumpTruckView.setOnClickListener(this);
        // Each check marks one label from the argument codes, using the same code-to-view pairs
        // that onClick and the confirm rebuild use. A code with no label, such as "7", is simply
        // ignored.
        if (selectedCodes.contains("1")) {
            generalCargoView.setTextColor(Color.parseColor("#FFFFFF"));
            generalCargoView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            generalCargoView.setTag("1");
        }
        if (selectedCodes.contains("2")) {
            containerView.setTextColor(Color.parseColor("#FFFFFF"));
            containerView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            containerView.setTag("1");
        }
        if (selectedCodes.contains("3")) {
            rollOnRollOffView.setTextColor(Color.parseColor("#FFFFFF"));
            rollOnRollOffView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            rollOnRollOffView.setTag("1");
        }
        if (selectedCodes.contains("4")) {
            bargeLoadingView.setTextColor(Color.parseColor("#FFFFFF"));
            bargeLoadingView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            bargeLoadingView.setTag("1");
        }
        if (selectedCodes.contains("6")) {
            dualUseView.setTextColor(Color.parseColor("#FFFFFF"));
            dualUseView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            dualUseView.setTag("1");
        }
        // Code "0" is the unlimited choice.
        if (selectedCodes.contains("0")) {
            unlimitedView.setTextColor(Color.parseColor("#FFFFFF"));
            unlimitedView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            unlimitedView.setTag("1");
        }
        if (selectedCodes.contains("5")) {
            bulkCargoView.setTextColor(Color.parseColor("#FFFFFF"));
            bulkCargoView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            bulkCargoView.setTag("1");
        }
        if (selectedCodes.contains("8")) {
            dumpTruckView.setTextColor(Color.parseColor("#FFFFFF"));
            dumpTruckView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            dumpTruckView.setTag("1");
        }
        if (selectedCodes.contains("9")) {
            multiPurposeView.setTextColor(Color.parseColor("#FFFFFF"));
            multiPurposeView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            multiPurposeView.setTag("1");
        }
        if (selectedCodes.contains("10")) {
            dryCargoView.setTextColor(Color.parseColor("#FFFFFF"));
            dryCargoView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            dryCargoView.setTag("1");
        }
        // The other choice is carried by its text, not by a code, so incoming free text selects
        // the other label and shows the field already filled.
        if (!TextUtils.isEmpty(carTypeText)) {
            otherView.setTextColor(Color.parseColor("#FFFFFF"));
            otherView.setBackgroundResource(R.drawable.tv_select_dialog_border);
            otherView.setTag("1");
            shipTypeEdit.setVisibility(View.VISIBLE);
            shipTypeEdit.setText(carTypeText);
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // ButterKnife is bound after the manual lookups; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each label toggles on its current tag: "0" selects it and anything else deselects it.
        // Every specific label first clears unlimited, and unlimited first clears all specific
        // labels, so the two groups are never selected at the same time.
        switch (v.getId()) {
            case R.id.tv_qt:
                // The other label adds no code. Deselecting it also empties the field, so confirm
                // then reads no free text.
                resetUnlimited();
                Object tag = v.getTag();
                if ("0".equals(tag.toString())) {
                    otherView.setTextColor(Color.parseColor("#FFFFFF"));
                    otherView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    otherView.setTag("1");
                    shipTypeEdit.setVisibility(View.VISIBLE);
                } else {
                    // Unselected style: dark gray text and the unselect border, the inverse of the
                    // selection branch above.
                    otherView.setTextColor(Color.parseColor("#414141"));
                    otherView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    otherView.setTag("0");
                    shipTypeEdit.setVisibility(View.INVISIBLE);
                    shipTypeEdit.setText("");
                }
                break;
            case R.id.tv_sh:
                resetUnlimited();
                Object shTag = v.getTag();
                if ("0".equals(shTag.toString())) {
                    bulkCargoView.setTextColor(Color.parseColor("#FFFFFF"));
                    bulkCargoView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    bulkCargoView.setTag("1");
                    // The code is already listed, for example from the arguments, so returning
                    // avoids adding a duplicate; the selected styling has already been applied
                    // above.
                    if (selectedCodes.contains("5")) {
                        return;
                    }
                    // Appending keeps each code and its name at matching positions until confirm
                    // rebuilds both lists.
                    selectedCodes.add("5");
                    selectedNames.add("散货车");
                } else {
                    bulkCargoView.setTextColor(Color.parseColor("#414141"));
                    bulkCargoView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    bulkCargoView.setTag("0");
                    // Removal happens only if the code is present, so a label that was shown as
                    // selected without a listed code still deselects cleanly.
                    if (selectedCodes.contains("5")) {
                        selectedCodes.remove("5");
                        selectedNames.remove("散货车");
                    }
                }
                break;
            case R.id.tv_zx:
                resetUnlimited();
                Object zxTag = v.getTag();
                if ("0".equals(zxTag.toString())) {
                    dumpTruckView.setTextColor(Color.parseColor("#FFFFFF"));
                    dumpTruckView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    dumpTruckView.setTag("1");
                    if (selectedCodes.contains("8")) {
                        return;
                    }
                    selectedCodes.add("8");
                    selectedNames.add("自卸车");
                } else {
                    dumpTruckView.setTextColor(Color.parseColor("#414141"));
                    dumpTruckView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    dumpTruckView.setTag("0");
                    if (selectedCodes.contains("8")) {
                        selectedCodes.remove("8");
                        selectedNames.remove("自卸车");
                    }
                }
                break;
            case R.id.tv_dyt:
                resetUnlimited();
                Object dytTag = v.getTag();
                if ("0".equals(dytTag.toString())) {
                    multiPurposeView.setTextColor(Color.parseColor("#FFFFFF"));
                    multiPurposeView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    multiPurposeView.setTag("1");
                    if (selectedCodes.contains("9")) {
                        return;
                    }
                    selectedCodes.add("9");
                    selectedNames.add("多用途车");
                } else {
                    multiPurposeView.setTextColor(Color.parseColor("#414141"));
                    multiPurposeView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    multiPurposeView.setTag("0");
                    if (selectedCodes.contains("9")) {
                        selectedCodes.remove("9");
                        selectedNames.remove("多用途车");
                    }
                }
                break;
            case R.id.tv_gh:
                resetUnlimited();
                Object ghTag = v.getTag();
                if ("0".equals(ghTag.toString())) {
                    dryCargoView.setTextColor(Color.parseColor("#FFFFFF"));
                    dryCargoView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    dryCargoView.setTag("1");
                    if (selectedCodes.contains("10")) {
                        return;
                    }
                    selectedCodes.add("10");
                    selectedNames.add("干货车");
                } else {
                    dryCargoView.setTextColor(Color.parseColor("#414141"));
                    dryCargoView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    dryCargoView.setTag("0");
                    if (selectedCodes.contains("10")) {
                        selectedCodes.remove("10");
                        selectedNames.remove("干货车");
                    }
                }
                break;
            case R.id.tv_pthc:
                resetUnlimited();
                Object pthcTag = v.getTag();
                if ("0".equals(pthcTag.toString())) {
                    generalCargoView.setTextColor(Color.parseColor("#FFFFFF"));
                    generalCargoView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    generalCargoView.setTag("1");
                    if (selectedCodes.contains("1")) {
                        return;
                    }
                    selectedCodes.add("1");
                    selectedNames.add("普通货车");
                } else {
                    generalCargoView.setTextColor(Color.parseColor("#414141"));
                    generalCargoView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    generalCargoView.setTag("0");
                    if (selectedCodes.contains("1")) {
                        selectedCodes.remove("1");
                        selectedNames.remove("普通货车");
                    }
                }
                break;
            case R.id.tv_jzxc:
                resetUnlimited();
                Object jzxcTag = v.getTag();
                if ("0".equals(jzxcTag.toString())) {
                    containerView.setTextColor(Color.parseColor("#FFFFFF"));
                    containerView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    containerView.setTag("1");
                    if (selectedCodes.contains("2")) {
                        return;
                    }
                    selectedCodes.add("2");
                    selectedNames.add("集装箱车");
                } else {
                    containerView.setTextColor(Color.parseColor("#414141"));
                    containerView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    containerView.setTag("0");
                    if (selectedCodes.contains("2")) {
                        selectedCodes.remove("2");
                        selectedNames.remove("集装箱车");
                    }
                }
                break;
            case R.id.tv_gzc:
                resetUnlimited();
                Object gzcTag = v.getTag();
                if ("0".equals(gzcTag.toString())) {
                    rollOnRollOffView.setTextColor(Color.parseColor("#FFFFFF"));
                    rollOnRollOffView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    rollOnRollOffView.setTag("1");
                    if (selectedCodes.contains("3")) {
                        return;
                    }
                    selectedCodes.add("3");
                    selectedNames.add("滚装车");
                } else {
                    rollOnRollOffView.setTextColor(Color.parseColor("#414141"));
                    rollOnRollOffView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    rollOnRollOffView.setTag("0");
                    if (selectedCodes.contains("3")) {
                        selectedCodes.remove("3");
                        selectedNames.remove("滚装车");
                    }
                }
                break;
            case R.id.tv_zbhc:
                resetUnlimited();
                Object zbhcTag = v.getTag();
                if ("0".equals(zbhcTag.toString())) {
                    bargeLoadingView.setTextColor(Color.parseColor("#FFFFFF"));
                    bargeLoadingView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    bargeLoadingView.setTag("1");
                    if (selectedCodes.contains("4")) {
                        return;
                    }
                    selectedCodes.add("4");
                    selectedNames.add("载驳货车");
                } else {
                    bargeLoadingView.setTextColor(Color.parseColor("#414141"));
                    bargeLoadingView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    bargeLoadingView.setTag("0");
                    if (selectedCodes.contains("4")) {
                        selectedCodes.remove("4");
                        selectedNames.remove("载驳货车");
                    }
                }
                break;
            case R.id.tv_jyc:
                resetUnlimited();
                Object jycTag = v.getTag();
                if ("0".equals(jycTag.toString())) {
                    dualUseView.setTextColor(Color.parseColor("#FFFFFF"));
                    dualUseView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    dualUseView.setTag("1");
                    if (selectedCodes.contains("6")) {
                        return;
                    }
                    selectedCodes.add("6");
                    selectedNames.add("兼用车");
                } else {
                    dualUseView.setTextColor(Color.parseColor("#414141"));
                    dualUseView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    dualUseView.setTag("0");
                    if (selectedCodes.contains("6")) {
                        selectedCodes.remove("6");
                        selectedNames.remove("兼用车");
                    }
                }
                break;
            case R.id.tv_bx:
                // clearSelections leaves unlimitedView untouched, so the tag read next still holds
                // its state from before this click.
                clearSelections();
                Object bxTag = v.getTag();
                if ("0".equals(bxTag.toString())) {
                    unlimitedView.setTextColor(Color.parseColor("#FFFFFF"));
                    unlimitedView.setBackgroundResource(R.drawable.tv_select_dialog_border);
                    unlimitedView.setTag("1");
                    if (selectedCodes.contains("0")) {
                        return;
                    }
                    selectedCodes.add("0");
                    selectedNames.add("不限");
                } else {
                    unlimitedView.setTextColor(Color.parseColor("#414141"));
                    unlimitedView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
                    unlimitedView.setTag("0");
                    if (selectedCodes.contains("0")) {
                        selectedCodes.remove("0");
                        selectedNames.remove("不限");
                    }
                }
                break;
            // Both lists are cleared and rebuilt from the label tags, so the output matches what
            // the labels show. The result is in the fixed order 1,2,3,4,6,0,5,9,10,8 whatever the
            // click order, and stray empty entries from the arguments are dropped.
            case R.id.tv_confirm:
                // Read even when the field is hidden; hiding it through the other label or through
                // unlimited also empties it.
                carTypeText = shipTypeEdit.getText().toString().trim();
                selectedCodes.clear();
                selectedNames.clear();
                if (isSelected(generalCargoView)) {
                    selectedCodes.add("1");
                    selectedNames.add("普通货车");
                }
                if (isSelected(containerView)) {
                    selectedCodes.add("2");
                    selectedNames.add("集装箱车");
                }
                if (isSelected(rollOnRollOffView)) {
                    selectedCodes.add("3");
                    selectedNames.add("滚装车");
                }
                if (isSelected(bargeLoadingView)) {
                    selectedCodes.add("4");
                    selectedNames.add("载驳货车");
                }
                if (isSelected(dualUseView)) {
                    selectedCodes.add("6");
                    selectedNames.add("兼用车");
                }
                if (isSelected(unlimitedView)) {
                    selectedCodes.add("0");
                    selectedNames.add("不限");
                }
                if (isSelected(bulkCargoView)) {
                    selectedCodes.add("5");
                    selectedNames.add("散货车");
                }
                if (isSelected(multiPurposeView)) {
                    selectedCodes.add("9");
                    selectedNames.add("多用途车");
                }
                if (isSelected(dryCargoView)) {
                    selectedCodes.add("10");
                    selectedNames.add("干货车");
                }
                if (isSelected(dumpTruckView)) {
                    selectedCodes.add("8");
                    selectedNames.add("自卸车");
                }
                // For codes 1 and 10, Arrays.toString gives "[1, 10]"; removing the spaces and
                // brackets leaves "1,10". An empty list gives "".
                if (selectedCodes != null && selectedCodes.size() > 0) {
                    carTypeCodes = Arrays.toString(selectedCodes.toArray());
                    if (!TextUtils.isEmpty(carTypeCodes)) {
                        carTypeCodes = carTypeCodes.replaceAll(" ","");
                        carTypeCodes = carTypeCodes.replace("[","");
                        carTypeCodes = carTypeCodes.replace("]","");
                    }
                } else {
                    carTypeCodes = "";
                }
                if (selectedNames != null && selectedNames.size() > 0) {
                    // Names are joined the same way. The space removal would also strip spaces
                    // inside a name, though none of the names added here contain any.
                    carTypeNames = Arrays.toString(selectedNames.toArray());
                    if (!TextUtils.isEmpty(carTypeNames)) {
                        carTypeNames = carTypeNames.replaceAll(" ","");
                        carTypeNames = carTypeNames.replace("[","");
                        carTypeNames = carTypeNames.replace("]","");
                    }
                } else {
                    carTypeNames = "";
                }
                // Free text must consist only of characters from U+4E00 to U+9FA5, the common CJK
                // ideographs. Digits, Latin letters or inner spaces fail the match, and the dialog
                // stays open with the toast. Note that carTypeCodes and carTypeNames have already
                // been overwritten by this point.
                if (!TextUtils.isEmpty(carTypeText)){
                    Pattern pattern=Pattern.compile("^[\u4e00-\u9fa5]+$");
                    Matcher matcher=pattern.matcher(carTypeText);
                    if (!matcher.matches()) {
                        Toast.makeText(getActivity(), "车辆类型只能由中文组成", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // At least one label or some free text is required; with neither, the dialog stays
                // open.
                if (TextUtils.isEmpty(carTypeText) && TextUtils.isEmpty(carTypeNames)) {
                    Toast.makeText(getActivity(), "请选择车辆类型", Toast.LENGTH_LONG).show();
                    return;
                }
                // No break follows, so confirm falls through into cancel's steps and the dialog
                // closes after posting. Each failed check above returns before this line, which
                // leaves the dialog open.
                EventBus.getDefault().post(new ShipTypeEvent(carTypeCodes, carTypeNames,carTypeText));
            case R.id.tv_cancel:
                // Hides the keyboard using the edit field's window token, then dismisses the
                // dialog.
                hideKeyboard();
                dismiss();
                break;
        }
    }

    // Hide the soft keyboard opened for the edit field
    private void hideKeyboard() {
        // The field is null until onCreateView has run; in that case there is no window token to
        // use, so nothing is hidden.
        if (shipTypeEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(shipTypeEdit.getWindowToken(), 0);
        }
    }

    /**
     * Only a tag whose string is "1" counts as selected. The tag must already be set, since
     * toString is called on it.
     */
    private static boolean isSelected(TextView view) {
        Object tag = view.getTag();
        if ("1".equals(tag.toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView once the fragment's view is torn
        // down.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sets other and every specific type label to unselected, hides and empties the field, and
     * removes their codes and names. It does not touch unlimited, whose own click handler sets
     * that label straight after.
     */
    private void clearSelections() {
        otherView.setTextColor(Color.parseColor("#414141"));
        otherView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        otherView.setTag("0");
        shipTypeEdit.setVisibility(View.INVISIBLE);
        shipTypeEdit.setText("");
        bulkCargoView.setTextColor(Color.parseColor("#414141"));
        bulkCargoView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        bulkCargoView.setTag("0");
        if (selectedCodes.contains("5")) {
            selectedCodes.remove("5");
            selectedNames.remove("散货车");
        }
        multiPurposeView.setTextColor(Color.parseColor("#414141"));
        multiPurposeView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        multiPurposeView.setTag("0");
        if (selectedCodes.contains("9")) {
            selectedCodes.remove("9");
            selectedNames.remove("多用途车");
        }
        dryCargoView.setTextColor(Color.parseColor("#414141"));
        dryCargoView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        dryCargoView.setTag("0");
        if (selectedCodes.contains("10")) {
            selectedCodes.remove("10");
            selectedNames.remove("干货车");
        }
        dumpTruckView.setTextColor(Color.parseColor("#414141"));
        dumpTruckView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        dumpTruckView.setTag("0");
        if (selectedCodes.contains("8")) {
            selectedCodes.remove("8");
            selectedNames.remove("自卸车");
        }
        generalCargoView.setTextColor(Color.parseColor("#414141"));
        generalCargoView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        generalCargoView.setTag("0");
        if (selectedCodes.contains("1")) {
            selectedCodes.remove("1");
            selectedNames.remove("普通货车");
        }
        containerView.setTextColor(Color.parseColor("#414141"));
        containerView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        containerView.setTag("0");
        if (selectedCodes.contains("2")) {
            selectedCodes.remove("2");
            selectedNames.remove("集装箱车");
        }
        rollOnRollOffView.setTextColor(Color.parseColor("#414141"));
        rollOnRollOffView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        rollOnRollOffView.setTag("0");
        if (selectedCodes.contains("3")) {
            selectedCodes.remove("3");
            selectedNames.remove("滚装车");
        }
        bargeLoadingView.setTextColor(Color.parseColor("#414141"));
        bargeLoadingView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        bargeLoadingView.setTag("0");
        if (selectedCodes.contains("4")) {
            selectedCodes.remove("4");
            selectedNames.remove("载驳货车");
        }
        dualUseView.setTextColor(Color.parseColor("#414141"));
        dualUseView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        dualUseView.setTag("0");
        if (selectedCodes.contains("6")) {
            selectedCodes.remove("6");
            selectedNames.remove("兼用车");
        }
    }

    /**
     * Deselects unlimited and drops code "0" and its name. It is called before every specific or
     * other toggle, so unlimited cannot stay selected alongside them.
     */
    private void resetUnlimited() {
        unlimitedView.setTextColor(Color.parseColor("#414141"));
        unlimitedView.setBackgroundResource(R.drawable.tv_unselect_dialog_border);
        unlimitedView.setTag("0");
        if (selectedCodes.contains("0")) {
            selectedCodes.remove("0");
            selectedNames.remove("不限");
        }
    }
}
