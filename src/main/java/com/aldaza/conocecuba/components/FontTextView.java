/*
 * A text view that loads its typeface from the assets fonts folder, using the file named by the
 * first FontTextView attribute. When that attribute is missing or empty, it uses
 * Roboto-Regular.ttf instead. Loading happens only in the constructors that take attributes and is
 * skipped in the layout editor preview. The one-argument constructor keeps the default typeface.
 */
package com.aldaza.conocecuba.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldaza.conocecuba.R;

import java.io.File;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseAttributes(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);

            String font = a.getString(0);

            // The font name has already been read as a string, so the array can be returned here.
            a.recycle();

            if (font != null && !font.equals("")) {
                // For a value of "X.ttf", the asset path is fonts/X.ttf.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts" + File.separator + font);
                setTypeface(typeface);
            }
            else
            {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts" + File.separator + "Roboto-Regular.ttf");
                setTypeface(typeface);
            }


        }
    }

    public FontTextView(Context context) {
        super(context);
    }
}
