// Stand-in for NineGridView's preview screen (com.lzy.ninegrid): pages through the "IMAGE_INFO" pictures full size.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extras: "IMAGE_INFO" (ArrayList of ImageInfo, each shown from its bigImageUrl), "CURRENT_ITEM" (page shown
 * first, default 0). A "n/total" counter stands on top; tapping the photo closes the screen.
 */
public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The list is read as Parcelable extras, while the library's preview reads it as a
        // Serializable extra, so an intent built for one screen type does not fit the other.
        ArrayList<ImageInfo> extra = getIntent().getParcelableArrayListExtra(IMAGE_INFO);
        final List<ImageInfo> images = extra != null ? extra : new ArrayList<ImageInfo>();

        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages open and close without the library's zoom from and back to the tapped
                // thumbnail; a tap just finishes the activity.
                PhotoView photo = new PhotoView(ImagePreviewActivity.this);
                photo.setOnPhotoTapListener((view, x, y) -> finish());
                Glide.with(ImagePreviewActivity.this).load(images.get(position).bigImageUrl).into(photo);
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + images.size());
            }
        });
        int current = Math.max(0, Math.min(images.size() - 1, getIntent().getIntExtra(CURRENT_ITEM, 0)));
        pager.setCurrentItem(current);
        counter.setText(images.isEmpty() ? "0/0" : (current + 1) + "/" + images.size());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = (int) (16 * getResources().getDisplayMetrics().density);
        root.addView(counter, top);
        setContentView(root);
    }
}
