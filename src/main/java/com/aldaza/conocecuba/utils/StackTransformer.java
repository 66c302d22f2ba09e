/*
 * Page transform: pages at negative positions keep their place, others move left by width times
 * position, e.g. 0.5 at 400 px gives -200.
 */
package com.aldaza.conocecuba.utils;

import android.view.View;

public class StackTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {

        if (position < 0) {
            view.setTranslationX(0f);
        } else {
            view.setTranslationX(-view.getWidth() * position);
        }
    }
}
