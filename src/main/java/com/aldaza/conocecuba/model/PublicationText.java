/*
 * Title and content text of a publication, built empty or from the current Cursor row through
 * DBHelper.get on the _id, pmn and ctn columns.
 */
package com.aldaza.conocecuba.model;

import android.database.Cursor;

import com.aldaza.conocecuba.utils.DBHelper;

public class PublicationText {

    public Long id;
    public String title;
    public String content;

    public PublicationText() {
    }

    public PublicationText(Cursor c) {
        id = DBHelper.get(c, "_id", Long.class);
        title = DBHelper.get(c, "pmn", String.class);
        content = DBHelper.get(c, "ctn", String.class);
    }
}
