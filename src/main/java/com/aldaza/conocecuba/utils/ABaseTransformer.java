package com.aldaza.conocecuba.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the pager page transformers: resets each page, then lets the subclass move it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param position the page's place from the current page: 0 current, -1 one to the left, 1 one to the right
     */
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setRotation(0);
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
