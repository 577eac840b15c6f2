/*
 * Lets the user pick one or more vehicle types and lengths, or a single container vehicle with its
 * container details, and returns the choice to the calling screen as result extras. initData loads
 * any earlier choice from the launch extras, then initToolbarViews builds the two tab lists and
 * replays that choice through selectCarType and selectLength. Tab clicks, bottom dialogs and two
 * EventBus handlers update the shared fields and panels, and the confirm button validates them and
 * packs them into the result Intent. Choosing the container type swaps the length grid for the
 * container panel, where the box count decides whether one or two number and seal pairs are asked
 * for.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.CodeUtils;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.goods.others.GSCompanyEvent;
import com.tordaro.mer.module.goods.others.GSDialog;
import com.tordaro.mer.module.goods.others.GSEvent;
import com.tordaro.mer.module.goods.others.MenuTab;
import com.tordaro.mer.module.goods.others.ShippingCompanyPickerDialog;
import com.mirovio.library.utils.assist.RegularExpression;

import java.util.ArrayList;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in the public String fields, which both the click handlers and the event
 * handlers write. The confirm button reads selection only from the MenuTab lists and the container
 * fields.
 */
public class CarTypeChooseAct extends BaseActivity {

    @BindView(R.id.ll_jzx)
    LinearLayout llJzx;     //集装箱
    @BindView(R.id.ll_pt_cc)
    LinearLayout llPtCc;    //普通车长

