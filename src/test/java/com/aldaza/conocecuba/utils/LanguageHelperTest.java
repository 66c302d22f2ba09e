/*
 * setLanguage stores the language and returns a context whose strings follow it. onAttach applies
 * the stored language, and getLanguage reads it back.
 */
package com.aldaza.conocecuba.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;

import org.junit.Test;

public class LanguageHelperTest extends AppTestCase {

    @Test
    public void storedLanguageChangesTheAppsStrings() {
        Context context = LanguageHelper.setLanguage(app(), "es");
        assertEquals("es", app().getAppLanguage());
        assertEquals("Eventos", context.getString(R.string.lb_events));
        // onAttach gets the Spanish text from the stored language alone, with no language passed
        // in.
        assertEquals("Eventos", LanguageHelper.onAttach(app()).getString(R.string.lb_events));

        context = LanguageHelper.setLanguage(app(), "en");
        assertEquals("en", LanguageHelper.getLanguage(app()));
        assertEquals("Events", context.getString(R.string.lb_events));
    }
}
