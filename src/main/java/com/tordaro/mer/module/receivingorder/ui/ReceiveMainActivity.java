/*
 * The receiver's home screen. It holds three fragments in one container and switches between them
 * from a bottom bar. initToolbarViews creates the fragments, loads them with the first one
 * visible, and builds one tab per entry of main_sections2 with the matching icons. Selecting a tab
 * swaps in the fragment at that index in place of the previous one. The back key always asks for
 * confirmation, and confirming closes every activity through AppContext.
 */
package com.tordaro.mer.module.receivingorder.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import app.prefs.AppPreferences;
import core.app.AppContext;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.main.ui.fragment.MyFragment;
import com.tordaro.mer.module.receivingorder.ui.fragment.ReceiveIndexFragment;
import com.tordaro.mer.module.receivingorder.ui.fragment.StaticFragment;
import com.tordaro.mer.widget.bottombar.BottomBar;
import com.tordaro.mer.widget.bottombar.BottomTabEntity;
import com.tordaro.mer.widget.bottombar.TabEntity;
import com.mirovio.library.widget.CustomDialog;

import java.util.ArrayList;

import fragment.ParentFragment;

/**
 * 收货方首页：底部栏切换 运单（四个运单列表）、统计、我的
 */
public class ReceiveMainActivity extends BaseActivity {

    @BindView(R.id.entrance_bar)
    BottomBar mBottomBar;

    @BindView(R.id.main_container)
    FrameLayout mFrameLayout;

    /**
     * The index is the tab position, so the order must match main_sections2 and both icon arrays.
     */
    public ParentFragment[] fragments = new ParentFragment[3];

    public ArrayList<TabEntity> tabEntities = new ArrayList<TabEntity>();

    /**
     * Both icon arrays are indexed by tab position. They need at least as many entries as
     * main_sections2, or the loop below goes past their end.
     */
    public int[] selectedIcons = new int[]{R.mipmap.home_bottom_order_light, R.mipmap.home_bottom_source_light,
            R.mipmap.home_bottom_mine_light};
    public int[] unselectedIcons = new int[]{R.mipmap.home_bottom_order_unlight, R.mipmap.home_bottom_source_unlight,
            R.mipmap.home_bottom_mine_unlight};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public CharSequence getPageTitle() {
        return "";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        AppPreferences.getInstance(this).init();

        fragments[0] = new ReceiveIndexFragment();
        fragments[1] = new StaticFragment();
        fragments[2] = new MyFragment();
        // Index 0 makes the waybill fragment the one shown at start. The other two are loaded
        // hidden.
        loadMultiFragments(R.id.main_container, 0, fragments[0], fragments[1], fragments[2]);

        // 标题来自 main_sections2：运单、统计、我的
        String[] sections = getResources().getStringArray(R.array.main_sections2);
        for (int i = 0; i < sections.length; i++) {
            // The last argument is true only for the final tab, where i == sections.length - 1.
            tabEntities.add(new BottomTabEntity(sections[i], selectedIcons[i], unselectedIcons[i],
                    i == sections.length - 1));
        }
        mBottomBar.setTabEntities(tabEntities);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Both indexes come from the bar. The new fragment is shown in place of the one at
                // prePosition.
                replaceFragmentWith(fragments[position], fragments[prePosition]);
            }

            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabUnselected(int position) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            // The default back handling in super is never reached for the back key, so only the
            // dialog can close the screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void confirmExit() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("温馨提示\n是否确定退出？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ReceiveMainActivity.this.finish();
                // Finishes this screen first, then every activity tracked by AppContext.
                AppContext.INSTANCE.finishAll();
            }
        });
        builder.create().show();
    }
}
