/*
 * Keeps places whose squared latitude and longitude differences from a point, taken from p.ttl and
 * p.gnl, add up to less than (distance × RAD)². It adds the same sum of squares to the ORDER BY.
 */
package com.aldaza.conocecuba.db.filters;

import java.util.List;

import org.oscim.core.GeoPoint;

public class PlaceNeighborFilter extends AbstractFilter {
    public static final double RAD=9.328719243599958e-06;

    private GeoPoint coordinate;
    /**
     * Multiplied by RAD and squared to form the bound, so distance 1000 compares against (1000 ×
     * RAD)².
     */
    private int distance;

    public PlaceNeighborFilter(GeoPoint coordinate, int distance) {
        this.coordinate = coordinate;
        this.distance = distance;
    }

    /**
     * The coordinates are concatenated as Java double text, so they appear in the SQL as literal
     * numbers. The bound is computed in Java with Math.pow, not in SQL.
     */
    @Override
    public List<String> parseSelection(List<String> selection) {
        // The formula is:
        // ( p.ttl - LAt ) * ( p.ttl - LAt ) + ( p.gnl - LOn ) * ( p.gnl - LOn ) < ( distance * RAD )^2
        /*
            Where:
            LAt Latitude
            LOn Longitude
         */


        selection.add(eL(eParenthesis("p.ttl - " + coordinate.getLatitude()) + " * " +
                            eParenthesis("p.ttl - " + coordinate.getLatitude()) +
                            " + " + eParenthesis("p.gnl - " + coordinate.getLongitude()) + " * " +
                            eParenthesis("p.gnl - " + coordinate.getLongitude()),
                String.valueOf(Math.pow(RAD*distance,2))));

        return selection;
    }

    @Override
    public List<String> parseOrderBy(List<String> orderBy) {
        // Orders by the same squared difference sum that the selection bound uses.
        orderBy.add(eParenthesis("p.ttl - " + coordinate.getLatitude()) + " * " +
                eParenthesis("p.ttl - " + coordinate.getLatitude()) +
                " + " + eParenthesis("p.gnl - " + coordinate.getLongitude()) + " * " +
                eParenthesis("p.gnl - " + coordinate.getLongitude())+"ASC");
        return orderBy;
    }

    @Override
    public boolean equals(Object o) {
        // All instances compare equal whatever their point or distance. Collection lookups such as
        // contains or indexOf therefore treat any two neighbor filters as the same.
        return o instanceof PlaceNeighborFilter;
    }

    public int getDistance() {
        return distance;
    }

    public GeoPoint getCoordinate(){
        return coordinate;
    }
}
