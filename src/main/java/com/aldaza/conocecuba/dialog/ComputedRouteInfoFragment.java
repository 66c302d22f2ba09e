/*
 * Panel that shows the distance and travel time of a computed route, with an icon for the vehicle
 * it was computed for. newInstance keeps the route id, vehicle, time, distance and both end points
 * in the arguments. The view formats them, and any tap on it opens a route options dialog. From
 * that dialog the user can recompute the route for another vehicle, recompute it while clearing
 * way points, or delete it; each choice reaches the host through OnClickListener with the stored
 * route data. onAttach requires the host context to implement that interface and creates the map
 * preferences that the vehicle buttons write to.
 */
package com.aldaza.conocecuba.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.utils.ExtendedMapPrefs;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class ComputedRouteInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * time is read back as milliseconds by getTimeText, and distance as meters by getDistanceText.
     */
    public static ComputedRouteInfoFragment newInstance(final int routeId,
                                                        final String vehicle,
                                                        final long time,
                                                        final double distance,
                                                        final double latitude,
                                                        final double longitud,
                                                        final double latitudeDestination,
                                                        final double longitudDestination) {
        Bundle args = new Bundle();
        args.putInt("routeId", routeId);
        args.putString("vehicle", vehicle);
        args.putLong("time", time);
        args.putDouble("distance", distance);
        args.putDouble("origin_latitude", latitude);
        args.putDouble("origin_longitude", longitud);
        args.putDouble("destination_latitude", latitudeDestination);
        args.putDouble("destination_longitude", longitudDestination);

        ComputedRouteInfoFragment fragment = new ComputedRouteInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from the host in onAttach, replaceable through setOnClickListener and cleared in
     * onDetach; each call site checks it for null.
     */
    private OnClickListener onClickListener;
    /**
     * Created in onAttach; the vehicle buttons of the options dialog write the chosen routing
     * profile to it.
     */
    private ExtendedMapPrefs mapPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_computed_route, null);

        TextView tv = (TextView) view.findViewById(R.id.lblDistance);
        tv.setText(getDistanceText(getArguments().getDouble("distance")));

        tv = (TextView) view.findViewById(R.id.lblTime);
        tv.setText(getTimeText(getArguments().getLong("time")));

        ImageView icbCurrentVehicle = (ImageView) view.findViewById(R.id.ib_current_vehicle);
        icbCurrentVehicle.setOnClickListener(this);

        String vehicle = getArguments().getString("vehicle");
        // Matching ignores case; any other value keeps the image the layout defines.
        if (vehicle.equalsIgnoreCase("car")) {
            icbCurrentVehicle.setImageResource(R.drawable.ic_action_car_on);
        } else if (vehicle.equalsIgnoreCase("bike")) {
            icbCurrentVehicle.setImageResource(R.drawable.ic_action_bike_on);
        } else if (vehicle.equalsIgnoreCase("foot")) {
            icbCurrentVehicle.setImageResource(R.drawable.ic_action_pedestrian_on);
        }

        // The vehicle icon and the rest of the panel both open the same options dialog.
        view.setOnClickListener(this);

        return view;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // getContext is null once the fragment is detached, so a tap arriving then does nothing.
        if (getContext() != null) {
            final DialogPlus dialog = DialogPlus.newDialog(getContext())
                    .setContentHolder(new ViewHolder(R.layout.dialog_route_options))
                    .setCancelable(true)
                    .setExpanded(false)
                    .setGravity(Gravity.CENTER)
                    .setPadding(16, 16, 16, 16)
                    .setContentBackgroundResource(R.drawable.shape_round_box)
                    .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {

                            switch (view.getId()) {

                                // Recomputes with the vehicle the route already has and clearPoint
                                // true.
                                case R.id.ib_clear_way_points:
                                    if (onClickListener != null) {
                                        Bundle args = getArguments();
                                        onClickListener.onVehicleClick(args.getInt("routeId"),
                                                args.getDouble("origin_latitude"),
                                                args.getDouble("origin_longitude"),
                                                args.getDouble("destination_latitude"),
                                                args.getDouble("destination_longitude"),
                                                args.getString("vehicle"),
                                                true);
                                    }
                                    break;

                                // Each vehicle button first saves the profile in the map
                                // preferences, then asks the host to recompute with the matching
                                // vehicle name and clearPoint false.
                                case R.id.ib_calc_route_car:
                                    mapPreferences.setRouteProfile(ExtendedMapPrefs.CAR);
                                    onVehicleClick("car");
                                    break;
                                case R.id.ib_calc_route_bike:
                                    mapPreferences.setRouteProfile(ExtendedMapPrefs.BICYCLE);
                                    onVehicleClick("bike");
                                    break;
                                case R.id.ib_calc_route_pedestrian:
                                    mapPreferences.setRouteProfile(ExtendedMapPrefs.PEDESTRIAN);
                                    onVehicleClick("foot");
                                    break;

                                case R.id.ib_clear_route:
                                    if (onClickListener != null) {
                                        Bundle args = getArguments();
                                        onClickListener.onDeleteRouteClick(args.getInt("routeId"));
                                    }
                                    break;
                            }

                            // Runs for every click the options dialog reports, including ids that
                            // none of the cases match.
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Sends the stored route id and end points and replaces only the vehicle.
     */
    private void onVehicleClick(String vehicle) {
        if (onClickListener != null) {
            Bundle args = getArguments();
            onClickListener.onVehicleClick(args.getInt("routeId"),
                    args.getDouble("origin_latitude"),
                    args.getDouble("origin_longitude"),
                    args.getDouble("destination_latitude"),
                    args.getDouble("destination_longitude"),
                    vehicle, false);
        }
    }

    /**
     * Meters above 1000 switch to kilometers with two decimals: 1500 gives 1.50 km, while exactly
     * 1000 stays 1000.00 m.
     */
    private String getDistanceText(double distance) {
        String unit = "m";

        if (distance > 1000) {
            distance = distance / 1000;
            unit = "km";
        }

        return String.format("%.2f %s", distance, unit);
    }

    /**
     * Converts milliseconds to the largest unit reached plus one smaller remainder. 45000 gives 45
     * seg. 125000 is 125 s, which is 2 minutes with 5 seconds left, giving 2 min, 5 seg. 3725000
     * is 3725 s, which is 62 minutes with 5 seconds left, then 1 hr with 2 minutes left, giving 1
     * hr, 2 min; the seconds are dropped.
     */
    private String getTimeText(long delta) {
        int time = (int) (delta / 1000l);
        String unit = "seg";
        int minute = 0;

        if (time >= 60) {
            int seconds = (int) (time % 60l);
            time = time / 60;
            // In the minute case minute holds the leftover seconds, which the min branch below
            // labels seg.
            minute = seconds;
            unit = "min";
            if (time >= 60) {
                minute = (int) (time % 60l);
                time = time / 60;
                unit = "hr";
            }
        }

        StringBuilder

                builder = new StringBuilder();
        builder.append(time + " " + unit);
        switch (unit) {
            case "hr":
                // A zero remainder is left out, so 7200000 gives just 2 hr.
                if (minute > 0) {
                    builder.append(", " + minute + " min");
                }
                break;
            case "min":
                if (minute > 0) {
                    builder.append(", " + minute + " seg");
                }
                break;
        }
        return builder.toString();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mapPreferences = new ExtendedMapPrefs("cuba.map", context);
        // The host must implement OnClickListener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnClickListener) {
            onClickListener = (OnClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onClickListener = null;
    }

    /**
     * Host callbacks; onVehicleClick carries the route id, both end points and the vehicle needed
     * to compute the route again.
     */
    public interface OnClickListener {
        void onVehicleClick(int routeId,
                            double originLat,
                            double originLon,
                            double destinationLat,
                            double destinationLon,
                            String vehicle,
                            boolean clearPoint);

        void onDeleteRouteClick(int routeId);

        void onNavigationPlay(int routeId);
    }
}
