/*
 * A TextView that works as a drop-down: a click opens a modal ListPopupWindow anchored to it,
 * listing items by toString. Picking a row sets selectedIndex and the text, closes the popup, then
 * calls every added listener in the order added. attachDataSource replaces the items and selects
 * the first one without notifying listeners.
 */
package com.mirovio.library.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：点击后在下方弹出选项列表，选中的一项显示为文字
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private final ListPopupWindow popupWindow;
    /**
     * -1 means nothing selected; it stays -1 when the attached list is empty.
     */
    private int selectedIndex = -1;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is updated before listeners run, so getSelectedIndex already returns
                // the clicked position inside them.
                setSelectedIndex(position);
                popupWindow.dismiss();
                for (AdapterView.OnItemClickListener listener : listeners) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list makes the click a no-op.
                if (!items.isEmpty()) {
                    popupWindow.show();
                }
            }
        });
    }

    /**
     * 设置选项（按 toString 显示），默认选中第一项
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        // Reset first so an empty list leaves blank text; with ["A","B"] the text becomes A and
        // the index 0.
        selectedIndex = -1;
        setText("");
        setSelectedIndex(0);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored and keep the previous selection.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        setText(String.valueOf(items.get(index)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
