/*
 * Lets Picasso load place images stored as blobs behind a content provider. canHandleRequest
 * claims content URIs whose host matches PlaceImagesTable.CONTENT_URI. load then queries that
 * URI's "image" column and wraps the bytes in a stream reported as loaded from disk.
 */
package com.aldaza.conocecuba.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlaceImageRequestHandler extends RequestHandler {

    private final Context context;

    public PlaceImageRequestHandler(Context context) {
        super();
        this.context = context;

    }

    @Override
    public boolean canHandleRequest(Request request) {
        final Uri uri = request.uri;
        // Matching the host sends only this provider's URIs here; Picasso offers other content
        // URIs to its other handlers.
        return ("content".equals(uri.getScheme()))
                && PlaceImagesTable.CONTENT_URI.getHost().equals(uri.getHost());
    }

    @Override
    public Result load(Request request, int i) throws IOException {
        final InputStream is = getInputStream(request);

        // The stream is null when the query gives no cursor, the blob is null, or reading the row
        // throws.
        if (is == null) {
            return null;
        }

        return new Result(is, Picasso.LoadedFrom.DISK);
    }


    private InputStream getInputStream(Request data) {

        ContentResolver contentResolver = context.getContentResolver();
        ByteArrayInputStream result = null;
        // Only the first row is read. On an empty result getBlob throws, and the catch leaves
        // result null.
        Cursor cursor = contentResolver.query(data.uri, new String[]{"image"}, null, null, null);
        try {
            if (cursor != null) {
                cursor.moveToNext();
                byte[] image = cursor.getBlob(0);
                if (image != null) {
                    result = new ByteArrayInputStream(image);
                }

            }
        } catch (Exception e) {
            // an unreadable row yields no image
        } finally {
            // Closed on every path, including after an exception, because the bytes were already
            // copied into the array.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return result;
    }
}
