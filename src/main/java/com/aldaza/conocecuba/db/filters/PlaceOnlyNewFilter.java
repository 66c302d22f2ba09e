/*
 * Keeps places whose p.itd is at or after midnight one month ago. The cutoff is written as a
 * yyMMdd date followed by six zeros and compared against the column.
 */
package com.aldaza.conocecuba.db.filters;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PlaceOnlyNewFilter extends AbstractFilter {
    @Override
    public List<String> parseSelection(List<String> selection) {
        Calendar cal=GregorianCalendar.getInstance();
        cal.setTime(new Date());
        // Calendar.add clamps the day, so one month before the 31st lands on the last day of the
        // shorter month.
        cal.add(Calendar.MONTH,-1);

        SimpleDateFormat sdf=new SimpleDateFormat("yyMMdd");

        String last=sdf.format(cal.getTime())+"000000";

        selection.add(eGE("p.itd",last));
        return selection;
    }
}
