// Stand-in for CarouselBanner (com.hacknife.carouselbanner): the app's way of putting one picture URL into an ImageView.
package com.hacknife.carouselbanner.interfaces;

import android.widget.ImageView;

public interface CarouselImageFactory {
    void onLoadFactory(String url, ImageView view);
}
