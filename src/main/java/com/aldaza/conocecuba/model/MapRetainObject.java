/*
 * Holder that carries an array of map marker symbols as a single object.
 */
package com.aldaza.conocecuba.model;

import org.oscim.layers.marker.MarkerSymbol;

public class MapRetainObject{

    public MarkerSymbol[] markerImages;
}
