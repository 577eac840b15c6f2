// Stand-in for Banner 1.x (com.youth.banner): hears taps on a banner picture.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
