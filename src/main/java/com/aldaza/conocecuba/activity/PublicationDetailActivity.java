/*
 * Shows one publication read from the local database: its title, its HTML content, a relative date
 * line, the place it belongs to with that place's logo, and a banner image sized from the screen
 * width. onCreate loads the publication by the id in the intent before it builds any view. If
 * nothing was found it closes the screen, so every later method can rely on event being set.
 * createShareIntent and addEventToCalendar read back the views that createEventDetailView filled,
 * so shared text and calendar entries carry whatever is on screen. Tapping the place name or the
 * logo opens that place's detail screen.
 */
package com.aldaza.conocecuba.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.model.Publication;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PublicationDetailActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Intent extra key for the publication id, passed and read as a String.
     */
    public final static String PARAM_EVENT_ID = "event_detail.intent.param.event_id";
    private ShareActionProvider mShareActionProvider;
    private String eventId;
    /**
     * Stays null when no publication matches or the lookup throws.
     */
    private Publication event;
    private ImageView ivImage;
    /**
     * Created at the current time in onCreate. createEventDetailView then sets it to the start
     * date and, for offers and events, to the end date.
     */
    Calendar publicationCalendar;
    /**
     * Reference instant, taken once in onCreate, that start and end dates are phrased relative to.
     */
    long timeInMilis;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publication_detail);
        // The lookup runs before the toolbar setup, so event is already known when the null check
        // below decides whether to finish.
        eventId = getIntent().getStringExtra(PARAM_EVENT_ID);
        if (eventId != null) {
            queryEventDetail();
        }

        Toolbar topToolbar = findViewById(R.id.toolbar);
        if(topToolbar != null)
            setSupportActionBar(topToolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is left blank; the publication title goes into tv_title
            // instead.
            supportActionBar.setTitle("");
        }

        Calendar calendar = Calendar.getInstance();
        //create a calendar
        publicationCalendar = GregorianCalendar.getInstance();
        timeInMilis = calendar.getTimeInMillis();

        // Without the publication there is nothing to show.
        if (event == null) {
            finish();
            return;
        }

        createEventDetailView();
    }

    @Override
    public void onClick(View v) {

        // Both views are registered as click targets only when the place lookup found a row.
        if (v.getId() == R.id.iv_place_icon || v.getId() == R.id.tv_place_name) {
            Intent placeDetailIntent = new Intent(this, PlaceDetailActivity.class);
            // Uses the same "pid" key that ReviewsActivity reads as a place id.
            placeDetailIntent.putExtra("pid", event.placeId);
            startActivity(placeDetailIntent);
        }
    }

    private void createEventDetailView() {
        String title, content;

        // Only the first entry of texts is used, for both the title and the content.
        title = event.texts[0].title;
        ( (TextView) findViewById(R.id.tv_title) ).setText(title);

        // The content holds HTML and is rendered as styled text rather than shown raw.
        content = event.texts[0].content;
        ( (TextView) findViewById(R.id.tv_content) ).setText(Html.fromHtml(content));

        try {
            // Column 2 of the first row names the place and column 3 holds its logo image id. Any
            // exception in this block is swallowed, so a failed place lookup still lets the rest
            // of the screen build.
            Cursor cursor = DBManager.getInstance().getPlaceDetailsForMap(event.placeId);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ( (TextView) findViewById(R.id.tv_place_name) ).setText(cursor.getString(2));
                findViewById(R.id.tv_place_name).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_place_name).setOnClickListener(this);

                //show logo image
               long logoImageId = cursor.getLong(3);

               // A non-positive id means there is no logo, and the icon view keeps its layout
               // state.
               if (logoImageId > 0) {
                   // The URI is CONTENT_PLACE_LOGO/<app region>/<logo id>; for example, region 2
                   // and logo 57 give .../2/57.
                   Uri pathUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO, String.valueOf(ConoceCubaApp.getApp().getAppRegion()));
                   pathUri = Uri.withAppendedPath(pathUri, Uri.encode(String.valueOf(logoImageId)));
                   
                   // noPlaceholder leaves the icon empty until the image arrives.
                   Picasso.with(this).load(pathUri).noPlaceholder().into((ImageView) findViewById(R.id.iv_place_icon));
                   findViewById(R.id.iv_place_icon).setVisibility(View.VISIBLE);
                   findViewById(R.id.iv_place_icon).setOnClickListener(this);
               }
            }
            cursor.close();
        } catch (Exception ignored) {}

        TextView tvDate = findViewById(R.id.tv_date);

        // Without a start date the whole date line is hidden.
        if (event.dateStart != null) {
            publicationCalendar.setTime(event.dateStart);
            // Times are phrased in whole days with abbreviated wording, so two times on the same
            // day can give the same string.
            CharSequence relativeDateStartString = DateUtils.getRelativeTimeSpanString(publicationCalendar.getTimeInMillis(), timeInMilis, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
            String textViewDate = relativeDateStartString.toString();
            // Only offers and events show a range; other types that have an end date still show
            // just the start.
            if (event.dateEnd != null && (event.type == ConoceCubaApp.SHOW_OFFERS || event.type == ConoceCubaApp.SHOW_EVENTS)) {
                // publicationCalendar now holds dateEnd.
                publicationCalendar.setTime(event.dateEnd);
                CharSequence relativeDateEndString = DateUtils.getRelativeTimeSpanString(publicationCalendar.getTimeInMillis(), timeInMilis, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
                // When both ends read the same, only one is shown, so the line never reads as a
                // range from a day to itself.
                if (!relativeDateStartString.equals(relativeDateEndString)) {
                    // The lb_date_from_to format takes the start first, then the end.
                    textViewDate = String.format(getResources().getString(R.string.lb_date_from_to), relativeDateStartString, relativeDateEndString);
                }
            }
            tvDate.setText(textViewDate);
        } else {
            tvDate.setVisibility(View.GONE);
        }

        try {
            int screenWidth, imageWidth, imageHeight;
            // The banner view is created in code, given a fixed id, and inserted at index 0 of the
            // banner RelativeLayout, so it is drawn beneath that layout's other children.
            ivImage = new ImageView(this);
            ivImage.setId(R.id.iv_pub_image);

            screenWidth = getResources().getDisplayMetrics().widthPixels;
            imageWidth = screenWidth;
            // The height is two thirds of the screen width, a 3:2 banner; for example, 1080 px
            // wide gives 720 px.
            imageHeight = (int) Math.round(screenWidth * 0.6666666666666666);

            ivImage.setMinimumHeight(imageHeight);
            ivImage.setMaxHeight(imageHeight);
            ivImage.setMaxWidth(imageWidth);
            ivImage.setMinimumWidth(imageWidth);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ((RelativeLayout) findViewById(R.id.lyt_event_banner)).addView(ivImage, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));

            // A non-zero imageId loads from CONTENT_PUBLICATION_IMAGE/<id>; zero shows the
            // ic_no_logo drawable.
            if (event.imageId != 0) {
                Uri pathUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PUBLICATION_IMAGE, Uri.encode(String.valueOf(event.imageId)));
                Picasso.with(this).load(pathUri).into(ivImage);
            } else {
                ivImage.setImageResource(R.drawable.ic_no_logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception is printed and leaves event null, which makes onCreate finish the screen.
     */
    private void queryEventDetail() {
        try {
            event = DBManager.getInstance().getPublicationById(eventId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publication_detail, menu);

        // The share provider exists only if the menu item declares one. The share text is taken
        // from the views when the menu is created.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));

        if (mShareActionProvider != null)
            setShareIntent(createShareIntent());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.action_add_to_calendar) {
            addEventToCalendar();
            return true;
        }

        // Any other item is left for other handlers.
        return false;
    }

    private void setShareIntent(Intent shareIntent) {
        if (mShareActionProvider != null)
            mShareActionProvider.setShareIntent(shareIntent);
    }

    /**
     * Builds the text as "title, date: content". When the date line is hidden, its text is
     * whatever the layout holds.
     */
    private Intent createShareIntent() {
        String date, title, content, shareText;

        title = ( (TextView) findViewById(R.id.tv_title) ).getText() + ", ";
        date = ( (TextView) findViewById(R.id.tv_date) ).getText() + ": ";
        content = ( (TextView) findViewById(R.id.tv_content) ).getText() + "";

        shareText = title + date + content;

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        return sendIntent;
    }

    /**
     * Hands a prefilled, timed (not all-day) event to whichever app handles ACTION_EDIT for
     * calendar items, using the on-screen title and content.
     */
    private void addEventToCalendar() {
        Calendar c = Calendar.getInstance();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        // The event begins at the publication's start (publicationCalendar may hold its end) and
        // lasts an hour.
        c.setTime(event.dateStart != null ? event.dateStart : publicationCalendar.getTime());
        // Without a start date, the time falls back to publicationCalendar, which then still holds
        // the instant it was created in onCreate.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, c.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, c.getTimeInMillis() + 60 * 60 * 1000);
        intent.putExtra(CalendarContract.Events.ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.TITLE, ( (TextView) findViewById(R.id.tv_title) ).getText());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, ( (TextView) findViewById(R.id.tv_content) ).getText());

        startActivity(intent);
    }
}
