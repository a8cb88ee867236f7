/*
 * Shows the image addresses passed in the launching Intent as full-screen swipeable pages and
 * keeps a "current/total" label in step with the pager. onCreate reads the extras, installs a
 * PagerAdapter that builds one ImageView per page and fills it with Glide, registers a page
 * listener, then jumps to the start page. showIndex builds the label from the same list the
 * adapter counts, so the two cannot disagree on the total. The back row only finishes the
 * activity.
 */
package com.welsatix.app.activitynew.customercontacttask;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;

import java.util.ArrayList;

/**
 * The photos of a finished contact record, one page each (ContactRecordActivity passes
 * "imageLinkList" and the tapped "position", where the pages start). The title shows which page
 * of how many is on screen.
 */
public class ReviewImagesActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.vp_images)
    ViewPager vpImages;

    /**
     * Never null after onCreate: a missing extra becomes an empty list, so getCount returns 0 and
     * the adapter builds no pages.
     */
    private ArrayList<String> imageLinkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_images);
        ButterKnife.bind(this);

        imageLinkList = getIntent().getStringArrayListExtra("imageLinkList");
        if (imageLinkList == null) {
            imageLinkList = new ArrayList<>();
        }
        // Falls back to the first page when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);

        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageLinkList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, returned by instantiateItem, so an
                // identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new view is built for every page the pager asks for, and destroyItem removes
                // the ones it drops, so no view is reused here.
                ImageView imageView = new ImageView(ReviewImagesActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The same default picture shows while loading and after a failed load, so a bad
                // address still gives a page with a picture.
                Glide.with(ReviewImagesActivity.this)
                        .load(imageLinkList.get(position))
                        .placeholder(R.mipmap.ic_picture_default)
                        .error(R.mipmap.ic_picture_default)
                        .into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // showIndex is also called directly below, so the label is set even if no page-selected
        // event fires for the start page.
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vpImages.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Pages count from 0 but the label counts from 1: page 2 of 5 images reads "3/5".
        tvIndex.setText((position + 1) + "/" + imageLinkList.size());
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }
}
