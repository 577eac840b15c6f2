/*
 * Pages through a list of ImageInfo as zoomable PhotoViews. Each page is inflated on demand and
 * shows a placeholder, then NineGridView's image loader displays the picture from the item's b
 * field. Tapping a photo finishes the hosting activity, and the page the pager marks as primary is
 * kept for getCurrentView and getCurrentImageView.
 */
package ui.photo;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.R;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.List;

import listener.PhotoTapListener;

public class PhotoPagerAdapter extends PagerAdapter implements PhotoTapListener {
  public Context context;
  public List<ImageInfo> images;
  public View currentView;

  public PhotoPagerAdapter(Context context, @NonNull List<ImageInfo> list) {
    images = list;
    this.context = context;
  }

  /**
   * Casts context, so the adapter must be built with an ImagePreviewActivity; any other context
   * throws ClassCastException on tap.
   */
  @Override
  public void onPhotoTap(ImageView imageView, float x, float y) {
    ((ImagePreviewActivity) context).finish();
  }

  public ImageView getCurrentImageView() {
    // currentView is set only in setPrimaryItem, so calling this before the pager has chosen a
    // page throws NullPointerException.
    return currentView.findViewById(R.id.pv);
  }

  public View getCurrentView() {
    return currentView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
    ProgressBar mPb = view.findViewById(R.id.pb);
    PhotoView imageView = view.findViewById(R.id.pv);
    ImageInfo imageInfo = images.get(position);
    imageView.setOnPhotoTapListener(this);
    loadImage(imageInfo, imageView);
    NineGridView.getImageLoader().onDisplayImage(view.getContext(), imageView, imageInfo.b);
    container.addView(view);
    return view;
  }

  // Shows the placeholder until the image loader has displayed the image
  public final void loadImage(ImageInfo imageInfo, PhotoView imageView) {
    imageView.setImageResource(R.drawable.default_ic);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page view is returned from instantiateItem as its own key, so identity comparison
    // matches it.
    return view == object;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    currentView = (View) object;
  }
}
