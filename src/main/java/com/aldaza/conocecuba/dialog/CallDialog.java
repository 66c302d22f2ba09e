/*
 * Dialog that lists phone numbers and starts a call to the one the user taps. newInstance stores
 * the numbers as one comma-separated string, and onCreate splits it into phones. onCreateView then
 * inflates one clickable row per number, each tagged with its number so one shared listener can
 * tell them apart.
 */
package com.aldaza.conocecuba.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;

public class CallDialog extends DialogFragment {

    String[] phones;

    public static CallDialog newInstance(String phones) {
        CallDialog fragment = new CallDialog();
        Bundle args = new Bundle();
        args.putString("transports", phones);
        fragment.setArguments(args);
        return fragment;
    }

    public CallDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // phones is set only here, and onCreateView loops over it, so the dialog has to be created
        // through newInstance.
        if (getArguments() != null) {
            String p = getArguments().getString("transports");
            // Turning ", " into "," first drops the space after each comma, so "7 111, 7 222"
            // yields "7 111" and "7 222"; a string without commas gives a single entry.
            phones = p.replace(", ", ",").split(",");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_call, container, true);
        LinearLayout lytPhones = (LinearLayout) view.findViewById(R.id.lyt_phones);

        View.OnClickListener mListenerPhone = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity starts; the URI is tel: plus the
                // tapped row's tag, and the action is whatever getCallAction returns.
                dismiss();
                String phone = "tel:" + v.getTag();
                Intent call = new Intent(ConoceCubaApp.getApp().getCallAction(), Uri.parse(phone));
                startActivity(call);
            }
        };

        for (int i = 0; i < phones.length; i++) {
            View layout = inflater.inflate(R.layout.item_phone, lytPhones, false);
            ((FontTextView) layout.findViewById(android.R.id.text1)).setText(phones[i]);
            layout.setTag(phones[i]);
            layout.setOnClickListener(mListenerPhone);
            lytPhones.addView(layout);
        }

        return view;
    }
}
