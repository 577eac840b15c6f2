/*
 * Extends the base list binding to connect ChooseAddressAct's search field and its add button.
 * After super binds the shared list views, et_search is stored on the activity, and btn_add gets a
 * debounced click that runs add(). unbind nulls the search field, detaches the button listener and
 * finishes with super.unbind.
 */
package com.tordaro.mer.module.address.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;

public class ChooseAddressAct_ViewBinding extends BaseListActivity_ViewBinding {

    public ChooseAddressAct target;

    public View viewAdd;

    @UiThread
    public ChooseAddressAct_ViewBinding(ChooseAddressAct target) {
        // The ids are looked up under the window's decor view, which covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ChooseAddressAct chooseAddressAct = this.target;
        if (chooseAddressAct != null) {
            this.target = null;
            chooseAddressAct.etSearch = null;
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            super.unbind();
            return;
        }
        // A binding can be cleared only once; calling unbind again throws here.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public ChooseAddressAct_ViewBinding(final ChooseAddressAct target, View source) {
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
