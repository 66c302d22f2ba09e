/*
 * Plain value holder for a structure version number and a date kept as text.
 */
package com.aldaza.conocecuba.model;

public class DataFileInfo {

    public int structureVersion;
    public String date;
}
