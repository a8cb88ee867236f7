package com.welsatix.app.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images through Glide, each page scaled the way the screen asks for.
 */
public class GlideImageLoader extends ImageLoader {

    private final ImageView.ScaleType scaleType;

    public GlideImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(scaleType);
        Glide.with(context).load(path).into(imageView);
    }
}
