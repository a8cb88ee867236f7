/*
 * Shows one image in a zoomable PhotoView, loaded with Glide from the URL passed as the "imgUrl"
 * extra, and closes when the back bar is tapped.
 */
package com.welsatix.app.activity.shopOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.view.photoview.PhotoView;

public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // Memory and disk caching are both turned off, so each opening downloads the image again
        // from imgUrl.
        Glide.with(this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(photoView);
    }

}
