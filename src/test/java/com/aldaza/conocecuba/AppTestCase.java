package com.aldaza.conocecuba;

import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.dialog.TransportationFilterFragment;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric starts a new application for each test in one process; this clears the state that a process
 * keeps for its whole life (Picasso's singleton, the open database, the shared filters, the file provider's
 * folders, which are the test's own).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ConoceCubaApp app() {
        return (ConoceCubaApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void resetProcessState() throws Exception {
        if (DBManager.instance != null)
            DBManager.instance.closeDB();
        FiltersFragment.cleanFilters();
        TransportationFilterFragment.cleanFilters();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        TestUtil.serverFailSwitch().delete();
    }
}
