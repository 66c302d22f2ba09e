/*
 * Drives the map screen under Robolectric: opening it on the region or on one place, bookmarks,
 * the radius search, the filter and transport dialogs, computed routes, following the user's
 * location, compass modes and full screen. setUp fixes region 0, hides the map tutorial and
 * downloads the database. open() builds the activity and waits until placeGeoItems has been filled
 * by the asynchronous load, so tests start from a populated map. The filter state is reached
 * through the static FiltersFragment.getFilters(), which the dialogs and the map all read and
 * write. Several tests call the activity's listener methods directly in place of gestures, and
 * reach private fields through reflection.
 */
package com.aldaza.conocecuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.components.Compass;
import com.aldaza.conocecuba.components.MyGeoItem;
import com.aldaza.conocecuba.components.VehiclesRoutePathLayer;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.dialog.AddBookmarkDialog;
import com.aldaza.conocecuba.dialog.ComputedRouteInfoFragment;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.dialog.WalkerDialog;
import com.aldaza.conocecuba.task.LoadMapItemsTask;

import org.junit.Before;
import org.junit.Test;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class MapActivityTest extends AppTestCase {

    /**
     * Two fixed points reused as a place, a bookmark, route ends and location fixes.
     */
    private static final GeoPoint NACIONAL = new GeoPoint(23.1405, -82.3813);
    private static final GeoPoint ESCORIAL = new GeoPoint(23.1381, -82.3506);

    @Before
    public void setUp() {
        app().setAppRegion(0);
        app().setMapTutorialShowed(true);
        TestUtil.downloadDatabase();
    }

    private MapActivity open(Intent intent) {
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // setup() returns before the items are loaded; at least one place means the first load has
        // been applied.
        TestUtil.waitFor("the places", () -> map.placeGeoItems.size() > 0);
        return map;
    }

    private MapActivity open() {
        return open(new Intent(app(), MapActivity.class));
    }

    private static String bubble(MapActivity map) {
        Fragment fragment = map.getSupportFragmentManager().findFragmentById(R.id.lyt_marker);
        // Null when no bubble fragment is attached or its view is gone, which is how a closed
        // bubble is detected.
        return fragment == null || fragment.getView() == null ? null
                : ((TextView) fragment.getView().findViewById(R.id.tv_place_name)).getText().toString();
    }

    @Test
    public void opensOnTheRegionWithPlacesAndBookmarks() {
        // Stored before the map opens, so the first load must include it.
        app().getInternalDB().insertBookmark("Casa", "Calle 17", NACIONAL);
        MapActivity map = open();
        MapPosition position = map.mMap.getMapPosition();
        // With no extras the map opens on the region's centre, to within 1e-4 degrees.
        assertEquals(23.13758, position.getLatitude(), 1e-4);
        // Every place with a location, and the bookmark.
        assertEquals(6, map.placeGeoItems.size());
        // Bookmarks fill their own list, possibly after the places, so they are waited for.
        TestUtil.waitFor("the bookmark", () -> map.bookmarkGeoItems.size() == 1);
    }

    @Test
    public void showsAPlaceFromItsDetailInItsBubble() {
        // The extras mimic the place detail screen: place id, mmod 1, the place's coordinates and
        // origin 17.
        MapActivity map = open(new Intent(app(), MapActivity.class).putExtra("pid", 1).putExtra("mmod", 1)
                .putExtra("plt", NACIONAL.getLatitude()).putExtra("plg", NACIONAL.getLongitude()).putExtra("ogn", 17));
        // The map centres exactly on the given coordinates.
        assertEquals(NACIONAL.getLatitude(), map.mMap.getMapPosition().getLatitude(), 1e-6);
        TestUtil.waitFor("the bubble", () -> "Hotel Nacional".equals(bubble(map)));
        // The place shown in the bubble is left out of the place markers.
        assertFalse(map.placeGeoItems.stream().anyMatch(item -> item.placeId == 1));

        View bubble = map.getSupportFragmentManager().findFragmentById(R.id.lyt_marker).getView();
        bubble.performClick();
        Intent detail = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("pid", 0));
        // The detail started from the bubble carries origin 4, not the 17 that came in.
        assertEquals(4, detail.getIntExtra("ogn", 0));

        // A tap on the map closes the bubble.
        map.closeMarker();
        TestUtil.waitFor("the closed bubble", () -> bubble(map) == null);
    }

    @Test
    public void bookmarksAreAddedFromALongPressAndDeletedFromTheirBubble() {
        MapActivity map = open();
        // Called as the long-press menu would, with the point to bookmark.
        map.onAddBookmarkSelect(ESCORIAL);
        // The form is a dialog fragment whose view appears only after the fragment transaction
        // runs.
        TestUtil.waitFor("the bookmark form", () -> map.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AddBookmarkDialog && f.getView() != null));
        AddBookmarkDialog form = (AddBookmarkDialog) map.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddBookmarkDialog).findFirst().get();
        ((TextView) form.getView().findViewById(R.id.et_bookmark_name)).setText("Mercado");
        form.getView().findViewById(R.id.bt_ok).performClick();
        // Confirming adds the bookmark to the map's list at once, with no wait.
        assertEquals(1, map.bookmarkGeoItems.size());
        MyGeoItem bookmark = map.bookmarkGeoItems.get(0);

        // Index 0 is the position of the tapped item within its layer.
        map.onItemSingleTapUp(0, bookmark);
        TestUtil.waitFor("the bookmark's bubble", () -> "Mercado".equals(bubble(map)));
        map.getSupportFragmentManager().findFragmentById(R.id.lyt_marker).getView()
                .findViewById(R.id.ib_delete_bookmark).performClick();
        assertTrue(map.bookmarkGeoItems.isEmpty());
        Cursor c = app().getInternalDB().getBookmarkDetail(bookmark.placeId);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void radiusSearchNarrowsThePlaces() throws Exception {
        MapActivity map = open();
        // From a long press: the places within 400 m of El Escorial.
        map.onDistanceChange(ESCORIAL, 400);
        assertTrue(FiltersFragment.getFilters().isDistance);
        // The new filter is applied asynchronously; three places lie within the radius.
        TestUtil.waitFor("the places around", () -> map.placeGeoItems.size() == 3);
        // The circle field is private, so reflection confirms the radius was drawn.
        java.lang.reflect.Field circle = MapActivity.class.getDeclaredField("radiusCircle");
        circle.setAccessible(true);
        assertNotNull(circle.get(map));
    }

    @Test
    public void filtersDialogNoticesTheNeighboursBoxAndNeedsNoListener() {
        MapActivity map = open();
        // Set straight on the shared filters, as an earlier screen would have left them.
        FiltersFragment.getFilters().distance = 400;
        // Filters were applied in another screen's dialog before.
        FiltersFragment elsewhere = FiltersFragment.newInstance(map);
        elsewhere.show(map.getSupportFragmentManager(), "elsewhere");
        TestUtil.waitFor("the other dialog", () -> elsewhere.getView() != null);
        elsewhere.getView().findViewById(R.id.bt_apply).performClick();
        // Applying with the distance set but without the neighbours box keeps all six places.
        TestUtil.waitFor("the places", () -> map.placeGeoItems.size() == 6);

        // Only the neighbours box is ticked in the map's dialog: the places narrow to those around.
        map.findViewById(R.id.ib_filters).performClick();
        TestUtil.waitFor("the filters", () -> map.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && map.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        View dialog = map.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // The box is off at first, so one click ticks it; applying then uses the 400 m distance
        // set above.
        dialog.findViewById(R.id.cb_show_neighbor).performClick();
        dialog.findViewById(R.id.bt_apply).performClick();
        TestUtil.waitFor("the places around", () -> map.placeGeoItems.size() < 6);

        // A dialog that has lost its listener (as when the system recreates it) closes on apply and reset.
        for (int button : new int[]{R.id.bt_apply, R.id.bt_reset_filter}) {
            // A null listener, as after the system recreates the dialog; both buttons must still
            // dismiss it.
            FiltersFragment lone = FiltersFragment.newInstance(null);
            lone.show(map.getSupportFragmentManager(), "lone");
            TestUtil.waitFor("the lone dialog", () -> lone.getView() != null);
            lone.getView().findViewById(button).performClick();
            // A null view means the dialog was dismissed.
            TestUtil.waitFor("the lone dialog to close", () -> lone.getView() == null);
        }
    }

    @Test
    public void pointDialogKeepsItsPointWhenTheMapIsRecreated() {
        // The controller is kept so the activity can be recreated like on a configuration change.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                new Intent(app(), MapActivity.class)).setup();
        WalkerDialog.newInstance(ESCORIAL, 0).show(controller.get().getSupportFragmentManager(), "walker");
        // Runs the pending show transaction so the dialog is attached before the activity goes.
        ShadowLooper.idleMainLooper();
        // recreate() saves state, destroys and rebuilds the activity; the fragment manager brings
        // the dialog back from saved state.
        MapActivity map = controller.recreate().get();
        TestUtil.waitFor("the restored dialog", () -> map.getSupportFragmentManager().findFragmentByTag("walker") != null
                && map.getSupportFragmentManager().findFragmentByTag("walker").getView() != null);
        map.getSupportFragmentManager().findFragmentByTag("walker").getView().findViewById(R.id.bt_search).performClick();
        // The restored dialog must still hold its point and write it to the filters.
        assertEquals(ESCORIAL, FiltersFragment.getFilters().coordinate);
    }

    @Test
    public void loadEndingAfterTheMapIsGoneDoesNothing() throws Exception {
        MapActivity map = open();
        List<Runnable> work = new java.util.ArrayList<>();
        // Queues the task's background work in a list instead of running it, so the activity can
        // be gone before it runs.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(work::add);
        LoadMapItemsTask task = new LoadMapItemsTask(map);
        // Nothing has run yet; both kinds of items are queued.
        task.execute("places", "bookmarks");
        // The map is closed and collected, which clears the task's weak reference to it.
        map.finish();
        java.lang.reflect.Field activity = LoadMapItemsTask.class.getDeclaredField("mMapActivity");
        activity.setAccessible(true);
        ((java.lang.ref.WeakReference<?>) activity.get(task)).clear();
        // Runs the background work, then the main looper runs the result step, which finds no
        // activity.
        work.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        // The task must finish normally even though its activity was gone.
        assertEquals(android.os.AsyncTask.Status.FINISHED, task.getStatus());
    }

    private static List<VehiclesRoutePathLayer> routes(MapActivity map) {
        // Route lines are the map's layers of this type; other layers are skipped.
        return map.mMap.layers().stream().filter(layer -> layer instanceof VehiclesRoutePathLayer)
                .map(layer -> (VehiclesRoutePathLayer) layer).toList();
    }

    private static View transportDialog(MapActivity map) {
        // The layers button opens the transport dialog, tagged dialog_transport.
        map.findViewById(R.id.ib_layers).performClick();
        TestUtil.waitFor("the transport dialog", () -> map.getSupportFragmentManager().findFragmentByTag("dialog_transport") != null
                && map.getSupportFragmentManager().findFragmentByTag("dialog_transport").getView() != null);
        return map.getSupportFragmentManager().findFragmentByTag("dialog_transport").getView();
    }

    @Test
    public void transportRoutesOfTheChosenVehicles() throws Exception {
        MapActivity map = open();
        View dialog = transportDialog(map);
        // Each click on a vehicle's name selects it.
        TestUtil.clickText(dialog.findViewById(R.id.rv_items), "P1");
        TestUtil.clickText(dialog.findViewById(R.id.rv_items), "Ruta 27");
        dialog.findViewById(R.id.bt_apply).performClick();
        // One route layer for each chosen vehicle.
        TestUtil.waitFor("the routes", () -> routes(map).size() == 2);
        // Each route's line passes its stops.
        List<GeoPoint> line = routes(map).stream().flatMap(route -> route.getPoints().stream()).toList();
        // Stops of vehicles 1 and 2 as a comma list; column 1 is latitude and column 2 longitude.
        Cursor stops = DBManager.getInstance().getStopsByVehicleIds("1,2");
        while (stops.moveToNext())
            assertTrue(line.contains(new GeoPoint(stops.getDouble(1), stops.getDouble(2))));
        stops.close();

        // Leaving the dialog with back must keep the applied routes.
        transportDialog(map).findViewById(R.id.bt_back).performClick();
        TestUtil.waitFor("the dialog to close", () -> map.getSupportFragmentManager().findFragmentByTag("dialog_transport") == null);
        assertEquals(2, routes(map).size());
        // An empty selection removes every route layer.
        map.onLayersChange(List.of());
        assertEquals(0, routes(map).size());
    }

    @Test
    public void routesAreComputedRecomputedAndDeleted() {
        MapActivity map = open();
        // The routing graph loads after setup; routes cannot be computed until it is there.
        TestUtil.waitFor("the routing graph", () -> map.hopper != null);
        map.onOriginMarked(NACIONAL, "foot");
        // Origin then destination: once both are marked, the route is computed and its info
        // fragment is shown.
        map.onDestinationMarked(ESCORIAL, "foot");
        TestUtil.waitFor("the route", () -> map.getSupportFragmentManager().findFragmentById(R.id.lyt_route_info) != null
                && map.getSupportFragmentManager().findFragmentById(R.id.lyt_route_info).getView() != null);
        ComputedRouteInfoFragment info = (ComputedRouteInfoFragment) map.getSupportFragmentManager().findFragmentById(R.id.lyt_route_info);
        String distance = ((TextView) info.getView().findViewById(R.id.lblDistance)).getText().toString();
        // The distance is shown in kilometres.
        assertTrue(distance, distance.endsWith("km"));
        // The computed route is stored for region 0.
        assertEquals(1, app().getInternalDB().countRoutesByRegion(0));
        int routeId = info.getArguments().getInt("routeId");

        map.onVehicleClick(routeId, NACIONAL.getLatitude(), NACIONAL.getLongitude(), ESCORIAL.getLatitude(),
                ESCORIAL.getLongitude(), "car", true);
        TestUtil.waitFor("the car route", () -> {
            Fragment f = map.getSupportFragmentManager().findFragmentById(R.id.lyt_route_info);
            return f != null && "car".equals(f.getArguments().getString("vehicle"));
        });
        // Still one stored route, so computing again replaces the route and does not add one.
        assertEquals(1, app().getInternalDB().countRoutesByRegion(0));

        int carRoute = map.getSupportFragmentManager().findFragmentById(R.id.lyt_route_info).getArguments().getInt("routeId");
        // The car route's own id is read from the new fragment before it is deleted.
        map.onDeleteRouteClick(carRoute);
        assertEquals(0, app().getInternalDB().countRoutesByRegion(0));

        // The stored routes can also be cleared all at once.
        app().getInternalDB().insertRoute(NACIONAL, ESCORIAL, "foot", 0);
        // deleteRoutes empties the store whatever the region.
        app().getInternalDB().deleteRoutes();
        assertEquals(0, app().getInternalDB().countRoutesByRegion(0));
    }

    @Test
    public void locatesAndFollowsTheUser() {
        // Granted before the activity is built, so the location button can start listening at
        // once.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, new Intent(app(), MapActivity.class)).setup();
        MapActivity map = controller.get();
        LocationManager locationManager = map.locationManager;
        // The shadow manager reports providers as off unless enabled.
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The location button asks for updates and turns on following.
        map.findViewById(R.id.fab_gps).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(ESCORIAL.getLatitude());
        fix.setLongitude(ESCORIAL.getLongitude());
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // The fix carries the current wall and elapsed times.
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(ESCORIAL.getLatitude(), map.mMap.getMapPosition().getLatitude(), 1e-6);
        // A fix moves the map onto it and shows the follow controls.
        assertEquals(View.VISIBLE, map.findViewById(R.id.lyt_btn_follow_position).getVisibility());

        // Another screen opened and closed: the map stops listening meanwhile, then goes on following.
        controller.pause();
        // Pausing must remove every location listener.
        assertTrue(Shadows.shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        controller.resume();
        fix.setLatitude(NACIONAL.getLatitude());
        // After resume the same fix object, moved, still reaches the map, so listening was
        // registered again.
        Shadows.shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(NACIONAL.getLatitude(), map.mMap.getMapPosition().getLatitude(), 1e-6);

        // This lock toggles following off; later fixes no longer move the map.
        map.findViewById(R.id.lock_follow_gps).performClick();
        fix.setLatitude(ESCORIAL.getLatitude());
        Shadows.shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // The map stays at the previous fix.
        assertEquals(NACIONAL.getLatitude(), map.mMap.getMapPosition().getLatitude(), 1e-6);
    }

    @Test
    public void compassModesAndFullScreen() {
        MapActivity map = open();
        View compass = map.findViewById(R.id.iv_compass);
        // Each tap moves to the next mode: 2D, then 3D, then off.
        compass.performClick();
        assertEquals(Compass.Mode.C2D, map.compassLayer.getMode());
        compass.performClick();
        assertEquals(Compass.Mode.C3D, map.compassLayer.getMode());
        compass.performClick();
        assertEquals(Compass.Mode.OFF, map.compassLayer.getMode());

        map.toggleFullScreen(true);
        assertEquals(View.GONE, map.findViewById(R.id.lyt_top_bar).getVisibility());
        // In full screen, back leaves full screen instead of closing the map.
        map.onBackPressed();
        assertEquals(View.VISIBLE, map.findViewById(R.id.lyt_top_bar).getVisibility());
    }
}
