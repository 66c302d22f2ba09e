/*
 * Parcelable subcategory record with a name, counts for items, news and updates, a pivot, and ids
 * for itself and its category. writeToParcel writes name, quantity, news, updated and pivot, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 * Equality compares only the id.
 */
package com.aldaza.conocecuba.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategoryInfo implements Parcelable {

    public String name;
    public int quantity;
    public int id;
    public int pivot;
    public int news;
    public int updated;

    public int categoryId;

    /**
     * An id-only instance is enough for equality lookups such as List.indexOf, since equals looks
     * at nothing but id.
     */
    public SubCategoryInfo(int id) {
        this.id = id;
    }

    public SubCategoryInfo() {
    }

    public SubCategoryInfo(Parcel p) {
        this.name = p.readString();
        this.quantity = p.readInt();
        this.news = p.readInt();
        this.updated = p.readInt();
        this.pivot = p.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        // Casts without a type check, so the argument must be a non-null SubCategoryInfo; two
        // entries match when their ids are equal.
        return this.id == ((SubCategoryInfo) obj).id;
    }

    public static final Creator<SubCategoryInfo> CREATOR = new Creator<SubCategoryInfo>() {
        @Override
        public SubCategoryInfo createFromParcel(Parcel in) {
            return new SubCategoryInfo(in);
        }

        @Override
        public SubCategoryInfo[] newArray(int size) {
            return new SubCategoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(quantity);
        dest.writeInt(news);
        dest.writeInt(updated);
        dest.writeInt(pivot);
    }
}
