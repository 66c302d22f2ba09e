/*
 * Plain summary of a publication with id, title, type, image and start and end times kept as
 * longs.
 */
package com.aldaza.conocecuba.model;

public class PublicationInfo {

    public int id;
    public String title;
    public int type;
    public long dateStart;
    public long dateEnd;
    public int image;
}
