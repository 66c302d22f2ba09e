/*
 * Parcelable summary of a place: its id, name and keywords, logo and rating values, coordinates
 * with a flag saying whether they apply, an address, and new or updated flags. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, with booleans
 * carried as the ints 1 or 0, so the two methods must always change together. Two places are equal
 * when their ids match.
 */
package com.aldaza.conocecuba.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceInfo implements Parcelable {

    public int id;
    public String name;
    public String keywords;
    public int logo;
    public boolean hasLocation;
    public int rating;
    public double latitude;
    public double longitude;
    public String address;

    public boolean isNew;
    public boolean isUpdated;

    public PlaceInfo(int id) {
        this.id = id;
    }

    /**
     * Mirrors writeToParcel one field at a time; address comes last on both sides even though it
     * is declared earlier in the class.
     */
    public PlaceInfo(Parcel p) {
        this.id = p.readInt();
        this.name = p.readString();
        this.keywords = p.readString();
        this.logo = p.readInt();
        // Only the int 1 maps to true, which matches the 1 or 0 that writeToParcel writes.
        this.hasLocation = p.readInt() == 1;
        this.rating = p.readInt();
        this.latitude = p.readDouble();
        this.longitude = p.readDouble();
        this.isNew = p.readInt() == 1;
        this.isUpdated = p.readInt() == 1;
        this.address = p.readString();
    }

    public PlaceInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(keywords);
        dest.writeInt(logo);
        // Each boolean is stored as 1 for true and 0 for false, which the read side turns back
        // with its == 1 checks.
        dest.writeInt(hasLocation ? 1 : 0);
        dest.writeInt(rating);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(isUpdated ? 1 : 0);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaceInfo> CREATOR = new Creator<PlaceInfo>() {
        @Override
        public PlaceInfo createFromParcel(Parcel in) {
            return new PlaceInfo(in);
        }

        @Override
        public PlaceInfo[] newArray(int size) {
            return new PlaceInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Casts without a type check, so the argument must be a non-null PlaceInfo; every field
        // except id is ignored.
        return this.id == ((PlaceInfo) obj).id;
    }
}
