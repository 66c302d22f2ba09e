/*
 * Offers actions for one map point: search around it with a radius set on a seek bar, bookmark it,
 * or mark it as a route origin, destination or waypoint. The point travels in the fragment
 * arguments, and the radius is held in a field. Each action hands the point to a callback and
 * dismisses the dialog. The callbacks come from the host context in onAttach or from the setters.
 * Route actions also pass a routing mode read from map preferences created in onAttach.
 */
package com.aldaza.conocecuba.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.utils.ExtendedMapPrefs;

import org.oscim.core.GeoPoint;

public class WalkerDialog extends DialogFragment implements View.OnClickListener {

    private AppCompatButton buttonSearch;
    private SeekBar sbRadius;
    private OnDistancesChange onDistancesChange;
    private OnRouteMarked onRouteMarked;
    /**
     * Read from the fragment arguments that newInstance sets, so a dialog the system recreates
     * keeps its point.
     */
    GeoPoint mCoordinate;
    /**
     * Starting radius when newInstance gets none; held only in this field, not in the arguments.
     */
    private int distance = 50;
    private ExtendedMapPrefs mapPrefs;

    public static WalkerDialog newInstance(GeoPoint geoPoint, int distance) {
        WalkerDialog frag = new WalkerDialog();
        Bundle args = new Bundle();
        args.putDouble("plt", geoPoint.getLatitude());
        args.putDouble("plg", geoPoint.getLongitude());
        frag.setArguments(args);
        // A distance not set yet (0) keeps the default radius.
        if (distance > 0)
            frag.distance = distance;

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt from the "plt"/"plg" doubles; newInstance always sets these arguments.
        mCoordinate = new GeoPoint(getArguments().getDouble("plt"), getArguments().getDouble("plg"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_walker, container, true);

        buttonSearch = view.findViewById(R.id.bt_search);
        view.findViewById(R.id.bt_add_bookmark).setOnClickListener(this);
        view.findViewById(R.id.bt_cancel).setOnClickListener(this);
        buttonSearch.setOnClickListener(this);
        view.findViewById(R.id.btn_origin).setOnClickListener(this);
        view.findViewById(R.id.btn_destination).setOnClickListener(this);
        view.findViewById(R.id.bt_add_waypoint).setOnClickListener(this);
        sbRadius = view.findViewById(R.id.sb_radius);

        // The radius is formatted into the button label, e.g. 50 fills the string's placeholder.
        buttonSearch.setText(String.format(getString(R.string.lb_radius_in_metters), distance));
        sbRadius.setProgress(distance);
        sbRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the radius at least 1. Dragging to 0 sets progress to 1, which calls this
                // again with 1 and takes the else branch.
                if (progress < 1) {

                    distance = 1;
                    seekBar.setProgress(distance);
                } else {
                    distance = progress;
                }


                buttonSearch.setText(String.format(getString(R.string.lb_radius_in_metters), distance));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats the clamp when the finger lifts, so the final value is at least 1.
                int progress = seekBar.getProgress();
                if (progress < 1) {

                    distance = 1;
                    seekBar.setProgress(distance);
                } else {
                    distance = progress;
                }
                buttonSearch.setText(String.format(getString(R.string.lb_radius_in_metters), distance));

            }
        });

        return view;
    }


    @Override
    public void onClick(View view) {

        // Each button forwards mCoordinate to its callback, so the matching listener must be set,
        // either from the host in onAttach or through a setter.
        if (view.getId() == R.id.bt_add_bookmark) {
            onDistancesChange.onAddBookmarkSelect(mCoordinate);
            dismiss();
        } else if (view.getId() == R.id.btn_origin) {
            onRouteMarked.onOriginMarked(mCoordinate, getRoutingMode());
            dismiss();
        } else if (view.getId() == R.id.btn_destination) {
            onRouteMarked.onDestinationMarked(mCoordinate, getRoutingMode());
            dismiss();
        } else if (view.getId() == R.id.bt_add_waypoint) {
            onRouteMarked.onWaypointMarked(mCoordinate, getRoutingMode());
            dismiss();
        } else if (view.getId() == R.id.bt_search) {
            onDistancesChange.onDistanceChange(mCoordinate, distance);
            dismiss();
        } else if (view.getId() == R.id.bt_cancel) {

            dismiss();
        }

    }

    public void setOnDistancesChange(OnDistancesChange onDistancesChange) {
        this.onDistancesChange = onDistancesChange;
    }

    public void setOnRouteMarked(OnRouteMarked onRouteMarked) {
        this.onRouteMarked = onRouteMarked;
    }

    public interface OnDistancesChange {
        void onDistanceChange(GeoPoint geoPoint, int distance);

        void onAddBookmarkSelect(GeoPoint geoPoint);
    }

    public interface OnRouteMarked {
        void onOriginMarked(GeoPoint geoPoint, String routeMode);

        void onDestinationMarked(GeoPoint geoPoint, String routeMode);

        void onWaypointMarked(GeoPoint geoPoint, String routeMode);


    }

    private String getRoutingMode() {
        // BICYCLE maps to "bike", CAR to "car", and any other profile to "foot".
        int routeProfile = mapPrefs.getRouteProfile();
        if (routeProfile == ExtendedMapPrefs.BICYCLE) {
            return "bike";
        } else if (routeProfile == ExtendedMapPrefs.CAR) {
            return "car";
        }

        return "foot";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created on attach, so getRoutingMode works only while the dialog is attached.
        mapPrefs = new ExtendedMapPrefs("cuba.map", context);

        // A host context implementing an interface replaces any listener set through the setters
        // before attach.
        if (context instanceof OnDistancesChange) {
            this.onDistancesChange = (OnDistancesChange) context;
        }
        if (context instanceof OnRouteMarked) {
            this.onRouteMarked = (OnRouteMarked) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the dialog keeps no reference to the old host.
        this.onDistancesChange = null;
        this.onRouteMarked = null;
    }
}
