/*
 * Spaces the items of a horizontal RecyclerView and paints the gaps between them. getItemOffsets
 * reserves padding pixels to the right of every item. onDraw then fills each attached child's
 * reserved strip with the background colour, adding the child's horizontal translation so the fill
 * moves with animated items.
 */
package com.aldaza.conocecuba.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.ItemDecoration} that inserts equally sized spaces between items in a horizontal {@link androidx.recyclerview.widget.RecyclerView.LayoutManager}.
 *
 */
public class CarouselItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint grayBackgroundPaint;
    private final int padding;


    /**
     * @param padding Padding amount between items in px
     */
    public CarouselItemDecoration(int backgroundColor, int padding) {
        this.grayBackgroundPaint = new Paint();
        grayBackgroundPaint.setColor(backgroundColor);
        this.padding = padding;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the right edge gets the gap, so the first item sits flush at the start and each gap
        // travels with the item before it.
        outRect.right = padding;
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int right;

        for (int index = 0; index < childCount; index++) {

            final View child = parent.getChildAt(index);

            // For the last attached child the fill extends at least to the parent's width, so no
            // unpainted area shows after it; e.g. a decorated right of 600 in a 1080-wide parent
            // paints up to 1080.
            if (index == childCount - 1) {
                right = (int) (lm.getDecoratedRight(child) + child.getTranslationX());
                right = Math.max(right, parent.getWidth());
            } else {
                right = (int) (lm.getDecoratedRight(child) + child.getTranslationX());
            }
            // The strip runs from the child's own right edge to its decorated right edge and spans
            // the parent's full height.
            c.drawRect(
                    child.getRight() + child.getTranslationX(),
                    0, right,
                    parent.getHeight(),
                    grayBackgroundPaint
            );
        }
    }
}
