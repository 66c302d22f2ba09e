/*
 * Keeps places whose dhcs schedule row lists today and whose hours cover the current local time.
 * Times are compared as quoted four-digit strings.
 */
package com.aldaza.conocecuba.db.filters;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PlaceIsOpenFilter extends AbstractFilter {
    @Override
    public String parseTable(String table) {
        if (!table.contains("dhcs"))
            table += eLeftJoin("dhcs s", "s.lpd", "p._id");

        return table;
    }

    @Override
    public List<String> parseSelection(List<String> selection) {
        GregorianCalendar now=new GregorianCalendar();
        // Calendar numbers Sunday as 1, so after subtracting one Monday is 1, and Sunday's 0 is
        // remapped to 7.
        int day=now.get(Calendar.DAY_OF_WEEK)-1;
        int hour=now.get(Calendar.HOUR_OF_DAY);
        int minute=now.get(Calendar.MINUTE);

        if (day==0) day=7;

        NumberFormat formatter=NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(2);

        // For 9:05 this gives '0905'. Padding both parts to two digits keeps string comparison in
        // time order.
        String time=eMakeText(formatter.format(hour)+formatter.format(minute));

        selection.add(eLike("s.syd","?"));
        // The day is matched as a substring of s.syd through a '%day%' argument, such as "%3%".
        addSelectionArgs(eMakeLikeText(""+day));

        // The first branch requires htn <= now < hdn. The second applies when hdn < htn, a span
        // past midnight, and requires hdn >= now or htn < now. For example, htn '2200', hdn '0200'
        // and now '2330' match the second branch.
        selection.add(eOr(eAnd(eLE("s.htn",time),eG("s.hdn",time)),
                eAnd(eL("s.hdn","s.htn"),eOr(eGE("s.hdn",time),eL("s.htn",time)))));

        return selection;
    }

    @Override
    public boolean isDistinct() {
        return true;
    }
}
