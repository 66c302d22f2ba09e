/*
 * Aggregate rating holder: an average value, a total count and per-star tallies, all starting at
 * zero.
 */
package com.aldaza.conocecuba.model;

public class Rating {

    public float value = 0f;
    public int count = 0;
    public int fiveStars = 0;
    public int fourStars = 0;
    public int threeStars = 0;
    public int twoStars = 0;
    public int oneStars = 0;
}
