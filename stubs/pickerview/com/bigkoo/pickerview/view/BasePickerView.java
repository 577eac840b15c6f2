// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): a bottom panel (cancel / title / confirm bar over a row of wheels) shown in a Dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 面板 = 顶栏（取消 | 标题 | 确定）+ 一行滚轮，放在 FrameLayout 里作为 Dialog 的内容。
 * 确定：returnData() 把结果交给监听并关闭；取消：关闭。
 * isDialog 为 true 时 getDialog() 返回该 Dialog（调用方可改位置和动画），否则面板贴底全宽显示、getDialog() 为 null。
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    protected final TextView cancelView;
    protected final TextView titleView;
    protected final TextView submitView;
    private final boolean dialogMode;
    private final Dialog dialog;
    protected View clickView;

    protected BasePickerView(Context context, boolean dialogMode) {
        this.context = context;
        this.dialogMode = dialogMode;
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(0xFFF5F5F5);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int barHeight = (int) (44 * density);
        cancelView = barText("取消", 0xFF057DFF, density);
        titleView = barText("", Color.BLACK, density);
        submitView = barText("确定", 0xFF057DFF, density);
        topBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1f));
        topBar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        // A Dialog holds the panel in both modes here. In non-dialog mode the library instead adds
        // the panel to the activity's decor view, so this stub's panel sits in its own window and
        // only getDialog() returning null matches the library.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null && !dialogMode) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    /** 把当前选中的结果交给监听。 */
    public abstract void returnData();

    public void show() {
        show(null);
    }

    /** v 会原样传给监听（如要填写日期的那个 TextView）。 */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialogMode ? dialog : null;
    }

    /** 面板本身；它的父 View 是 FrameLayout，可设 FrameLayout.LayoutParams。 */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
