/*
 * Backs a picture grid from a list of URL strings and reuses row views through a ViewHolder stored
 * as each view's tag. Each ordinary entry is loaded with Glide, cropped to fill, and gets a
 * visible delete icon. An entry equal to the literal "paizhao" shows the default image with the
 * delete icon hidden. The adapter keeps the caller's list reference without copying it, so changes
 * made to that list appear after a data-set refresh.
 */
package com.welsatix.app.activity.cusRevisit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    private List<String> listUrls;
    private Context context;
    private LayoutInflater inflater;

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View inflate;
        // A fresh row is inflated without attaching it to the parent, as an AdapterView requires.
        // Its two views are looked up once and cached in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            inflate =
                    inflater.inflate(R.layout.item_picture_grid, parent, false);
            holder.image = (RoundCornerImageView) inflate.findViewById(R.id.iv_picture);
            holder.ivDelete = (ImageView) inflate.findViewById(R.id.iv_delete);
            inflate.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            inflate = convertView;
        }
        String url = listUrls.get(position);
        // Both branches set the delete icon's visibility explicitly, because a recycled row may
        // still carry the other state.
        if (url.equals("paizhao")) {
            holder.image.setImageResource(R.mipmap.ic_picture_default);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.ic_picture_default)
                    .error(R.mipmap.ic_picture_default)
                    .centerCrop()
                    .crossFade()
                    .into(holder.image);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        return inflate;
    }

    class ViewHolder {
        RoundCornerImageView image;
        ImageView ivDelete;
    }
}
