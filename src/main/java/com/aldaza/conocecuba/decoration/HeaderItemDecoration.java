/*
 * Gives rows of one view type, the header type passed in, side padding and paints a solid
 * background behind them. getItemOffsets adds the padding on both left and right of header rows
 * only. onDraw walks the attached children and fills each header's decorated bounds, shifted by
 * its translation so that animated headers keep their background.
 */
package com.aldaza.conocecuba.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private int headerViewType, sidePaddingPixels;


    public HeaderItemDecoration(int backgroundColor,int sidePadding, int headerViewType) {
        sidePaddingPixels = sidePadding;
        this.headerViewType = headerViewType;
        paint = new Paint();
        paint.setColor(backgroundColor);
    }

    /**
     * @return true if the view is a header.
     */
    public boolean isHeader(View view, RecyclerView parent) {
        // Compares the view type that the layout manager reports for this child with the
        // configured header type. Non-header rows get neither offsets nor a fill.
        return parent.getLayoutManager().getItemViewType(view) == headerViewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!isHeader(view, parent)) {
            return;
        }
        outRect.left = outRect.right = sidePaddingPixels;
    }

    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (isHeader(view, parent)) {
                float translationX = view.getTranslationX();
                float translationY = view.getTranslationY();

                RecyclerView.LayoutManager lm = parent.getLayoutManager();

                // Decorated bounds include the side padding from getItemOffsets, so the fill
                // covers the padded margins as well as the view itself.
                float top = translationY + lm.getDecoratedTop(view);
                float left = translationX + lm.getDecoratedLeft(view);
                float bottom = translationY + lm.getDecoratedBottom(view);
                float right = translationX + lm.getDecoratedRight(view);


                // When a header is the last attached child, its fill reaches down to the parent's
                // bottom; e.g. a bottom of 400 in an 800-high list paints to 800, leaving no gap
                // beneath it.
                if (i == parent.getChildCount() - 1) {
                    bottom = Math.max(parent.getHeight(), bottom);
                }

                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
