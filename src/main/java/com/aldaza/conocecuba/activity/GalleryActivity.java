/*
 * Builds a ViewPager with a StackTransformer page animation over an inline PagerAdapter that makes
 * one ImageView per URI in the "image" extra and loads it with Picasso, then jumps to the page in
 * the "page" extra.
 */
package com.aldaza.conocecuba.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.utils.StackTransformer;
import com.squareup.picasso.Picasso;

/**
 * Shows a place's photos full screen, one page each, from the image URIs in "image", starting at "page".
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        final String[] images = getIntent().getStringArrayExtra("image");
        ViewPager pager = findViewById(R.id.pager);
        pager.setPageTransformer(true, new StackTransformer());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "image" array gives zero pages instead of failing.
                return images == null ? 0 : images.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(GalleryActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Picasso loads asynchronously and shows ic_no_logo until the image arrives.
                Picasso.with(GalleryActivity.this).load(Uri.parse(images[position]))
                        .placeholder(R.drawable.ic_no_logo).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pager destroys pages that move out of its kept range; removing the view here
                // lets instantiateItem build it again later.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so a page matches its
                // view by identity.
                return view == object;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
