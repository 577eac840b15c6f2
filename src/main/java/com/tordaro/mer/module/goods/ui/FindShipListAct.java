/*
 * Lists available vehicles and opens a driver's details when one is tapped. initData reads an
 * optional sourceId. Without it, refresh and load-more are turned off and requestData posts only
 * common parameters to the general vehicle list. With it, requestData posts pageSize, pageNo and
 * sourceId to the source-specific list. Both responses pass the car list to the base class's
 * showData through static helpers, and failed requests only end the refresh animation. ShipAdapter
 * renders the rows and, together with ShipCallPermissionListener, calls back into showCallDialog
 * to phone a driver.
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

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.module.goods.entity.Car;
import com.tordaro.mer.module.goods.entity.ShipData;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import adapter.BaseRecyclerAdapter;
import api.ApiUrls;
import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FindShipListAct extends BaseListActivity<Car> {

    /**
     * A null or empty value selects the general list in requestData and disables the pull gestures
     * in initToolbarViews.
     */
    public String sourceId;

    @Override
    public int getLayoutId() {
        return R.layout.act_find_ship;
    }

    @Override
    public CharSequence getPageTitle() {
        return "找车";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && bundle.containsKey("sourceId")) {
            sourceId = bundle.getString("sourceId");
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // With no sourceId the request sends no paging fields, so pull-to-refresh and load-more
        // are both switched off.
        if (sourceId == null || TextUtils.isEmpty(sourceId)) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void requestData() {
        if (sourceId == null || TextUtils.isEmpty(sourceId)) {
            // General list: only CommonParams.newCommonParams() is sent, with no page fields.
            String Url = ApiUrls.SHIP_LIST;
            PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(Url);
            builder.params(CommonParams.newCommonParams())
                    .build()
                    .execute(new JsonCallback<CommonResponse<ShipData>>(0) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The helper returns the base class's refreshLayout, so this null
                            // check guards the finishRefresh call on that same field.
                            if (FindShipListAct.getRefreshLayout(FindShipListAct.this) != null) {
                                refreshLayout.finishRefresh();
                            }
                        }

                        @Override
                        public void onResponse(CommonResponse<ShipData> response, int id) {
                            String str = response.toString();
                            // The car list is shown only when isSecretOk() returns false. When it
                            // returns true, the response is dropped.
                            if (!response.isSecretOk()) {
                                try {
                                    ShipData shipLsit = response.getData();
                                    if (shipLsit != null) {
                                        FindShipListAct.addShips(FindShipListAct.this, shipLsit.getCarList());
                                    }
                                } catch (Exception e) {
                                    // If reading the data throws, showData is called with null
                                    // instead.
                                    FindShipListAct.resetShipList(FindShipListAct.this, null);
                                }
                            }
                        }
                    });
        } else {
            // Source-specific list, paged with the base class's pageSize and pageIndex sent as
            // strings. For example, a page size of 10 on page 2 sends pageSize=10 and pageNo=2.
            String url = ApiUrls.SOURCE_SHIP_LIST;

            final Map<String, String> params = new HashMap<>();
            params.put("pageSize", String.valueOf(this.pageSize));
            params.put("pageNo", String.valueOf(this.pageIndex));
            params.put("sourceId", this.sourceId);

            PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(url);
            builder.params(params).build().execute(new JsonCallback<CommonResponse<ShipData>>(0) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (FindShipListAct.getSourceRefreshLayout(FindShipListAct.this) != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onResponse(CommonResponse<ShipData> response, int id) {
                    String str = response.toString();
                    if (!response.isSecretOk()) {
                        try {
                            ShipData sData = response.getData();
                            if (sData != null) {
                                FindShipListAct.addSourceShips(FindShipListAct.this, sData.getCarList());
                            }
                        } catch (Exception e) {
                            FindShipListAct.resetSourceShips(FindShipListAct.this, null);
                        }
                    }
                }
            });
        }
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Passes this activity so that row call buttons can reach checkIdentityAuth and
        // showCallDialog.
        return new ShipAdapter(this, R.layout.item_ship);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the driver id is forwarded, and ConfirmDriverInfoAct fetches the rest itself.
        // opentype is not set, so the info section on that screen stays visible.
        Car car = adapter.getItem(i);
        Bundle bundle = new Bundle();
        bundle.putString("driverId", car.getDriverId());
        ActivityNavigator.startActivityWithBundle(this, ConfirmDriverInfoAct.class, bundle);
    }

    /**
     * These static helpers give the anonymous callbacks access to showData and refreshLayout. Each
     * add and reset pair does the same thing: it passes the collection straight to showData.
     */
    public static void addShips(FindShipListAct act, Collection newData) {
        act.showData(newData);
    }

    public static void resetShipList(FindShipListAct act, Collection newData) {
        act.showData(newData);
    }

    public static SmartRefreshLayout getRefreshLayout(FindShipListAct act) {
        return act.refreshLayout;
    }

    public static SmartRefreshLayout getRefreshLayoutCopy(FindShipListAct act) {
        return act.refreshLayout;
    }

    public static void addSourceShips(FindShipListAct act, Collection newData) {
        act.showData(newData);
    }

    public static void resetSourceShips(FindShipListAct act, Collection newData) {
        act.showData(newData);
    }

    public static SmartRefreshLayout getSourceRefreshLayout(FindShipListAct act) {
        return act.refreshLayout;
    }

    public static SmartRefreshLayout getSourceRefreshLayoutCopy(FindShipListAct act) {
        return act.refreshLayout;
    }

    /**
     * Same dialog as in ConfirmDriverInfoAct. It is reached through ShipCallPermissionListener
     * after the call permission is granted.
     */
    public void showCallDialog(final String number) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(number);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + number);
                intent.setData(data);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
