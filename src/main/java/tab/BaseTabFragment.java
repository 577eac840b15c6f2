/*
 * Builds a row of title tabs over a ViewPager. initViews takes the TabInfo array from getTabs,
 * fills the row with one equal-width TextView per entry, and sets an adapter that creates each
 * page from the entry's class and arguments. A tab tap moves the pager, and the page-change
 * listener calls selectTab, so the row follows both taps and swipes. The row and the adapter both
 * index tabs by position, so the array must not change after initViews.
 */
package tab;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseFragment;

/**
 * 顶部一排tab（R.id.tab_nav，横向LinearLayout）+ ViewPager（R.id.base_viewPager）的Fragment；
 * 子类在getTabs中给出各页的标题、Fragment类与参数
 */
public abstract class BaseTabFragment extends BaseFragment {
    public ViewGroup tabLayout;
    public ViewPager viewPager;
    public TabInfo[] tabs;
    /**
     * Not reset by initViews, so a value set earlier, or kept by this fragment instance from a
     * previous view, picks the first page shown.
     */
    public int currentPosition = 0;

    public abstract TabInfo[] getTabs();

    @Override
    public void initViews(View root) {
        tabLayout = findView(R.id.tab_nav);
        viewPager = findView(R.id.base_viewPager);
        tabs = getTabs();
        // The child manager keeps the pages nested in this fragment, so they go when it goes.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            // The anonymous listener needs an effectively final copy of i.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i].title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally: three tabs each get a third.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        viewPager.setCurrentItem(currentPosition);
        // setCurrentItem fires onPageSelected only when the item changes, and a new adapter
        // already sits at 0, so the first tab is coloured here directly.
        selectTab(currentPosition);
    }

    public void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            // Every tab is rewritten, so the previous selection is cleared without being tracked:
            // the selected tab gets colorPrimary and the rest get color_666666.
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.colorPrimary : R.color.color_666666));
        }
    }

    /**
     * 只有当前页处于resumed，其余页不可见（onSupportVisible只在当前页回调）
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // existing ones are reattached, so these arguments apply only at creation.
            TabInfo info = tabs[position];
            Fragment fragment = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), info.clazz.getName());
            fragment.setArguments(info.args);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }
    }

    /**
     * One tab: its title, the page class the adapter instantiates, and the arguments that page
     * receives; null args give it none.
     */
    public static class TabInfo {
        public final String title;
        public final Class<?> clazz;
        public final Bundle args;

        public TabInfo(String title, Class<?> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }
}
