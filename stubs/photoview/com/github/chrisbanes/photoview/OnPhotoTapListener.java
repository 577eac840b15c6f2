// Stand-in for PhotoView (com.github.chrisbanes.photoview): hears taps on the photo of a PhotoView.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x, y: where the photo was tapped, as fractions (0..1) of its shown width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
