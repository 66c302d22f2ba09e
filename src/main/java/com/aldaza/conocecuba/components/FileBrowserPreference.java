/*
 * A dialog preference that only passes its XML attributes on to DialogPreference and adds no
 * behaviour of its own.
 */
package com.aldaza.conocecuba.components;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class FileBrowserPreference extends DialogPreference {



    public FileBrowserPreference(Context context, AttributeSet attrs) {
        super(context, attrs);



    }
}
