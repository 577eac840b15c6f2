/*
 * Lists the user's saved addresses page by page, with a search box, an add button and an edit mode
 * for deleting. Typing in the search box resets the page to 1 and refreshes, which ends in
 * requestData. requestData posts the page, the page size and an optional name to the address list
 * endpoint and hands the result to showData. The toolbar's right text switches every item's status
 * between "1" and "2", and AddressAdapter reads that status to pick each row's icon. A confirmed
 * delete on a row calls deleteAddress, which removes the row when the server reports success.
 * Adding an address or tapping a row opens AddAddressAct with request code 100, and a successful
 * result reloads the list.
 */
package com.tordaro.mer.module.address.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import adapter.BaseRecyclerAdapter;
import api.ApiUrls;
import app.network.JsonCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.BaseView;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.entity.AddressData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class AddressManagerAct extends BaseListActivity<Address> {

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Current search text; while it is empty, no name filter is sent.
     */
    public String searchKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_address_list;
    }

    @Override
    public BaseRecyclerAdapter<Address> createAdapter() {
        return new AddressAdapter(this, R.layout.item_address);
    }

    @Override
    public CharSequence getPageTitle() {
        return "常用地址";
    }

    @Override
    public void initAll() {
        super.initAll();
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // restart from the first page with the new search text
                AddressManagerAct.this.searchKey = s.toString();
                AddressManagerAct addressManagerAct = AddressManagerAct.this;
                // requestData sends pageIndex as pageNo, so the page must be set back to 1 before
                // refresh runs.
                addressManagerAct.pageIndex = 1;
                addressManagerAct.refresh();
            }
        });
    }

    @Override
    public void initDivider() {
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        this.rightTextView.setText("编辑");
        this.rightTextView.setVisibility(View.VISIBLE);
        // Tag "1" is the starting state that clickRightTextView reads; the text and the tag always
        // change together.
        this.rightTextView.setTag("1");
    }

    @OnClick({R.id.btn_add})
    public void add() {
        // Request code 100 is matched in onActivityResult so the list reloads after a successful
        // return.
        ActivityNavigator.startActivityForResult(this, AddAddressAct.class, 100);
    }

    @Override
    public void clickRightTextView(View view) {
        // tag "1" switches the list into delete mode, "2" switches back
        if ("1".equals(view.getTag().toString())) {
            this.rightTextView.setTag("2");
            this.rightTextView.setText("完成");
            // The mode is applied by rewriting each item's status, which convert reads on the next
            // bind. A null or empty list skips the loop, but the adapter is still notified.
            List<Address> data = this.adapter.getData();
            if (data != null && data.size() > 0) {
                for (Address addressInfo : data) {
                    addressInfo.setStatus("2");
                }
            }
            // The adapter is told about the status change so the rows rebind and convert picks up
            // the new icon.
            this.adapter.notifyDataChanged();
            this.adapter.refreshItems();
            return;
        }
        // Any tag other than "1" lands here: the tag goes back to "1", every status becomes "1",
        // and the rows return to the arrow icon.
        this.rightTextView.setTag("1");
        this.rightTextView.setText("编辑");
        List<Address> data2 = this.adapter.getData();
        if (data2 != null && data2.size() > 0) {
            for (Address addressInfo2 : data2) {
                addressInfo2.setStatus("1");
            }
        }
        this.adapter.notifyDataChanged();
        this.adapter.refreshItems();
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful return from this screen's own request 100 triggers a reload, and that
        // reload runs before the base handler.
        if (resultCode == RESULT_OK && requestCode == 100) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping a row opens AddAddressAct with the chosen Address under the "address" key and
        // the same request code 100, so saving an edit reloads the list just as adding does.
        Address addressInfo = (Address) this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", addressInfo);
        ActivityNavigator.startActivityForResultWithBundle(this, AddAddressAct.class, bundle, 100);
    }

    @Override
    public void requestData() {
        // Sends pageSize and pageNo from the base list state, sends name only when the search text
        // is non-empty, and always sends flag "0". For example, page 2 with the search text "home"
        // sends pageNo=2, name=home and flag=0 along with pageSize.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(this.pageSize));
        params.put("pageNo", String.valueOf(this.pageIndex));
        if (!TextUtils.isEmpty(this.searchKey)) {
            params.put("name", this.searchKey);
        }
        params.put("flag", "0");
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.ADDRESS_LIST), params).execute(new JsonCallback<CommonResponse<AddressData>>(this) {
            @Override
            public void onResponse(CommonResponse<AddressData> response, int id) {
                // Rows are handed on only when isSecretOk() returns false. Null data leaves the
                // list untouched, and any exception while reading it calls showData(null).
                if (!response.isSecretOk()) {
                    try {
                        AddressData addressData = response.getData();
                        if (addressData != null) {
                            AddressManagerAct.this.showData(addressData.getList());
                        }
                    } catch (Exception e) {
                        AddressManagerAct.this.showData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request, only the refresh state is ended; the rows already shown
                // stay in place.
                if (AddressManagerAct.this.refreshLayout != null) {
                    AddressManagerAct.this.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                // Shows the callback's loading view, if one exists, before the request goes out.
                BaseView baseView = super.loadingView;
                if (baseView != null) {
                    baseView.showLoading();
                }
                super.onBefore(request, id);
            }
        });
    }

    /**
     * Called from ConfirmDeleteListener with the address id and the row position captured when the
     * row was bound. A response whose state is "1" removes that position from the adapter. In both
     * the success and failure cases, the server's info text is toasted whenever data is present.
     */
    public void deleteAddress(String addressId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("addressId", String.valueOf(addressId));
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.DELETE_ADDRESS), params).execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
            @Override
            public void onResponse(CommonResponse<Commonbase> response, int id) {
                if (!response.isSecretOk()) {
                    Commonbase common = response.getData();
                    if (common != null && "1".equals(common.getState())) {
                        AddressManagerAct.this.adapter.removeItem(position);
                        AddressManagerAct.this.showToast(common.getInfo());
                        return;
                    }
                    if (common != null) {
                        AddressManagerAct.this.showToast(common.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed delete request leaves the list as it was and only ends the refresh
                // state.
                if (AddressManagerAct.this.refreshLayout != null) {
                    AddressManagerAct.this.refreshLayout.finishRefresh();
                }
            }
        });
    }
}
