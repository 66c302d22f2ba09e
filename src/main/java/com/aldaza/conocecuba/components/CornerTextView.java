/*
 * A text view with the custom font from FontTextView that paints one extra line of bold centred
 * text over its normal content. The constructors set up the paint, and those taking attributes
 * also read a background colour from the layout. onDraw draws the extra line only once a text has
 * been set through its setter.
 */
package com.aldaza.conocecuba.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;

public class CornerTextView extends FontTextView {


    /**
     * Read from the first attribute of the CornerTextView styleable, falling back to colorPrimary,
     * or set through its setter.
     */
    private int mCornerBackgroundColor;
    private int mCornerTextColor;
    private String mCornerText;
    private Paint mPaint;

    public CornerTextView(Context context) {
        super(context);

        mPaint = new Paint();
        mCornerTextColor = Color.parseColor("#6e757c");
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseAttributes(context, attrs);
        mPaint = new Paint();
        mPaint.setTextSize(11 * ConoceCubaApp.getApp().getScaleFactor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(true);

    }

    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributes(context, attrs);
        // Only this constructor turns on anti-aliasing for the extra text.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(11 * ConoceCubaApp.getApp().getScaleFactor());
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

        if(mCornerText != null)
        {

            // Half the width combined with centred alignment centres the text horizontally.
            float x = getWidth()/2f;
            float y = 13 * ConoceCubaApp.getApp().getScaleFactor();
            mPaint.setColor(mCornerTextColor);
            // The baseline sits 13 scaled units plus four text heights from the top. At scale 2
            // the size is 22, so y = 26 + 88 = 114 px.
            canvas.drawText(mCornerText,x, y + (mPaint.getTextSize() * 4), mPaint);

        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Attribute reading is skipped in the layout editor preview, so the colour stays 0 there.
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CornerTextView);

            // From API 23, getColor takes a theme, passed here as null. Older versions only have
            // the single-argument form.
            if(Build.VERSION.SDK_INT >= 23)
                mCornerBackgroundColor = context.getResources().getColor(a.getResourceId(0, R.color.colorPrimary), null);
            else
                mCornerBackgroundColor = context.getResources().getColor(a.getResourceId(0, R.color.colorPrimary));

            // Recycling must come after the read, because the array returns to a shared pool.
            a.recycle();




        }
    }


}
