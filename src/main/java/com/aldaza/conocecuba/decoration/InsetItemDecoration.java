package com.aldaza.conocecuba.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.ViewHolder;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} that renders a
 * background for a GridLayoutManager.
 *
 */

/** @noinspection FieldCanBeLocal*/
public class InsetItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final int padding;
    private String key, value;

    /**
     * @param backgroundColor Solid color for background of this {@link RecyclerView.ItemDecoration}
     * @param padding         A dimension, assumed to be for all sides of each item
     * @param key             The key to identify the type of item decorator
     * @param value           The value to identify the type of item decorator
     */
    public InsetItemDecoration(int backgroundColor, int padding, String key, String value) {
        this.key = key;
        this.value = value;
        paint = new Paint();
        paint.setColor(backgroundColor);
        this.padding = padding;
    }

    /**
     * @param view   of child
     * @param parent RecyclerView
     * @return true if the view belongs to the inset group
     */
    private boolean isInset(View view, RecyclerView parent) {

        // Cast assumes every child holder is a groupie ViewHolder; anything else throws
        // ClassCastException.
        ViewHolder vh = (ViewHolder) parent.getChildViewHolder(view);
        if (vh.getExtras().containsKey(key)) {
            return vh.getExtras().get(key).equals(value);
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!isInset(view, parent)) {
            return;
        }
        // Get span size and position to determine which edges of the item are on the border
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Requires a GridLayoutManager; other managers throw ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        final float spanSize = layoutParams.getSpanSize();
        // Items per row at this span size. Example: spanCount 4, spanSize 2 gives 2; spanIndex 2
        // becomes 1, viewStart 0.5, viewEnd 1.0.
        final float viewWidth = layoutManager.getSpanCount() / spanSize;

        final float spanIndex = layoutParams.getSpanIndex() / spanSize;

        // Fractions of the row width, from 0f (left) to 1f (right)
        float viewStart = spanIndex / viewWidth;
        float viewEnd = viewStart + (1 / viewWidth);

        // Inset the offsets by view position to avoid drawing over adjacent full-bleed items
        final int drawPadding = this.padding;
        // With padding 16 the example gives left 8 and right 16; the first item gets left 16 and
        // right 8. Casts truncate.
        outRect.left = (int) (drawPadding * (1f - viewStart));
        outRect.right = (int) (drawPadding * viewEnd);

        // Always add some padding on the bottom
        outRect.bottom = drawPadding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {

        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        int childCount = parent.getChildCount();
        float top, bottom, right, left;
        for (int index = 0; index < childCount; index++) {

            View child = parent.getChildAt(index);
            if (!isInset(child, parent)) {
                continue;
            }
            // Items at rest get separate strips around the view; moving items get their whole
            // decorated bounds filled.
            if (child.getTranslationX() == 0 && child.getTranslationY() == 0) {
                boolean isLast = index == childCount - 1;

                top = child.getTop() + child.getTranslationY();
                bottom = child.getBottom() + child.getTranslationY();

                left = lm.getDecoratedLeft(child);

                // Use the draw padding added above in getItemOffsets to increase view width
                // and offset the padded area with a background-color rectangle
                c.drawRect(child.getTranslationX() + left, top, child.getLeft() + child.getTranslationX(), bottom, paint);


                right = lm.getDecoratedRight(child) + child.getTranslationX();

                if (isLast) {
                    // Let the last item take the rest of the width
                    right = Math.max(right, parent.getWidth());
                }

                // Right strip: from the view's right edge to the decorated right.
                c.drawRect(child.getRight() + child.getTranslationX(), top, right, bottom, paint);

                left = lm.getDecoratedLeft(child) + child.getTranslationY();


                // Fill the padded space under the item
                c.drawRect(left, bottom, right, lm.getDecoratedBottom(child)+child.getTranslationY(), paint);
            } else {
                c.drawRect((float) lm.getDecoratedLeft(child),
                        (float) lm.getDecoratedTop(child),
                        (float) lm.getDecoratedRight(child),
                        (float) lm.getDecoratedBottom(child),
                        paint);
            }
        }
    }
}
