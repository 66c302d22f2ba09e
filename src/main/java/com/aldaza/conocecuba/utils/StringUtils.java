/*
 * Static helpers that build and parse comma-joined strings for queries, expand search text with
 * accented vowels, and count delimited parts.
 */
package com.aldaza.conocecuba.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Joins ids with commas and no spaces, e.g. {3, 7, 9} gives "3,7,9"; an empty array gives "".
     */
    public static String convertArrayToFilter(long[] ids){
        String result = "";

        for (int i = 0; i < ids.length; ++i){
            result += ids[i];
            if (i != ids.length - 1)
                result += ",";
        }
        return result;
    }

    /**
     * A null element leaves its slot empty, so {1, null, "x"} gives "1,,x".
     */
    public static String convertParamsToString(Object[] params){
        String result = "";

        //Assumes that params are convertible to string without parsing
        for (int i = 0; i < params.length; ++i){
            if (params[i] != null)
                result += params[i].toString();
            if (i != params.length - 1)
                result += ",";
        }
        return result;
    }

    /**
     * Inverse of convertArrayToFilter. An empty string splits into one empty part, which
     * Long.parseLong rejects with NumberFormatException, as it does any non-numeric part.
     */
    public static long[] convertFilterToArray(String filter){
        String []parts = filter.split(",");

        long []result = new long[parts.length];

        for (int i = 0; i < parts.length; ++i){
            result[i] = Long.parseLong(parts[i]);
        }

        return result;
    }

    /**
     * Repeats the delimiter size times joined by commas, e.g. ("?", 3) gives "?,?,?"; size 0 gives
     * "".
     */
    public static String generateParameters(String delimiter, int size){
        String result = "";

        for (int i = 0; i < size; ++i){
            result += delimiter;
            if (i != size - 1)
                result += ",";
        }

        return result;
    }

    public static String nullify(String input){
        return input != null && input.equals("null")? null : input;
    }

    /**
     * Each variant changes only the first matching vowel. "arte" gives "árte", then "Árte" from
     * the leading-vowel check; "casa" gives only "cása".
     */
    public static List computeOptionsForSearch(String input){
        List<String> result = new ArrayList<>();

        if (input.contains("a"))
            result.add(input.replaceFirst("a", "á"));
        if (input.contains("e"))
            result.add(input.replaceFirst("e", "é"));
        if (input.contains("i"))
            result.add(input.replaceFirst("i", "í"));
        if (input.contains("o"))
            result.add(input.replaceFirst("o", "ó"));
        if (input.contains("u"))
            result.add(input.replaceFirst("u", "ú"));

        if (input.startsWith("a"))
            result.add(input.replaceFirst("a", "Á"));
        if (input.startsWith("e"))
            result.add(input.replaceFirst("e", "É"));
        if (input.startsWith("i"))
            result.add(input.replaceFirst("i", "Í"));
        if (input.startsWith("o"))
            result.add(input.replaceFirst("o", "Ó"));
        if (input.startsWith("u"))
            result.add(input.replaceFirst("u", "Ú"));

        return result;
    }

    /**
     * Counts parts containing ch, not total occurrences: ("a,ab,c", "a", ",") gives 2. The
     * delimiter is a regex, and trailing empty parts are dropped.
     */
    public static int countOcurrences(String s, String ch, String delimiter){
        String []parts = s.split(delimiter);
        int result = 0;

        for (int i = 0; i < parts.length; ++i){
            if (parts[i].contains(ch))
                ++result;
        }

        return result;

    }
}
