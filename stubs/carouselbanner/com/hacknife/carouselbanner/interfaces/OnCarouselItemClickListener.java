// Stand-in for CarouselBanner (com.hacknife.carouselbanner): hears taps on a carousel picture.
package com.hacknife.carouselbanner.interfaces;

public interface OnCarouselItemClickListener {
    void onItemClick(int position, String url);
}
