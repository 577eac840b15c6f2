/*
 * Lists the drivers who accepted one goods source and lets the user pick several of them to
 * confirm. requestData takes sourceId from the intent and loads the accepted drivers. Each row's
 * checkbox adds or removes that driver in two parallel lists, one of driver ids and one of car
 * link ids. btnConfirm joins both lists with commas and posts them with the sourceId; on a state
 * of "1" it posts UpdateGoodsEvent on EventBus and closes. Tapping a row instead opens a detail
 * screen chosen by that row's car link id.
 */
package com.tordaro.mer.module.goods.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.entity.AcceptDriver;
import com.tordaro.mer.module.goods.entity.AcceptDriverData;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import app.network.JsonCallback;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Call;

/**
 * 确认司机
 */
public class ConfirmDriverAct extends BaseListActivity<AcceptDriver> {

    public int driverCount;

    /**
     * Set by requestData from the "sourceId" extra and reused by btnConfirm; it stays null if the
     * extra is absent.
     */
    public String sourceId;

    /**
     * Parallel to selectedCarLinkIds: entry i of each list belongs to the same driver, with "0"
     * standing for a driver without a car link. Both lists must therefore always change together.
     */
    public List<String> selectedDriverIds = new ArrayList<>();
    public List<String> selectedCarLinkIds = new ArrayList<>();

    @Override
    public void initData() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.act_confirm_driver_list;
    }

    @Override
    public CharSequence getPageTitle() {
        return "确认司机";
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row tap uses getCarrierDriverId, not the getDriverId that the selection lists use.
        String carrierDriverId = ((AcceptDriver) adapter.getItem(position)).getCarrierDriverId();
        String carLinkId = ((AcceptDriver) adapter.getItem(position)).getCarLinkId();
        Bundle bundle = new Bundle();
        // A null, empty or "0" car link sends only the driver id to ConfirmDriverInfoAct; any
        // other value sends both ids to ShipCaptainInfoAct.
        if (carLinkId == null || "".equals(carLinkId) || "0".equals(carLinkId)) {
            bundle.putString("driverId", carrierDriverId);
            ActivityNavigator.startActivityWithBundle(context, ConfirmDriverInfoAct.class, bundle);
        } else {
            bundle.putString("carLinkId", carLinkId);
            bundle.putString("driverId", carrierDriverId);
            ActivityNavigator.startActivityWithBundle(context, ShipCaptainInfoAct.class, bundle);
        }

    }

    @Override
    public void requestData() {
        // Read again on every request, so a refresh keeps using the intent's value.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("sourceId")) {
            sourceId = getIntent().getExtras().getString("sourceId");
        }
        final Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);

        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ACCEPT_DRIVER_LIST), params)
                .execute(new JsonCallback<CommonResponse<AcceptDriverData>>(this) {

                    @Override
                    public void onResponse(CommonResponse<AcceptDriverData> response, int id) {
                        if (!response.isSecretOk()) {
                            try {
                                AcceptDriverData data = response.getData();
                                if (null != data) {
                                    // A null payload leaves the list as it is, while an exception
                                    // while reading it shows an empty list through showData(null).
                                    showData(data.getDrivers());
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

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter<AcceptDriver>(R.layout.item_confirm_driver) {
            @Override
            public void convert(ItemViewHolder holder, final AcceptDriver data, int position) {
                // The default photo is shown while the image loads and when it fails.
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);


                Glide.with(context).load(data.getImageUrl())
                        .apply(options)
                        .into((CircleImageView) holder.getView(R.id.civ_head));
                holder.setText(R.id.tv_name, data.getName());
                holder.setText(R.id.tv_cardnum, data.getCarNo());
                holder.setText(R.id.tv_phone, data.getPhone());
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_choose);
                // The listener is cleared before setChecked because a recycled holder still
                // carries the previous row's listener. Without this, setting the state would add
                // or remove that other driver.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state is rebuilt from selectedDriverIds on every bind, so a
                // selection survives scrolling.
                checkBox.setChecked(selectedDriverIds.contains(data.getDriverId()));

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {


                            // Drivers without a driver id are never recorded, so ticking them
                            // leaves both lists unchanged.
                            if (data.getDriverId() != null) {

                                selectedDriverIds.add(data.getDriverId());
                                // Adds the car link at the same position as the driver id, using
                                // "0" when it is null or empty, which keeps the two lists aligned.
                                if (data.getCarLinkId() != null && !"".equals(data.getCarLinkId())) {
                                    selectedCarLinkIds.add(data.getCarLinkId());

                                } else {
                                    selectedCarLinkIds.add("0");

                                }
                            }

                        } else {
                            if (data.getDriverId() != null) {
                                int index = -1;
                                // Only the first matching driver id is removed, and its index
                                // locates the car link entry to drop.
                                for (int i = 0; i < selectedDriverIds.size(); i++) {
                                    if (selectedDriverIds.get(i).equals(data.getDriverId())) {
                                        index = i;
                                        selectedDriverIds.remove(i);
                                        break;

                                    }

                                }

                                // 与选中时加入的值保持一致，空的挂车关联记为"0"
                                String carLinkId = data.getCarLinkId() != null && !"".equals(data.getCarLinkId())
                                        ? data.getCarLinkId() : "0";
                                // The car link entry is removed only if it holds the value that
                                // checking would have added. For example, a driver with no car
                                // link expects "0" at that index.
                                if (index >= 0 && selectedCarLinkIds.get(index).equals(carLinkId)) {
                                    selectedCarLinkIds.remove(index);
                                }


                            }
                        }


                    }
                });


            }
        };
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }

    @OnClick({R.id.btn_confirm})
    public void btnConfirm() {
        // An empty selection stops here with a prompt, before any request is sent.
        if (null == this.selectedDriverIds || this.selectedDriverIds.size() == 0) {
            showToast("请先选择司机");
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);

        // Builds "a,b,c" by appending a comma after each id and trimming the last one. For
        // example, ids 12 and 15 give "12,15", and car links "0" and "7" give "0,7", keeping the
        // positions aligned.
        String driverIds = "";
        for (int i = 0; i < selectedDriverIds.size(); i++) {
            driverIds += selectedDriverIds.get(i) + ",";
        }

        if (!TextUtils.isEmpty(driverIds))
            driverIds = driverIds.substring(0, driverIds.length() - 1);

        String carLinkIds = "";
        for (int i = 0; i < selectedCarLinkIds.size(); i++) {
            carLinkIds += selectedCarLinkIds.get(i) + ",";
        }
        if (!TextUtils.isEmpty(carLinkIds))
            carLinkIds = carLinkIds.substring(0, carLinkIds.length() - 1);

        params.put("driverIds", driverIds);
        params.put("carLinkIds", carLinkIds);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.CONFIRM_DRIVER), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase data = response.getData();
                            if (null != data) {
                                // Success is read from the public state field. Only "1" posts
                                // UpdateGoodsEvent and closes the screen; in both cases the
                                // server's info text is shown.
                                if ("1".equals(data.state)) {

                                    EventBus.getDefault().post(new UpdateGoodsEvent());
                                    showToast(data.getInfo());
                                    finish();
                                } else {
                                    showToast(data.getInfo());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only stops the refresh indicator, and the current selection is
                        // kept.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });

    }


}
