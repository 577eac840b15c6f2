/*
 * Shows a form for publishing a vehicle trade listing, checks its fields and posts them to the
 * trade-publish endpoint. initToolbarViews wires the trade-type radios, the image grid, two date
 * pickers, the extra-details switch and a 200-character remark cap. The type dialog and the
 * pickers write into shared fields (carTypeCode, carTypeName, tradeType) and edit texts that
 * submitPublish reads later. Images come from a camera/album popup, return through
 * onActivityResult and are uploaded one at a time by uploadImage, and each upload that succeeds
 * appends a server path entry to imageList. When a publish succeeds, the activity returns
 * RESULT_OK and finishes.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.UriUtils;
import com.tordaro.mer.module.main.others.GoodsImageAdapter;
import com.tordaro.mer.module.user.entity.Upload;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import app.network.JsonCallback;

import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permission.PermissionListener;

public class ShipTradePublishAct extends BaseActivity {
    /**
     * Request codes matched again in onActivityResult; they must stay distinct from each other and
     * from the literal 233 handled there.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLERY = 101;
    public static final int REQUEST_CROP = 102;

    /**
     * Year-only picker for the build date; its selection is written into whichever TextView is
     * passed to show().
     */
    public TimePickerView buildDatePicker;
    /**
     * Year-month-day picker for the validity term, built in initValidityDatePicker.
     */
    public TimePickerView validityDatePicker;

    @BindView(R.id.rg_shippub_type)
    RadioGroup rg_shippub_type;

    @BindView(R.id.tv_shippub_title)
    TextView tv_shippub_title;

    @BindView(R.id.et_shippub_title)
    EditText et_shippub_title;

    @BindView(R.id.et_shippub_type)
    EditText et_shippub_type;

    @BindView(R.id.et_shippub_weia)
    EditText et_shippub_weia;

    @BindView(R.id.et_shippub_weib)
    EditText et_shippub_weib;

    @BindView(R.id.et_shippub_builedate)
    EditText et_shippub_builedate;

    @BindView(R.id.et_shippub_date)
    EditText et_shippub_date;

    @BindView(R.id.et_shippub_price)
    EditText et_shippub_price;

    @BindView(R.id.et_shippub_not)
    EditText et_shippub_not;

    @BindView(R.id.ll_shippub_buildate)
    LinearLayout ll_shippub_buildate;

    @BindView(R.id.ll_shippub_chuanling)
    LinearLayout ll_shippub_chuanling;

    @BindView(R.id.ll_shippub_more)
    LinearLayout ll_shippub_more;

    @BindView(R.id.ll_shippub_info)
    LinearLayout ll_shippub_info;

    @BindView(R.id.et_shippub_chuanling)
    EditText et_shippub_chuanling;

    @BindView(R.id.et_shippub_l)
    EditText et_shippub_l;

    @BindView(R.id.et_shippub_w)
    EditText et_shippub_w;

    @BindView(R.id.et_shippub_h)
    EditText et_shippub_h;

    @BindView(R.id.et_shippub_no)
    EditText et_shippub_no;

    @BindView(R.id.et_shippub_p)
    EditText et_shippub_p;

    @BindView(R.id.gv_images)
    GridView gv_images;

    @BindView(R.id.ll_shippub_upload)
    LinearLayout ll_shippub_upload;

    @BindView(R.id.rel_shippub_up)
    RelativeLayout rel_shippub_up;

    @BindView(R.id.rel_shippub_add)
    RelativeLayout rel_shippub_add;

    @BindView(R.id.ll_shippub_type)
    LinearLayout ll_shippub_type;

    @BindView(R.id.sb_shippub_more)
    SwitchButton sb_shippub_more;

    public GoodsImageAdapter imageAdapter;

    /**
     * Returned by getPageTitle; never reassigned in this class.
     */
    public String title = "车辆交易发布";
    /**
     * Code and display name of the chosen vehicle type, taken from a radio button's tag and text
     * in the type dialog. Both stay empty until a choice is made, and submitPublish rejects an
     * empty code.
     */
    public String carTypeCode = "";
    public String carTypeName = "";
    /**
     * Trade type sent to the server; the default equals the value set for the first trade-type
     * radio. Values ending in .0 and .1 require a car age, any other value requires a build year.
     */
    public String tradeType = "pub_tradeing_car.trade_type.0";
    public String pendingValue = "";
    public String extraValue = "";

    /**
     * One map per uploaded image with keys local_uri and storagePaths; shared with the grid
     * adapter and appended to only by uploadImage.
     */
    public List<HashMap<String, Object>> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_shiptradepublish;
    }

    @Override
    public CharSequence getPageTitle() {
        return title;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        // rightTextView is not declared here and comes from BaseActivity; it is hidden on this
        // form.
        super.initToolbarViews();
        rightTextView.setVisibility(View.GONE);

        // Switching trade type changes which required row is visible: .0 and .1 show the car-age
        // row, .2 and .3 show the build-year row, matching the branch submitPublish validates.
        // Text already typed into the row being hidden is not cleared.
        rg_shippub_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_shippub_type1 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.0";
                    tv_shippub_title.setText("标题");
                    ll_shippub_buildate.setVisibility(View.GONE);
                    ll_shippub_chuanling.setVisibility(View.VISIBLE);
                } else if (R.id.rb_shippub_type2 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.1";
                    tv_shippub_title.setText("标题");
                    ll_shippub_buildate.setVisibility(View.GONE);
                    ll_shippub_chuanling.setVisibility(View.VISIBLE);
                } else if (R.id.rb_shippub_type3 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.2";
                    tv_shippub_title.setText("标题");
                    ll_shippub_buildate.setVisibility(View.VISIBLE);
                    ll_shippub_chuanling.setVisibility(View.GONE);
                } else if (R.id.rb_shippub_type4 == checkedId) {
                    tradeType = "pub_tradeing_car.trade_type.3";
                    tv_shippub_title.setText("标题");
                    ll_shippub_buildate.setVisibility(View.VISIBLE);
                    ll_shippub_chuanling.setVisibility(View.GONE);
                }
            }
        });

        // The adapter is kept in a field because uploadImage replaces it and submitPublish reads
        // image data back through it.
        gv_images.setAdapter(imageAdapter = new GoodsImageAdapter(this, imageList));
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a tap on the last grid position opens the source popup; other cells do
                // nothing. The limit is checked against imageList, so once five images are
                // uploaded a further tap only shows a toast.
                if (i == adapterView.getCount() - 1) {
                    if (imageList.size() < 5) {
                        showPhotoPopup();
                    } else {
                        showToast("限制五张内");
                    }
                }
            }
        });

        // setType enables only the year column, and the chosen date is formatted as yyyy, giving a
        // four-digit year string. That string is written into the view handed to show(), which
        // must be a TextView or the cast fails.
        buildDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy");
                String tempStr = mFormat.format(date);
                String nowTimeStr = mFormat.format(new Date());

                ((TextView) v).setText(mFormat.format(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, false, false, false, false, false}).setLabel("年", "", "", "", "", "").isDialog(true).build();
        // The dialog exists because isDialog(true) was set, and it is null-checked before
        // restyling. Its container is stretched to full width with zero side margins and anchored
        // to the bottom.
        Dialog buildDatemDialog = buildDatePicker.getDialog();
        if (buildDatemDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            buildDatePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = buildDatemDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        initValidityDatePicker();

        // Turning the switch off hides the extra sections and empties the five optional fields.
        // Because submitPublish sends only non-empty values, carLength, carWidth, carDepth,
        // engineModel and power are then left out.
        sb_shippub_more.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    ll_shippub_info.setVisibility(View.VISIBLE);
                    ll_shippub_more.setVisibility(View.VISIBLE);
                } else {
                    ll_shippub_info.setVisibility(View.GONE);
                    ll_shippub_more.setVisibility(View.GONE);

                    et_shippub_l.setText("");
                    et_shippub_h.setText("");
                    et_shippub_w.setText("");
                    et_shippub_no.setText("");
                    et_shippub_p.setText("");

                }
            }
        });

        et_shippub_not.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the remark at 200 characters. If a paste brings it to 205, the text is cut
                // to the first 200 and set back. That setText re-enters this callback with length
                // 200, which fails the check, so it does not loop. The cursor is then moved to the
                // end.
                String editStr = charSequence.toString();
                if (editStr.length() > 200) {
                    editStr = editStr.substring(0, 200);
                    et_shippub_not.setText(editStr);
                    et_shippub_not.requestFocus();
                    et_shippub_not.setSelection(et_shippub_not.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both upload buttons open the same source popup directly; unlike the grid click, they do
        // not check the five-image limit.
        RxView.clicks(findViewById(R.id.rel_shippub_up)).subscribe(o -> {
            showPhotoPopup();
        });
        RxView.clicks(findViewById(R.id.rel_shippub_add)).subscribe(o -> {
            showPhotoPopup();
        });
    }

    /**
     * Built the same way as the build-date picker, but with year, month and day columns; the
     * result is written as yyyy-MM-dd into the view passed to show(). validityDatePicker stays
     * null until this runs, so ontv_4Clicked depends on it having run.
     */
    public final void initValidityDatePicker() {
        validityDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
                String tempStr = mFormat.format(date);
                String nowTimeStr = mFormat.format(new Date());

                ((TextView) v).setText(mFormat.format(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").isDialog(true).build();
        Dialog validityDatemDialog = validityDatePicker.getDialog();
        if (validityDatemDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            validityDatePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = validityDatemDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Tapping either the type field or its row opens the same type dialog.
     */
    @OnClick(R.id.et_shippub_type)
    public void ontv_1Clicked(View view) {
        showShipTypeDialog();
    }

    @OnClick(R.id.ll_shippub_type)
    public void ontv_2Clicked(View view) {
        showShipTypeDialog();
    }

    /**
     * Each picker writes into the edit text passed to show(), which is the one that was tapped.
     */
    @OnClick(R.id.et_shippub_builedate)
    public void ontv_3Clicked(View view) {
        buildDatePicker.show(et_shippub_builedate);
    }

    @OnClick(R.id.et_shippub_date)
    public void ontv_4Clicked(View view) {
        validityDatePicker.show(et_shippub_date);
    }

    @OnClick(R.id.btn_shippub_pub)
    public void ontv_5Clicked(View view) {
        submitPublish();
    }

    /**
     * Reads every field first, then validates in a fixed order and stops at the first failure with
     * a toast. The order is title, car type code, tonnage, then either build year or car age
     * depending on tradeType, then validity term. Nothing is sent until all checks pass.
     */
    public void submitPublish() {
        String title = et_shippub_title.getText().toString().trim();
        String weia = et_shippub_weia.getText().toString().trim();
        String weib = et_shippub_weib.getText().toString().trim();
        String price = et_shippub_price.getText().toString().trim();
        String buildDate = et_shippub_builedate.getText().toString().trim();
        String dwcTerm = et_shippub_date.getText().toString().trim();
        String chuanling = et_shippub_chuanling.getText().toString().trim();
        String l = et_shippub_l.getText().toString().trim();
        String w = et_shippub_w.getText().toString().trim();
        String h = et_shippub_h.getText().toString().trim();
        String no = et_shippub_no.getText().toString().trim();
        String p = et_shippub_p.getText().toString().trim();
        String not = et_shippub_not.getText().toString().trim();

        HashMap<String, Object> parameterMap = new HashMap<>();

        if (TextUtils.isEmpty(title)) {
            // The toast reuses the title label's current text, so it follows whatever
            // tv_shippub_title shows.
            showToast("填写" + tv_shippub_title.getText().toString().trim());
            return;
        }
        if (TextUtils.isEmpty(carTypeCode)) {
            showToast("填写车辆类型");
            return;
        }
        if (TextUtils.isEmpty(weia)) {
            showToast("填写吨位");
            return;
        }
        // Trade types .0 and .1 need the car-age field; every other value needs a build year. The
        // same condition is repeated below when the map is built, so both places must change
        // together.
        if (!TextUtils.equals("pub_tradeing_car.trade_type.0", tradeType) && !TextUtils.equals("pub_tradeing_car.trade_type.1", tradeType)) {
            if (TextUtils.isEmpty(buildDate)) {
                showToast("请选择建造日期");
                return;
            }
        } else {
            if (TextUtils.isEmpty(chuanling)) {
                showToast("请填写车龄");
                return;
            }
        }
        if (TextUtils.isEmpty(dwcTerm)) {
            showToast("请填写有效期");
            return;
        }

        // Optional fields are added only when non-empty, so no blank keys are sent for them.
        if (!TextUtils.isEmpty(price)) {
            parameterMap.put("quotedPrice", price);
        }
        if (!TextUtils.isEmpty(weib)) {
            parameterMap.put("dwcB", weib);
        }

        if (!TextUtils.isEmpty(l)) {
            parameterMap.put("carLength", l);
        }
        if (!TextUtils.isEmpty(w)) {
            parameterMap.put("carWidth", w);
        }
        if (!TextUtils.isEmpty(h)) {
            parameterMap.put("carDepth", h);
        }
        if (!TextUtils.isEmpty(no)) {
            parameterMap.put("engineModel", no);
        }
        if (!TextUtils.isEmpty(p)) {
            parameterMap.put("power", p);
        }
        if (!TextUtils.isEmpty(not)) {
            parameterMap.put("remark", not);
        }

        if (!TextUtils.equals("pub_tradeing_car.trade_type.0", tradeType) && !TextUtils.equals("pub_tradeing_car.trade_type.1", tradeType)) {
            // The picker yields only a year, so a full date is formed by appending -01-01: a year
            // Y is sent as Y-01-01.
            parameterMap.put("buildedDate", buildDate + "-01-01");
        } else {
            parameterMap.put("carAgeRequire", chuanling);
        }

        // Joins the server storage path of each uploaded image with commas in list order, so three
        // images with paths a, b and c give "a,b,c". Values are concatenated as text, so a map
        // without the key contributes "null". With no images the key is left out.
        String storagePaths = "";
        List<HashMap<String, Object>> imageAdapterList = imageAdapter.getImageList();
        if (imageAdapterList != null && imageAdapterList.size() > 0) {
            for (HashMap<String, Object> map : imageAdapterList) {
                if (storagePaths.length() > 0) {
                    storagePaths += "," + map.get("storagePaths");
                } else {
                    storagePaths += map.get("storagePaths");
                }
            }
        }
        if (storagePaths.length() > 0) {
            parameterMap.put("storagePaths", storagePaths);
        }

        // The required values go in last, after validation has passed, so they are present in
        // every request that is sent.
        parameterMap.put("description", title);
        parameterMap.put("carType", carTypeCode);
        parameterMap.put("dwcA", weia);
        parameterMap.put("termOfValidity", dwcTerm);
        parameterMap.put("tradeType", tradeType);
        // isPlush is sent as "1" on every publish from this screen.
        parameterMap.put("isPlush", "1");

        // buildPostForm receives the parameter map and a post builder aimed at the trade-publish
        // URL; the resulting request reports back through the JsonCallback below.
        PostFormRequests.buildPostForm(parameterMap, OkHttpUtils.post().url(ApiUrls.TRADE_CAR_PUBLISH), parameterMap)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                // The data is read only when isSecretOk() returns false. A state of "1" counts as
                // success: the server's info message is shown, RESULT_OK is set for the caller and
                // the form closes. Any other state shows the message and keeps the form open.
                if (!response.isSecretOk()) {
                    Commonbase commonbase = response.getData();
                    if ("1".equals(commonbase.getState())) {
                        showToast(commonbase.getInfo());
                        ShipTradePublishAct.this.setResult(RESULT_OK);
                        ShipTradePublishAct.this.finish();
                    } else {
                        showToast(commonbase.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures leave the form as it is and show a generic retry toast.
                showToast("发布失败，请稍后重试");
            }
        });
    }

    /**
     * Builds a new bottom dialog from dialog_shippub_type on each call. Each radio button's tag
     * holds a type code and its text the display name. The button whose tag matches carTypeCode is
     * preselected before the listener is attached, so preselection writes nothing back.
     */
    private void showShipTypeDialog() {

        Dialog typeDialog = new Dialog(this);
        View viewGroup = LayoutInflater.from(this).inflate(R.layout.dialog_shippub_type, null);

        RadioGroup rg_shippub_shiptype = (RadioGroup) viewGroup.findViewById(R.id.rg_shippub_shiptype);
        RadioButton rb_shippub_shiptype1 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype1);
        RadioButton rb_shippub_shiptype2 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype2);
        RadioButton rb_shippub_shiptype3 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype3);
        RadioButton rb_shippub_shiptype4 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype4);
        RadioButton rb_shippub_shiptype5 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype5);
        RadioButton rb_shippub_shiptype6 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype6);
        RadioButton rb_shippub_shiptype8 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype8);
        RadioButton rb_shippub_shiptype9 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype9);
        RadioButton rb_shippub_shiptype10 = (RadioButton) viewGroup.findViewById(R.id.rb_shippub_shiptype10);

        if (TextUtils.equals(carTypeCode, rb_shippub_shiptype1.getTag().toString())) {
            rb_shippub_shiptype1.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype2.getTag().toString())) {
            rb_shippub_shiptype2.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype3.getTag().toString())) {
            rb_shippub_shiptype3.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype4.getTag().toString())) {
            rb_shippub_shiptype4.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype5.getTag().toString())) {
            rb_shippub_shiptype5.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype6.getTag().toString())) {
            rb_shippub_shiptype6.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype8.getTag().toString())) {
            rb_shippub_shiptype8.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype9.getTag().toString())) {
            rb_shippub_shiptype9.setChecked(true);
        } else if (TextUtils.equals(carTypeCode, rb_shippub_shiptype10.getTag().toString())) {
            rb_shippub_shiptype10.setChecked(true);
        }

        // The shared fields change as soon as a button is checked, not on confirm. Cancel only
        // dismisses, so a choice made and then cancelled stays in carTypeCode and carTypeName
        // while the type field text is unchanged.
        rg_shippub_shiptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_shippub_shiptype1 == checkedId) {
                    carTypeCode = rb_shippub_shiptype1.getTag().toString();
                    carTypeName = rb_shippub_shiptype1.getText().toString();
                } else if (R.id.rb_shippub_shiptype2 == checkedId) {
                    carTypeCode = rb_shippub_shiptype2.getTag().toString();
                    carTypeName = rb_shippub_shiptype2.getText().toString();
                } else if (R.id.rb_shippub_shiptype3 == checkedId) {
                    carTypeCode = rb_shippub_shiptype3.getTag().toString();
                    carTypeName = rb_shippub_shiptype3.getText().toString();
                } else if (R.id.rb_shippub_shiptype4 == checkedId) {
                    carTypeCode = rb_shippub_shiptype4.getTag().toString();
                    carTypeName = rb_shippub_shiptype4.getText().toString();
                } else if (R.id.rb_shippub_shiptype5 == checkedId) {
                    carTypeCode = rb_shippub_shiptype5.getTag().toString();
                    carTypeName = rb_shippub_shiptype5.getText().toString();
                } else if (R.id.rb_shippub_shiptype6 == checkedId) {
                    carTypeCode = rb_shippub_shiptype6.getTag().toString();
                    carTypeName = rb_shippub_shiptype6.getText().toString();
                } else if (R.id.rb_shippub_shiptype8 == checkedId) {
                    carTypeCode = rb_shippub_shiptype8.getTag().toString();
                    carTypeName = rb_shippub_shiptype8.getText().toString();
                } else if (R.id.rb_shippub_shiptype9 == checkedId) {
                    carTypeCode = rb_shippub_shiptype9.getTag().toString();
                    carTypeName = rb_shippub_shiptype9.getText().toString();
                } else if (R.id.rb_shippub_shiptype10 == checkedId) {
                    carTypeCode = rb_shippub_shiptype10.getTag().toString();
                    carTypeName = rb_shippub_shiptype10.getText().toString();
                }
            }
        });

        viewGroup.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeDialog != null && typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
            }
        });

        viewGroup.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a chosen name and shows it in the type field; submitPublish checks
                // the code instead.
                if (!TextUtils.isEmpty(carTypeName)) {
                    et_shippub_type.setText(carTypeName);
                    if (typeDialog != null && typeDialog.isShowing()) {
                        typeDialog.dismiss();
                    }
                } else {
                    showToast("请选择车型");
                }
            }
        });

        typeDialog.setContentView(viewGroup);
        Window window = typeDialog.getWindow();
        // 去掉弹出Dialog的上下padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // A transparent background, full width and content height let the sheet span the bottom
        // edge; it is then anchored to the bottom with the YkOptionsMenu animation style.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.YkOptionsMenu);
        typeDialog.show();
    }

    /**
     * Shows a bottom popup offering camera, album or cancel, and dims the activity window to half
     * opacity while it is open. The dismiss listener restores full opacity, so every way of
     * closing, including a touch outside, undoes the dimming.
     */
    private void showPhotoPopup() {
        View _view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        final TextView btn_camera = (TextView) _view.findViewById(R.id.btn_camera);
        final TextView btn_photo = (TextView) _view.findViewById(R.id.btn_photo);
        final TextView btn_cancel = (TextView) _view.findViewById(R.id.btn_cancel);
        final PopupWindow window = new PopupWindow(_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only when every requested permission is granted; a partial
                // grant returns and leaves the popup open. A denial shows the camera tip. The
                // popup is dismissed only after the camera is launched.
                PermissionUtils.requestCameraPermission(context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showAppToast(PermissionUtils.getCameraDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }

                        PermissionUtils.openCamera((Activity) context, REQUEST_CAMERA);
                        window.dismiss();
                    }
                });
            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album access follows the same pattern with the storage permission and
                // REQUEST_GALLERY; here the denial tip goes through showToast rather than
                // ToastUtils.
                PermissionUtils.requestStoragePermission(context, new PermissionListener() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        showToast(PermissionUtils.getStorageDeniedTip(context));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }

                        PermissionUtils.openAlbum((Activity) context, REQUEST_GALLERY);
                        window.dismiss();
                    }
                });
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The captured file's path is read from the default MMKV store under
                    // media.file.path rather than from the result intent; nothing happens if it is
                    // absent or empty.
                    String filePath = MMKV.defaultMMKV().decodeString("media.file.path");
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadImage(UriUtils.getPath(this, Uri.fromFile(new File(filePath))));
                    }
                }
                break;
            case REQUEST_GALLERY://读取相册图片信息
                if (resultCode == RESULT_OK) {
                    // The returned content URI is resolved to a file path by UriUtils before
                    // upload.
                    Uri uri = data.getData();
                    uploadImage(UriUtils.getPath(this, uri));
                }
                break;
            // Crop results, as launched by startImageCrop, upload the image at the returned URI; a
            // null URI ends handling early.
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }

                    uploadImage(UriUtils.getPath(this, uri));

                }
                break;
            // Request code 233 carries a SELECTED_PHOTOS list, of which only the first path is
            // used. The file is compressed with CompressHelper's default settings before upload,
            // and a missing file ends handling early.
            case 233:
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (paths != null && paths.size() != 0) {
                        String filePath = paths.get(0);

                        File file = new File(filePath);
                        if (!file.exists()) {
                            return;
                        }
                        uploadImage(CompressHelper.getDefault(this).compressToFile(file).getAbsolutePath());
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches ClipImageActivity with the URI and a type extra of "1", expecting a result under
     * REQUEST_CROP; a null URI launches nothing.
     */
    public void startImageCrop(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent _intent = new Intent();
        _intent.setClass(this, ClipImageActivity.class);
        _intent.putExtra("type", "1");
        _intent.setData(uri);
        startActivityForResult(_intent, REQUEST_CROP);
    }

    /**
     * Uploads one local file as the multipart field image, and a path with no file returns without
     * a message. On a response where isSecretOk() is false and data is present, it stores the
     * display URL as local_uri and the server path as storagePaths. It then appends the entry to
     * imageList and sets a new adapter over the same list so the grid shows it; submitPublish
     * later joins these storagePaths.
     */
    public void uploadImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        OkHttpUtils.post().addFile("image", file.getName(), file)
                .url(ApiUrls.UPLOAD_IMAGE)
                .build()
                .execute(new JsonCallback<CommonResponse<Upload>>(this) {

                    @Override
                    public void onResponse(CommonResponse<Upload> response, int id) {
                        if (!response.isSecretOk()) {
                            Upload upload = response.getData();
                            if (upload == null) return;
                            HashMap<String, Object> dataMap = new HashMap<>();
                            dataMap.put("local_uri", upload.getImgUrl());
                            dataMap.put("storagePaths", upload.getImgFileUrl());

                            imageList.add(dataMap);
                            imageAdapter = new GoodsImageAdapter(ShipTradePublishAct.this, imageList);
                            gv_images.setAdapter(imageAdapter);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed upload leaves imageList unchanged, so no path for it is sent on
                        // publish.
                        showToast("图片上传失败，请稍后重试");
                    }
                });
    }
}
