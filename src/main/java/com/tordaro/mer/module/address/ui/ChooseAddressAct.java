/*
 * Lets the user pick one saved address and return it to the calling screen. It loads pages from
 * the address list endpoint with an optional name filter, and each row shows name, address and
 * contact with no status icon. Tapping a row sets RESULT_OK with the Address under "address" and
 * finishes. The add button opens AddAddressAct with request code 1000, and a successful return
 * reloads from page 1.
 */
package com.tordaro.mer.module.address.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import app.network.JsonCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.entity.Address;
import com.tordaro.mer.module.address.entity.AddressData;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChooseAddressAct extends BaseListActivity<Address> {

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Current search text, sent as the name parameter only when it is non-empty.
     */
    public String searchKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_address_list;
    }

    @Override
    public BaseRecyclerAdapter<Address> createAdapter() {
        // An anonymous adapter with no status icon or click listener, so this list has no delete
        // mode.
        return new BaseRecyclerAdapter<Address>(R.layout.item_address) {
            @Override
            public void convert(ItemViewHolder holder, Address item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_address, item.getAddress());
                holder.setText(R.id.tv_contact, item.getContact() + "   " + item.getMobile());
            }
        };
    }

    @Override
    public CharSequence getPageTitle() {
        return "选择地址";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The watcher is attached during toolbar setup, so etSearch must already be bound when
        // initToolbarViews runs.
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
                ChooseAddressAct.this.searchKey = s.toString();
                ChooseAddressAct chooseAddressAct = ChooseAddressAct.this;
                chooseAddressAct.pageIndex = 1;
                chooseAddressAct.refresh();
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @OnClick({R.id.btn_add})
    public void add() {
        // Request code 1000 is the one onActivityResult checks before reloading.
        ActivityNavigator.startActivityForResult(this, AddAddressAct.class, 1000);
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets to page 1 and calls requestData directly, after the base handler has run.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            this.pageIndex = 1;
            requestData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Address addressInfo = (Address) this.adapter.getItem(position);
        Intent intent = new Intent();
        // The chosen Address goes back under the "address" extra, and finish() returns control to
        // the caller's onActivityResult.
        intent.putExtra("address", addressInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestData() {
        // Builds the same parameters as the manager list. For example, the first page with an
        // empty search sends pageNo=1, pageSize and flag=0, with no name.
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
                // Rows are shown only when isSecretOk() returns false. Null data leaves the list
                // as it is, and an exception while reading calls showData(null).
                if (!response.isSecretOk()) {
                    try {
                        AddressData addressData = response.getData();
                        if (addressData != null) {
                            ChooseAddressAct.this.showData(addressData.getList());
                        }
                    } catch (Exception e) {
                        ChooseAddressAct.this.showData(null);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load only ends the refresh state.
                if (ChooseAddressAct.this.refreshLayout != null) {
                    ChooseAddressAct.this.refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void initDivider() {
    }
}
