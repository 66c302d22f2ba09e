package com.aldaza.conocecuba.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.db.filters.PlaceIsOpenFilter;
import com.aldaza.conocecuba.db.filters.PlaceScheduleFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** "Open now" on the place screen and the "open now" filter of the lists, on schedules made around the clock. */
public class ScheduleTest extends AppTestCase {

    private int today;
    private int minutesNow;

    @Before
    public void setUp() {
        app().setAppRegion(0);
        TestUtil.downloadDatabase();
        Calendar now = Calendar.getInstance();
        today = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
        minutesNow = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /** HHmm of now plus the given minutes, around the clock. */
    private int at(int minutes) {
        int m = ((minutesNow + minutes) % 1440 + 1440) % 1440;
        return m / 60 * 100 + m % 60;
    }

    private void schedule(int opens, int closes, String days) throws Exception {
        DBManager.getDB(app()).execSQL("DELETE FROM dhcs WHERE lpd = 3");
        DBManager.getDB(app()).execSQL("INSERT INTO dhcs (lpd, htn, hdn, syd) VALUES (3, ?, ?, ?)", new Object[]{opens, closes, days});
    }

    /** Whether the rows hold place 3, marked open where they carry an IS_OPEN column. */
    private static boolean openPlace3(Cursor c) {
        int isOpen = c.getColumnIndex("IS_OPEN");
        boolean open = false;
        while (c.moveToNext())
            open |= c.getInt(0) == 3 && (isOpen < 0 || c.getInt(isOpen) == 1);
        c.close();
        return open;
    }

    /** Place 3 among the places that the given filter lists or marks as open now. */
    private boolean openBy(QueryFilter filter) throws Exception {
        List<QueryFilter> filters = new ArrayList<>();
        filters.add(filter);
        return openPlace3(DBManager.getInstance().getPlacesByFilters(new ArrayList<>(List.of("p._id")), filters, new ArrayList<>()));
    }

    private void assertOpen(boolean expected) throws Exception {
        assertEquals(expected, DBManager.getInstance().isPlaceOpen(3));
        assertEquals(expected, openBy(new PlaceIsOpenFilter()));
        assertEquals(expected, openBy(new PlaceScheduleFilter()));
        assertEquals(expected, openPlace3(DBManager.getInstance().getPlaces(-1, null, null, null, null, null, true)));
    }

    @Test
    public void openHoursOnTheOpenDays() throws Exception {
        int before = at(-30), after = at(30);
        if (before < after) {
            schedule(before, after, "1234567");
            assertOpen(true);
            schedule(before, after, String.valueOf(today % 7 + 1));
            assertOpen(false);
        }
        if (at(60) < at(120)) {
            schedule(at(60), at(120), "1234567");
            assertOpen(false);
        }
    }

    @Test
    public void hoursPastMidnight() throws Exception {
        // Opens an hour ago and closes a minute before that the next day: open now.
        schedule(at(-60), at(-61), "1234567");
        assertOpen(true);
        // Opens in an hour and closes half an hour ago: closed now.
        schedule(at(60), at(-30), "1234567");
        assertOpen(false);
    }
}
