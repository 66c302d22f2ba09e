/*
 * Keeps places created before the one-month cutoff but changed since it: p.itd is below the cutoff
 * and p.ptd is at or above it. The cutoff is midnight one month ago in yyMMdd000000 form.
 */
package com.aldaza.conocecuba.db.filters;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PlaceOnlyUpdatedFilter  extends AbstractFilter{
    @Override
    public List<String> parseSelection(List<String> selection) {
        Calendar cal=GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH,-1);

        SimpleDateFormat sdf=new SimpleDateFormat("yyMMdd");

        String last=sdf.format(cal.getTime())+"000000";

        selection.add(eL("p.itd",last));
        selection.add(eGE("p.ptd",last));
        return selection;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, so collections treat all such filters as one.
        return o instanceof  PlaceOnlyUpdatedFilter;
    }
}
