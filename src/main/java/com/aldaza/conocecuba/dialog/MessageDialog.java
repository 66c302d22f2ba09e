/*
 * Shows a dialog that lists phone numbers and email addresses, each passed in as one
 * comma-separated string. onCreate splits the arguments into arrays, and onCreateView turns each
 * entry into a tappable row. Only phone entries containing "+53 5" or "+535" get a row, and
 * tapping one opens the SMS composer for that number. Tapping an email row opens a mail chooser
 * addressed to it. A section with nothing to show is hidden.
 */
package com.aldaza.conocecuba.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;

public class MessageDialog extends DialogFragment {
    String[] emails;
    String[] phones;


    public MessageDialog() {
        // Empty constructor required for DialogFragment
    }

    /**
     * The phone string goes under the "transports" key, which onCreate reads back; neither string
     * is split until onCreate.
     */
    public static MessageDialog newInstance(String phones, String emails) {
        MessageDialog fragment = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("transports", phones);
        bundle.putString("emails", emails);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String t = getArguments().getString("transports");

            // Both spacing variants around a comma are collapsed before splitting, e.g. "+53 51 ,
            // +53 72" becomes "+53 51 ,+53 72", then "+53 51,+53 72", and splits into ["+53 51",
            // "+53 72"].
            phones = t.replace(", ", ",").replace(" ,", ",").split(",");

            String e = getArguments().getString("emails");

            if (e != null) {
                emails = e.replace(", ", ",").split(",");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, true);

        final LinearLayout lytPhones = view.findViewById(R.id.lyt_phones);
        LinearLayout lytEmails = view.findViewById(R.id.lyt_emails);

        if (phones != null && phones.length > 0) {
            // One listener serves every phone row and reads the number from the clicked view's
            // tag, so each row's tag must hold its number.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // ACTION_VIEW with the SMS directory MIME type opens a message composer; the
                    // recipient goes in the "address" extra with an empty body.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.putExtra("address", String.valueOf(v.getTag()));
                    intent.putExtra("sms_body", "");

                    startActivity(intent);
                }
            };
            // Counts rows actually added: a non-empty list like ["+53 7 123"] passes no entry
            // through the filter, leaves iC at 0, and the phone section is hidden.
            int iC = 0;
            for (int i = 0; i < phones.length; i++) {
                // only Cuban mobile numbers can receive messages
                if ((phones[i].contains("+53 5") || phones[i].contains("+535"))) {
                    iC++;
                    View v = inflater.inflate(R.layout.item_phone, lytPhones, false);
                    ((FontTextView) v.findViewById(android.R.id.text1)).setText(phones[i]);
                    v.setTag(phones[i]);
                    v.setOnClickListener(clickListener);

                    lytPhones.addView(v);

                }
            }

            if (iC == 0) {
                view.findViewById(R.id.lyt_phones).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.lyt_phones).setVisibility(View.GONE);
        }
        if (emails != null && emails.length > 0) {
            // Like the phone listener, the recipient comes from the row's tag, passed as a
            // one-element EXTRA_EMAIL array and sent through a chooser.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{String.valueOf(v.getTag())});
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(i, getString(R.string.lb_send_mail)));
                }
            };
            for (int i = 0; i < emails.length; i++) {
                // Email rows reuse the phone item layout; every address is shown, with no filter.
                View v = inflater.inflate(R.layout.item_phone, lytEmails, false);
                ((FontTextView) v.findViewById(android.R.id.text1)).setText(emails[i]);
                v.setTag(emails[i]);
                v.setOnClickListener(clickListener);

                lytEmails.addView(v);

            }
        } else {
            view.findViewById(R.id.lyt_emails).setVisibility(View.GONE);
        }

        return view;

    }

}
