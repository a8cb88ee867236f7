/*
 * Shows a grid of image URLs, each loaded through Glide as a bitmap with a width parameter
 * matching the screen, and opens ImageActivity with the tapped image's URL. The resize suffix is
 * built once in the constructor from the display width and appended to every URL in getView, while
 * the click handler passes the URL without it.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;

import java.util.ArrayList;

public class DetailGridAdapter extends BaseAdapter {
    Context           context;
    ArrayList<String> lists;
    private int       width;
    private String    imageUrlParmas;

    public DetailGridAdapter(Context context, ArrayList<String> lists) {
        super();
        this.context = context;
        this.lists = lists;
        width = context.getResources().getDisplayMetrics().widthPixels;
        // Appended after a "?", so list URLs are expected to carry no query string of their own;
        // on a 1080-pixel-wide screen the suffix ends in "w_1080". The width is read only here, so
        // a later change in screen width is not picked up.
        imageUrlParmas= "?x-oss-process=image/resize,w_"+width;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh cell is inflated; a recycled one gets a new Glide load and a new click
            // listener, replacing those of its previous position.
            convertView = View.inflate(context, R.layout.gridview_item, null);
        }

        final ImageView imgaeView = (ImageView) convertView.findViewById(R.id.iv_more_photo);
        Glide.with(context)
                .load(lists.get(position) + imageUrlParmas)
                .asBitmap()
                .skipMemoryCache(false)
                .placeholder(R.drawable.diai)
                .error(R.drawable.diai)
                .into(new BitmapImageViewTarget(imgaeView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        //得到bitmap
                        if (bitmap.getWidth()>bitmap.getHeight()){
                            imgaeView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imgaeView.setImageBitmap(bitmap);

                        }else {
                            imgaeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imgaeView.setImageBitmap(bitmap);
                        }
                    }
                });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageActivity.class);
                // The extra carries the plain URL from the list, without the resize suffix
                // appended for the thumbnail.
                intent.putExtra("imgUrl", lists.get(position));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

}
