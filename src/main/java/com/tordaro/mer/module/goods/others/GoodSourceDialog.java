/*
 * Shows a bottom-anchored dialog that lets the user pick one of 28 goods-source types, each a
 * TextView wrapped in a MenuTab. onCreateView sizes the window, binds the views and builds
 * menuTabs in layout order, and if an "index" argument is present it preselects that tab silently.
 * Each tab click calls selectTab with the tab's list position. selectTab updates selection styles,
 * sends a SourceTypeEvent carrying either the chosen position and label or nothing, and then calls
 * F(). The initializing flag separates the silent preset pass from real clicks.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.NonNull;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.SourceTypeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodSourceDialog extends DialogFragment {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_16)
    TextView tv16;
    @BindView(R.id.tv_17)
    TextView tv17;
    @BindView(R.id.tv_18)
    TextView tv18;
    @BindView(R.id.tv_19)
    TextView tv19;
    @BindView(R.id.tv_20)
    TextView tv20;
    @BindView(R.id.tv_21)
    TextView tv21;
    @BindView(R.id.tv_22)
    TextView tv22;
    @BindView(R.id.tv_23)
    TextView tv23;
    @BindView(R.id.tv_24)
    TextView tv24;
    @BindView(R.id.tv_25)
    TextView tv25;
    @BindView(R.id.tv_26)
    TextView tv26;
    @BindView(R.id.tv_27)
    TextView tv27;
    @BindView(R.id.tv_28)
    TextView tv28;
    public Unbinder unbinder;
    /**
     * A tab's position in this list is the index used by selectTab, the click handlers and the
     * "index" argument, so the add order in onCreateView must match tv1 through tv28.
     */
    public ArrayList<MenuTab> menuTabs = new ArrayList<>();
    public HashMap<String, String> params = new HashMap<>();

    // true until the first selection is made; suppresses the event and dismiss for the preset index
    public boolean initializing = true;

    /**
     * Toggles the tab at index and clears all the others, so at most one tab is selected
     * afterwards; an index outside 0..27 just clears every tab.
     */
    public void selectTab(int index) {


        for (int i = 0; i < menuTabs.size(); i++) {
            MenuTab menuTab = menuTabs.get(i);
            if (i == index) {
                // Tapping the already selected tab turns it off; for example, with tab 3 selected,
                // selectTab(3) leaves no tab selected.
                menuTab.seleced = !menuTab.seleced;
            } else {
                menuTab.seleced = false;
            }
            menuTab.updateStyle();
        }

        // Reports the first selected tab, or a no-argument SourceTypeEvent when none is selected;
        // during the preset pass nothing is sent.
        for (int i = 0; i < menuTabs.size(); i++) {
            MenuTab menuTab = menuTabs.get(i);
            if (menuTab.seleced && !initializing) {
                // The event carries the list position as a string and the tab's displayed label;
                // for example, selectTab(5) sends "5" with tv6's text.
                EventBus.getDefault().post(new SourceTypeEvent(String.valueOf(i), menuTab.textView.getText().toString()));
                break;
            }

            // Reached only when no earlier tab was selected, because the selected case breaks out
            // of the loop; if the last tab is selected, its own check breaks first, so the empty
            // event goes out only when nothing is selected.
            if (i == menuTabs.size() - 1 && !initializing) {
                EventBus.getDefault().post(new SourceTypeEvent());
            }
        }


        // F() runs after every real click but not during the preset call from onCreateView.
        if (!initializing)
            dismiss();

        // Cleared here so that only the first call counts as the preset and every later call is a
        // user click.
        initializing = false;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = requireDialog().getWindow();

        // Stays empty when the arguments or the "index" key are missing, which means no preset,
        // and initializing is then cleared directly.
        String index = "";
        if (getArguments() != null && getArguments().containsKey("index")) {
            index = getArguments().getString("index");
        }

        // Removes the decor padding and sets full width, content height and bottom gravity so the
        // dialog spans the screen along its lower edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        // The default ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.dialog_goodsource_choose, null);
        // Binding must happen before menuTabs is built, because each MenuTab takes a bound
        // TextView field; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        menuTabs.add(new MenuTab(tv1, "海沙", false));
        menuTabs.add(new MenuTab(tv2, "砂矿", false));
        menuTabs.add(new MenuTab(tv3, "鹅卵石", false));
        menuTabs.add(new MenuTab(tv4, "石子", false));
        menuTabs.add(new MenuTab(tv5, "大米", false));
        menuTabs.add(new MenuTab(tv6, "白云石", false));
        menuTabs.add(new MenuTab(tv7, "散装重货", false));
        menuTabs.add(new MenuTab(tv8, "锯末", false));
        menuTabs.add(new MenuTab(tv9, "黄沙", false));
        menuTabs.add(new MenuTab(tv10, "泥土", false));
        menuTabs.add(new MenuTab(tv11, "豆粕", false));
        menuTabs.add(new MenuTab(tv12, "沙子", false));
        menuTabs.add(new MenuTab(tv13, "钢卷", false));
        menuTabs.add(new MenuTab(tv14, "焦炭", false));
        menuTabs.add(new MenuTab(tv15, "木薯大包", false));
        menuTabs.add(new MenuTab(tv16, "道渣", false));
        menuTabs.add(new MenuTab(tv17, "土方", false));
        menuTabs.add(new MenuTab(tv18, "螺纹钢", false));
        menuTabs.add(new MenuTab(tv19, "粉煤灰", false));
        menuTabs.add(new MenuTab(tv20, "氧化铁", false));
        menuTabs.add(new MenuTab(tv21, "碎石", false));
        menuTabs.add(new MenuTab(tv22, "废钢", false));
        menuTabs.add(new MenuTab(tv23, "棉花", false));
        menuTabs.add(new MenuTab(tv24, "水泥熟料", false));
        menuTabs.add(new MenuTab(tv25, "河沙", false));
        menuTabs.add(new MenuTab(tv26, "铁粉", false));
        menuTabs.add(new MenuTab(tv27, "煤", false));
        menuTabs.add(new MenuTab(tv28, "塘渣", false));

        if (!TextUtils.isEmpty(index)) {
            // Integer.valueOf throws NumberFormatException for non-numeric text; a numeric index
            // selects that tab while initializing is still true, so no event is sent and F() is
            // not called.
            selectTab(Integer.valueOf(index));
        } else
            initializing = false;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView after super has torn the view down.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_1)
    public void ontv_1Clicked(View view) {
        // Each handler passes its tab's zero-based list position, which is one less than the
        // suffix of the view id.
        selectTab(0);
    }

    @OnClick(R.id.tv_2)
    public void ontv_2Clicked(View view) {
        selectTab(1);
    }

    @OnClick(R.id.tv_3)
    public void ontv_3Clicked(View view) {
        selectTab(2);
    }

    @OnClick(R.id.tv_4)
    public void ontv_4Clicked(View view) {
        selectTab(3);
    }

    @OnClick(R.id.tv_5)
    public void ontv_5Clicked(View view) {
        selectTab(4);
    }

    @OnClick(R.id.tv_6)
    public void ontv_6Clicked(View view) {
        selectTab(5);
    }

    @OnClick(R.id.tv_7)
    public void ontv_7Clicked(View v) {
        selectTab(6);
    }

    @OnClick(R.id.tv_8)
    public void ontv_8Clicked(View view) {
        selectTab(7);
    }

    @OnClick(R.id.tv_9)
    public void ontv_9Clicked(View view) {
        selectTab(8);
    }

    @OnClick(R.id.tv_10)
    public void ontv_10Clicked(View view) {
        selectTab(9);
    }

    @OnClick(R.id.tv_11)
    public void ontv_11Clicked(View view) {
        selectTab(10);
    }

    @OnClick(R.id.tv_12)
    public void ontv_12Clicked(View view) {
        selectTab(11);
    }

    @OnClick(R.id.tv_13)
    public void ontv_13Clicked(View view) {
        selectTab(12);
    }

    @OnClick(R.id.tv_14)
    public void ontv_14Clicked(View view) {
        selectTab(13);
    }

    @OnClick(R.id.tv_15)
    public void ontv_15Clicked(View view) {
        selectTab(14);
    }

    @OnClick(R.id.tv_16)
    public void ontv_16Clicked(View view) {
        selectTab(15);
    }

    @OnClick(R.id.tv_17)
    public void ontv_17Clicked(View view) {
        selectTab(16);
    }

    @OnClick(R.id.tv_18)
    public void ontv_18Clicked(View view) {
        selectTab(17);
    }

    @OnClick(R.id.tv_19)
    public void ontv_19Clicked(View view) {
        selectTab(18);
    }

    @OnClick(R.id.tv_20)
    public void ontv_20Clicked(View view) {
        selectTab(19);
    }

    @OnClick(R.id.tv_21)
    public void ontv_21Clicked(View view) {
        selectTab(20);
    }

    @OnClick(R.id.tv_22)
    public void ontv_22Clicked(View view) {
        selectTab(21);
    }
    @OnClick(R.id.tv_23)
    public void ontv_23Clicked(View view) {
        selectTab(22);
    }
    @OnClick(R.id.tv_24)
    public void ontv_24Clicked(View view) {
        selectTab(23);
    }
    @OnClick(R.id.tv_25)
    public void ontv_25Clicked(View view) {
        selectTab(24);
    }
    @OnClick(R.id.tv_26)
    public void ontv_26Clicked(View view) {
        selectTab(25);
    }
    @OnClick(R.id.tv_27)
    public void ontv_27Clicked(View view) {
        selectTab(26);
    }
    @OnClick(R.id.tv_28)
    public void ontv_28Clicked(View view) {
        selectTab(27);
    }

    @OnClick(R.id.tv_close)
    public void ontv_closeClicked(View v) {
        // The close button calls F() directly, without changing the selection or sending any
        // event.
        dismiss();
    }
}
