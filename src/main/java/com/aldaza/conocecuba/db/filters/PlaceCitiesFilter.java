/*
 * Maps each id in a comma-separated city list to a p.grd value by adding the app region plus one.
 * It then keeps places whose p.grd is in that mapped set.
 */
package com.aldaza.conocecuba.db.filters;

import android.text.TextUtils;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.utils.ArrayUtils;

import java.util.List;

public class PlaceCitiesFilter extends AbstractFilter {
    public String cityIdsList;

    public PlaceCitiesFilter(String cityIds) {
        this.cityIdsList = cityIds;
    }

    @Override
    public boolean isExcluded() {
        return TextUtils.isEmpty(cityIdsList);
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        String parsed_cities[] = cityIdsList.split(",");
        String parsed_regions[] = new String[parsed_cities.length];
        // With app region 2 the offset is 3, so cities "1,4" become "4,7" and the condition is
        // p.grd IN (4,7). Every part must parse as an integer; a space or an empty part makes
        // Integer.valueOf throw NumberFormatException.
        int region_offset = ConoceCubaApp.getApp().getAppRegion() + 1;
        for (int i = 0; i < parsed_cities.length; i++) {
            parsed_regions[i] = String.valueOf(Integer.valueOf(parsed_cities[i]) + region_offset);
        }
        selection.add(eIn("p.grd", ArrayUtils.join(parsed_regions, ",")));
        return selection;
    }

}
