/*
 * An image view that paints a small filled box with bold centred text in its own top right corner,
 * over the image. onLayout rebuilds the box from the view's width and the app scale factor, and
 * onDraw paints it after the image. The setters only store values and don't request a redraw, so
 * changes appear on the next draw.
 */
package com.aldaza.conocecuba.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldaza.conocecuba.ConoceCubaApp;

public class CornerTextImageView extends AppCompatImageView {

    private RectF mCornerRect;
    private int mCornerBackgroundColor;
    private int mCornerTextColor;
    private String mCornerText;

    private Paint mPaint = new Paint();

    public CornerTextImageView(Context context) {
        super(context);


    }

    /**
     * Only this constructor sets the text size, centring and bold; the one-argument constructor
     * keeps the paint's defaults.
     */
    public CornerTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(13 * ConoceCubaApp.getApp().getScaleFactor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(true);
    }

    public void setCornerBackgroundColor(int cornerBackgroundColor)
    {
        this.mCornerBackgroundColor = cornerBackgroundColor;
    }

    public void setmCornerTextColor(int mCornerTextColor) {
        this.mCornerTextColor = mCornerTextColor;
    }

    public void setmCornerText(String mCornerText) {
        this.mCornerText = mCornerText;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The box is null until the first layout, and without text nothing is painted.
        if(mCornerRect != null && mCornerText != null)
        {
            // The background is drawn first so that the text lands on top of it.
            mPaint.setColor(mCornerBackgroundColor);
            canvas.drawRect(mCornerRect, mPaint);

            mPaint.setColor(mCornerTextColor);
            // With centred alignment, x is the text's middle, nudged 2 scaled units left, and y is
            // the baseline, 4 units below the box centre. At scale 2 the box is 40 px high, so the
            // baseline is at 28 px.
            float x = mCornerRect.centerX() - 2 * ConoceCubaApp.getApp().getScaleFactor();
            float y = mCornerRect.centerY() + 4 * ConoceCubaApp.getApp().getScaleFactor();
            canvas.drawText(mCornerText,x, y, mPaint);

        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The box is 22 by 20 scaled units in the view's own top right corner, whatever its place
        // in the parent; at scale 2 it is 44 by 40 px.
        float l = right - left - 22 * ConoceCubaApp.getApp().getScaleFactor();
        float t = 0;
        float r = right - left;
        float b = 20 * ConoceCubaApp.getApp().getScaleFactor();
        mCornerRect = new RectF(l, t, r, b);
    }


}
