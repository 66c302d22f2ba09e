/*
 * Loads map data for a MapActivity on a background thread and hands it back on the main thread.
 * doInBackground reads the activity's query filters and then loops over the string parameters. It
 * loads places or bookmarks into the activity's item lists. When vehicle ids are present or
 * "vehicles" is passed, it builds vehicle, stop and route data in this task's fields.
 * onPostExecute marks the map as loaded and, on success, passes the vehicle data to the activity.
 * The activity is held weakly, so both steps return early once it has been collected.
 */
package com.aldaza.conocecuba.task;

import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.components.MyGeoItem;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.filters.PlaceDeepSearchFilter;
import com.aldaza.conocecuba.db.filters.PlaceExcluderFilter;
import com.aldaza.conocecuba.db.filters.PlaceMacroCategoryJoinFilter;
import com.aldaza.conocecuba.db.filters.PlaceMapFilter;
import com.aldaza.conocecuba.db.filters.PlaceNeighborFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.db.filters.VehicleFilter;
import com.aldaza.conocecuba.model.VehicleInfo;
import com.aldaza.conocecuba.model.VehicleStopInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.oscim.core.GeoPoint;

public class LoadMapItemsTask extends AsyncTask<String, Integer, Boolean>
{
    /**
     * Taken from the last VehicleFilter among the activity's filters. When it is non-empty, it
     * triggers the vehicle branch for every parameter.
     */
    public String vehiclesIds;
    private VehicleInfo[] vehiclesInfo;
    private List<VehicleStopInfo> vehicleStopInfos;
    /**
     * Neighbor distance used by the last places load. A new instance starts at 0.
     */
    private int fixDistance;
    WeakReference<MapActivity> mMapActivity;
    public boolean reload = false;
    /**
     * Area passed to the bookmarks query. It is null when the one-argument constructor is used.
     */
    ArrayList<GeoPoint> rectPoints;

    public LoadMapItemsTask(MapActivity mapActivity) {
        mMapActivity = new WeakReference<>(mapActivity);
    }

    public LoadMapItemsTask(MapActivity mapActivity, boolean reload, ArrayList<GeoPoint> rectPoints) {
        this(mapActivity);
        this.reload = reload;
        this.rectPoints = rectPoints;
    }

