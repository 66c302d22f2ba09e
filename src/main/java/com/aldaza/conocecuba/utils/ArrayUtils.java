package com.aldaza.conocecuba.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Array and list helpers used to build SQL pieces and filter labels.
 */
public class ArrayUtils {

    /**
     * Joins the items' toString() with the separator; an empty array gives "".
     */
    public static String join(Object[] items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0)
                builder.append(separator);
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * Gives the list itself, or a new mutable list when it is null.
     */
    public static <T> List<T> checkNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The elements from index from up to, not including, to (or the end of the array).
     */
    public static String[] subArray(String[] array, int from, int to) {
        int end = Math.min(to, array.length);
        String[] result = new String[Math.max(0, end - from)];
        System.arraycopy(array, from, result, 0, result.length);
        return result;
    }
}
