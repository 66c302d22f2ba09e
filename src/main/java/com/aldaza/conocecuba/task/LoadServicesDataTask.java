/*
 * Turns a place's services text into display HTML off the main thread, then caches and shows it.
 * doInBackground escapes Spanish accented vowels and ñ as HTML entities and rewrites h4 to h6
 * headings as paragraphs. onPostExecute stores the result in placeNamesCache under a key built
 * from the region and place id. If a TextView was given, it also renders the result there with
 * Html.fromHtml.
 */
package com.aldaza.conocecuba.task;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.aldaza.conocecuba.ConoceCubaApp;

/**
 * Formats the place services HTML, caches it and shows it
 *
 */
public class LoadServicesDataTask extends AsyncTask<String, Void, String> {

    private TextView wvServices;
    private long placeId;

    public LoadServicesDataTask(TextView view, long placeId) {
        wvServices = view;
        this.placeId = placeId;
    }

    @Override
    protected String doInBackground(String... params) {
        String content = params[0];
        String body = "";
        try {
            // Concatenation turns a null params[0] into the text "null" instead of failing.
            body = "" + content;
            body = body.replaceAll("á", "&aacute;");
            body = body.replaceAll("é", "&eacute;");
            body = body.replaceAll("í", "&iacute;");
            body = body.replaceAll("ó", "&oacute;");
            body = body.replaceAll("ú", "&uacute;");
            body = body.replaceAll("ñ", "&ntilde;");
            body = body.replaceAll("Á", "&Aacute;");
            body = body.replaceAll("É", "&Eacute;");
            body = body.replaceAll("Í", "&Iacute;");
            body = body.replaceAll("Ó", "&Oacute;");
            body = body.replaceAll("Ú", "&Uacute;");
            body = body.replaceAll("Ñ", "&Ntilde;");
        } catch (Exception e) {
            e.printStackTrace();
        }
        content = body;

        boolean h4 = content.contains("<h4>");
        boolean h5 = content.contains("<h5>");
        boolean h6 = content.contains("<h6>");

        // With h5 or h6 present, h4 becomes a bold paragraph and the smaller headings become plain
        // ones. With h4 alone, it becomes a plain paragraph, and without h4 no heading tag is
        // touched. Closing tags written as "< /h4>" or "< /h5>" are handled too.
        if (h4) {
            if (h6 || h5) {
                content = content.replace("<h4>", "<b><p>").replace("</h4>", "</b></p>").replace("< /h4>", "</b></p>");
                content = content.replace("<h5>", "<p>").replace("< /h5>", "</p>").replace("</h5>", "</p>");
                content = content.replace("<h6>", "<p>").replace("</h6>", "</p>");
            } else {
                content = content.replace("<h4>", "<p>").replace("</h4>", "</p>").replace("< /h4>", "</p>");
            }
        }

        return content;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String result) {
        // Example: place 42 gives the key "SRV_" + region + "_42".
        String id = String.format("SRV_%s_%s", ConoceCubaApp.getApp().getAppRegion(), placeId);
        ConoceCubaApp.getApp().placeNamesCache.put(id, result);

        if (wvServices != null) {
            Spanned content = Html.fromHtml(result);
            wvServices.setText(content);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
