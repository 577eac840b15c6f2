/*
 * Shows the drivers linked to the current account as a paged list from BaseListActivity,
 * optionally filtered by a name returned from SearchDriverAct. requestData posts the page size,
 * the page number and an optional driverName to the related-driver endpoint, and passes the
 * returned car list to showData. CarListAdapter draws the rows and calls back into
 * showDeleteDialog and dialPhone. Confirming a delete posts the driverId to the delete endpoint,
 * and the list refreshes when the server reports state "1".
 */
package com.tordaro.mer.module.main.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import adapter.BaseRecyclerAdapter;

import api.ApiUrls;

import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.module.goods.entity.Car;
import com.tordaro.mer.module.goods.entity.ShipData;
import com.tordaro.mer.module.goods.ui.SearchDriverAct;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;

public class LookDriverAct extends BaseListActivity<Car> {

    /**
     * Name filter taken from the search screen's "shipName" extra and sent as driverName; when it
     * is empty the list is not filtered.
     */
    public String searchKeyword;

    @Override
    public int getLayoutId() {
        return R.layout.act_look_driver_list;
    }

    @Override
    public CharSequence getPageTitle() {
        return "已关联司机";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
    }


    /**
     * Bound through LookDriverAct_ViewBinding, which attaches this to the tv_left click.
     */
    @OnClick(R.id.tv_left)
    public void back() {
        finish();
    }

    /**
     * The toolbar's right text and the tv_right binding both open the same search screen.
     */
    @Override
    public void clickRightTextView(View v) {
        clickSearch();
    }

    @OnClick(R.id.tv_right)
    public void clickSearch() {
        Intent intent = new Intent(context, SearchDriverAct.class);
        // Request code 1 is the value onActivityResult matches to reload the list.
        startActivityForResult(intent, 1);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CarListAdapter(this, R.layout.item_look_driver);
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with code 1 reloads from page 1, even without data. In that case the previous
        // keyword stays, while a result without the extra sets the keyword to "" and clears the
        // filter.
        if (requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                searchKeyword = data.getExtras().getString("shipName", "");
            }
            pageIndex = 1;
            requestData();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("driverName", searchKeyword);
        }
        PostFormRequests.buildPostForm(params,
                OkHttpUtils.post().url(ApiUrls.RELATED_DRIVER_LIST), params)
                .execute(new JsonCallback<CommonResponse<ShipData>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("加载司机列表失败，请稍后重试");
                        // Passing null lets the base list finish its loading state when the
                        // request fails.
                        showData(null);
                    }

                    @Override
                    public void onResponse(CommonResponse<ShipData> response, int id) {
                        // Rows are shown only in the branch where isSecretOk() is false. A null
                        // data object there leaves the list as it was, and an exception while
                        // reading it shows null.
                        if (!response.isSecretOk()) {
                            try {
                                ShipData responseInfo = response.getData();
                                if (responseInfo != null) {
                                    showData(responseInfo.getCarList());
                                }
                            } catch (Exception e) {
                                showData(null);
                            }
                        }
                    }
                });
    }

    /**
     * The driver is deleted only when the positive button is pressed, and the dialog is dismissed
     * before the request starts.
     */
    public final void showDeleteDialog(final String driverId, final String driverName) {
        String text = "温馨提示\n您是否确定删除已关联的" + driverName + "司机";
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage(text);

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteDriverBinding(driverId);
                    }
                });

        builder.create().show();
    }

    public void deleteDriverBinding(final String driverId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverId", driverId);
        PostFormRequests.buildPostForm(params,
                OkHttpUtils.post().url(ApiUrls.DELETE_RELATED_DRIVER), params)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this, context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("删除失败，请稍后重试");
                        // A failed delete still refreshes, so the list shows the server's current
                        // state.
                        refresh();
                    }

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        if (!response.isSecretOk()) {
                            Commonbase responseInfo = response.getData();
                            // The server's info text is always shown, but the list is reloaded
                            // only when the state is "1".
                            showToast(responseInfo.getInfo());
                            if ("1".equals(responseInfo.getState())) {
                                refresh();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the number for confirmation, then starts ACTION_CALL with a tel: URI. That intent
     * needs the call permission, which CarListAdapter requests before it calls this method.
     */
    public void dialPhone(final String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(phone);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

            @SuppressLint("MissingPermission")
            @Override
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
}
