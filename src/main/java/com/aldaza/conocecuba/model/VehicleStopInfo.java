/*
 * One route point with coordinates and a flag telling whether it is a stop.
 */
package com.aldaza.conocecuba.model;

public class VehicleStopInfo {

    public int id;
    public double latitude;
    public double longitude;
    public boolean isStop;

}
