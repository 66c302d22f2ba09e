/*
 * Extends BasicVTMActivity with a route path layer, a bus stop layer and a marker layer, plus one
 * path layer per vehicle route and a radius circle. LoadMapItemsTask fills placeGeoItems and
 * bookmarkGeoItems; after setMapLoaded, each map move starts AddAnnotationsTask for the visible
 * box, and computeItemsByRegion shows only the items inside a box. A tapped marker opens a
 * PlaceMarkerFragment bubble whose links reach onFragmentInteraction and can set a route's origin
 * and destination. Once both are set, ComputeRouteTask is started, and onRouteComputed draws,
 * stores and describes the result.
 */
package com.aldaza.conocecuba.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.MyGeoItem;
import com.aldaza.conocecuba.components.VehiclesRoutePathLayer;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.dialog.AddBookmarkDialog;
import com.aldaza.conocecuba.dialog.ComputedRouteInfoFragment;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.dialog.TransportationFilterFragment;
import com.aldaza.conocecuba.fragment.PlaceMarkerFragment;
import com.aldaza.conocecuba.model.MacroCategory;
import com.aldaza.conocecuba.model.VehicleInfo;
import com.aldaza.conocecuba.model.VehicleStopInfo;
import com.aldaza.conocecuba.task.AddAnnotationsTask;
import com.aldaza.conocecuba.task.ComputeRouteTask;
import com.aldaza.conocecuba.task.LoadMapItemsTask;
import com.aldaza.conocecuba.utils.ExtendedMapPrefs;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.PointList;

import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.event.Event;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerInterface;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.CircleDrawable;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The offline map: places and bookmarks as markers, a marker's bubble, the filters and their radius
 * circle, transport routes, and routes computed with GraphHopper. It opens on a place ("pid", "plt",
 * "plg"), on the last centre or on the region's centre.
 */
