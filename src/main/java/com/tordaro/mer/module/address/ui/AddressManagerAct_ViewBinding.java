/*
 * Adds AddressManagerAct's search field and add button on top of the list bindings from
 * BaseListActivity_ViewBinding. The superclass binds first; then et_search is stored on the
 * activity, and btn_add gets a debounced listener that calls add(). unbind clears these fields and
 * then calls super.unbind, so the base fields are released as well.
 */
package com.tordaro.mer.module.address.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class AddressManagerAct_ViewBinding extends BaseListActivity_ViewBinding {

    public AddressManagerAct target;

    public View viewAdd;

    @UiThread
    public AddressManagerAct_ViewBinding(AddressManagerAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AddressManagerAct addressManagerAct = this.target;
        if (addressManagerAct != null) {
            this.target = null;
            addressManagerAct.etSearch = null;
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            super.unbind();
            return;
        }
        // Reached when target is already null, so a second unbind throws instead of clearing
        // twice.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public AddressManagerAct_ViewBinding(final AddressManagerAct target, View source) {
        super(target, source);
        this.target = target;
        target.etSearch = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_add, "method 'add'");
        this.viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
    }
}
