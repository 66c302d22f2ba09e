/*
 * Parcelable slider entry with an id, a target, an object value and a URI string. writeToParcel
 * and the Parcel constructor move id, target and object as three ints in one shared order.
 */
package com.aldaza.conocecuba.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Slider implements Parcelable {

    public int id;
    public int target;
    public int object;
    public String uri;

    public Slider(Parcel in) {
        this.id = in.readInt();
        this.target = in.readInt();
        this.object = in.readInt();
    }

    public static final Creator<Slider> CREATOR = new Creator<Slider>() {
        @Override
        public Slider createFromParcel(Parcel in) {
            return new Slider(in);
        }

        @Override
        public Slider[] newArray(int size) {
            return new Slider[size];
        }
    };

    public Slider() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order id, target, object must match the reads in the Parcel constructor, or the
        // values would land in the wrong fields.
        dest.writeInt(id);
        dest.writeInt(target);
        dest.writeInt(object);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