public class MapActivity extends BasicVTMActivity implements FiltersFragment.OnFiltersChangeListener,
        TransportationFilterFragment.OnLayersChangeListener, PlaceMarkerFragment.OnFragmentInteractionListener,
        ComputedRouteInfoFragment.OnClickListener, AddBookmarkDialog.OnCreateBookmark,
        ItemizedLayer.OnItemGestureListener<MarkerInterface> {

    /**
     * Picasso tag of the place logos loaded in lists.
     */
    public static final String IMAGE_PLACE = "image_place";
    /**
     * VTM positions take a scale of 2 to the zoom level, so 1 << 17 = 131072 is zoom 17 for a
     * single place and 1 << 14 = 16384 is zoom 14 for a region.
     */
    private static final int PLACE_ZOOM = 1 << 17;
    private static final int REGION_ZOOM = 1 << 14;

    /**
     * Id of the place the map was opened on, 0 when none.
     */
    public int placeId;
    public ArrayList<MyGeoItem> placeGeoItems = new ArrayList<>();
    public ArrayList<MyGeoItem> bookmarkGeoItems = new ArrayList<>();

    private List<QueryFilter> placeFilters = new ArrayList<>();
    private List<QueryFilter> layerFilters = new ArrayList<>();
    /**
     * Stays false until setMapLoaded, so map moves before the first load start no
     * AddAnnotationsTask; volatile as it is read in onMapEvent.
     */
    private volatile boolean mapLoaded;
    /**
     * The place the map was opened on; computeItemsByRegion adds it whatever the box, so its
     * marker stays even outside the loaded items.
     */
    private MyGeoItem shownPlace;

    private ItemizedLayer markerLayer;
    private ItemizedLayer stopLayer;
    private PathLayer routeLayer;
    private final List<VehiclesRoutePathLayer> vehicleLayers = new ArrayList<>();
    private CircleDrawable radiusCircle;
    /**
     * Marker symbols by category id, with key 0 as the fallback for places whose category has
     * none.
     */
    private final HashMap<Integer, MarkerSymbol> placeSymbols = new HashMap<>();
    private MarkerSymbol bookmarkSymbol;

    private GeoPoint origin, destination;
    private final List<GeoPoint> wayPoints = new ArrayList<>();
    /**
     * Row id of the route stored by onRouteComputed, or -1 when none is stored.
     */
    private int routeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a map, shown by mMap being null after super.onCreate, the screen reports it and
        // closes before any layer is built.
        if (mMap == null) {
            Toast.makeText(this, R.string.lb_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        createLayers();

        MarkerSymbol placeSymbol = symbol(R.drawable.ic_no_logo);
        for (MacroCategory category : ConoceCubaApp.getApp().getCategories())
            placeSymbols.put(category.id, symbol(category.icon));
        // Put after the categories, so key 0 is the no-logo symbol even if a category has id 0.
        placeSymbols.put(0, placeSymbol);
        bookmarkSymbol = symbol(R.drawable.ic_location_city);

        routeLayer = new PathLayer(mMap, Color.rgb(33, 150, 243), 8);
        // Layers are added in this order, so markers draw over stops and stops over the route.
        mMap.layers().add(routeLayer);
        stopLayer = new ItemizedLayer(mMap, symbol(R.drawable.ic_action_bus));
        mMap.layers().add(stopLayer);
        markerLayer = new ItemizedLayer(mMap, placeSymbol);
        markerLayer.setOnItemGestureListener(this);
        mMap.layers().add(markerLayer);

        filterFragment = FiltersFragment.newInstance(this);
        transportationFilterFragment = TransportationFilterFragment.newInstance(this);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action reloads the places, which picks up the box's text through
                // getQueryString; returning false leaves the default handling in place.
                new LoadMapItemsTask(MapActivity.this).execute("places");
                return false;
            }
        });

        Bundle extras = getIntent().getExtras();
        double latitude = extras == null ? 0 : extras.getDouble(ConoceCubaApp.LATITUDE);
        double longitude = extras == null ? 0 : extras.getDouble(ConoceCubaApp.LONGITUDE);
        // Both coordinates at 0 mean no place was passed, and the map falls back to the centre
        // stored in onPause or, failing that, the region's centre.
        if (latitude != 0 || longitude != 0) {
            // PlaceDetailActivity sends "pid" as an int and PublicationActivity as a long.
            Object pid = extras.get(ConoceCubaApp.PLACE_ID);
            placeId = pid instanceof Number ? ((Number) pid).intValue() : 0;
            mMap.setMapPosition(latitude, longitude, PLACE_ZOOM);
            if (placeId > 0) {
                shownPlace = new MyGeoItem(MyGeoItem.GeoItemType.PLACE, placeId, new GeoPoint(latitude, longitude), 0, 0);
                // Opens the bubble for the place at once, as if its marker had been tapped.
                onItemSingleTapUp(0, shownPlace);
            }
        } else {
            GeoPoint center = ConoceCubaApp.getApp().getMapCenter();
            if (center == null)
                center = ConoceCubaApp.getApp().getRegionCenter();
            mMap.setMapPosition(center.getLatitude(), center.getLongitude(), REGION_ZOOM);
        }

        new LoadMapItemsTask(this).execute("places", "bookmarks");

        if (!ConoceCubaApp.getApp().getMapTutorialShown())
            showHelp();
    }

    private MarkerSymbol symbol(int drawable) {
        // CENTER puts the middle of the icon on the point rather than its bottom edge.
        return new MarkerSymbol(AndroidGraphics.drawableToBitmap(getResources(), drawable), MarkerSymbol.HotspotPlace.CENTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
            mMapView.onResume();
            compassLayer.setEnabled(true);
            // onPause removed the location updates; a located user is tracked again.
            if (enableFollowGPS)
                goToLocation();
        }
    }

    @Override
    protected void onPause() {
        if (mMap != null) {
            // The centre saved here is where the next opening without a place starts.
            ConoceCubaApp.getApp().setMapCenter(mMap.getMapPosition().getGeoPoint());
            // Location updates stop while the screen is hidden; onResume restarts tracking through
            // goToLocation.
            locationManager.removeUpdates(this);
            compassLayer.setEnabled(false);
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMap != null)
            mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open bubble, then leaves full screen, and only then leaves the map.
        if (selectedAnnotation != null)
            closeMarker();
        else if (isFullScreenMode)
            toggleFullScreen(false);
        else
            super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the grant result and a fresh permission check must pass, so a denied or empty
        // result leaves the map where it is.
        if ((requestCode == 0 || requestCode == ConoceCubaApp.PERMISSION_LOCATION) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            goToLocation();
    }

    /**
     * A copy: LoadMapItemsTask adds its own filters to the list it gets.
     */
    public List<QueryFilter> getQueryFilters() {
        List<QueryFilter> filters = new ArrayList<>(placeFilters);
        filters.addAll(layerFilters);
        return filters;
    }

    /**
     * An empty or all-space query returns null: for example "  " becomes null rather than an empty
     * string.
     */
    public String getQueryString() {
        String query = ((EditText) findViewById(R.id.et_search)).getText().toString().trim();
        return TextUtils.isEmpty(query) ? null : query;
    }

    public GeoPoint getCurrentMapCenter() {
        return mMap.getMapPosition().getGeoPoint();
    }

    public void setMapLoaded(boolean loaded) {
        mapLoaded = loaded;
        // Each load redraws the markers for the box of the current view.
        new AddAnnotationsTask(this, mMap.getBoundingBox(0)).execute();
    }

    /**
     * Shows the markers of the places and bookmarks inside the box; runs on a background thread.
     */
    public void computeItemsByRegion(BoundingBox boundingBox) {
        List<MarkerInterface> items = new ArrayList<>();
        for (MyGeoItem item : placeGeoItems) {
            if (boundingBox.contains(item.geoPoint)) {
                // An unknown category id gets the fallback symbol stored under 0.
                MarkerSymbol symbol = placeSymbols.get(item.macroCategory);
                item.setMarker(symbol != null ? symbol : placeSymbols.get(0));
                items.add(item);
            }
        }
        for (MyGeoItem item : bookmarkGeoItems) {
            if (boundingBox.contains(item.geoPoint)) {
                item.setMarker(bookmarkSymbol);
                items.add(item);
            }
        }
        if (shownPlace != null)
            items.add(shownPlace);
        // The layer is emptied and refilled in one pass, then the map is redrawn once.
        markerLayer.removeAllItems(false);
        markerLayer.addItems(items);
        mMap.updateMap(true);
    }

    public void addVehiclesRoute(VehicleInfo[] vehicles, List<VehicleStopInfo> stops) {
        clearVehicles();
        for (VehicleInfo vehicle : vehicles) {
            // A vehicle without points gets no layer, so it is skipped rather than drawn as an
            // empty path.
            if (vehicle.points == null || vehicle.points.length == 0)
                continue;
            List<GeoPoint> points = new ArrayList<>();
            for (VehicleStopInfo point : vehicle.points)
                points.add(new GeoPoint(point.latitude, point.longitude));
            // Each vehicle gets its own layer in its own colour with width 6, and is kept in
            // vehicleLayers so clearVehicles can remove it.
            VehiclesRoutePathLayer layer = new VehiclesRoutePathLayer(mMap, vehicle.color, 6);
            layer.setPoints(points);
            vehicleLayers.add(layer);
            mMap.layers().add(layer);
        }
        if (stops != null) {
            // Stops are added to stopLayer as place items with id 0.
            for (VehicleStopInfo stop : stops)
                stopLayer.addItem(new MyGeoItem(MyGeoItem.GeoItemType.PLACE, 0, new GeoPoint(stop.latitude, stop.longitude), 0, 0));
        }
        mMap.updateMap(true);
    }

    private void clearVehicles() {
        for (VehiclesRoutePathLayer layer : vehicleLayers)
            mMap.layers().remove(layer);
        vehicleLayers.clear();
        stopLayer.removeAllItems();
    }

    /**
     * Draws the filters' radius around its centre while the neighbour filter is on.
     */
    public void showHideCircleRadius() {
        // The old circle is always removed first, so at most one is on the map and turning the
        // filter off leaves none.
        if (radiusCircle != null) {
            vectorLayer.remove(radiusCircle);
            radiusCircle = null;
        }
        FiltersFragment.Filters filters = FiltersFragment.getFilters();
        if (filters.isDistance && filters.coordinate != null && filters.distance > 0) {
            // The filter distance is in metres and the circle takes kilometres: a distance of 500
            // gives a radius of 0.5.
            radiusCircle = new CircleDrawable(filters.coordinate, filters.distance / 1000d,
                    Style.builder().fillColor(Color.rgb(255, 143, 0)).fillAlpha(0.2f)
                            .strokeColor(Color.rgb(255, 111, 0)).strokeWidth(2).build());
            vectorLayer.add(radiusCircle);
        }
        vectorLayer.update();
        mMap.updateMap(true);
    }

    @Override
    public void closeMarker() {
        Fragment bubble = getSupportFragmentManager().findFragmentById(R.id.lyt_marker);
        // commitAllowingStateLoss lets the bubble close even after the state is saved, at the cost
        // of not restoring it.
        if (bubble != null)
            getSupportFragmentManager().beginTransaction().remove(bubble).commitAllowingStateLoss();
        selectedAnnotation = null;
    }

    @Override
    public void onMapEvent(Event e, MapPosition mapPosition) {
        // Only moves and position changes after the first load refresh the markers; the task is
        // started on the UI thread because AsyncTask.execute must be called there.
        if (mapLoaded && (e == Map.POSITION_EVENT || e == Map.MOVE_EVENT))
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AddAnnotationsTask(MapActivity.this, mMap.getBoundingBox(0)).execute();
                }
            });
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerInterface item) {
        selectedAnnotation = (MyGeoItem) item;
        // replace swaps any open bubble for the new one, and returning true consumes the tap.
        getSupportFragmentManager().beginTransaction().replace(R.id.lyt_marker,
                PlaceMarkerFragment.newInstance(selectedAnnotation.placeId, selectedAnnotation.type,
                        selectedAnnotation.geoPoint)).commitAllowingStateLoss();
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerInterface item) {
        // Returning false leaves long presses to the map.
        return false;
    }

    @Override
    public void onFiltersChange(List<QueryFilter> queryFilters) {
        placeFilters = queryFilters;
        // Only the places are reloaded with the new filters.
        new LoadMapItemsTask(this, true, null).execute("places");
    }

    @Override
    public void onFilterDistanceChange(GeoPoint coordinate, float distance) {
        showHideCircleRadius();
    }

    @Override
    public void onLayersChange(List<QueryFilter> filters) {
        layerFilters = filters;
        // An empty filter list clears the routes here instead of querying vehicles.
        if (filters.isEmpty()) {
            clearVehicles();
            mMap.updateMap(true);
        } else {
            new LoadMapItemsTask(this).execute("vehicles");
        }
    }

    @Override
    public void onDistanceChange(GeoPoint geoPoint, int distance) {
        filterFragment.refreshNeighborData(geoPoint, distance);
    }

    @Override
    public void onAddBookmarkSelect(GeoPoint geoPoint) {
        AddBookmarkDialog dialog = AddBookmarkDialog.newInstance(geoPoint);
        dialog.setOnCreateBookmark(this);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public boolean onCreateBookmark(long id, GeoPoint point) {
        // The long id is cast to int for the item, and the markers are refreshed for the current
        // view.
        bookmarkGeoItems.add(new MyGeoItem(MyGeoItem.GeoItemType.BOOKMARK, (int) id, point, 0, 1));
        new AddAnnotationsTask(this, mMap.getBoundingBox(0)).execute();
        return true;
    }

    @Override
    public void onOriginMarked(GeoPoint geoPoint, String routeMode) {
        origin = geoPoint;
        computeRoute(routeMode);
    }

    @Override
    public void onDestinationMarked(GeoPoint geoPoint, String routeMode) {
        destination = geoPoint;
        computeRoute(routeMode);
    }

    @Override
    public void onWaypointMarked(GeoPoint geoPoint, String routeMode) {
        // Way points pile up until onVehicleClick with clearPoint or onDeleteRouteClick clears
        // them.
        wayPoints.add(geoPoint);
        computeRoute(routeMode);
    }

    private void computeRoute(String vehicle) {
        // Nothing is routed until both ends are set and the GraphHopper instance exists, so
        // marking only an origin just stores it.
        if (origin != null && destination != null && hopper != null)
            new ComputeRouteTask(this, origin, destination, vehicle, wayPoints).execute();
    }

    /**
     * Draws the route, stores it and shows its distance and time.
     */
    public void onRouteComputed(PathWrapper path, String vehicle) {
        PointList points = path.getPoints();
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (int i = 0; i < points.size(); i++)
            geoPoints.add(new GeoPoint(points.getLat(i), points.getLon(i)));
        routeLayer.setPoints(geoPoints);
        mMap.updateMap(true);

        // A new route replaces the stored one: its row is deleted before the new row is inserted,
        // and the id passed to the info panel is the new one.
        if (routeId > 0)
            ConoceCubaApp.getApp().getInternalDB().deleteRouteById(routeId);
        routeId = ConoceCubaApp.getApp().getInternalDB().insertRoute(origin, destination, vehicle,
                ConoceCubaApp.getApp().getAppRegion());
        getSupportFragmentManager().beginTransaction().replace(R.id.lyt_route_info,
                ComputedRouteInfoFragment.newInstance(routeId, vehicle, path.getTime(), path.getDistance(),
                        origin.getLatitude(), origin.getLongitude(),
                        destination.getLatitude(), destination.getLongitude())).commitAllowingStateLoss();
    }

    @Override
    public void onVehicleClick(int routeId, double originLat, double originLon, double destinationLat,
                               double destinationLon, String vehicle, boolean clearPoint) {
        // With clearPoint false the earlier way points stay on the new route.
        if (clearPoint)
            wayPoints.clear();
        origin = new GeoPoint(originLat, originLon);
        destination = new GeoPoint(destinationLat, destinationLon);
        computeRoute(vehicle);
    }

    @Override
    public void onDeleteRouteClick(int routeId) {
        ConoceCubaApp.getApp().getInternalDB().deleteRouteById(routeId);
        // -1 keeps the next onRouteComputed from deleting a row that is already gone.
        this.routeId = -1;
        origin = destination = null;
        wayPoints.clear();
        routeLayer.clearPath();
        mMap.updateMap(true);
        FragmentManager fm = getSupportFragmentManager();
        Fragment info = fm.findFragmentById(R.id.lyt_route_info);
        if (info != null)
            fm.beginTransaction().remove(info).commitAllowingStateLoss();
    }

    @Override
    public void onNavigationPlay(int routeId) {
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Taken before the switch because closeMarker sets selectedAnnotation to null.
        MyGeoItem item = selectedAnnotation;
        // The first path segment names the action: place/<id>, bookmark/<id>, origin, destination
        // or transportation/<lat>/<lon>; any other segment does nothing.
        switch (segments.get(0)) {
            case "place":
                Intent intent = new Intent(this, PlaceDetailActivity.class);
                intent.putExtra(ConoceCubaApp.PLACE_ID, Integer.parseInt(segments.get(1)));
                intent.putExtra(ConoceCubaApp.ORIGIN, ConoceCubaApp.ACTIVITY_MAP);
                startActivity(intent);
                break;
            case "bookmark":
                ConoceCubaApp.getApp().getInternalDB().deleteBookmark(Long.parseLong(segments.get(1)));
                // The bubble's item is the bookmark being deleted, so removing it from the list
                // drops its marker on the refresh below.
                bookmarkGeoItems.remove(item);
                closeMarker();
                new AddAnnotationsTask(this, mMap.getBoundingBox(0)).execute();
                break;
            case "origin":
                if (item != null)
                    onOriginMarked(item.geoPoint, routeMode());
                break;
            case "destination":
                if (item != null)
                    onDestinationMarked(item.geoPoint, routeMode());
                break;
            case "transportation":
                // The second and third segments are the latitude and longitude around which
                // transport is shown.
                showTransportNear(Double.parseDouble(segments.get(1)), Double.parseDouble(segments.get(2)));
                break;
        }
    }

    private String routeMode() {
        int profile = mPrefs.getRouteProfile();
        // The names match the car, bike and foot profiles built by MakeGraph; any profile other
        // than CAR and BICYCLE routes on foot.
        return profile == ExtendedMapPrefs.CAR ? "car" : profile == ExtendedMapPrefs.BICYCLE ? "bike" : "foot";
    }

    /**
     * Selects the vehicles that stop within the filters' radius of the point and shows their routes.
     */
    private void showTransportNear(double latitude, double longitude) {
        HashMap<Integer, String> vehicles = new HashMap<>();
        try {
            Cursor cursor = DBManager.getInstance().getNearBusStop(latitude, longitude,
                    Math.max(FiltersFragment.getFilters().distance, 500));
            while (cursor.moveToNext())
                vehicles.put(cursor.getInt(0), cursor.getString(0));
            cursor.close();
        } catch (Exception e) {
            // On a query error the set stays empty or partial and is still applied below.
            e.printStackTrace();
        }
        // setVehiclesFilter writes into the shared filters, which getFilters creates on first use.
        TransportationFilterFragment.getFilters();
        transportationFilterFragment.setVehiclesFilter(vehicles);
        // Applies the vehicles as layer filters through onLayersChange, which loads the vehicle
        // routes or, with no filters, clears them.
        onLayersChange(transportationFilterFragment.getQueryFilters());
    }
}
