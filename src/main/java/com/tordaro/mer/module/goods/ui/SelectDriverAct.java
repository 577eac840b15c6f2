/*
 * Screen for assigning a driver to a goods source, or cancelling an existing assignment.
 * requestData posts the page, an optional name filter and sourceId. If any returned car has
 * isSelected "1", it switches the screen to cancel mode (selectable false, assignedDriverId set,
 * button relabelled) before passing the list to showData. In select mode, SelectCheckListener sets
 * selectedPosition and posts a ConfirmDriverEvent that becomes selectedDriverId. btnConfirm then
 * posts either the assignment or the cancellation and, on state "1", broadcasts UpdateGoodsEvent
 * and returns to MainActivity.
 */
package com.tordaro.mer.module.goods.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.entity.Car;
import com.tordaro.mer.module.goods.entity.ConfirmDriverEvent;
import com.tordaro.mer.module.goods.entity.ShipData;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import adapter.BaseRecyclerAdapter;
import api.ApiUrls;
import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择司机列表
 */
public class SelectDriverAct extends BaseListActivity<Car> {
    //是否可选择
    public boolean selectable = true;
    /**
     * Id of the driver the server already marks as selected; cancelAssignment sends it. It stays
     * "" when no such row came back.
     */
    public String assignedDriverId = "";
    /**
     * -1 means no row has been picked; the adapter ticks the row whose index equals this value.
     */
    public int selectedPosition = -1;
    /**
     * Set only from ConfirmDriverEvent, so it is null until a row is ticked; btnConfirm rejects an
     * empty value with a toast.
     */
    public String selectedDriverId;
    /**
     * Name filter returned by the search screen and sent as driverName.
     */
    public String shipName;
    public String sourceId;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * ACTION_CALL dials directly without the dialer's own confirmation, so this dialog is where
     * the user can back out; only the positive button builds the tel: intent.
     */
    public void callDriver(String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
        builder.setMessage(phone);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("呼叫",
                new DialogInterface.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_select_driver_list;
    }

    @Override
    public CharSequence getPageTitle() {
        return "指定司机";
    }

    @Override
    public void initData() {
        // Both null checks cover a launch without extras; sourceId then stays null and is put into
        // the request maps as null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("sourceId")) {
                sourceId = getIntent().getExtras().getString("sourceId");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

    }

    @Override
    public void onBackPressedSupport() {
        // Back always opens MainActivity and finishes, the same as tapping tv_left.
        ActivityNavigator.startActivity(context, MainActivity.class);
        finish();
    }

    @OnClick(R.id.tv_left)
    public void back() {
        ActivityNavigator.startActivity(context, MainActivity.class);
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void btnConfirm() {
        // Cancel mode: requestData has already relabelled the button, so a press releases
        // assignedDriverId instead of assigning a driver.
        if (selectable == false) {
            cancelAssignment();
        } else {
            if (TextUtils.isEmpty(selectedDriverId)) {
                showToast("请先选择司机");
                return;
            }
            // The form carries only the goods source id and the driver picked through the checkbox
            // event.
            HashMap<String, String> maps = new HashMap<>();
            maps.put("sourceId", sourceId);
            maps.put("driverId", selectedDriverId);
            PostFormRequests.buildPostForm(maps, OkHttpUtils.post().url(ApiUrls.ASSIGN_DRIVER), maps).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                @Override
                public void onResponse(CommonResponse<Commonbase> response, int id) {
                    // The payload is read only when isSecretOk() returns false; a null payload is
                    // ignored without a message.
                    if (!response.isSecretOk()) {
                        Commonbase commonbase = response.getData();
                        if (commonbase != null) {
                            // State "1" means success: goods lists are told to refresh, then the
                            // screen leaves for MainActivity. Any other state only shows the
                            // server's message.
                            if ("1".equals(commonbase.state)) {
                                EventBus.getDefault().post(new UpdateGoodsEvent());
                                showToast(commonbase.getInfo());
                                ActivityNavigator.startActivity(SelectDriverAct.this.context, MainActivity.class);
                                finish();

                            } else {
                                showToast(commonbase.getInfo());
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request only stops the refresh spinner; no message is shown.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void clickRightTextView(View view) {
        clickSearch();
    }

    @OnClick(R.id.tv_right)
    public void clickSearch() {
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(new Intent(context, SearchDriverAct.class), 1);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new DriverListAdapter(this, R.layout.item_select_driver);
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 1 reloads the list. shipName is replaced only when extras come back,
        // so returning without them keeps the previous filter.
        if (requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                shipName = data.getExtras().getString("shipName", "");
            }
            // 请求数据
            requestData();
        }
    }

    /**
     * Runs on the main thread. Unchecked events are ignored, so the last ticked driver stays
     * chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmDriverEvent(ConfirmDriverEvent confirmDriverEvent) {
        if (confirmDriverEvent.isChecked()) {
            selectedDriverId = confirmDriverEvent.getDriverId();
        }
    }

    /**
     * Opens the detail screen for the tapped row, always passing driverId and opentype "1". Roles
     * "3" and "4" go to CaptainDetailAct with the captain name and role; every other role goes to
     * ConfirmDriverInfoAct.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String driverId = ((Car) adapter.getItem(position)).getDriverId();
        Bundle bundle = new Bundle();
        bundle.putString("driverId", driverId);
        bundle.putString("opentype", "1");
        if (((Car) adapter.getItem(position)).getDriverRoleNum().equals("3")
                || ((Car) adapter.getItem(position)).getDriverRoleNum().equals("4")) {
            bundle.putString("captainName", ((Car) adapter.getItem(position)).getCaptainName());
            bundle.putString("roleNum", ((Car) adapter.getItem(position)).getDriverRoleNum());
            ActivityNavigator.startActivityWithBundle(context, CaptainDetailAct.class, bundle);
        } else {
            ActivityNavigator.startActivityWithBundle(context, ConfirmDriverInfoAct.class, bundle);
        }

    }

    @Override
    public void requestData() {
        final HashMap<String, String> maps = new HashMap<>();
        // pageSize and pageIndex come from the paging state of BaseListActivity.
        maps.put("pageSize", String.valueOf(pageSize));
        maps.put("pageNo", String.valueOf(pageIndex));
        // A null or empty shipName leaves the filter out, so all drivers are listed.
        if (!TextUtils.isEmpty(shipName)) {
            maps.put("driverName", shipName);
        }
        maps.put("sourceId", sourceId);
        PostFormRequests.buildPostForm(maps, OkHttpUtils.post().url(ApiUrls.DRIVER_LIST), maps).execute(new JsonCallback<CommonResponse<ShipData>>(this) {
            @Override
            public void onResponse(CommonResponse<ShipData> response, int id) {
                if (!response.isSecretOk()) {
                    try {
                        ShipData shipData = response.getData();
                        if (shipData != null) {
                            if (shipData.getCarList() != null) {
                                // If several cars are marked "1", the last one in list order
                                // becomes assignedDriverId.
                                for (Car car : shipData.getCarList()) {
                                    if ("1".equals(car.getIsSelected())) {
                                        selectable = false;
                                        assignedDriverId = car.getDriverId();
                                        btnConfirm.setText("取消指定司机");
                                    }
                                }
                            }
                            // Also called when getCarList() is null. Any exception thrown in this
                            // block shows null instead.
                            showData(shipData.getCarList());
                        }
                    } catch (Exception e) {
                        showData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Same request flow as btnConfirm, but it posts to the cancel endpoint with the assigned
     * driver that requestData found.
     */
    public final void cancelAssignment() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("sourceId", sourceId);
        maps.put("driverId", assignedDriverId);
        PostFormRequests.buildPostForm(maps, OkHttpUtils.post().url(ApiUrls.CANCEL_ASSIGN_DRIVER), maps).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase commonbase = response.getData();
                    if (commonbase != null) {
                        if ("1".equals(commonbase.state)) {
                            EventBus.getDefault().post(new UpdateGoodsEvent());
                            showToast(commonbase.getInfo());
                            ActivityNavigator.startActivity(SelectDriverAct.this.context, MainActivity.class);
                            finish();
                        } else {
                            showToast(commonbase.getInfo());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Accessor pair for selectedPosition, which the adapter also reads directly as a field.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
