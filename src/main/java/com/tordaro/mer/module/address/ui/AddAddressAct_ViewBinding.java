/*
 * Butter Knife binder for AddAddressAct. It looks up five views by id in a root view and stores
 * them in the activity's package-private fields. unbind clears those fields and the target, so a
 * second unbind throws.
 */
package com.tordaro.mer.module.address.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class AddAddressAct_ViewBinding implements Unbinder {
    public AddAddressAct target;

    @UiThread
    public AddAddressAct_ViewBinding(AddAddressAct target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressAct_ViewBinding(AddAddressAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressAct target = this.target;
        // Guards against unbinding twice, since the target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etLinkman = null;
        target.etMobile = null;
        target.etAddress = null;
        target.llContent = null;
    }
}
