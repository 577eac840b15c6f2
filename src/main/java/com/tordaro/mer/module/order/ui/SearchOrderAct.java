/*
 * Collects waybill search criteria and opens SearchOrderResultAct with them serialized as a
 * SearchOrderHashMap under the "param" key. The criteria come from several places: the date picker
 * callback, an OrderStatusEvent received on the main thread, addresses returned through
 * onActivityResult, and the publisher spinner that loadUserList fills asynchronously.
 * initToolbarViews must run before any date view is tapped, because the date click handlers call
 * timePicker.show directly. On search, text fields are read at click time, while status, publisher
 * and address IDs come from fields set earlier.
 */
package com.tordaro.mer.module.order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.ui.ChooseAddressAct;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.order.entity.OrderStatusEvent;
import com.tordaro.mer.module.order.entity.SearchOrderHashMap;
import com.tordaro.mer.module.order.entity.UserData;
import com.tordaro.mer.module.order.entity.UserDetail;
import com.tordaro.mer.module.order.other.OrderStatusDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.spinner.NiceSpinner;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索运单条件
 */
public class SearchOrderAct extends BaseActivity {

    @BindView(R.id.iv_status_arrow)
    ImageView ivStatusArrow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.et_driver_name)
    EditText etDriverName;
    @BindView(R.id.rl_goods_name)
    RelativeLayout rlGoodsName;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.rl_oder_no)
    RelativeLayout rlOderNo;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.rl_create_name)
    RelativeLayout rlCreateName;
    @BindView(R.id.tv_create_time_end)
    TextView tvCreateTimeEnd;
    @BindView(R.id.tv_create_time_flag)
    TextView tvCreateTimeFlag;
    @BindView(R.id.tv_create_time_start)
    TextView tvCreateTimeStart;
    @BindView(R.id.rl_publishtime)
    RelativeLayout rlPublishtime;
    @BindView(R.id.tv_load_flag)
    TextView tvLoadFlag;
    @BindView(R.id.iv_address_arrow)
    ImageView ivAddressArrow;
    @BindView(R.id.tv_load_address)
    TextView tvLoadAddress;
    @BindView(R.id.rl_load_address)
    RelativeLayout rlLoadAddress;
    @BindView(R.id.tv_unload_flag)
    TextView tvUnloadFlag;
    @BindView(R.id.iv_unload_address_arrow)
    ImageView ivUnloadAddressArrow;
    @BindView(R.id.tv_unload_address)
    TextView tvUnloadAddress;
    @BindView(R.id.rl_unload_address)
    RelativeLayout rlUnloadAddress;
    @BindView(R.id.btn_next)
    Button btnNext;

    // 状态
    public String statusFlag;

    /**
     * Companion to statusFlag: payOrderStatusEvent sets it to "2" when the flag is "1" and to ""
     * otherwise, and both are sent as search params.
     */
    public String state;
    // 发布日期的开始日期
    public String createTimeStart;
    // 发布日期结束日期
    public String createTimeEnd;
    // 运单号
    public String orderNo;
    // 司机名称
    public String driverName;
    // 发布人
    public String creator;
    // 装货地
    public Address loadAddress;
    // 卸货地
    public Address unloadAddress;
    /**
     * ID of the chosen load address, set for request code 100 in onActivityResult and sent as
     * loadId; it stays null until a pick or a clear, so the param map can carry null.
     */
    public String loadAddressId;
    /**
     * ID of the chosen unload address, set for request code 101 and sent as unloadId; null until
     * picked or cleared.
     */
    public String unloadAddressId;

    /**
     * One picker serves both date fields; timeSelectTarget tells its callback which bound is being
     * edited.
     */
    public TimePickerView timePicker;
    /**
     * Publisher list from loadUserList; spinner position n maps to index n - 1 because position 0
     * is a blank entry.
     */
    public List<UserDetail> userDetails;

    /**
     * "3" means the start date and "4" the end date; the date click handlers set it just before
     * showing the picker.
     */
    public String timeSelectTarget = "";  // 区分开始日期和结束日期

    /**
     * Builds a date-only picker whose select callback checks the chosen date against the other
     * bound, then stores it and writes it into the tapped view.
     */
    private void initDatePicker() {
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Zero-padded yyyy-MM-dd strings sort in date order, so compareTo works as a date
                // comparison; for example month 9 formats as "09" and sorts before "10".
                String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);

                // 3 表示发布开始日期，4 表示发布结束日期
                if ("3".equals(timeSelectTarget)) {
                    if (TextUtils.isEmpty(createTimeEnd)) {
                        createTimeStart = dateString;
                    } else {
                        // A start later than the saved end shows a toast and returns before the
                        // field or the view changes; an equal date is accepted.
                        if (dateString.compareTo(createTimeEnd) > 0) {
                            showToast("\u53d1\u5e03\u65e5\u671f\u7684\u5f00\u59cb\u65e5\u671f\u5e94\u5c0f\u4e8e\u6216\u7b49\u4e8e\u7ed3\u675f\u65e5\u671f");
                            return;
                        } else {
                            createTimeStart = dateString;
                        }
                    }
                }

                if ("4".equals(timeSelectTarget)) {
                    if (TextUtils.isEmpty(createTimeStart)) {
                        createTimeEnd = dateString;
                    } else {
                        // Mirror check: an end earlier than the saved start is refused, and an
                        // equal date is accepted.
                        if (dateString.compareTo(createTimeStart) < 0) {
                            showToast("\u53d1\u5e03\u65e5\u671f\u7684\u7ed3\u675f\u65e5\u671f\u5e94\u5927\u4e8e\u6216\u7b49\u4e8e\u5f00\u59cb\u65e5\u671f");
                            return;
                        } else {
                            createTimeEnd = dateString;
                        }
                    }
                }


                ((TextView) v).setText(dateString);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("\u5e74", "\u6708", "\u65e5", "", "", "")
                .isDialog(true)
                .build();
        // setType above shows only the year, month and day wheels; here the dialog container is
        // stretched full width at the bottom with a slide animation, skipped if the picker has no
        // dialog.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_order;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Loading publishers and building the picker here makes timePicker non-null before the
        // date views can be clicked.
        loadUserList();
        initDatePicker();
        // The right toolbar text acts as a clear action, handled by clickRightTextView.
        rightTextView.setText("\u6e05\u7a7a");
        rightTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public CharSequence getPageTitle() {
        return "\u641c\u7d22\u8fd0\u5355";
    }

    @Override
    public void clickRightTextView(View view) {
        // Resets the criteria views and stored values, then immediately opens the results page
        // with a new SearchOrderHashMap whose params are not filled here, so clearing also starts
        // a search.
        tvCreateTimeStart.setText("");
        tvCreateTimeEnd.setText("");
        createTimeStart = "";
        createTimeEnd = "";
        etOrderNo.setText("");
        etDriverName.setText("");
        // Index 0 is the blank publisher entry.
        niceSpinner.setSelectedIndex(0);
        creator = "";
        statusFlag = "";
        state = "";
        tvStatus.setText("\u8bf7\u9009\u62e9");
        loadAddressId = "";
        tvLoadAddress.setText("\u8bf7\u9009\u62e9");
        unloadAddressId = "";
        loadAddress = null;
        tvUnloadAddress.setText("\u8bf7\u9009\u62e9");
        unloadAddress = null;
        SearchOrderHashMap hashMap = new SearchOrderHashMap();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", hashMap);
        ActivityNavigator.startActivityWithBundle(context, SearchOrderResultAct.class, bundle);
    }

    /**
     * 查询发布人数据
     */
    public void loadUserList() {
        // Requests up to 1000 users as a single first page; no later pages are fetched.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNo", "1");
        maps.put("pageSize", "1000");
        RequestCallBuilder.buildPostCall(maps, OkHttpUtils.post()
                .url(ApiUrls.USER_LIST), maps)
                .execute(new JsonCallback<CommonResponse<UserData>>(0) {
            @Override
            public void onResponse(CommonResponse<UserData> response, int id) {
                // The spinner is filled only when isSecretOk() is false and the payload state is
                // "1"; otherwise, and on any error (onError is empty), the spinner stays unfilled.
                if (!response.isSecretOk()) {
                    UserData userData = response.getData();
                    if (userData == null || !"1".equalsIgnoreCase(userData.getState())) {
                        return;
                    } else {
                        List<String> list = new ArrayList<>();
                        userDetails = userData.getUserList();
                        // The blank first entry lets the user choose no publisher; it shifts every
                        // user down by one, which the click handler undoes with position - 1.
                        list.add("");
                        if (userDetails != null && userDetails.size() > 0) {
                            for (UserDetail userDetail : userDetails) {
                                list.add(userDetail.getName());
                            }
                        }
                        niceSpinner.attachDataSource(list);
                        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 3, for example, sets creator to
                                // userDetails.get(2).getUserId(); position 0 clears creator and
                                // restores the hint.
                                if (position != 0) {
                                    if (userDetails != null && userDetails.size() > 0) {
                                        creator = userDetails.get(position - 1).getUserId();
                                    }
                                } else {
                                    creator = "";
                                    niceSpinner.setHint("\u8bf7\u9009\u62e9\u53d1\u5e03\u4eba");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Call call, final Exception e, int id) {
            }
        });

    }

    // 用来接收返回的地址
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the load-address pick and 101 the unload-address pick, matching
        // ontv_4Clicked and ontv_5Clicked; the returned Address is kept, its name is shown in 13sp
        // text, and its ID is stored for the search.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                loadAddress = (Address) data.getSerializableExtra("address");
                tvLoadAddress.setText(loadAddress.getName());
                tvLoadAddress.setTextSize(13f);
                loadAddressId = loadAddress.getId();
            }
            if (requestCode == 101) {
                unloadAddress = (Address) data.getSerializableExtra("address");
                tvUnloadAddress.setText(unloadAddress.getName());
                tvUnloadAddress.setTextSize(13f);
                unloadAddressId = unloadAddress.getId();
            }
        }
        // Forwarded for every result so the base class still sees it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.rl_status)
    public void ontv_1Clicked(View view) {
        // No result is read here; the status fields are set separately in payOrderStatusEvent when
        // an OrderStatusEvent arrives.
        OrderStatusDialog dialog = new OrderStatusDialog(0);
        dialog.show(getSupportFragmentManager(), "orderStatusDialog");
    }

    @OnClick(R.id.tv_create_time_end)
    public void ontv_2Clicked(View view) {
        // Marks this pick as the end bound before showing, so the picker callback runs the
        // end-date check.
        timeSelectTarget = "4";
        timePicker.show(view);
    }

    @OnClick(R.id.tv_create_time_start)
    public void ontv_3Clicked(View view) {
        timeSelectTarget = "3";
        timePicker.show(view);
    }

    @OnClick(R.id.rl_load_address)
    public void ontv_4Clicked(View view) {
        // 装货地址
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 100);
    }

    @OnClick(R.id.rl_unload_address)
    public void ontv_5Clicked(View view) {
        // 卸货地址
        ActivityNavigator.startActivityForResult(this, ChooseAddressAct.class, 101);
    }

    @OnClick(R.id.btn_next)
    public void ontv_6Clicked(View view) {
        // 开始日期
        createTimeStart = tvCreateTimeStart.getText().toString();
        // 结束日期
        createTimeEnd = tvCreateTimeEnd.getText().toString();
        // 运单号
        orderNo = etOrderNo.getText().toString();
        // 司机名称
        driverName = etDriverName.getText().toString();
        // 发布人
        niceSpinner.getSelectedIndex();
        // Every criterion is put in even when empty; statusFlag, the address IDs, creator and
        // state may be null if they were never set.
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", statusFlag);
        params.put("loadId", loadAddressId);
        params.put("unloadId", unloadAddressId);
        params.put("createTimeStart", createTimeStart);
        params.put("createTimeEnd", createTimeEnd);
        params.put("code", orderNo);
        params.put("driverString", driverName);
        params.put("creator", creator);
        params.put("state", state);
        // The map travels serialized in the bundle under "param", the same key the clear action
        // uses.
        SearchOrderHashMap hashMap = new SearchOrderHashMap();
        hashMap.params = params;
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", hashMap);
        ActivityNavigator.startActivityWithBundle(context, SearchOrderResultAct.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrderStatusEvent(OrderStatusEvent event) {
        // A flag of "1" also sets state to "2", and any other flag clears state; the event's unit
        // text becomes the status label.
        statusFlag = event.getVal();
        if ("1".equals(statusFlag)) {
            state = "2";
        } else {
            state = "";
        }
        tvStatus.setText(event.getUnit());
    }
}