    @Override
    protected Boolean doInBackground(String... params)
    {
        MapActivity mapActivity = mMapActivity.get();
        // Null once the destroyed activity has been collected: there is nothing to load for.
        if (mapActivity == null)
            return false;

        List<QueryFilter> queryFilters = mapActivity.getQueryFilters();
        // If several VehicleFilters are present, the last one wins.
        for (QueryFilter filter : queryFilters) {
            if (filter instanceof VehicleFilter) {
                vehiclesIds = ((VehicleFilter)filter).getVehicleIds();
            }
        }
        // check for search parameters
        for (int i = 0; i < params.length; i++) {
            // load Places Data
            if (params[i].equals("places")) {
                try {
                    List<String> columns = new ArrayList<>();
                    columns.add("p._id");
                    columns.addAll(Arrays.asList("p.ttl", "p.gnl", "c.mdc", "p.ntr"));
                    // skip the places when the neighbor distance did not change
                    PlaceNeighborFilter placeNeighborFilter = new PlaceNeighborFilter(null, 0);
                    // indexOf compares with equals, so this lookup finds the activity's neighbor
                    // filter only if PlaceNeighborFilter's equals matches it against a probe built
                    // with null and 0.
                    int neighborIndex = queryFilters.indexOf(placeNeighborFilter);
                    if (neighborIndex > -1) {
                        PlaceNeighborFilter currentNeighborFilter = (PlaceNeighborFilter) queryFilters.get(neighborIndex);
                        int distance = currentNeighborFilter.getDistance();
                        // Example: a new task has fixDistance 0, so a filter with distance 500
                        // records 500 and loads places, while distance 0 skips them. continue also
                        // skips the rest of this iteration, including the vehicle branch for this
                        // parameter.
                        if (fixDistance == distance) {
                            continue;
                        }
                        fixDistance = distance;
                    }
                    // add the map filters
                    queryFilters.add(new PlaceMacroCategoryJoinFilter());
                    // These filters are appended to the very list getQueryFilters returned, so
                    // anything else holding that list sees them as well.
                    queryFilters.add(new PlaceMapFilter());

                    // A positive placeId adds a PlaceExcluderFilter built from that id as text.
                    if (mapActivity.placeId > 0) {
                        String placeId = String.valueOf(mapActivity.placeId);
                        queryFilters.add(new PlaceExcluderFilter(placeId));
                    }

                    if (!TextUtils.isEmpty(mapActivity.getQueryString())) {
                        String search = mapActivity.getQueryString();
                        PlaceDeepSearchFilter deepSearchFilter = new PlaceDeepSearchFilter(search);
                        queryFilters.add(deepSearchFilter);
                    }

                    // The order of columns fixes the reads below: 0 is the id, 1 and 2 form the
                    // GeoPoint, 3 is passed as neighbor and 4 as category.
                    Cursor result = DBManager.getInstance().getPlacesMapByFilters(columns, queryFilters);
                    // ok, load the items
                    ArrayList<MyGeoItem> myGeoItems = new ArrayList<>();
                    while (result.moveToNext()) {
                        MyGeoItem.GeoItemType geoItemType = MyGeoItem.GeoItemType.PLACE;
                        int id = result.getInt(0);
                        GeoPoint geoPoint = new GeoPoint(result.getDouble(1), result.getDouble(2));
                        int neighbor = result.getInt(3);
                        int category = result.getInt(4);
                        myGeoItems.add(new MyGeoItem(geoItemType, id, geoPoint, neighbor, category));
                    }

                    // Replaces the activity's place list from the background thread. An exception
                    // earlier in this branch leaves the old list in place.
                    mapActivity.placeGeoItems = myGeoItems;
                    result.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // load bookmarks data
            if (params[i].equals("bookmarks")) {
                try {
                    Cursor result = ConoceCubaApp.getApp().getInternalDB().getBookmarksForMap(rectPoints);
                    // ok, load the items
                    ArrayList<MyGeoItem> myGeoItems = new ArrayList<>();
                    while (result.moveToNext()) {
                        MyGeoItem.GeoItemType geoItemType = MyGeoItem.GeoItemType.BOOKMARK;
                        int id = result.getInt(0);
                        GeoPoint geoPoint = new GeoPoint(result.getDouble(1), result.getDouble(2));
                        // Bookmarks get neighbor 0 and category 1, since only their id and
                        // coordinates are read.
                        myGeoItems.add(new MyGeoItem(geoItemType, id, geoPoint, 0, 1));
                    }

                    mapActivity.bookmarkGeoItems = myGeoItems;
                    result.close();
                } catch (Exception ex) {
                }
            }
            // load vehicles data
            if (! TextUtils.isEmpty(vehiclesIds) || (params[i].equals("vehicles"))) {
                try {
                    // Example: params {"places","bookmarks"} with ids set runs this branch twice,
                    // and each run rebuilds vehiclesInfo and vehicleStopInfos from scratch.
                    Cursor result = DBManager.getInstance().getVehiclesByIds(vehiclesIds);
                    // Sized from the row count, so each row fills one slot in cursor order.
                    vehiclesInfo = new VehicleInfo[result.getCount()];
                    int index = 0;
                    while (result.moveToNext()) {
                        // get the vehicle id
                        int vehicle_id = result.getInt(0);
                        // Column 0 is the id, 1 the name, 2 a hex color stored without the '#',
                        // and 3 the paint code.
                        VehicleInfo vehicleInfo = new VehicleInfo(vehicle_id);
                        vehicleInfo.name = result.getString(1);
                        // set the vehicle color
                        vehicleInfo.color = Color.parseColor("#" + result.getString(2));
                        // set the vehicle paint code
                        vehicleInfo.paint = result.getInt(3);
                        // add to vehicles array
                        vehiclesInfo[index] = vehicleInfo;
                        index++;
                    }
                    result.close();
                    // query the vehicle stops
                    result = DBManager.getInstance().getStopsByVehicleIds(vehiclesIds);
                    vehicleStopInfos = new ArrayList<>();
                    while (result.moveToNext()) {
                        // Stop rows give latitude in column 1 and longitude in column 2. isStop
                        // marks these points apart from route points.
                        VehicleStopInfo stopInfo = new VehicleStopInfo();
                        stopInfo.latitude = result.getDouble(1);
                        stopInfo.longitude = result.getDouble(2);
                        stopInfo.isStop = true;
                        vehicleStopInfos.add(stopInfo);
                    }
                    result.close();

                    // query the vehicle route
                    for (int vehicleIndex = 0; vehicleIndex < vehiclesInfo.length; vehicleIndex++) {
                        VehicleInfo vehicleInfo = vehiclesInfo[vehicleIndex];
                        // One route query runs per vehicle, read into a points array sized by its
                        // row count and kept in the cursor's order.
                        Cursor route = DBManager.getInstance().getRouteByVehicle(vehicleInfo.id);
                        Log.d("CNC ", "Loading vehicle route" +route.getCount());
                        VehicleStopInfo[] points = new VehicleStopInfo[route.getCount()];
                        int pointIndex = 0;
                        while (route.moveToNext()) {
                            VehicleStopInfo vehicleStopInfo = new VehicleStopInfo();
                            vehicleStopInfo.latitude = route.getDouble(1);
                            vehicleStopInfo.longitude = route.getDouble(2);
                            points[pointIndex] = vehicleStopInfo;
                            pointIndex++;
                        }
                        // clean query
                        route.close();

                        vehicleInfo.points = points;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // True once the activity is there. Failures inside each branch are only printed.
        return true;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        MapActivity mapActivity = mMapActivity.get();
        if (mapActivity == null)
            return;
        // The map is marked as loaded even when doInBackground returned false.
        mapActivity.setMapLoaded(true);
        Log.d("CNC ", "bookmark count: " +mapActivity.bookmarkGeoItems.size());
        if (result) {
            // vehiclesInfo stays null when the vehicle branch never ran, or failed before its
            // array was created.
            if (vehiclesInfo != null) {
                mapActivity.addVehiclesRoute(vehiclesInfo, vehicleStopInfos);
            }
            mapActivity.showHideCircleRadius();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
