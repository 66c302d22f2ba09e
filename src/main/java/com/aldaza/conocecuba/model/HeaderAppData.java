/*
 * Parcelable set of five counters for events, offers, articles, news and places. writeToParcel and
 * the Parcel constructor must keep the same field order, because a parcel stores the values by
 * position, not by name.
 */
package com.aldaza.conocecuba.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeaderAppData implements Parcelable {

    public int eventsCount;
    public int offersCount;
    public int articlesCount;
    public int newsCount;
    public int placeCount;

    /**
     * Reads the five ints back in exactly the order writeToParcel writes them; reordering one side
     * without the other would swap counts, for example events with offers.
     */
    public HeaderAppData(Parcel in) {
        eventsCount = in.readInt();
        offersCount = in.readInt();
        articlesCount = in.readInt();
        newsCount = in.readInt();
        placeCount = in.readInt();
    }

    public HeaderAppData() {
    }

    public static final Creator<HeaderAppData> CREATOR = new Creator<HeaderAppData>() {
        @Override
        public HeaderAppData createFromParcel(Parcel in) {
            return new HeaderAppData(in);
        }

        @Override
        public HeaderAppData[] newArray(int size) {
            return new HeaderAppData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventsCount);
        dest.writeInt(offersCount);
        dest.writeInt(articlesCount);
        dest.writeInt(newsCount);
        dest.writeInt(placeCount);
    }
}
