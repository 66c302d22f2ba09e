/*
 * A map marker that carries an id, its kind stored as an enum ordinal, a macro category and a
 * rating, and can be passed through an Android Parcel. writeToParcel writes four ints followed by
 * the latitude and longitude, and CREATOR reads them back in the same order to rebuild the item
 * with the five-argument constructor. Equality depends only on the id and the kind.
 */
package com.aldaza.conocecuba.components;

import android.os.Parcel;
import android.os.Parcelable;

import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;

public class MyGeoItem extends MarkerItem implements Parcelable {
    public int type, placeId, macroCategory, rating;

    public enum GeoItemType {PLACE, BOOKMARK}

    /**
     * Leaves macroCategory and rating at 0 and uses "a" as both marker strings.
     */
    public MyGeoItem(GeoItemType type, int id, double latitud, double longitud) {
        super("a", "a", new GeoPoint(latitud, longitud));
        this.type = type.ordinal();
        this.placeId = id;
    }

    public MyGeoItem(GeoItemType type, int id, GeoPoint geoPoint, int macroCategory, int rating) {
        super("", "", geoPoint);
        this.type = type.ordinal();
        this.placeId = id;
        this.macroCategory = macroCategory;
        this.rating = rating;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match createFromParcel's read order, or the fields come back
        // swapped.
        parcel.writeInt(macroCategory);
        parcel.writeInt(placeId);
        parcel.writeInt(rating);
        parcel.writeInt(type);
        parcel.writeDouble(geoPoint.getLatitude());
        parcel.writeDouble(geoPoint.getLongitude());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MyGeoItem) {
            MyGeoItem item = (MyGeoItem) obj;
            // Position, category and rating are ignored, so the same id and kind at different
            // points compare equal.
            return (placeId == item.placeId) && (type == item.type);
        }
        else
            return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyGeoItem> CREATOR = new Creator<MyGeoItem>() {
        @Override
        public MyGeoItem createFromParcel(Parcel in) {
            int macroCategory = in.readInt();
            int placeId = in.readInt();
            int rating = in.readInt();
            int type = in.readInt();
            double latitud = in.readDouble();
            double longitud = in.readDouble();

            // Any ordinal other than BOOKMARK's, such as 0 or an unexpected 5, is rebuilt as
            // PLACE.
            GeoItemType itemType = GeoItemType.PLACE;
            if(type== GeoItemType.BOOKMARK.ordinal()) itemType=GeoItemType.BOOKMARK;

            GeoPoint geoPoint = new GeoPoint(latitud, longitud);
            return new MyGeoItem(itemType, placeId, geoPoint, macroCategory, rating);
        }

        @Override
        public MyGeoItem[] newArray(int size) {
            return new MyGeoItem[size];
        }
    };
}
