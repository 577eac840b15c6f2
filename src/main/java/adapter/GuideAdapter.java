/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the page's view to the
 * container and returns that same view as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes the view again so it can be added back later.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页：每页一个已建好的View
 */
public class GuideAdapter extends PagerAdapter {
    public final List<View> views;

    public GuideAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
