/*
 * Computes a route with the map activity's GraphHopper instance on a background thread and returns
 * the result to the activity on the UI thread. The request runs from origin, through any waypoints
 * in order, to destination, using bidirectional Dijkstra and the given vehicle profile with turn
 * instructions enabled. A missing activity, a thrown exception or a response with errors ends in a
 * log line, and the activity is not called.
 */
package com.aldaza.conocecuba.task;

import android.os.AsyncTask;
import android.util.Log;

import com.aldaza.conocecuba.activity.MapActivity;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.PathWrapper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.Translation;
import com.graphhopper.util.shapes.GHPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.oscim.core.GeoPoint;

public class ComputeRouteTask extends AsyncTask<Void, Void, PathWrapper>
{
    GeoPoint origin;
    GeoPoint destination;
    List<GeoPoint> wayPoints;
    String vehicle;
    /**
     * Weak so a route still being computed does not keep a closed activity alive.
     */
    WeakReference<MapActivity> mapActivity;

    public ComputeRouteTask(MapActivity mapActivity, GeoPoint origin, GeoPoint destination, String vehicle, List<GeoPoint> wayPoints)
    {
        this.mapActivity = new WeakReference<>(mapActivity);
        this.origin = origin;
        this.destination = destination;
        this.vehicle = vehicle;
        this.wayPoints = wayPoints;
    }

    /**
     * Leaves wayPoints null, which selects the plain two-point request in doInBackground.
     */
    public ComputeRouteTask(MapActivity mapActivity, GeoPoint origin, GeoPoint destination, String vehicle)
    {
        this.mapActivity = new WeakReference<>(mapActivity);
        this.origin = origin;
        this.destination = destination;
        this.vehicle = vehicle;
    }

    @Override
    protected PathWrapper doInBackground(Void... params)
    {
        try
        {
            MapActivity currentMapActivity = mapActivity.get();

            if (currentMapActivity != null)
            {
                GHRequest req;

                // Null waypoints use the four-coordinate constructor. An empty list still takes
                // the list path, giving just origin and destination.
                if (wayPoints == null)
                {
                    req = new GHRequest(
                            origin.getLatitude(),
                            origin.getLongitude(),
                            destination.getLatitude(),
                            destination.getLongitude());
                } else
                {
                    // Points go in travel order: two waypoints give the list origin, first
                    // waypoint, second waypoint, destination, four points in all.
                    List<GHPoint> ghPointList = new ArrayList<>();
                    ghPointList.add(new GHPoint(origin.getLatitude(), origin.getLongitude()));
                    for (int i = 0; i < wayPoints.size(); i++)
                        ghPointList.add(new GHPoint(wayPoints.get(i).getLatitude(), wayPoints.get(i).getLongitude()));

                    ghPointList.add(new GHPoint(destination.getLatitude(), destination.getLongitude()));

                    req = new GHRequest(ghPointList);
                }

                req.setAlgorithm("dijkstrabi").setVehicle(vehicle);
                // Without this hint the path would carry no turn instructions for onPostExecute to
                // read.
                req.getHints().put("instructions", "true");
                // The activity's hopper must be loaded before this runs; any exception it throws
                // is caught and returns null.
                GHResponse resp = currentMapActivity.hopper.route(req);

                // getBest picks the preferred alternative from the response. Its own error state
                // is checked in onPostExecute.
                return resp.getBest();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(PathWrapper pathWrapper)
    {
        // A null result covers both a thrown exception and an activity collected before routing.
        if (pathWrapper != null && !pathWrapper.hasErrors())
        {
            MapActivity currentMapActivity = mapActivity.get();

            if (currentMapActivity != null)
            {
                currentMapActivity.onRouteComputed(pathWrapper, vehicle);

                InstructionList instructionList = pathWrapper.getInstructions();
                Translation tr = instructionList.getTr();

                // Logs each instruction and its turn description, translated with the instruction
                // list's own translation.
                for (int i = 0; i < instructionList.size(); i++)
                {
                    Instruction instruction = instructionList.get(i);

                    Log.d("CNC ", instruction.toString());
                    Log.d("CNC ", instruction.getTurnDescription(tr));
                }
            }
        } else
        {
            Log.d("CNC ", "Errors occur");
        }
    }
}
