/*
 * Checks three helpers. join puts the separator only between items and gives "" for none. subArray
 * stops at the array's end. checkNull returns the given list unchanged, or a new list that can be
 * added to.
 */
package com.aldaza.conocecuba.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtilsTest {

    @Test
    public void joinMakesTheFiltersIdListsAndNothingForNoItems() {
        assertEquals("3,7", ArrayUtils.join(new Object[]{3, 7}, ","));
        assertEquals("p._id, p.pmn", ArrayUtils.join(new String[]{"p._id", "p.pmn"}, ", "));
        assertEquals("", ArrayUtils.join(new Object[0], " AND "));
    }

    @Test
    public void subArrayStopsAtTheEnd() {
        String[] cities = {"Playa", "Cerro", "Regla"};
        assertArrayEquals(new String[]{"Playa", "Cerro"}, ArrayUtils.subArray(cities, 0, 2));
        // An end of 7 on three items gives the whole array, not an error.
        assertArrayEquals(cities, ArrayUtils.subArray(cities, 0, 7));
    }

    @Test
    public void checkNullGivesAListToAddTo() {
        List<String> list = new ArrayList<>();
        assertSame(list, ArrayUtils.checkNull(list));
        List<String> made = ArrayUtils.checkNull(null);
        // Adding an item shows that the list made for null can be changed.
        made.add("x");
        assertEquals(1, made.size());
    }
}
