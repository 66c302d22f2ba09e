/*
 * Adds a computed IS_OPEN column without filtering any rows. The column is 1 when the left-joined
 * dhcs schedule lists today and its hours cover the current local time, and 0 otherwise. Today's
 * day and time are derived as in the is-open filter, with Sunday mapped to 7 and the time as
 * 'HHmm', then inlined as quoted literals.
 */
package com.aldaza.conocecuba.db.filters;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PlaceScheduleFilter extends AbstractFilter {

    @Override
    public List<String> parseProjection(List<String> projection) {
        GregorianCalendar now = new GregorianCalendar();
        int day = now.get(Calendar.DAY_OF_WEEK) - 1;
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        if (day == 0) day = 7;

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(2);

        String time =  eMakeText(formatter.format(hour) + formatter.format(minute));

        // This needs no '?' arguments, because the day pattern becomes a literal such as '%3%'. A
        // place with no schedule row has a null s.syd and falls to ELSE 0. When hdn < htn the span
        // wraps past midnight, and the current time must satisfy htn <= now or hdn > now.
        projection.add(eCase(
                        eWhen(eAnd(eIsNotNull("s.syd"),eLike("s.syd",eMakeText(eMakeLikeText(day))),
                                eOr(eAnd(eLE("s.htn", time), eG("s.hdn", time)),
                                    eAnd(eL("s.hdn", "s.htn"), eOr(eLE("s.htn", time), eG("s.hdn", time))))), "1"),
                        "ELSE 0") + " AS IS_OPEN");

        return projection;
    }

    @Override
    public String parseTable(String table) {
        if (!table.contains("dhcs"))
            table += eLeftJoin("dhcs s", "s.lpd", "p._id");

        return table;
    }

    @Override
    public boolean isDistinct() {
        return true;
    }
}
