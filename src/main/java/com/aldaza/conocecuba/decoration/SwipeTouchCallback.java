/*
 * Provides a base Groupie touch callback that rejects drag moves and fades a row while it is
 * swiped. Subclasses must supply the rest of the TouchCallback behaviour, such as handling the
 * completed swipe.
 */
package com.aldaza.conocecuba.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.TouchCallback;

public abstract class SwipeTouchCallback extends TouchCallback {

    private final int backgroundColor;
    private final Paint paint;

    public SwipeTouchCallback(@ColorInt int background) {
        backgroundColor = background;
        paint = new Paint();
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false rejects every drag-to-reorder move, so only swipes take effect.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Alpha falls linearly with the horizontal swipe distance; e.g. 270 px of a 1080 px row
        // gives 0.75, and a full-width swipe gives 0.
        if (ItemTouchHelper.ACTION_STATE_SWIPE == actionState) {
            final View view = viewHolder.itemView;

            // Fade the item out as it is swiped away
            view.setAlpha(1f - Math.abs(dX) / (float) view.getWidth());
        }
        // Delegates to the base callback so its normal child drawing still runs after the alpha is
        // set.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
