/*
 * Adapter for an AdapterView that shows a list of image URLs, loading each with Glide into a
 * rounded image. Recycled rows are reused through a holder kept in the view's tag. The adapter
 * holds the caller's list itself, so later changes to that list appear once the view is told the
 * data changed.
 */
package com.welsatix.app.activitynew.potentialcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    private List<String> listUrls;
    private LayoutInflater inflater;
    private Context context;

    public PictureGridAdapter(List<String> listUrls, Context context) {
        this.listUrls = listUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder caches the image
        // lookup, so later binds of that view skip findViewById.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_picture_grid,parent,false);
            holder.image = (RoundCornerImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = listUrls.get(position);
        // This literal URL value marks a placeholder entry, which shows the default picture
        // without a Glide load.
        if (url.equals("paizhao")){
            holder.image.setImageResource(R.mipmap.ic_picture_default);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.ic_picture_default)
                    .error(R.mipmap.ic_picture_default).centerCrop()
                    .crossFade()
                    .into(holder.image);
        }
        return convertView;
    }

    class ViewHolder{
        RoundCornerImageView image;
    }
}
