/*
 * Dialog that lets the user name and describe a map point and save it as a bookmark. newInstance
 * stores the point's latitude and longitude in the arguments, onCreate rebuilds the GeoPoint from
 * them, and onCreateView shows it beside the name and address fields. On OK the two texts and the
 * point are written to the app's internal database. The new row id then goes to the optional
 * callback, and the dialog closes.
 */
package com.aldaza.conocecuba.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;

import org.oscim.core.GeoPoint;

public class AddBookmarkDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Callback run after the bookmark row is stored, given the id the database returned and the
     * saved point; onClick does not use the boolean it returns.
     */
    public interface OnCreateBookmark {
        boolean onCreateBookmark(long id, GeoPoint point);
    }

    /**
     * The point is stored as two doubles under plt and plg, the keys onCreate reads back;
     * coordinate must not be null here.
     */
    public static AddBookmarkDialog newInstance(GeoPoint coordinate) {
        AddBookmarkDialog fragment = new AddBookmarkDialog();
        Bundle args = new Bundle();
        args.putDouble("plt", coordinate.getLatitude());
        args.putDouble("plg", coordinate.getLongitude());
        fragment.setArguments(args);
        return fragment;
    }

    private OnCreateBookmark onCreateBookmark;
    AppCompatEditText etName;
    AppCompatEditText etAddress;
    TextView tvCoordinate;

    GeoPoint coordinate;

    public AddBookmarkDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets these arguments, and onCreateView formats coordinate, so the
        // dialog has to be created through newInstance.
        if (getArguments() != null) {
            double latitud = getArguments().getDouble("plt");
            double longitud = getArguments().getDouble("plg");
            coordinate = new GeoPoint(latitud, longitud);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_bookmark, container, true);

        etName = (AppCompatEditText) v.findViewById(R.id.et_bookmark_name);
        etAddress = (AppCompatEditText) v.findViewById(R.id.et_bookmark_address);

        tvCoordinate = (TextView) v.findViewById(R.id.tv_place_SKCoordinate);

        v.findViewById(R.id.bt_ok).setOnClickListener(this);
        v.findViewById(R.id.bt_cancel).setOnClickListener(this);

        // Shows five decimals for each value, so 23.1136 and -82.3666 become 23.11360 , -82.36660;
        // the decimal mark follows the device's default locale.
        tvCoordinate.setText(String.format("%.5f , %.5f", coordinate.getLatitude(), coordinate.getLongitude()));

        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            // dismiss runs only after both the insert and the callback succeed. Any exception is
            // only logged and the dialog stays open. Without setOnCreateBookmark the row is
            // inserted and the dialog closes.
            try {
                String name = etName.getText().toString();
                String address = etAddress.getText().toString();
                long id = ConoceCubaApp.getApp().getInternalDB().insertBookmark(name, address, coordinate);
                if (onCreateBookmark != null)
                    onCreateBookmark.onCreateBookmark(id, coordinate);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cancel closes the dialog without writing anything to the database.
        if (v.getId() == R.id.bt_cancel) {
            dismiss();
        }
    }

    /**
     * Optional; it has to be set before the user presses OK for the callback to run.
     */
    public void setOnCreateBookmark(OnCreateBookmark onCreateBookmark) {
        this.onCreateBookmark = onCreateBookmark;
    }
}
