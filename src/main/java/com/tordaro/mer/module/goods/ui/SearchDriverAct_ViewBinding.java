/*
 * Binds the views of a SearchDriverAct layout into the activity's fields and routes the clicks of
 * six numbered buttons and a clear control to the activity's handler methods. The constructor
 * looks up each required view under a root view, casts it to the field's type, and for clickable
 * views attaches a debouncing listener that calls the matching activity method. It also keeps its
 * own reference to each clickable view, because unbind must detach those listeners after the
 * activity's fields are nulled. unbind may run only once per binding; a second call throws.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class SearchDriverAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public SearchDriverAct target;

  /**
   * Raw clickable views are kept here rather than read back from the target, since unbind nulls
   * the target's fields before detaching listeners.
   */
  public View btn1View;

  public View btn2View;

  public View btn3View;

  public View btn4View;

  public View btn5View;

  public View btn6View;

  public View btnClearView;

  @UiThread
  public SearchDriverAct_ViewBinding(SearchDriverAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDriverAct_ViewBinding(final SearchDriverAct target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call; views with a handler are found
    // as plain View first so the same object can be stored and given a listener.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onbtn_1Clicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_1Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onbtn_2Clicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_2Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onbtn_3Clicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_3Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onbtn_4Clicked'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_4Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onbtn_5Clicked'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_5Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onbtn_6Clicked'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_6Clicked(v);
      }
    });
    // The clear control is cast to TextView, and its handler takes no view argument, unlike the
    // numbered buttons.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", TextView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDriverAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.etSearch = null;
    target.btnCancel = null;
    target.llToolbar = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btnClear = null;

    // Removing each listener drops the reference from the view back to the activity through the
    // anonymous listener.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