    @BindView(R.id.tv_company)
    TextView tvCompany; //柜属公司
    @BindView(R.id.tv_gs)
    TextView tvGs;      //柜数
    @BindView(R.id.tv_zh)
    TextView tvZh;      //装货类型
    @BindView(R.id.tv_box_type)
    TextView tvBoxType; //箱型
    /**
     * Holds one container number and seal input pair (etGh, etFth), shown when containerSum is
     * "1".
     */
    @BindView(R.id.ll_single_gh)
    LinearLayout llSingleGh;
    @BindView(R.id.et_gh)
    EditText etGh;
    @BindView(R.id.et_fth)
    EditText etFth;
    /**
     * Holds two number and seal input pairs, shown for any non-empty containerSum other than "1".
     * They are submitted as comma-joined pairs only when the count is "2".
     */
    @BindView(R.id.ll_double_gh)
    LinearLayout llDoubleGh;
    @BindView(R.id.et_gh1)
    EditText etGh1;
    @BindView(R.id.et_gh2)
    EditText etGh2;
    @BindView(R.id.et_fth1)
    EditText etFth1;
    @BindView(R.id.et_fth2)
    EditText etFth2;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.rl_box_number)
    RelativeLayout rlBoxNumber;
    @BindView(R.id.rl_fh)
    RelativeLayout rlFh;
    @BindView(R.id.rl_fh1)
    RelativeLayout rlFh1;
    @BindView(R.id.rl_fh2)
    RelativeLayout rlFh2;
    @BindView(R.id.rl_gh)
    RelativeLayout rlGh;
    @BindView(R.id.rl_gh1)
    RelativeLayout rlGh1;
    @BindView(R.id.rl_gh2)
    RelativeLayout rlGh2;
    @BindView(R.id.iv_box_type_arrow)
    ImageView ivBoxTypeArrow;
    @BindView(R.id.rl_box_type)
    RelativeLayout rlBoxType;
    @BindView(R.id.rl_zhlx)
    RelativeLayout rlZhlx;

    @BindView(R.id.iv_zh_arrow)
    ImageView ivZhArrow;
    @BindView(R.id.tv_cbx)
    TextView tvCbx;
    @BindView(R.id.tv_cc0)
    TextView tvCc0;
    @BindView(R.id.tv_cc1)
    TextView tvCc1;
    @BindView(R.id.tv_cc10)
    TextView tvCc10;
    @BindView(R.id.tv_cc11)
    TextView tvCc11;
    @BindView(R.id.tv_cc12)
    TextView tvCc12;
    @BindView(R.id.tv_cc13)
    TextView tvCc13;
    @BindView(R.id.tv_cc14)
    TextView tvCc14;
    @BindView(R.id.tv_cc15)
    TextView tvCc15;
    @BindView(R.id.tv_cc2)
    TextView tvCc2;
    @BindView(R.id.tv_cc3)
    TextView tvCc3;
    @BindView(R.id.tv_cc4)
    TextView tvCc4;
    @BindView(R.id.tv_cc5)
    TextView tvCc5;
    @BindView(R.id.tv_cc6)
    TextView tvCc6;
    @BindView(R.id.tv_cc7)
    TextView tvCc7;

    @BindView(R.id.tv_cc8)
    TextView tvCc8;
    @BindView(R.id.tv_cc9)
    TextView tvCc9;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_pb)
    TextView tvPb;      //平板
    @BindView(R.id.tv_gl)
    TextView tvGl;      //高栏
    @BindView(R.id.tv_lc)
    TextView tvLc;      //冷藏车
    @BindView(R.id.tv_jzx)
    TextView tvJzx;     //集装箱
    @BindView(R.id.tv_gc)
    TextView tvGc;
    @BindView(R.id.tv_xs)
    TextView tvXs;      //厢式
    @BindView(R.id.tv_zx)
    TextView tvZx;      //自卸
    @BindView(R.id.tv_cg)
    TextView tvCg;      //槽罐
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.tv_xbx)
    TextView tvXbx;
    @BindView(R.id.tv_bgqyc)
    TextView tv_bgqyc;  //半挂牵引车
    /**
     * Eleven tabs whose list positions are the indexes used by selectCarType. Position 3 (code
     * "4") and position 9 (code "0") are the exclusive types.
     */
    public ArrayList<MenuTab> carTypeTabs = new ArrayList<>();

    /**
     * Seventeen length tabs. Position 16 is tvCbx with code "0", the "no length limit" choice that
     * selectLength treats as exclusive.
     */
    public ArrayList<MenuTab> carLengthTabs = new ArrayList<>();

    public String carType; // 车型编码，多个以逗号分隔
    /**
     * Comma-joined display names of the selected types, read from the launch extras only.
     */
    public String carTypeName;
    public String carLength; // 车长
    public String carLengthName;
    /**
     * Load type code "1", "2" or "3" from the load type dialog. An empty value blocks the box type
     * dialog and the container confirm.
     */
    public String loadType;
    public String loadTypeName;
    /**
     * Box type code "1" to "5". Only "1" lets the count dialog open.
     */
    public String containerType;
    public String containerTypeName;
    /**
     * Company name from the launch extras. It is copied into tvCompany once, and confirm reads
     * tvCompany, not this field.
     */
    public String containerAscription;
    /**
     * Box count code. "1" means one number and seal pair and "2" means two, and it also picks
     * which input panel is visible.
     */
    public String containerSum;
    /**
     * Display text for the count, for example "1柜". It arrives under the "containerSumName" extra
     * key and is sent back under the same key.
     */
    public String unitName;
    /**
     * A single container number, or two joined by a comma when containerSum is "2". Only the first
     * two comma parts are shown on restore.
     */
    public String containerCard;
    public String sealCard;
    /**
     * Kept in fields so the anonymous item listeners can dismiss the dialog that created them.
     */
    public BottomDialog loadTypeDialog;
    public BottomDialog boxTypeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_cartype_choose;
    }

    @Override
    public CharSequence getPageTitle() {
        return "选择车型";
    }

    @Override
    public void initData() {
        // Each key is copied only if present, so absent keys leave the field null.
        // TextUtils.isEmpty checks later treat null the same as an empty string.
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("carType")) {
                carType = data.getString("carType");
            }
            if (data.containsKey("carTypeName")) {
                carTypeName = data.getString("carTypeName");
            }
            if (data.containsKey("carLength")) {
                carLength = data.getString("carLength");
            }
            if (data.containsKey("carLengthName")) {
                carLengthName = data.getString("carLengthName");
            }
            if (data.containsKey("loadType")) {
                loadType = data.getString("loadType");
            }
            if (data.containsKey("loadTypeName")) {
                loadTypeName = data.getString("loadTypeName");
            }
            if (data.containsKey("containerType")) {
                containerType = data.getString("containerType");
            }
            if (data.containsKey("containerTypeName")) {
                containerTypeName = data.getString("containerTypeName");
            }
            if (data.containsKey("containerSum")) {
                containerSum = data.getString("containerSum");
            }
            if (data.containsKey("containerSumName")) {
                unitName = data.getString("containerSumName");
            }
            if (data.containsKey("containerCard")) {
                containerCard = data.getString("containerCard");
            }
            if (data.containsKey("sealCard")) {
                sealCard = data.getString("sealCard");
            }
            if (data.containsKey("containerAscription")) {
                containerAscription = data.getString("containerAscription");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The tab views must already be bound here, since each MenuTab keeps a view reference and
        // updateStyle draws on it. Codes do not follow list position: "0" sits at index 9 and "10"
        // at index 10.
        carTypeTabs.add(new MenuTab(tvPb, "1", false));
        carTypeTabs.add(new MenuTab(tvGl, "2", false));
        carTypeTabs.add(new MenuTab(tvLc, "3", false));
        carTypeTabs.add(new MenuTab(tvJzx, "4", false));
        carTypeTabs.add(new MenuTab(tvGc, "5", false));
        carTypeTabs.add(new MenuTab(tvXs, "6", false));
        carTypeTabs.add(new MenuTab(tvZx, "7", false));
        carTypeTabs.add(new MenuTab(tvCg, "8", false));
        carTypeTabs.add(new MenuTab(tvQt, "9", false));
        carTypeTabs.add(new MenuTab(tvXbx, "0", false));
        carTypeTabs.add(new MenuTab(tv_bgqyc, "10", false));

        carLengthTabs.add(new MenuTab(tvCc0, "4.2", false));
        carLengthTabs.add(new MenuTab(tvCc1, "4.5", false));
        carLengthTabs.add(new MenuTab(tvCc2, "5", false));
        carLengthTabs.add(new MenuTab(tvCc3, "6.2", false));
        carLengthTabs.add(new MenuTab(tvCc4, "6.8", false));
        carLengthTabs.add(new MenuTab(tvCc5, "7.2", false));
        carLengthTabs.add(new MenuTab(tvCc6, "8.2", false));
        carLengthTabs.add(new MenuTab(tvCc7, "8.6", false));
        carLengthTabs.add(new MenuTab(tvCc8, "9.6", false));
        carLengthTabs.add(new MenuTab(tvCc9, "11.7", false));
        carLengthTabs.add(new MenuTab(tvCc10, "12.5", false));
        carLengthTabs.add(new MenuTab(tvCc11, "13", false));
        carLengthTabs.add(new MenuTab(tvCc12, "13.5", false));
        carLengthTabs.add(new MenuTab(tvCc13, "15", false));
        carLengthTabs.add(new MenuTab(tvCc14, "16", false));
        carLengthTabs.add(new MenuTab(tvCc15, "17.5", false));
        // The no-limit tab is added last so it lands at index 16, the index selectLength
        // hard-codes.
        carLengthTabs.add(new MenuTab(tvCbx, "0", false));

        // Replays the incoming choice. A container vehicle selects index 3 and then refills the
        // container fields. This works because selectCarType(3) does not call resetSelection,
        // which would wipe them.
        if ("4".equals(carType)) {
            selectCarType(3);
            // Any count other than "1", including a null count, restores into the two-pair panel.
            if ("1".equalsIgnoreCase(containerSum)) {
                llSingleGh.setVisibility(View.VISIBLE);
                llDoubleGh.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(containerCard)) {
                    etGh.setText(containerCard);
                }
                if (!TextUtils.isEmpty(sealCard)) {
                    etFth.setText(sealCard);
                }
            } else {
                llSingleGh.setVisibility(View.GONE);
                llDoubleGh.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(containerCard)) {
                    String[] snos = containerCard.split(",");
                    // A value with no comma gives a one-element array and is not shown, so the
                    // double fields stay empty.
                    if (snos != null && snos.length > 1) {
                        etGh1.setText(snos[0]);
                        etGh2.setText(snos[1]);
                    }
                }

                if (!TextUtils.isEmpty(sealCard)) {
                    String[] snos = sealCard.split(",");
                    if (snos != null && snos.length > 1) {
                        etFth1.setText(snos[0]);
                        etFth2.setText(snos[1]);
                    }
                }
            }

            if (!TextUtils.isEmpty(containerAscription)) {
                tvCompany.setText(containerAscription);
            }

            if (!TextUtils.isEmpty(unitName)) {
                tvGs.setText(unitName);
            }

            if (!TextUtils.isEmpty(loadTypeName)) {
                tvZh.setText(loadTypeName);
            }

            if (!TextUtils.isEmpty(containerTypeName)) {
                tvBoxType.setText(containerTypeName);
            }
        } else if ("0".equals(carType)) {
            selectCarType(9);
            selectLength(carLength);
        } else {
            // Maps each code to its tab index, "10" to 10 and the rest to code minus 1. For
            // example "2,6" toggles indexes 1 and 5. Each call also runs resetSelection, clearing
            // any container fields that were loaded.
            if (!TextUtils.isEmpty(carType)) {
                String[] sts = carType.split(",");
                for (int i = 0; i < sts.length; i++) {
                    selectCarType("10".equals(sts[i]) ? 10 : Integer.valueOf(sts[i]) - 1);
                }
            }
            selectLength(carLength);

        }

    }


    /**
     * Clears the load type, box type and count, both in the fields and on screen, plus the company
     * text. The number and seal inputs, containerCard, sealCard and containerAscription are left
     * as they are.
     */
    public void resetSelection() {
        loadType = "";
        loadTypeName = "";
        tvZh.setText("");
        containerType = "";
        containerTypeName = "";
        tvBoxType.setText("");
        tvCompany.setText("");
        unitName = "";
        tvGs.setText("");
        containerSum = "";
    }

    /**
     * Deselects every length tab, including the no-limit tab, and restyles each one.
     */
    public void clearLengths() {
        for (int i = 0; i < carLengthTabs.size(); i++) {
            MenuTab mt = carLengthTabs.get(i);
            mt.seleced = false;
            mt.updateStyle();
        }
    }

    /**
     * The count can be picked only for box type "1". The other box types set the count to "1"
     * directly in the box type dialog, so this click does nothing for them. The chosen count is
     * handled in payGSEvent.
     */
    @OnClick(R.id.rl_box_number)
    public void clickboxNumber() {
        if (TextUtils.isEmpty(containerType)) {
            showToast("请先选择柜型");
            return;
        }
        if (!"1".equals(containerType)) {
            return;
        }
        // The argument 0 is passed through to GSDialog unchanged.
        GSDialog gSDialog = new GSDialog(0);
        gSDialog.show(getSupportFragmentManager(), "gSDialog");
    }

    /**
     * The box type can be chosen only after a load type, so the load type dialog's panel logic
     * always runs first.
     */
    @OnClick(R.id.rl_box_type)
    public void clickboxtype() {
        if (TextUtils.isEmpty(loadType)) {
            showToast("请选择装货类型");
            return;
        }
        boxTypeDialog = BottomDialog.create(getSupportFragmentManager());
        boxTypeDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                view.findViewById(R.id.tv_20).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 20-foot type clears the count and hides both input panels, so the
                        // user must pick a count through rl_box_number before any numbers can be
                        // entered. The text in the single inputs is kept.
                        containerType = "1";
                        containerTypeName = "20尺柜";
                        unitName = "";
                        tvGs.setText("");
                        containerSum = "";
                        tvBoxType.setText(containerTypeName);
                        boxTypeDialog.dismiss();
                        llSingleGh.setVisibility(View.GONE);
                        llDoubleGh.setVisibility(View.GONE);
                    }
                });
                view.findViewById(R.id.tv_40).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remaining types fix the count at one box, show the single panel and
                        // blank the double inputs. Any text already in etGh and etFth is kept.
                        containerType = "2";
                        containerTypeName = "40尺柜";
                        tvBoxType.setText(containerTypeName);
                        unitName = "1柜";
                        tvGs.setText(unitName);
                        containerSum = "1";
                        llSingleGh.setVisibility(View.VISIBLE);
                        llDoubleGh.setVisibility(View.GONE);
                        etGh1.setText("");
                        etGh2.setText("");
                        etFth1.setText("");
                        etFth2.setText("");
                        boxTypeDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_tank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerType = "3";
                        containerTypeName = "TANK柜";
                        tvBoxType.setText(containerTypeName);
                        unitName = "1柜";
                        tvGs.setText(unitName);
                        containerSum = "1";
                        llSingleGh.setVisibility(View.VISIBLE);
                        llDoubleGh.setVisibility(View.GONE);
                        etGh1.setText("");
                        etGh2.setText("");
                        etFth1.setText("");
                        etFth2.setText("");
                        boxTypeDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_hc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerType = "4";
                        containerTypeName = "40HC";
                        tvBoxType.setText(containerTypeName);
                        unitName = "1柜";
                        tvGs.setText(unitName);
                        containerSum = "1";
                        llSingleGh.setVisibility(View.VISIBLE);
                        llDoubleGh.setVisibility(View.GONE);
                        etGh1.setText("");
                        etGh2.setText("");
                        etFth1.setText("");
                        etFth2.setText("");
                        boxTypeDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_45).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerType = "5";
                        containerTypeName = "45尺柜";
                        tvBoxType.setText(containerTypeName);
                        unitName = "1柜";
                        tvGs.setText(unitName);
                        containerSum = "1";
                        llSingleGh.setVisibility(View.VISIBLE);
                        llDoubleGh.setVisibility(View.GONE);
                        etGh1.setText("");
                        etGh2.setText("");
                        etFth1.setText("");
                        etFth2.setText("");
                        boxTypeDialog.dismiss();
                    }
                });

            }
        });
        boxTypeDialog.setLayoutRes(R.layout.dialog_box_type_layout);
        boxTypeDialog.setDimAmount(0.1f);
        boxTypeDialog.setCancelOutside(true);
        boxTypeDialog.setTag("BottomDialog");
        boxTypeDialog.show();
    }



    /**
     * The chosen company reaches tvCompany through onGSCompanyEvent, which is the only place that
     * sets it after launch.
     */
    @OnClick(R.id.rl_company)
    public void clickcompany() {
        ShippingCompanyPickerDialog shippingCompanyPickerDialog = new ShippingCompanyPickerDialog();
        shippingCompanyPickerDialog.show(getSupportFragmentManager(), "componayDialog");
    }

    /**
     * Each of the three load types shows the panel matching the current count and blanks all six
     * number and seal inputs, but only when a count is set. With no count yet, the panels are left
     * alone.
     */
    @OnClick(R.id.rl_zhlx)
    public void clickzhlx() {
        loadTypeDialog = BottomDialog.create(getSupportFragmentManager());
        loadTypeDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                view.findViewById(R.id.tv_zh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadType = "1";
                        loadTypeName = "装货";
                        tvZh.setText(loadTypeName);
                        if (!TextUtils.isEmpty(containerSum)) {
                            if ("1".equalsIgnoreCase(containerSum)) {
                                llSingleGh.setVisibility(View.VISIBLE);
                                llDoubleGh.setVisibility(View.GONE);
                                etGh.setText("");
                                etGh1.setText("");
                                etGh2.setText("");
                                etFth.setText("");
                                etFth1.setText("");
                                etFth2.setText("");
                            } else {
                                llSingleGh.setVisibility(View.GONE);
                                llDoubleGh.setVisibility(View.VISIBLE);
                                etGh.setText("");
                                etGh1.setText("");
                                etGh2.setText("");
                                etFth.setText("");
                                etFth1.setText("");
                                etFth2.setText("");
                            }
                        }
                        loadTypeDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_xh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadType = "2";
                        loadTypeName = "卸货";
                        tvZh.setText(loadTypeName);
                        if (!TextUtils.isEmpty(containerSum)) {
                            if ("1".equalsIgnoreCase(containerSum)) {
                                llSingleGh.setVisibility(View.VISIBLE);
                                llDoubleGh.setVisibility(View.GONE);
                                etGh.setText("");
                                etGh1.setText("");
                                etGh2.setText("");
                                etFth.setText("");
                                etFth1.setText("");
                                etFth2.setText("");
                            } else {
                                llSingleGh.setVisibility(View.GONE);
                                llDoubleGh.setVisibility(View.VISIBLE);
                                etGh.setText("");
                                etGh1.setText("");
                                etGh2.setText("");
                                etFth.setText("");
                                etFth1.setText("");
                                etFth2.setText("");
                            }
                        }
                        loadTypeDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_zczh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        loadType = "3";
                        loadTypeName = "重出重回";
                        tvZh.setText(loadTypeName);
                        if (!TextUtils.isEmpty(containerSum)) {
                            if ("1".equalsIgnoreCase(containerSum)) {
                                llSingleGh.setVisibility(View.VISIBLE);
                                llDoubleGh.setVisibility(View.GONE);
                                etGh.setText("");
                                etGh1.setText("");
                                etGh2.setText("");
                                etFth.setText("");
                                etFth1.setText("");
                                etFth2.setText("");
                            } else {
                                llSingleGh.setVisibility(View.GONE);
                                llDoubleGh.setVisibility(View.VISIBLE);
                                etGh.setText("");
                                etGh1.setText("");
                                etGh2.setText("");
                                etFth.setText("");
                                etFth1.setText("");
                                etFth2.setText("");
                            }
                        }
                        loadTypeDialog.dismiss();
                    }
                });

            }
        });
        loadTypeDialog.setLayoutRes(R.layout.dialog_zhlx_layout);
        loadTypeDialog.setDimAmount(0.1f);
        loadTypeDialog.setCancelOutside(true);
        loadTypeDialog.setTag("BottomDialog");
        loadTypeDialog.show();
    }

    /**
     * Each type tab handler passes its fixed list index to selectCarType. Flatbed is index 0, code
     * "1".
     */
    @OnClick(R.id.tv_pb)
    public void ontv_pbClicked(View v) {
        selectCarType(0);
    }

    @OnClick(R.id.tv_gl)
    public void ontv_glClicked(View v) {
        selectCarType(1);
    }

    @OnClick(R.id.tv_lc)
    public void ontv_lcClicked(View v) {
        selectCarType(2);
    }

    @OnClick(R.id.tv_jzx)
    public void ontv_jzxClicked(View v) {
        selectCarType(3);
    }

    @OnClick(R.id.tv_gc)
    public void ontv_gclClicked(View v) {
        selectCarType(4);
    }

    @OnClick(R.id.tv_xs)
    public void ontv_xsClicked(View v) {
        selectCarType(5);
    }

    @OnClick(R.id.tv_zx)
    public void ontv_zxClicked(View v) {
        selectCarType(6);
    }

    @OnClick(R.id.tv_cg)
    public void ontv_cgClicked(View v) {
        selectCarType(7);
    }

    @OnClick(R.id.tv_qt)
    public void ontv_qtlClicked(View v) {
        selectCarType(8);
    }

    /**
     * The semi-trailer tractor is the last entry, index 10 with code "10", not index 11.
     */
    @OnClick(R.id.tv_bgqyc)
    public void ontv_bgqycClicked(View v) {
        selectCarType(10);
    }

    /**
     * tv_xbx is index 9 with code "0", one of the two exclusive types.
     */
    @OnClick(R.id.tv_xbx)
    public void ontv_xbxClicked(View v) {
        selectCarType(9);
    }

    /**
     * Toggles the tab at the given index. Index 3 or 9 deselects every other tab. Any other index
     * keeps earlier picks but deselects 3 and 9, so the exclusive types never combine with others.
     * Example: with 0 and 1 selected, passing 3 leaves only 3 selected, and passing 3 again
     * deselects it.
     */
    public void selectCarType(int index) {
        for (int i = 0; i < carTypeTabs.size(); i++) {
            MenuTab mt = carTypeTabs.get(i);
            // 下标3和9只能单独选中，其余可多选
            if (index == 3 || index == 9) {
                if (i == index) {
                    mt.seleced = !mt.seleced;
                } else {
                    mt.seleced = false;
                }
            } else {
                if (i == index) {
                    mt.seleced = !mt.seleced;
                }
                if (i == 3 || i == 9) {
                    mt.seleced = false;
                }
            }
            mt.updateStyle();
        }

        // The panel is chosen from the index passed, not from whether that tab ended up selected.
        // So toggling the container tab off still shows the container panel.
        if (index == 3) {
            clearLengths();
            llJzx.setVisibility(View.VISIBLE);
            llPtCc.setVisibility(View.GONE);

        } else {
            llJzx.setVisibility(View.GONE);
            llPtCc.setVisibility(View.VISIBLE);
            // Switching to or among ordinary types discards any container details entered so far.
            resetSelection();
        }

    }

    /**
     * The no-limit tab passes the literal "0" rather than its label, which lands in the exclusive
     * branch of selectLength.
     */
    @OnClick(R.id.tv_cbx)
    public void ontv_cbxClicked(View v) {
        selectLength("0");
    }

    /**
     * Length tabs pass their visible label. selectLength converts it with CodeUtils.toCode before
     * comparing it with the tab values.
     */
    @OnClick(R.id.tv_cc0)
    public void ontv_cc0Clicked(View v) {
        selectLength(tvCc0.getText().toString());
    }

    @OnClick(R.id.tv_cc1)
    public void ontv_cc1Clicked(View v) {
        selectLength(tvCc1.getText().toString());
    }

    @OnClick(R.id.tv_cc2)
    public void ontv_cc2Clicked(View v) {
        selectLength(tvCc2.getText().toString());
    }

    @OnClick(R.id.tv_cc3)
    public void ontv_cc3Clicked(View v) {
        selectLength(tvCc3.getText().toString());
    }

    @OnClick(R.id.tv_cc4)
    public void ontv_cc4Clicked(View v) {
        selectLength(tvCc4.getText().toString());
    }

    @OnClick(R.id.tv_cc5)
    public void ontv_cc5Clicked(View v) {
        selectLength(tvCc5.getText().toString());
    }

    @OnClick(R.id.tv_cc6)
    public void ontv_cc6Clicked(View v) {
        selectLength(tvCc6.getText().toString());
    }

    @OnClick(R.id.tv_cc7)
    public void ontv_cc7Clicked(View v) {
        selectLength(tvCc7.getText().toString());
    }

    @OnClick(R.id.tv_cc8)
    public void ontv_cc8Clicked(View v) {
        selectLength(tvCc8.getText().toString());
    }

    @OnClick(R.id.tv_cc9)
    public void ontv_cc9Clicked(View v) {
        selectLength(tvCc9.getText().toString());
    }

    @OnClick(R.id.tv_cc10)
    public void ontv_cc10Clicked(View v) {
        selectLength(tvCc10.getText().toString());
    }

    @OnClick(R.id.tv_cc11)
    public void ontv_cc11Clicked(View v) {
        selectLength(tvCc11.getText().toString());
    }

    @OnClick(R.id.tv_cc12)
    public void ontv_cc12Clicked(View v) {
        selectLength(tvCc12.getText().toString());
    }

    @OnClick(R.id.tv_cc13)
    public void ontv_cc13Clicked(View v) {
        selectLength(tvCc13.getText().toString());
    }

    @OnClick(R.id.tv_cc14)
    public void ontv_cc14Clicked(View v) {
        selectLength(tvCc14.getText().toString());
    }

    @OnClick(R.id.tv_cc15)
    public void ontv_cc15Clicked(View v) {
        selectLength(tvCc15.getText().toString());
    }

    /**
     * Accepts one label or code, or a comma-joined list when restoring. Null or empty input
     * changes nothing. Each match is toggled, not set, so a value listed twice ends deselected:
     * "4.2,4.2" selects and then clears the 4.2 tab.
     */
    public void selectLength(String val) {
        if (!TextUtils.isEmpty(val)) {
            // 最后一项（下标16）表示车长不限
            if ("0".equals(val) || "不限".equals(val) || "车长不限".equals(val)) {
                for (int i = 0; i < carLengthTabs.size(); i++) {
                    MenuTab mt = carLengthTabs.get(i);
                    // Toggles no-limit at index 16 and clears all concrete lengths, so no-limit is
                    // never combined with them.
                    if (i == 16) {
                        mt.seleced = !mt.seleced;
                    } else {
                        mt.seleced = false;
                    }
                    mt.updateStyle();
                }
            } else {
                String[] strs = val.split(",");
                for (int i = 0; i < strs.length; i++) {
                    // Whatever toCode returns must equal a tab's val, such as "6.8", for that tab
                    // to toggle. Otherwise the piece changes nothing except clearing index 16.
                    String code = CodeUtils.toCode(strs[i]);
                    for (int j = 0; j < carLengthTabs.size(); j++) {
                        MenuTab mt = carLengthTabs.get(j);
                        if (code.equals(mt.getVal())) {
                            mt.seleced = !mt.seleced;
                        }
                        // Any concrete length clears the no-limit tab, the mirror of the exclusive
                        // branch above.
                        if (j == 16) {
                            mt.seleced = false;
                        }
                        mt.updateStyle();
                    }
                }
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onbtn_confirmClicked(View v) {
        Intent intent = new Intent();
        String codes = "";
        String names = "";
        // Builds comma-joined codes and labels in list order, then cuts the trailing comma.
        // Selecting index 0 and then index 5 gives "1,6".
        for (int i = 0; i < carTypeTabs.size(); i++) {
            MenuTab mt = carTypeTabs.get(i);
            if (mt.seleced) {
                codes += mt.val + ",";
                names += mt.textView.getText().toString() + ",";
            }
        }
        if (!TextUtils.isEmpty(codes)) {
            codes = codes.substring(0, codes.length() - 1);
            names = names.substring(0, names.length() - 1);
        }
        if (TextUtils.isEmpty(codes)) {
            showToast("请选择车型");
            return;
        }
        intent.putExtra("carType", codes);
        intent.putExtra("carTypeName", names);
        // 只选中集装箱时返回集装箱信息，车长固定为0
        if ("4".equals(codes)) {
            if (TextUtils.isEmpty(loadType)) {
                showToast("请选择装货类型");
                return;
            }
            intent.putExtra("loadType", loadType);
            intent.putExtra("loadTypeName", loadTypeName);
            if (TextUtils.isEmpty(containerType)) {
                showToast("请选择柜型");
                return;
            }
            intent.putExtra("containerType", containerType);
            intent.putExtra("containerTypeName", containerTypeName);
            if (TextUtils.isEmpty(containerSum)) {
                showToast("请选择装箱柜数量");
                return;
            }
            intent.putExtra("containerSumName", unitName);
            intent.putExtra("containerSum", containerSum);
            // The number must pass RegularExpression.isGH and the seal isFTH. Both are read as
            // trimmed text and returned exactly as typed.
            if ("1".equalsIgnoreCase(containerSum)) {
                String snos = EditTextHelper.getTrimmedText(etGh);
                if (TextUtils.isEmpty(snos)) {
                    showToast("请填写集装箱柜号");
                    return;
                }
                if (!RegularExpression.isGH(snos)) {
                    showToast("请填写前4位字母与后7位数字组合柜号");
                    return;
                }
                intent.putExtra("containerCard", snos);
                snos = EditTextHelper.getTrimmedText(etFth);
                if (TextUtils.isEmpty(snos)) {
                    showToast("请填写集装箱封条号");
                    return;
                }
                if (!RegularExpression.isFTH(snos)) {
                    showToast("请填写6至8位数字或英文封条号");
                    return;
                }
                intent.putExtra("sealCard", snos);
            } else if ("2".equalsIgnoreCase(containerSum)) {
                String no1 = EditTextHelper.getTrimmedText(etGh1);
                if (TextUtils.isEmpty(no1)) {
                    showToast("请填写集装箱柜号1");
                    return;
                }
                if (!RegularExpression.isGH(no1)) {
                    showToast("请填写前4位字母与后7位数字组合柜号");
                    return;
                }
                String snos = EditTextHelper.getTrimmedText(etFth1);
                if (TextUtils.isEmpty(snos)) {
                    showToast("请填写集装箱封条号1");
                    return;
                }
                if (!RegularExpression.isFTH(snos)) {
                    showToast("请填写6至8位数字或英文封条号");
                    return;
                }
                String no2 = EditTextHelper.getTrimmedText(etGh2);
                if (TextUtils.isEmpty(no2)) {
                    showToast("请填写集装箱柜号2");
                    return;
                }
                if (!RegularExpression.isGH(no2)) {
                    showToast("请填写前4位字母与后7位数字组合柜号2");
                    return;
                }
                String cardNos = no1 + "," + no2;
                String no3 = EditTextHelper.getTrimmedText(etFth2);
                if (TextUtils.isEmpty(no3)) {
                    showToast("请填写集装箱封条号2");
                    return;
                }
                if (!RegularExpression.isFTH(no3)) {
                    showToast("请填写6至8位数字或英文封条号2");
                    return;
                }
                String no4 = snos + "," + no3;
                intent.putExtra("containerCard", cardNos);
                intent.putExtra("sealCard", no4);
            }

            // The company comes from the label text, filled either by the restore or by
            // onGSCompanyEvent.
            String companyName = tvCompany.getText().toString().trim();
            if (TextUtils.isEmpty(companyName)) {
                showToast("请选择柜属公司");
                return;
            }
            // A container choice always reports length "0" and sends no carLengthName.
            intent.putExtra("carLength", "0");
            intent.putExtra("containerAscription", companyName);
        } else {
            // Reuses the two builders for the lengths. The type codes are already in the Intent,
            // so clearing them here loses nothing.
            names = "";
            codes = "";
            for (int i = 0; i < carLengthTabs.size(); i++) {
                MenuTab mt = carLengthTabs.get(i);
                if (mt.seleced) {
                    codes += mt.val + ",";
                    names += mt.textView.getText().toString() + ",";
                }
            }
            if (!TextUtils.isEmpty(codes)) {
                codes = codes.substring(0, codes.length() - 1);
                names = names.substring(0, names.length() - 1);
            }
            if (TextUtils.isEmpty(codes)) {
                showToast("请选择车长");
                return;
            }
            // If no-limit is chosen this sends the code "0" with its tab label.
            intent.putExtra("carLength", codes);
            intent.putExtra("carLengthName", names);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGSCompanyEvent(GSCompanyEvent event) {
        tvCompany.setText(event.getVal());
    }

    /**
     * Stores the picked count and its label, then shows the matching panel. A count of "1" blanks
     * the double inputs, and any other value shows the double panel and blanks the single inputs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payGSEvent(GSEvent event) {
        unitName = event.getUnit();
        tvGs.setText(unitName);
        containerSum = event.getVal();
        if ("1".equalsIgnoreCase(containerSum)) {
            llSingleGh.setVisibility(View.VISIBLE);
            llDoubleGh.setVisibility(View.GONE);
            etGh1.setText("");
            etGh2.setText("");
            etFth1.setText("");
            etFth2.setText("");
        } else {
            llSingleGh.setVisibility(View.GONE);
            llDoubleGh.setVisibility(View.VISIBLE);
            etGh.setText("");
            etFth.setText("");
        }
    }


}
