/*
 * Plain holder for one review's author, star rating, date text, title and body.
 */
package com.aldaza.conocecuba.model;

public class Review {

    public String author;
    public float rating;
    public String date;
    public String title;
    public String text;
}
