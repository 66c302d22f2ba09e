/*
 * Shows the details of one map marker, a place or a bookmark, in a bubble view and passes the
 * user's button presses to the hosting activity as path-style Uris. newInstance packs the id,
 * marker type and coordinates into the arguments, and onCreate unpacks them and calls
 * getMarkerData. That method reads the name, address, categories and logo id into fields, from
 * DBManager for places or from the app's internal DB for bookmarks. onCreateView then inflates the
 * layout and updateView copies those fields into the widgets, so the data is loaded before the
 * view is built. The host must implement OnFragmentInteractionListener: onAttach throws otherwise,
 * and presses after onDetach are dropped.
 */
package com.aldaza.conocecuba.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.MyGeoItem;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.squareup.picasso.Picasso;

import org.oscim.core.GeoPoint;

/**
 * Fragment for the content of a map marker
 */
public class PlaceMarkerFragment extends Fragment {
    private TextView tvPlaceAddress;
    private TextView tvPlaceName;
    private TextView tvPlaceCategories;
    private ImageView ivPlaceLogo;
    /**
     * Set from the host context in onAttach and cleared in onDetach; onButtonPressed ignores
     * events while it is null.
     */
    private OnFragmentInteractionListener mListener;
    public static final String TAG = "PMF";
    /**
     * Ordinal of a MyGeoItem.GeoItemType; comparing it with PLACE or BOOKMARK picks the data
     * source in getMarkerData and the buttons wired in onCreateView.
     */
    public int type;
    public double latitude;
    public double longitude;
    private int placeId;
    private String placeName;
    private String placeAddress;
    /**
     * For places, the category names joined with " - "; for bookmarks, the formatted coordinates
     * instead.
     */
    private String placeCategories;
    /**
     * Logo id; only values above zero load an image, otherwise the logo view is hidden.
     */
    private long placeLogo;


    public PlaceMarkerFragment() {
    }

    /**
     * The argument keys must match the ones read back in onCreate; keeping values in the arguments
     * bundle lets them survive recreation of the fragment.
     */
    public static PlaceMarkerFragment newInstance(int id, int type, GeoPoint geoPoint) {
        PlaceMarkerFragment fragment = new PlaceMarkerFragment();
        Bundle args = new Bundle();
        args.putInt("pid", id);
        args.putInt("mtype", type);
        args.putDouble("plt", geoPoint.getLatitude());
        args.putDouble("plg", geoPoint.getLongitude());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            placeId = getArguments().getInt("pid");
            type = getArguments().getInt("mtype");
            latitude = getArguments().getDouble("plt");
            longitude = getArguments().getDouble("plg");
            // The database reads run synchronously here, before any view exists, so the fields are
            // filled by the time updateView reads them.
            getMarkerData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.map_bubble_marker, container, false);
        tvPlaceAddress = (TextView) v.findViewById(R.id.tv_place_address);
        tvPlaceName = (TextView) v.findViewById(R.id.tv_place_name);
        tvPlaceCategories = (TextView) v.findViewById(R.id.tv_place_category);
        ivPlaceLogo = (ImageView) v.findViewById(R.id.iv_place_icon);

        // Fills the widgets from the fields loaded in onCreate, before any listener is attached.
        updateView();
        // Place markers hide the delete-bookmark button and make the whole bubble open the place;
        // any other type shows the address and makes the delete button send /bookmark/<id>.
        if (type == MyGeoItem.GeoItemType.PLACE.ordinal()) {
            v.findViewById(R.id.ib_delete_bookmark).setVisibility(View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed(Uri.parse("/place/" + placeId));
                }
            });

        } else {
            tvPlaceAddress.setVisibility(View.VISIBLE);
            v.findViewById(R.id.ib_delete_bookmark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed(Uri.parse("/bookmark/" + placeId));
                }
            });
        }
        // The origin, destination and transportation buttons are wired for every marker type;
        // transportation sends the coordinates instead of the id, e.g.
        // /transportation/23.1136/-82.3666.
        v.findViewById(R.id.btn_origin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(Uri.parse("/origin/" + placeId));
            }
        });
        v.findViewById(R.id.btn_destination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(Uri.parse("/destination/" + placeId));
            }
        });
        v.findViewById(R.id.btn_show_transportation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed(Uri.parse("/transportation/" + latitude + "/" + longitude));
            }
        });
        v.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject is the place name and the text is the categories followed by the
                // address, so a bookmark shares its coordinates and then its address; a null field
                // is concatenated as "null".
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String message;
                message = placeCategories + " " + placeAddress;
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, placeName);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.lb_share)));
            }
        });
        return v;
    }

    /**
     * Hands the Uri to the host listener if one is attached; the host decides what each path
     * prefix means.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails with a RuntimeException at attach
        // time, not later at the first press.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void updateView() {
        // The logo Uri has the form CONTENT_PLACE_LOGO/<region>/<encoded logo id>, e.g. region 2
        // and logo 15 give .../2/15; Picasso loads it asynchronously with no placeholder.
        if (placeLogo > 0) {
            Uri uri = Uri.withAppendedPath(Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO,
                    String.valueOf(ConoceCubaApp.getApp().getAppRegion())), Uri.encode(String.valueOf(placeLogo)));
            Picasso.with(getActivity()).load(uri).noPlaceholder().into(ivPlaceLogo);
        } else {
            ivPlaceLogo.setVisibility(View.GONE);
        }
        tvPlaceName.setText(placeName);
        tvPlaceAddress.setText(placeAddress);
        tvPlaceCategories.setText(placeCategories);
    }


    /**
     * Obtiene los datos de un marcador correspondiente a un lugar
     *
     * @return boolean
     */
    public boolean getMarkerData() {
        // Resetting to empty keeps a repeated call from appending to earlier categories. The
        // column indices depend on the DBManager and internal DB queries, and the method returns
        // false in every case.
        placeCategories = "";
        Cursor cr;
        try {
            if (type == MyGeoItem.GeoItemType.PLACE.ordinal()) {
                //Obtener detalles de una instalación con categoría
                cr = DBManager.getInstance().getPlaceDetailsForMap(placeId);
                // When no row matches, the name, address and logo keep their earlier values, which
                // start as null and 0.
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    placeName = cr.getString(2);
                    placeLogo = cr.getLong(3);
                    placeAddress = cr.getString(7);
                }
                cr.close();
                cr = DBManager.getInstance().getPlaceCategoriesById(placeId);
                // The isLast check avoids a trailing separator, e.g. rows "Hotel" and "Bar" give
                // "Hotel - Bar".
                while (cr.moveToNext()) {
                    placeCategories += cr.getString(0);
                    if (!cr.isLast()) placeCategories += " - ";
                }
                cr.close();
            }
            if (type == MyGeoItem.GeoItemType.BOOKMARK.ordinal()) {
                //Obtener detalles de un Favorito
                cr = ConoceCubaApp.getApp().getInternalDB().getBookmarkDetail(placeId);
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    placeName = cr.getString(0);
                    placeAddress = cr.getString(1);
                    double lt = cr.getDouble(2);
                    double lg = cr.getDouble(3);
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma; 23.1 and -82.36 give "23.10000 , -82.36000" in a dot locale.
                    placeCategories = String.format("%.5f , %.5f", lt, lg);
                }
                cr.close();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, and the fields keep whatever was set before
            // the failure.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the /place, /bookmark, /origin, /destination and /transportation Uris built in
         * onCreateView.
         */
        void onFragmentInteraction(Uri uri);
    }
}
