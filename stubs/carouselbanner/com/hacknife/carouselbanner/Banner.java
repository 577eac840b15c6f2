// Stand-in for CarouselBanner (com.hacknife.carouselbanner): holds the image factory every CarouselBanner loads with.
package com.hacknife.carouselbanner;

import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

public final class Banner {
    static CarouselImageFactory imageFactory;

    public static void init(CarouselImageFactory factory) {
        imageFactory = factory;
    }
}
