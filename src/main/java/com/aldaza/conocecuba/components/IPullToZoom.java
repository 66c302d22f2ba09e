/*
 * Declares what a pull-to-zoom view exposes: its root view of type T, header and zoom views,
 * styled-attribute handling, and flags for enabled, parallax, hidden-header and zooming states.
 */
package com.aldaza.conocecuba.components;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

    boolean isPullToZoomEnabled();

    T getPullRootView();

    void handleStyledAttributes(TypedArray typedArray);

    boolean isParallax();

    View getHeaderView();

    View getZoomView();

    boolean isHideHeader();
    boolean isZooming();

}
