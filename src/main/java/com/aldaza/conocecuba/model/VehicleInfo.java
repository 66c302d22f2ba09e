/*
 * Vehicle route record holding an id, a name, two integer colour values and its array of points.
 */
package com.aldaza.conocecuba.model;

public class VehicleInfo {

    public int id;
    public String name;
    public int color;
    public int paint;
    public VehicleStopInfo[] points;

    public VehicleInfo(int id){
        this.id = id;
    }
}
