/*
 * Collects unrelated static helpers used across the app: view background and animation tweaks,
 * char-code conversions, a database version read through DBManager, decimal rounding, byte
 * thinning, a contact e-mail chooser, category reordering, cell-number filtering and a vehicle
 * icon pick. None of these helpers shares state with another. The private constructor throws, so
 * the class is used only through its static members.
 */
package com.aldaza.conocecuba;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.model.DataFileInfo;
import com.aldaza.conocecuba.model.MacroCategory;

import java.math.BigDecimal;

/**
 * Utilities and cross-component constants.
 */
public final class Utils {

    /**
     * API 16 introduced View.setBackground; older devices fall back to setBackgroundDrawable,
     * which sets the same background.
     */
    public static void setBackground(View view, Drawable drawable) {
        final int version = android.os.Build.VERSION.SDK_INT;
        if (version >= 16) {
            view.setBackground(drawable);
        }
        else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static final String INSET_TYPE_KEY = "inset_type";
    public static final String INSET = "inset";
    public static final String FULL_BLEED = "full_bleed";

    private Utils() {
        // Uninstantiable
        throw new IllegalStateException();
    }

    /**
     * Each char becomes its UTF-16 code unit, so "ab" gives {97, 98}; null input gives null and ""
     * gives an empty array.
     */
    public static int[] convertToNumber(String input_str) {
        if( input_str==null )
            return null;

        int[] out = new int[input_str.length()];
        for (int i = 0; i < out.length; i++)
            out[i] = input_str.charAt(i);

        return out;
    }

    /**
     * Inverse of convertToNumber: each int is cast back to a char, so {97, 98} gives "ab"; a null
     * array throws.
     */
    public static String convertStringSearch(int[] input_str) {
        String output="";

        for (int i = 0; i < input_str.length; i++) {
            output+=Character.toString((char) input_str[i]);
        }
        return output;
    }

    /**
     * Checks the first button and unchecks all the others, leaving exactly one selected; at least
     * one button must be passed.
     */
    public static void toggleButtons(ToggleButton... buttons){
        buttons[0].setChecked(true);
        for (int i = 1; i < buttons.length; i++) {
            buttons[i].setChecked(false);
        }
    }

    /**
     * Returns null when the query yields no rows or anything in the read throws, since every
     * exception is swallowed; otherwise column 0 holds the date text and column 1 the structure
     * version.
     */
    public static DataFileInfo getDatabaseDate() {
        Cursor cur = null;
        DataFileInfo databaseDate = null;
        try {
            cur = DBManager.getInstance().getDataBaseDate();
            if( cur.getCount()>0 )
            {
                cur.moveToFirst();
                databaseDate = new DataFileInfo();
                String date = cur.getString(0);
                databaseDate.structureVersion = cur.getInt(1);
                // The cursor is closed as soon as both columns are read; the finally block checks
                // isClosed so it is not closed twice.
                cur.close();

                // An empty or null date leaves databaseDate.date at whatever DataFileInfo sets by
                // default.
                if( !TextUtils.isEmpty(date))
                    databaseDate.date = date;
            }
        }
        catch (Exception ignored) {}
        finally {
            if(cur!=null && !cur.isClosed())
                cur.close();
        }
        return databaseDate;
    }

    public static double roundDouble(double value, int afterPoint) {
        // new BigDecimal(double) keeps the exact binary value, and HALF_EVEN rounds ties to the
        // even digit, so roundDouble(2.5, 0) gives 2.0 and roundDouble(0.125, 2) gives 0.12.
        BigDecimal num = new BigDecimal(value);
        num = num.setScale(afterPoint, BigDecimal.ROUND_HALF_EVEN);

        return num.doubleValue();
    }

    public static byte[] cleanByteArray(byte[] data) {
        // Keeps only the bytes at even indexes, so {1,2,3,4,5} becomes {1,3}; with an odd length
        // the last byte is dropped.
        byte[] result = new byte[data.length/2];
        int sourceIndex = 0;
        for (int i = 0; i < result.length; i++) {
            result[i] = data[sourceIndex];
            sourceIndex += 2;
        }
        return result;
    }

    /**
     * A chooser for an e-mail to the guide's contact address.
     */
    public static Intent contactMail(Context context, String subject, String text) {
        // The recipient comes from the lb_contact_mail string resource, trimmed, and the send
        // intent is wrapped in a chooser titled with lb_send_mail.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.lb_contact_mail).trim()});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(emailIntent, context.getString(R.string.lb_send_mail));
    }

    /**
     * Works in place and returns the same array: at each index, if the category there lacks id
     * sortIds[i], it swaps in the first later category that has it; an id that is never found
     * leaves that position as it is.
     */
    public static MacroCategory[] reorderCategories(MacroCategory[] cats, int[] sortIds){
        for(int i=0; i<sortIds.length-1;i++){
            if(sortIds[i] != cats[i].id){

                for (int j=i+1; j<cats.length;j++){
                    if(cats[j].id == sortIds[i]){
                        MacroCategory temp = cats[i];
                        cats[i] = cats[j];
                        cats[j] = temp;

                        break;
                    }
                }
            }
        }
        return cats;
    }

    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown) {
        // Slides the item view from 100 pixels below its place (when goesDown) or 100 pixels above
        // it back to 0, over 600 ms.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY", goesDown ? 100 : -100, 0);
        animatorTranslateY.setDuration(600);
        animatorTranslateY.start();
    }

    public static String getCellPhones(String source) {
        // Spaces are removed before splitting, so "+53 51, 72" becomes the parts "+5351" and "72",
        // and only "+5351" is kept.
        source = source.replace(" ", "");
        String[] parts =  source.split(",");
        String cellPhones = "";

        for (int i = 0; i < parts.length; i++) {
            if(parts[i].contains("+535"))
                cellPhones += parts[i] + ", ";
        }

        // Cutting at the last comma drops the trailing ", "; when nothing matches, the result is
        // "".
        return cellPhones.length() > 0 ? cellPhones.substring(0, cellPhones.lastIndexOf(",")) : "";
    }

    public static int getVehicleIconByType(int cat_id){
        // trans_3 serves as both case 3 and the default, so any id outside 3 to 6 also gets
        // trans_3.
        int icon_res = R.drawable.trans_3;

        switch (cat_id){
            case 3:
                icon_res = R.drawable.trans_3;
                break;
            case 4:
                icon_res = R.drawable.trans_4;
                break;

            case 5:
                icon_res = R.drawable.trans_5;
                break;

            case 6:
                icon_res = R.drawable.trans_6;
                break;
        }

        return icon_res;
    }
}
