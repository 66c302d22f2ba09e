/*
 * Map option holding integer text and image values. It implements Parcelable, and the CREATOR
 * below supplies instances through the Parcel constructor.
 */
package com.aldaza.conocecuba.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MapOption implements Parcelable{

    public int text;
    public int image;

    public MapOption(Parcel in) {
    }

    public MapOption() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field when unparceling; each instance is built by the Parcel
     * constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<MapOption> CREATOR = new Creator<MapOption>() {
        @Override
        public MapOption createFromParcel(Parcel in) {
            return new MapOption(in);
        }

        @Override
        public MapOption[] newArray(int size) {
            return new MapOption[size];
        }
    };
}
