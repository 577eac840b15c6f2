/*
 * Banner image loader that hands each image path to Glide, which loads it into the given ImageView
 * for the calling context.
 */
package com.tordaro.mer.module.main.others;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context)
                .load(path)
                .apply(new com.bumptech.glide.request.RequestOptions())
                .into(imageView);
    }
}
