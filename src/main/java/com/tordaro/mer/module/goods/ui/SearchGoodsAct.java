/*
 * Collects goods-search filters and opens a result screen with them: load and unload addresses,
 * car type, source type, load-date and publish-date ranges, a creator name, and one of two
 * exclusive checkboxes. initData copies any SearchGoodsEvent passed in the "searchGoods" extra
 * into fields, and initToolbarViews writes those fields into the views. Addresses and source type
 * return through onActivityResult by request code (100, 101, 102), while car type arrives as a
 * CBLXEvent on the EventBus. One date picker is shared by four date fields; the clicked field's
 * handler sets timeSelectType first so the picker callback knows which range bound to validate and
 * update. The "Next" button packs every set filter into a new SearchGoodsEvent and starts
 * SearchGoodResultAct; the toolbar's right text instead posts an empty event and closes the
 * screen.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.goods.entity.CBLXEvent;
import com.tordaro.mer.module.goods.entity.SearchGoodsEvent;
import com.tordaro.mer.module.goods.others.CargoTypePickerDialog;
import com.tordaro.mer.module.main.ui.fragment.SearchGoodResultAct;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsAct extends BaseActivity {

    @BindView(R.id.cb_yjd)
    CheckBox cbYjd;
    @BindView(R.id.cb_jdz)
    CheckBox cbJdz;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_address_arrow)
    ImageView ivAddressArrow;
    @BindView(R.id.rl_load_address)
    RelativeLayout rlLoadAddress;
    @BindView(R.id.iv_unload_address_arrow)
    ImageView ivUnloadAddressArrow;
    @BindView(R.id.rl_unload_address)
    RelativeLayout rlUnloadAddress;
    @BindView(R.id.iv_car_type_arrow)
    ImageView ivCarTypeArrow;
    @BindView(R.id.rl_car_type)
    RelativeLayout rlCarType;
    @BindView(R.id.iv_source_type_arrow)
    ImageView ivSourceTypeArrow;
    @BindView(R.id.rl_source_type)
    RelativeLayout rlSourceType;
    @BindView(R.id.et_create_name)
    EditText etCreateName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_create_time_flag)
    TextView tvCreateTimeFlag;
    @BindView(R.id.tv_create_time_start)
    TextView tvCreateTimeStart;
    @BindView(R.id.tv_create_time_end)
    TextView tvCreateTimeEnd;
    @BindView(R.id.rl_publishtime)
    RelativeLayout rlPublishtime;
    @BindView(R.id.tv_load_date_flag)
    TextView tvLoadDateFlag;
    @BindView(R.id.tv_load_date_start)
    TextView tvLoadDateStart;
    @BindView(R.id.tv_load_date_end)
    TextView tvLoadDateEnd;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_load_address)
    TextView tvLoadAddress;
    @BindView(R.id.tv_load_flag)
    TextView tvLoadFlag;
    @BindView(R.id.tv_unload_address)
    TextView tvUnloadAddress;
    @BindView(R.id.tv_unload_flag)
    TextView tvUnloadFlag;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.rl_goods_name)
    RelativeLayout rlGoodsName;
    @BindView(R.id.tv_source_type)
    TextView tvSourceType;

    /**
     * Current filter state, restored in initData, updated by pickers and results, and read by
     * onbtn_nextClicked to build the outgoing event.
     */
    public Address loadAddress;
    public Address unloadAddress;
    public String loadId;
    public String unloadId;
    /**
     * Numeric code "0" to "9" set by onCBLXEvent from the chosen label, or restored from an
     * incoming event.
     */
    public String carType;
    public String carTypeCode;
    public String carTypeName;
    public String sourceIndex;
    public String sourceType;
    public String loadDateStart;
    public String loadDateEnd;
    public String createTimeStart;
    public String createTimeEnd;
    public String createName;
    /**
     * "4" when cbYjd is checked, "5" when cbJdz is checked, null when neither is.
     */
    public String flag;

    public TimePickerView timePicker;// 时间选择器
    /**
     * Selects which date the shared picker edits: "1" load start, "2" load end, "3" publish start,
     * "4" publish end; while it is empty no branch in the callback matches.
     */
    public String timeSelectType = "";

    /**
     * Event received through the "searchGoods" extra; the submit and clear paths build their own
     * local events instead of reusing this one.
     */
    public SearchGoodsEvent searchGoodsEvent;

    @Override
    public int getLayoutId() {
        return R.layout.act_search_goods;
    }

    @Override
    public CharSequence getPageTitle() {
        return "搜索货源";
    }

    @Override
    public void initData() {
        // Only a launch carrying "searchGoods" restores filters; otherwise every field stays null
        // and no view is pre-filled.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("searchGoods")) {
            searchGoodsEvent = (SearchGoodsEvent) getIntent().getExtras().getSerializable("searchGoods");
            if (searchGoodsEvent != null) {

                loadAddress = searchGoodsEvent.getLoadaddress();
                loadId = searchGoodsEvent.getLoadId();
                unloadAddress = searchGoodsEvent.getUnLoadaddress();
                unloadId = searchGoodsEvent.getUnloadId();
                carTypeName = searchGoodsEvent.getCarTypeName();
                carType = searchGoodsEvent.getCarType();
                carTypeCode = searchGoodsEvent.getCarTypeFlag();
                sourceIndex = searchGoodsEvent.getSourceIndex();
                sourceType = searchGoodsEvent.getSourceType();
                loadDateStart = searchGoodsEvent.getLoadDateStart();
                loadDateEnd = searchGoodsEvent.getLoadDateEnd();
                createTimeStart = searchGoodsEvent.getCreateTimeStart();
                createTimeEnd = searchGoodsEvent.getCreateTimeEnd();
                createName = searchGoodsEvent.getCreateName();
                flag = searchGoodsEvent.getFlag();

            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The picker must exist before any date field is clicked, since the click handlers call
        // timePicker.show directly.
        initTimePicker();
        // The two checkboxes act as an exclusive pair: checking one unchecks the other, but
        // unchecking does nothing, so both may end up unchecked. The inner setChecked(false) fires
        // the other listener with isChecked false, which is a no-op, so the listeners never loop.
        cbJdz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbYjd.setChecked(false);
                }
            }
        });
        cbYjd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbJdz.setChecked(false);
                }
            }
        });
        // Text size 13 is applied whenever an address is shown, matching what onActivityResult
        // does for a newly chosen address.
        if (loadAddress != null) {
            tvLoadAddress.setText(loadAddress.getAddressText());
            tvLoadAddress.setTextSize(13);
        }
        if (unloadAddress != null) {
            tvUnloadAddress.setText(unloadAddress.getAddressText());
            tvUnloadAddress.setTextSize(13);
        }
        if (!TextUtils.isEmpty(carTypeName)) {
            tvCarType.setText(carTypeName);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            tvSourceType.setText(sourceType);
        }
        if (!TextUtils.isEmpty(loadDateStart)) {
            tvLoadDateStart.setText(loadDateStart);
        }
        if (!TextUtils.isEmpty(loadDateEnd)) {
            tvLoadDateEnd.setText(loadDateEnd);
        }
        if (!TextUtils.isEmpty(createTimeStart)) {
            tvCreateTimeStart.setText(createTimeStart);
        }
        if (!TextUtils.isEmpty(createTimeEnd)) {
            tvCreateTimeEnd.setText(createTimeEnd);
        }
        if (!TextUtils.isEmpty(createName)) {
            etCreateName.setText(createName);
        }
        // Runs after the listeners are attached, so restoring flag "5" also clears cbYjd through
        // the exclusion listener.
        if ("4".equals(flag)) {
            cbYjd.setChecked(true);
        }
        if ("5".equals(flag)) {
            cbJdz.setChecked(true);
        }
        // The right toolbar text serves as the clear control handled by clickRightTextView.
        rightTextView.setText("清空");
        rightTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickRightTextView(View v) {
        // Posts a newly constructed event with none of this screen's filters copied in, then
        // closes the screen without starting a search.
        SearchGoodsEvent searchGoodsEvent = new SearchGoodsEvent();

        EventBus.getDefault().post(searchGoodsEvent);
        this.finish();
    }


    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {// 选中事件回调
                        // The zero-padded fixed-width format makes string comparison match date
                        // order; month "09" sorts before "10", where unpadded "9" would sort after
                        // "10".
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String str = df.format(date);
                        // A start date is checked against the end date only when an end is already
                        // set; a rejected choice returns early, leaving both the field and the
                        // view text unchanged.
                        if ("3".equals(timeSelectType)) {
                            if (TextUtils.isEmpty(createTimeEnd)) {
                                createTimeStart = str;
                            } else {
                                if (str.compareTo(createTimeEnd) > 0) {
                                    showToast("发布日期的开始日期应小于或等于结束日期");
                                    return;
                                } else {
                                    createTimeStart = str;
                                }
                            }
                        }
                        if ("4".equals(timeSelectType)) {
                            if (TextUtils.isEmpty(createTimeStart)) {
                                createTimeEnd = str;
                            } else {
                                if (str.compareTo(createTimeStart) < 0) {
                                    showToast("发布日期的结束日期应大于或等于开始日期");
                                    return;
                                } else {
                                    createTimeEnd = str;
                                }
                            }
                        }
                        if ("1".equals(timeSelectType)) {
                            if (TextUtils.isEmpty(loadDateEnd)) {
                                loadDateStart = str;
                            } else {
                                if (str.compareTo(loadDateEnd) > 0) {
                                    showToast("装货日期的开始日期应小于于或等于结束日期");
                                    return;
                                } else {
                                    loadDateStart = str;
                                }
                            }
                        }
                        if ("2".equals(timeSelectType)) {
                            if (TextUtils.isEmpty(loadDateStart)) {
                                loadDateEnd = str;
                            } else {
                                if (str.compareTo(loadDateStart) < 0) {
                                    showToast("装货日期的结束日期应大于或等于开始日期");
                                    return;
                                } else {
                                    loadDateEnd = str;
                                }
                            }
                        }
                        ((TextView) v).setText(df.format(date));
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true).build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width, anchored to the bottom with zero side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
            }
        }

        this.timePicker = pvTime;
    }

    /**
     * 获取Intent回传的数据信息
     *
     * @param requestCode 向目标activity传递的int型的请求码
     * @param resultCode  目标activity处理信息没有出错时的返回码是RESULT_OK
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled or other results leave every filter as it was, and
        // super runs in every case.
        switch (resultCode) {
            case RESULT_OK:
                // Code 100 is the load address and 101 the unload address, both from
                // ChooseAddressAct; 102 is the source type from GoodSortChooseAct.
                if (requestCode == 100) {
                    loadAddress = (Address) data.getSerializableExtra("address");
                    tvLoadAddress.setText(loadAddress.getAddressText());
                    tvLoadAddress.setTextSize(13);
                    // The address id is stored beside the address so the outgoing event can carry
                    // both.
                    loadId = loadAddress.getAddressId();
                }
                if (requestCode == 101) {
                    unloadAddress = (Address) data.getSerializableExtra("address");
                    tvUnloadAddress.setText(unloadAddress.getAddressText());
                    tvUnloadAddress.setTextSize(13);
                    unloadId = unloadAddress.getAddressId();
                }
                if (requestCode == 102) {
                    // sourceIndex and sourceType are stored as a pair; onbtn_nextClicked copies
                    // the index only together with a non-empty type.
                    sourceIndex = data.getStringExtra("sourceindex");
                    sourceType = data.getStringExtra("sourceType");
                    tvSourceType.setText(sourceType);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread, so tvCarType can be updated directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCBLXEvent(CBLXEvent event) {
        carTypeName = event.getVal();
        // Maps the label to a code, for example "高栏" gives carType "2"; an unknown label leaves
        // carType at its previous value while carTypeName and the shown text change to the new
        // label.
        switch (carTypeName) {
            case "不限":
                carType = "0";
                break;
            case "平板":
                carType = "1";
                break;
            case "高栏":
                carType = "2";
                break;
            case "冷藏":
                carType = "3";
                break;
            case "集装箱":
                carType = "4";
                break;
            case "挂车":
                carType = "5";
                break;
            case "厢式":
                carType = "6";
                break;
            case "自卸":
                carType = "7";
                break;
            case "槽罐":
                carType = "8";
                break;
            case "其他":
                carType = "9";
                break;
            default:
                break;
        }
        tvCarType.setText(carTypeName);
    }

    @OnClick(R.id.tv_create_time_start)
    public void ontv_create_time_startClicked(View view) {
        // Each date field sets its selector code before opening the shared picker, so the single
        // callback updates the right bound.
        timeSelectType = "3";
        timePicker.show(view);
    }

    @OnClick(R.id.tv_create_time_end)
    public void ontv_create_time_endClicked(View view) {
        timeSelectType = "4";
        timePicker.show(view);
    }

    @OnClick(R.id.tv_load_date_start)
    public void ontv_load_date_startClicked(View view) {
        timeSelectType = "1";
        timePicker.show(view);
    }

    @OnClick(R.id.tv_load_date_end)
    public void ontv_load_date_endClicked(View view) {
        timeSelectType = "2";
        timePicker.show(view);
    }

    @OnClick(R.id.rl_source_type)
    public void onrl_source_typeClicked(View view) {
        // The chosen source type returns through onActivityResult under request code 102.
        ActivityNavigator.startActivityForResult(this,
                GoodSortChooseAct.class,
                102);
    }

    @OnClick(R.id.rl_car_type)
    public void onrl_car_typeClicked(View view) {
        // The dialog returns nothing through onActivityResult; the choice arrives later as a
        // CBLXEvent handled by onCBLXEvent.
        new CargoTypePickerDialog()
                .show(this.getSupportFragmentManager(), "CBLXDialog");
    }

    @OnClick(R.id.rl_load_address)
    public void onrl_load_addressClicked(View view) {
        ActivityNavigator.startActivityForResult(
                this,
                ChooseAddressAct.class,
                100);
    }

    @OnClick(R.id.rl_unload_address)
    public void onrl_unload_addressClicked(View view) {
        ActivityNavigator.startActivityForResult(
                this,
                ChooseAddressAct.class,
                101);
    }

    @OnClick(R.id.btn_next)
    public void onbtn_nextClicked(View view) {
        // Dates and the name are re-read from the views at submit time; a view with no text yields
        // an empty string, which the checks below skip.
        loadDateStart = tvLoadDateStart.getText().toString();
        loadDateEnd = tvLoadDateEnd.getText().toString();
        createTimeStart = tvCreateTimeStart.getText().toString();
        createTimeEnd = tvCreateTimeEnd.getText().toString();
        createName = etCreateName.getText().toString();

        SearchGoodsEvent searchGoodsEvent = new SearchGoodsEvent();
        // flag is recomputed from the checkboxes on every submit; if both were somehow checked,
        // "5" would win because it is tested last.
        flag = null;
        if (cbYjd.isChecked()) {
            flag = "4";
        }
        if (cbJdz.isChecked()) {
            flag = "5";
        }
        // Each filter is copied only when set, so unset filters keep whatever the new event starts
        // with; paired values such as the address and its id, the car type and its name, or the
        // source type and its index always travel together.
        if (loadAddress != null) {
            searchGoodsEvent.loadaddress = loadAddress;
            searchGoodsEvent.loadId = loadId;
        }
        if (unloadAddress != null) {
            searchGoodsEvent.unLoadaddress = unloadAddress;
            searchGoodsEvent.unloadId = unloadId;
        }
        if (!TextUtils.isEmpty(carType)) {
            searchGoodsEvent.carType = carType;
            searchGoodsEvent.carTypeName = carTypeName;
        }
        if (!TextUtils.isEmpty(sourceType)) {
            searchGoodsEvent.sourceType = sourceType;
            searchGoodsEvent.sourceIndex = sourceIndex;
        }

        if (!TextUtils.isEmpty(loadDateStart)) {
            searchGoodsEvent.loadDateStart = loadDateStart;
        }
        if (!TextUtils.isEmpty(loadDateEnd)) {
            searchGoodsEvent.loadDateEnd = loadDateEnd;
        }
        if (!TextUtils.isEmpty(createTimeStart)) {
            searchGoodsEvent.createTimeStart = createTimeStart;
        }
        if (!TextUtils.isEmpty(createTimeEnd)) {
            searchGoodsEvent.createTimeEnd = createTimeEnd;
        }
        if (!TextUtils.isEmpty(createName)) {
            searchGoodsEvent.createName = createName;
        }
        if (!TextUtils.isEmpty(flag)) {
            searchGoodsEvent.flag = flag;
        }

        // The event is passed as a Serializable under "event", and the result screen is started
        // with request code 100.
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", searchGoodsEvent);
        ActivityNavigator
                .startActivityForResultWithBundle(
                        this,
                        SearchGoodResultAct.class,
                        bundle,
                        100);
    }
}
