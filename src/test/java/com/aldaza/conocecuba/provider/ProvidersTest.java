package com.aldaza.conocecuba.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.TestUtil;

import org.junit.Before;
import org.junit.Test;

public class ProvidersTest extends AppTestCase {

    /**
     * Set in setUp, so every helper call reuses the same resolver.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
        resolver = app().getContentResolver();
    }

    /** The rows a URI answers; -1 when it answers nothing. */
    private int rows(String uri) {
        // A null cursor gives -1, so a URI that answers nothing can be told apart from one that
        // answers zero rows.
        Cursor c = resolver.query(Uri.parse("content://com.aldaza.conocecuba." + uri), null, null, null, null);
        if (c == null)
            return -1;
        int count = c.getCount();
        c.close();
        return count;
    }

    private String first(String uri, int column) {
        Cursor c = resolver.query(Uri.parse("content://com.aldaza.conocecuba." + uri), null, null, null, null);
        // Each assertion carries the URI as its message, so a failure names the path that broke.
        assertNotNull(uri, c);
        assertTrue(uri, c.moveToFirst());
        String value = c.getString(column);
        c.close();
        return value;
    }

    @Test
    public void eachProviderAnswersItsUris() {
        assertTrue(rows("places/lptd") > 0);
        assertEquals("Hotel Nacional", first("places/lptd/1", 1));
        assertTrue(rows("places/lptd/search/Nacional") > 0);
        assertTrue(rows("category/cat/macro/2") == 2);
        assertTrue(rows("places/lptd/filters/0/201,202/null") > 0);
        assertTrue(rows("places/lptd/filters/2/null/null") > 0);
        assertTrue(rows("macrocategory/mc/filter/1") > 0);
        // The news URI gives no cursor at all, so rows reports -1.
        assertEquals(-1, rows("news/tnv"));
        assertTrue(rows("services/cvrs/used/1") > 0);
        assertEquals("WiFi", first("placeservices/sclp/place/1/1", 1));
        // The states URI answers exactly 16 rows, and the countries URI more than 200.
        assertEquals(16, rows("states/state"));
        assertTrue(rows("countries/country") > 200);
        assertTrue(rows("postalcodes/pd/region/10") > 0);
        // The postal code list answers postal codes, not places.
        Cursor codes = resolver.query(Uri.parse("content://com.aldaza.conocecuba.postalcodes/pd"), null, null, null, null);
        assertTrue(codes.getColumnIndex("postal_code") >= 0);
        codes.close();

        // The first image's blob must hold more than 20 bytes, so a near-empty value fails.
        Cursor image = resolver.query(Uri.parse("content://com.aldaza.conocecuba.placeimages/mclp/0/1"), null, null, null, null);
        assertTrue(image.moveToFirst());
        assertTrue(image.getBlob(0).length > 20);
        image.close();
        assertEquals(1, rows("placeimages/mclp/cover/0"));
        assertEquals(2, rows("placeimages/mclp/en/place/1"));
    }
}
