package com.aldaza.conocecuba.dialog;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;

public class WebsiteDialog extends DialogFragment {
    private String[] websites;

    public WebsiteDialog() {
        // Empty constructor required for DialogFragment
    }

    public static WebsiteDialog newInstance(String phones) {
        WebsiteDialog fragment = new WebsiteDialog();
        Bundle bundle = new Bundle();
        // Stored under "transports", the key onCreate reads.
        bundle.putString("transports", phones);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String t = getArguments().getString("transports");
            if (t != null) {
                websites = t.replace(", ", ",").split(",");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_website, container, true);
        LinearLayout lytWebsites = view.findViewById(R.id.lyt_place_websites);
        for (String website : websites) {
            View v = inflater.inflate(R.layout.item_phone, lytWebsites, false);
            FontTextView textView = (FontTextView) v.findViewById(android.R.id.text1);
            if (!website.contains("http")) {
                website = "http://" + website;
            }
            // Linkify.ALL makes web addresses, emails and phone numbers in the text tappable.
            textView.setAutoLinkMask(Linkify.ALL);
            textView.setText(website);
            v.setTag(website);
            lytWebsites.addView(v);
        }

        return view;
    }
}
