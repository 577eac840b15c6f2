/*
 * Fills ComplaintAct's bound fields from its view tree and sends the publish button's click to
 * clickMapAddress; unbind clears all of it. Every lookup is required, so the layout must hold each
 * id with the expected widget type, or construction throws. The fields are package-private and are
 * written directly, which keeps this class in the same package as the activity. The one-argument
 * constructor searches the decor view, so it runs only once the content view is set.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class ComplaintAct_ViewBinding implements Unbinder {
  public ComplaintAct target;

  public View submitView;

  @UiThread
  public ComplaintAct_ViewBinding(ComplaintAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintAct_ViewBinding(final ComplaintAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has a different type; the quoted
    // text names the field in that error.
    target.rg_complaint_type = Utils.findRequiredViewAsType(source, R.id.rg_complaint_type, "field 'rg_complaint_type'", RadioGroup.class);
    target.rb_complaint_type1 = Utils.findRequiredViewAsType(source, R.id.rb_complaint_type1, "field 'rb_complaint_type1'", RadioButton.class);
    target.rb_complaint_type2 = Utils.findRequiredViewAsType(source, R.id.rb_complaint_type2, "field 'rb_complaint_type2'", RadioButton.class);
    target.rb_complaint_type3 = Utils.findRequiredViewAsType(source, R.id.rb_complaint_type3, "field 'rb_complaint_type3'", RadioButton.class);
    target.et_complaint_not = Utils.findRequiredViewAsType(source, R.id.et_complaint_not, "field 'et_complaint_not'", EditText.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
    // The publish button is both a field and a click target. It is looked up once, cast for the
    // field and kept in submitView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_complaint_pub, "field 'btn_complaint_pub' and method 'clickMapAddress'");
    target.btn_complaint_pub = Utils.castView(view, R.id.btn_complaint_pub, "field 'btn_complaint_pub'", Button.class);
    submitView = view;
    // The debouncing listener drops a repeat tap that follows right after the first, so a double
    // tap does not send the complaint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMapAddress(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is reset; a second call to
    // unbind finds null and throws.
    ComplaintAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views once it is unbound.
    target.rg_complaint_type = null;
    target.rb_complaint_type1 = null;
    target.rb_complaint_type2 = null;
    target.rb_complaint_type3 = null;
    target.et_complaint_not = null;
    target.gv_images = null;
    target.btn_complaint_pub = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
