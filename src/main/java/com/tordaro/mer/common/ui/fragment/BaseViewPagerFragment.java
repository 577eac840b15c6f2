/*
 * Builds a tabbed page from the PageInfo array a subclass returns. initView hands that array to a
 * FragmentPagerAdapter, which creates each page fragment from its class name and arguments.
 * TabLayout then takes its tab titles from the same adapter. currentPosition chooses the page
 * shown first, so a subclass must set it before initView runs.
 */
package com.tordaro.mer.common.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseFragment;

/**
 * 带tabLayout{@link TabLayout}+ViewPager{@link ViewPager}的通用fragment
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Index of the page selected when the view is built; 0 opens the first tab.
     */
    protected int currentPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    public void initView(View root) {
        tabLayout = findView(R.id.tab_nav);
        viewPager = findView(R.id.base_viewPager);
        final BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), getPages());
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter's page titles, so the adapter has to be set before this
        // call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentPosition, true);
        final int offset = 0;
        viewPager.setOffscreenPageLimit(offset);
    }

    protected abstract PageInfo[] getPages();

    /**
     * 自定义viewPager适配器+菜单标题
     */
    public class BaseViewPagerAdapter extends FragmentPagerAdapter {
        private PageInfo[] pages;

        public BaseViewPagerAdapter(FragmentManager fm, PageInfo[] pages) {
            super(fm);
            this.pages = pages;
        }

        private Fragment currentFragment;

        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                // Remembers the fragment the pager reports as primary, which is the page on
                // screen.
                this.currentFragment = (Fragment) object;
            }
        }


        private Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public final Fragment getItem(int position) {
            new StringBuilder("requestData:[").append(position).append("]");
            // A position outside the pages array throws ArrayIndexOutOfBoundsException; the pager
            // only asks for 0 to getCount()-1.
            final PageInfo info = pages[position];

            // The fragment is created by reflection from its class name, so every page class needs
            // a public no-argument constructor; info.args become its arguments.
            return Fragment.instantiate(getContext(), info.clazz.getName(), info.args);
        }
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages[position].title;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as stale on notifyDataSetChanged, so the pager rebuilds its pages
            // instead of reusing them.
            return POSITION_NONE;
        }
    }

    public static final class PageInfo {
        String title;
        Class<?> clazz;
        Bundle args;

        public PageInfo(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

}
