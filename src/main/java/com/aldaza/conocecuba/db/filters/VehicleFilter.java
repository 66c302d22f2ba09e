/*
 * Holds a vehicle id string for callers to read. The filter always reports itself excluded, and
 * equals treats any two VehicleFilter instances as equal regardless of their ids.
 */
package com.aldaza.conocecuba.db.filters;

/** @noinspection unused*/
public class VehicleFilter extends AbstractFilter {

    private String vehicleIds;

    public VehicleFilter(String vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public String getVehicleIds() {
        return vehicleIds;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VehicleFilter;
    }

    @Override
    public boolean isExcluded() {
        return true;
    }

}
