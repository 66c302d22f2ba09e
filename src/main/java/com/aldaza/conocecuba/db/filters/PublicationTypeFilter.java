/*
 * Limits publications to one pc.pyt type and to rows whose pc.std is at or after today's bound.
 * The bound is recomputed on each call as today's yyMMdd text with six zeros appended, giving
 * twelve characters. Types outside SHOW_EVENTS..SHOW_ARTICLES mark the filter excluded.
 */
package com.aldaza.conocecuba.db.filters;

import android.annotation.SuppressLint;

import com.aldaza.conocecuba.ConoceCubaApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** @noinspection unused*/
public class PublicationTypeFilter extends  AbstractFilter {
    private int type;

    public PublicationTypeFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean isExcluded() {
        return type < ConoceCubaApp.SHOW_EVENTS || type > ConoceCubaApp.SHOW_ARTICLES;
    }

    @Override
    public List<String> parseSelection(List<String> selection){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyMMdd");
        Date now = new Date();
        String date = df.format(now)+"000000";
        selection.add(eEq("pc.pyt", type+""));
        selection.add(eGE("pc.std", date));
        return selection;
    }
}
