/*
 * Value object for a discount card holding an image value, a name and a description. It implements
 * Parcelable, and the CREATOR below supplies instances through the Parcel constructor.
 */
package com.aldaza.conocecuba.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountCard implements Parcelable {

    public int image;
    public String name;
    public String description;

    public DiscountCard() {
    }

    protected DiscountCard(Parcel in) {
    }

    /**
     * Android looks up this static field when rebuilding instances from a parcel; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<DiscountCard> CREATOR = new Creator<DiscountCard>() {
        @Override
        public DiscountCard createFromParcel(Parcel in) {
            return new DiscountCard(in);
        }

        @Override
        public DiscountCard[] newArray(int size) {
            return new DiscountCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
