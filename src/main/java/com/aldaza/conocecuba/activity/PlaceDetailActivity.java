/*
 * Shows the detail screen for one place whose id arrives in the "pid" intent extra. onCreate reads
 * that id and calls loadData, which fills fields from DBManager queries: the place row, its
 * categories, the open state, image URIs, the favorite flag and publication counts. Only
 * afterwards does initializeView copy those fields into the views, so the two must run in that
 * order. Clicks on buttons, count labels, the banner and the discount cards start other
 * activities, dialogs, or phone, SMS, mail and browser intents. Scrolling recolors the toolbar and
 * toggles its call, message and map actions.
 */
package com.aldaza.conocecuba.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.Utils;
import com.aldaza.conocecuba.adapter.PicturePreviewAdapter;
import com.aldaza.conocecuba.components.FontTextView;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.dialog.CallDialog;
import com.aldaza.conocecuba.dialog.MessageDialog;
import com.aldaza.conocecuba.dialog.WebsiteDialog;
import com.aldaza.conocecuba.model.DiscountCard;
import com.aldaza.conocecuba.model.HeaderAppData;
import com.aldaza.conocecuba.model.Rating;
import com.aldaza.conocecuba.task.LoadServicesDataTask;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;
import com.aldaza.conocecuba.utils.LanguageHelper;
import com.aldaza.conocecuba.utils.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The activity is the click listener for its own views, the item listener for the picture preview
 * strip and the scroll listener for the main scroll view.
 */
public class PlaceDetailActivity extends AppCompatActivity implements View.OnClickListener,
        PicturePreviewAdapter.OnItemClickListener,
        NestedScrollView.OnScrollChangeListener {
    private String placeName;
    private long placeLogo;
    private String placeAddress;
    private String placePhones;
    private String placeContact;
    private String placeEmail;
    private String placeWebsite;
    private String placeDescription;
    private String placeCategories;
    /**
     * Holds full content URI strings built in loadData from the region and each image id, not bare
     * ids. Index 0 feeds the banner and the whole array goes to the gallery.
     */
    private String[] placeImagesIds;
    /**
     * Stays -1 when the intent has no "pid" extra. initializeView then skips the name, banner
     * image, discount cards and rating.
     */
    private int placeId;
    /**
     * The category id from the first category row, or -1 when there are none. It picks the asset
     * image used as the banner fallback.
     */
    private int category;
    /**
     * True only when column 8 of the place row equals 1. executeMap refuses to open the map
     * otherwise.
     */
    private boolean hasLocation;
    private double placeLatitude;
    private double placeLongitude;
    private String placeKeyword;
    private String placeSchedule;
    /**
     * The first column of the first row from getOldServicesByPlaceId. It stays null when there is
     * no row or the lookup throws.
     */
    private String services;
    private ShareActionProvider mShareActionProvider;
    private Uri attachedUri;
    /**
     * Set from DBManager.isPlaceOpen. When true, the schedule line gets an extra colored label.
     */
    private boolean isOpen;
    /**
     * Read from the internal DB in loadData and again on each favorite toggle. The favorite menu
     * icon follows it.
     */
    private boolean isFavorite;
    private RecyclerView rvPictures;
    private RatingBar ratingBar;
    private FontTextView tvReviewsCount;
    private FontTextView tvEventCount;
    private FontTextView tvOfferCount;
    private FontTextView tvArticleCount;
    private FontTextView tvNewsCount;
    /**
     * True only when the device can dial and the phone list contains "+53 5" or "+535". Together
     * with canSendEmail it selects one of four messaging branches in onClick.
     */
    private boolean canSendMessage;
    /**
     * True when the stored email is longer than one character.
     */
    private boolean canSendEmail;
    private ImageView ivPlaceBanner;
    private PicturePreviewAdapter picturePreviewAdapter;
    private boolean canDeviceCall;
    /**
     * initializeView checks this for null because loadData can stop before getGeneralInfo assigns
     * it.
     */
    private HeaderAppData headerAppData;
    private Toolbar toolbar;
    /**
     * One entry per card row for this place, filled in initializeView. A failure part way through
     * leaves the later slots null.
     */
    DiscountCard[] discountCards;

    /**
     * Null until loadRating succeeds. openCreateReview checks it before openReviews reads its
     * count and value.
     */
    Rating placeRating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_detail);
        setUpToolbar();

        // Read before loadData, since every query there is keyed by this id.
        placeId = getIntent().getIntExtra("pid", -1);

        // Must run before initializeView, which only copies the fields loadData fills.
        loadData();

        try {
            // Any failure here is swallowed, and services stays null; the null value is then
            // passed to the task unchanged.
            Cursor servicesCursor = DBManager.getInstance().getOldServicesByPlaceId(placeId);
            if (servicesCursor.getCount() > 0) {
                servicesCursor.moveToFirst();
                services = servicesCursor.getString(0);
            }
            servicesCursor.close();
        } catch (Exception e) {
        }
        initializeView();

        //Set Services here
        LoadServicesDataTask serviceTask = new LoadServicesDataTask((TextView) findViewById(R.id.tv_place_services), placeId);
        // The task is created after initializeView so the services TextView already exists. It
        // receives the services string and a color string as its two arguments.
        serviceTask.execute(services, "#ff7043");
    }

    /**
     * Copies the loaded fields into the layout and hides each contact row whose value is missing.
     * It also builds views the layout lacks: the banner ImageView and one ImageView per discount
     * card. Contact, address and email need length() > 1, so a one-character value counts as
     * absent. Phones, website and schedule only need to be non-empty.
     */
    private void initializeView() {
        ((TextView) findViewById(R.id.tv_place_category)).setText(placeCategories);
        if (!TextUtils.isEmpty(placeKeyword)) {
            ((TextView) findViewById(R.id.tv_place_keyword)).setText(placeKeyword);
            findViewById(R.id.tv_place_keyword).setVisibility(View.VISIBLE);
        }

        // The description is parsed as HTML, so tags stored in the database render as formatting.
        if (placeDescription != null) {
            Spanned span;
            span = Html.fromHtml(placeDescription);
            ((TextView) findViewById(R.id.tv_place_description)).setText(span);
        }
        ((TextView) findViewById(R.id.tv_place_contact)).setText(placeContact);
        findViewById(R.id.ib_place_map).setOnClickListener(this);
        findViewById(R.id.ib_place_call).setOnClickListener(this);
        findViewById(R.id.ib_place_messagge).setOnClickListener(this);
        findViewById(R.id.ib_place_website).setOnClickListener(this);

        ratingBar = (RatingBar) findViewById(R.id.rb_place_rating);
        tvReviewsCount = (FontTextView) findViewById(R.id.tv_reviews_count);
        findViewById(R.id.lyt_reviews_data).setOnClickListener(this);

        tvEventCount = (FontTextView) findViewById(R.id.tv_event_count);
        findViewById(R.id.tv_label_events_count).setOnClickListener(this);

        tvOfferCount = (FontTextView) findViewById(R.id.tv_offers_count);
        findViewById(R.id.tv_label_offers_count).setOnClickListener(this);

        tvArticleCount = (FontTextView) findViewById(R.id.tv_articles_count);
        findViewById(R.id.tv_label_articles_count).setOnClickListener(this);

        tvNewsCount = (FontTextView) findViewById(R.id.tv_news_count);
        findViewById(R.id.tv_label_news_count).setOnClickListener(this);

        tvEventCount.setOnClickListener(this);
        tvOfferCount.setOnClickListener(this);
        tvArticleCount.setOnClickListener(this);
        tvNewsCount.setOnClickListener(this);

        if (placeContact != null && placeContact.length() > 1) {
            ((TextView) findViewById(R.id.tv_place_contact)).setText(placeContact);
        } else {
            findViewById(R.id.lyt_places_contact).setVisibility(View.GONE);
        }

        if (placeSchedule != null && placeSchedule.length() > 0
        ) {
            // Example: a schedule "9:00-17:00" has length 10. The color span runs from index 10,
            // the joining space, to the end, so only the appended open-now label is colored.
            if (isOpen) {
                String text = placeSchedule + " " + getString(R.string.lb_open_now);
                Editable spannable = Editable.Factory.getInstance().newEditable(text);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF009753")),
                        placeSchedule.length(), text.length(), 33);
                ((TextView) findViewById(R.id.tv_place_schedule)).setText(spannable);
            } else {
                ((TextView) findViewById(R.id.tv_place_schedule)).setText(placeSchedule);
            }
        } else {
            findViewById(R.id.lyt_places_schedule).setVisibility(View.GONE);
        }

        if (placeAddress != null && placeAddress.length() > 1) {
            ((TextView) findViewById(R.id.tv_place_address)).setText(placeAddress);
        } else {
            findViewById(R.id.lyt_places_address).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(placePhones)) {
            ((FontTextView) findViewById(R.id.tv_place_phones)).setText(placePhones);
        } else {
            findViewById(R.id.lyt_place_phones).setVisibility(View.GONE);
        }
        if (placeEmail != null && placeEmail.length() > 1) {
            ((FontTextView) findViewById(R.id.tv_place_emails)).setText(placeEmail);
        } else {
            findViewById(R.id.lyt_place_emails).setVisibility(View.GONE);
        }
        if (placeWebsite != null && !placeWebsite.equalsIgnoreCase("")) {
            ((FontTextView) findViewById(R.id.tv_place_websites)).setText(placeWebsite);
        } else {
            findViewById(R.id.lyt_place_websites).setVisibility(View.GONE);
        }

        // The banner is created in code, not taken from the layout. It gets the iv_place_banner id
        // so onClick can recognize it. It is inserted at index 0 of the banner layout, so it is
        // drawn beneath that layout's other children.
        ivPlaceBanner = new ImageView(this);
        ivPlaceBanner.setId(R.id.iv_place_banner);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The height is two thirds of the screen width. A 1080 px wide screen gives round(720.0) =
        // 720 px.
        final int height = (int) Math.round(width * 0.6666666666666666);
        ivPlaceBanner.setMinimumHeight(height);
        ivPlaceBanner.setMaxHeight(height);
        ivPlaceBanner.setMaxWidth(width);
        ivPlaceBanner.setMinimumWidth(width);
        ivPlaceBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.lyt_place_banner);
        bannerLayout.addView(ivPlaceBanner, 0, new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, height));
        ivPlaceBanner.setOnClickListener(this);

        // A logo id of 0 or less means no logo, and the icon view keeps what the layout gives it.
        // Otherwise the URI is the logo content URI plus the app region and the logo id, as two
        // encoded path segments.
        if (placeLogo > 0) {
            attachedUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO,
                    Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion())));
            attachedUri = Uri.withAppendedPath(attachedUri, Uri.encode(String.valueOf(placeLogo)));
            Picasso.with(this).load(attachedUri).
                    placeholder(R.drawable.ic_no_logo).
                    into((ImageView) findViewById(R.id.iv_place_icon));
        }

        // The horizontal preview strip appears only with two or more images, since index 0 is
        // already the banner. The count label is set for one or more.
        if (placeImagesIds != null) {
            if (placeImagesIds.length > 1) {
                rvPictures = (RecyclerView) findViewById(R.id.rv_pictures);
                LinearLayoutManager llm = new LinearLayoutManager(this);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                picturePreviewAdapter = new PicturePreviewAdapter(this, placeImagesIds);
                picturePreviewAdapter.setOnItemClickListener(this);
                rvPictures.setLayoutManager(llm);
                rvPictures.setAdapter(picturePreviewAdapter);
                rvPictures.setHasFixedSize(true);
                findViewById(R.id.lyt_pictures_preview).setVisibility(View.VISIBLE);
            }
            if (placeImagesIds.length > 0) {
                ((FontTextView) findViewById(R.id.tv_pictures_count)).
                        setText(getResources().
                                getQuantityString(R.plurals.numberPlacesPictures,
                                        placeImagesIds.length, placeImagesIds.length));
            }
        }
        // Each publication type whose count is above zero reveals its label and number. The
        // publications section is shown only when at least one did.
        if (headerAppData != null) {
            boolean hasPublications = false;
            if (headerAppData.eventsCount > 0) {
                findViewById(R.id.tv_label_events_count).setVisibility(View.VISIBLE);
                tvEventCount.setVisibility(View.VISIBLE);
                tvEventCount.setText(String.valueOf(headerAppData.eventsCount));
                hasPublications = true;
            }

            if (headerAppData.offersCount > 0) {
                findViewById(R.id.tv_label_offers_count).setVisibility(View.VISIBLE);
                tvOfferCount.setVisibility(View.VISIBLE);
                tvOfferCount.setText(String.valueOf(headerAppData.offersCount));
                hasPublications = true;
            }

            if (headerAppData.newsCount > 0) {
                findViewById(R.id.tv_label_news_count).setVisibility(View.VISIBLE);
                tvNewsCount.setVisibility(View.VISIBLE);
                tvNewsCount.setText(String.valueOf(headerAppData.newsCount));
                hasPublications = true;
            }

            if (headerAppData.articlesCount > 0) {
                findViewById(R.id.tv_label_articles_count).setVisibility(View.VISIBLE);
                tvArticleCount.setVisibility(View.VISIBLE);
                tvArticleCount.setText(String.valueOf(headerAppData.articlesCount));
                hasPublications = true;
            }

            if (hasPublications) {
                findViewById(R.id.lyt_place_publications).setVisibility(View.VISIBLE);
            }
        }

        // Everything in this block needs a real place id, including the name, banner, cards and
        // rating.
        if (placeId != -1) {

            try {
                Cursor c = DBManager.getInstance().getCardsIdsByPlace(placeId);
                LinearLayout lytCards = findViewById(R.id.lytCards);

                // Sizes are given in dp and converted to pixels once, outside the loop.
                // closeMargin is also captured by the click listener below, so it must stay
                // effectively final.
                int viewWidth = (int) AndroidDeviceUtils.convertDpToPixel(70);
                int viewHeight = (int) AndroidDeviceUtils.convertDpToPixel(50);
                int imagePadding = (int) AndroidDeviceUtils.convertDpToPixel(1);
                int closeMargin = (int) AndroidDeviceUtils.convertDpToPixel(10);
                int viewLeftMargin = (int) AndroidDeviceUtils.convertDpToPixel(5);

                discountCards = new DiscountCard[c.getCount()];
                int index = 0;
                // Columns read per card: 0 is the image id, 1 the name, 2 the description. The
                // card is stored in the view's tag so the click listener can read it back from the
                // clicked view.
                while (c.moveToNext()) {
                    DiscountCard card = new DiscountCard();
                    card.image = c.getInt(0);
                    card.name = c.getString(1);
                    card.description = c.getString(2);

                    discountCards[index] = card;

                    ImageView imageView = new ImageView(ConoceCubaApp.getApp());

                    Uri cardUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_DISCOUNT_CARD,
                            Uri.encode(String.valueOf(card.image)));


                    Picasso.with(ConoceCubaApp.getApp())
                            .load(cardUri)
                            .noPlaceholder().into(imageView);

                    LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
                    imageViewParams.setMargins(viewLeftMargin, 0, 0, closeMargin);
                    imageView.setLayoutParams(imageViewParams);
                    imageView.setPadding(imagePadding, 0, imagePadding, 0);

                    imageView.setBackgroundResource(R.color.btn_light);
                    imageView.setTag(card);

                    // A click shows a centered, cancelable DialogPlus with the card's description
                    // and a fresh load of the same card image.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DiscountCard card = (DiscountCard) v.getTag();

                            View view = View.inflate(PlaceDetailActivity.this, R.layout.iitem_card_detail, null);
                            AppCompatTextView tv = (AppCompatTextView) view.findViewById(R.id.tv_card_description);
                            ImageView iv = (ImageView) view.findViewById(R.id.iv_card_image);
                            tv.setText(card.description);

                            Uri cardUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_DISCOUNT_CARD,
                                    Uri.encode(String.valueOf(card.image)));


                            Picasso.with(ConoceCubaApp.getApp())
                                    .load(cardUri)
                                    .noPlaceholder().into(iv);

                            DialogPlus.newDialog(PlaceDetailActivity.this)
                                    .setContentHolder(new ViewHolder(view))
                                    .setGravity(Gravity.CENTER)
                                    .setMargin(closeMargin, closeMargin, closeMargin, closeMargin)
                                    .setCancelable(true)
                                    .create().show();
                        }
                    });

                    // Inserting at the running index keeps the cards in cursor order, ahead of any
                    // children the layout already holds.
                    lytCards.addView(imageView, index);
                    index++;


                }
                c.close();
            } catch (Exception e) {
            }

            ((TextView) findViewById(R.id.tv_place_name)).setText(placeName);

            // The banner uses the first gallery image. Without images it falls back to an asset
            // named after the category id, so a place with no categories asks for tags/-1.jpg.
            if (placeImagesIds != null && placeImagesIds.length > 0) {
                Picasso.with(ConoceCubaApp.getApp()).load(Uri.parse(placeImagesIds[0])).into(ivPlaceBanner);
            } else {
                String uri = "file:///android_asset/tags/" + String.valueOf(category) + ".jpg";
                Picasso.with(ConoceCubaApp.getApp()).load(uri).into(ivPlaceBanner);
            }
            try {
                // A failure leaves placeRating null, which stops openCreateReview from opening the
                // reviews screen.
                loadRating(placeId);
            } catch (Exception e) {
            }
        }

        // The scroll listener is attached last, after every view it looks up exists.
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.lyt_scroll_view);
        scrollView.setOnScrollChangeListener(this);
    }

    /**
     * Reads the stored rating, shows its value on the bar and formats the reviews label. The count
     * picks the plural form, and the value and count are the format arguments. placeRating is
     * assigned only after both views are set, so an exception before that leaves it null.
     */
    private void loadRating(int pid) throws Exception {
        Rating rt = DBManager.getInstance().getPlaceRating(pid);
        ratingBar.setRating(rt.value);
        tvReviewsCount.setText(getResources().getQuantityString(R.plurals.lb_reviews_count, rt.count, rt.value, rt.count));
        placeRating = rt;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.menu_place_detail, menu);
        // The icon reflects isFavorite as loaded in loadData. After that only the favorite handler
        // changes it.
        menu.findItem(R.id.action_favorite).setIcon(isFavorite ? R.drawable.ic_action_del_favorite : R.drawable.ic_action_favorite);
        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.action_share);

        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // The share text is built once here, from fields that loadData filled before the menu
        // exists.
        if (mShareActionProvider != null) {
            setShareIntent(createShareIntent());
        }

        // Return true to display menu
        return true;
    }

    /**
     * Passes the id, review count, rating value and name to ReviewsActivity. It dereferences
     * placeRating, so callers must ensure it is non-null, as openCreateReview does.
     */
    private void openReviews() {
        Intent reviewsIntent = new Intent(PlaceDetailActivity.this, ReviewsActivity.class);
        reviewsIntent.putExtra("pid", placeId);
        reviewsIntent.putExtra("prvc", placeRating.count);
        reviewsIntent.putExtra("prt", placeRating.value);
        reviewsIntent.putExtra("pnm", placeName);
        startActivity(reviewsIntent);
    }

    // Call to update the share intent
    private void setShareIntent(Intent shareIntent) {
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    /**
     * Joins name, address and phones with single spaces into a plain-text ACTION_SEND.
     * StringBuilder appends a null field as the text "null".
     */
    private Intent createShareIntent() {
        StringBuilder sb = new StringBuilder();
        sb.append(placeName);
        sb.append(" ");
        sb.append(placeAddress);
        sb.append(" ");
        sb.append(placePhones);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        return sendIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_capture) {
            // captureScreen returns the saved file path, or null, in which case nothing is shown.
            // The path is final so the snackbar action can use it later.
            final String file = AndroidDeviceUtils.captureScreen(findViewById(R.id.lyt_place_details), "PLACE_");
            if (file != null) {

                Snackbar.make(findViewById(R.id.lyt_place_details),
                        getString(R.string.msg_see_captured_image), Snackbar.LENGTH_LONG).
                        setAction(getString(R.string.lb_see_details), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // Another app is given a content URI it may read, not the file's path.
                                intent.setDataAndType(FileProvider.getUriForFile(PlaceDetailActivity.this,
                                        getPackageName() + ".provider", new File(file)), "image/*");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);
                            }
                        }).show();
            }
            return true;
        }

        if (id == R.id.action_favorite) {
            try {
                // The stored state is read again before toggling, so the action follows the
                // database even if the field is stale. The icon change, change notification and
                // snackbar happen only when the add or remove call reports success. Any exception
                // leaves everything unchanged.
                isFavorite = ConoceCubaApp.getApp().getInternalDB().
                        isPlaceFavorite(placeId, ConoceCubaApp.getApp().getAppRegion());
                if (!isFavorite) {
                    if (ConoceCubaApp.getApp().getInternalDB().
                            addPlaceToFavorite(placeId, ConoceCubaApp.getApp().getAppRegion())) {
                        isFavorite = true;
                        ConoceCubaApp.getApp().onFavoritesListChanged(placeId);
                        item.setIcon(isFavorite ? R.drawable.ic_action_del_favorite : R.drawable.ic_action_favorite);
                        Snackbar.make(findViewById(R.id.lyt_places_schedule),
                                getString(R.string.msg_added_to_favorites), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    if (ConoceCubaApp.getApp().getInternalDB().
                            removePlaceFromFavorite(placeId, ConoceCubaApp.getApp().getAppRegion())) {
                        isFavorite = false;
                        ConoceCubaApp.getApp().onFavoritesListChanged(placeId);
                        item.setIcon(isFavorite ? R.drawable.ic_action_del_favorite : R.drawable.ic_action_favorite);
                        Snackbar.make(findViewById(R.id.lyt_places_schedule),
                                getString(R.string.msg_removed_from_favorites), Snackbar.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
            }
        }

        // Map, call and message mirror the in-page buttons. Message reuses onClick with the
        // button's view so it takes the same branch.
        if (id == R.id.action_map) {
            executeMap();
        }
        if (id == R.id.action_call) {
            executeCallWithPermission();
        }
        if (id == R.id.action_message) {
            onClick(findViewById(R.id.ib_place_messagge));
        }

        // Every item except home and capture also reaches the superclass, including favorite, map,
        // call and message.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs the toolbar as the action bar, with an up arrow and an empty title. onScrollChange
     * later puts in the place name once the header scrolls away.
     */
    private void setUpToolbar() {
        // Setup Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawables under the details root are released through AndroidDeviceUtils. Then any
        // Picasso requests tagged "pid" are cancelled.
        AndroidDeviceUtils.unbindDrawables(findViewById(R.id.lyt_place_details));
        Picasso.with(ConoceCubaApp.getApp()).cancelTag("pid");
    }

    /**
     * Fills the fields from several queries in a fixed order: place row, categories, open state,
     * images, favorite flag, publication counts. The outer try swallows any failure, so fields
     * left unset keep their defaults and initializeView hides or skips them. The open-state and
     * image queries have their own try blocks, so a failure there does not stop the later steps.
     */
    public void loadData() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        List<ResolveInfo> intentActivities = getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // canDeviceCall is true when at least one activity handles ACTION_DIAL. Calling and SMS
        // both depend on it, so without a dialer the call button does nothing and the SMS option
        // stays off.
        canDeviceCall = intentActivities.size() > 0;
        // Starts from an empty string so the loop below can append category names.
        placeCategories = "";

        try {
            Cursor c = DBManager.getInstance().getPlaceById(placeId);
            // Column order used: 1 name, 2 logo id, 3 address, 4 email, 5 website, 6 phones, 7
            // contact, 8 location flag, 9 description, 10 latitude, 11 longitude, 12 keyword, 13
            // schedule.
            if (c.getCount() > 0) {
                placeName = c.getString(1);
                placeLogo = c.getLong(2);
                placeAddress = c.getString(3);
                placeWebsite = c.getString(5);
                placeEmail = c.getString(4);
                if (placeEmail != null && placeEmail.length() > 1) {
                    canSendEmail = true;
                }
                placePhones = c.getString(6);
                if (canDeviceCall && placePhones != null) {
                    // Either spelling counts, with or without a space after +53. Without a dialer,
                    // or with no phones, canSendMessage stays false.
                    canSendMessage = (placePhones.contains("+53 5") || (placePhones.contains("+535")));
                }
                placeContact = c.getString(7);
                placeDescription = c.getString(9);
                // An empty description triggers a second lookup through
                // getPlaceSpanishDescription. If that is empty too, the v_content_divider_3 view
                // is hidden.
                if (TextUtils.isEmpty(placeDescription)) {
                    placeDescription = DBManager.getInstance().getPlaceSpanishDescription(placeId);
                }

                if (TextUtils.isEmpty(placeDescription)) {
                    findViewById(R.id.v_content_divider_3).setVisibility(View.GONE);
                }
                int loc = c.getInt(8);
                hasLocation = (loc == 1);
                placeLatitude = c.getDouble(10);
                placeLongitude = c.getDouble(11);
                // A null or empty keyword or schedule becomes "", so later checks only need to
                // test length or emptiness.
                placeKeyword = TextUtils.isEmpty(c.getString(12)) ? "" : c.getString(12);
                placeSchedule = TextUtils.isEmpty(c.getString(13)) ? "" : c.getString(13);
            }

            c.close();

            c = DBManager.getInstance().getPlaceCategoriesById(placeId);
            category = -1;
            // Example: rows ("Bar", 3) and ("Cafe", 7) give placeCategories "Bar - Cafe" and
            // category 3. Only the first row sets the id, and no separator follows the last row.
            while (c.moveToNext()) {
                placeCategories += c.getString(0);
                if (category == -1) {
                    category = c.getInt(1);
                }
                if (!c.isLast()) {
                    placeCategories += " - ";
                }
            }
            c.close();
            try {
                isOpen = DBManager.getInstance().isPlaceOpen(placeId);
            } catch (Exception e) {
            }

            try {
                c = DBManager.getInstance().getImagesIdsByPlaceId(placeId, 0);
                // The array is sized by the row count, so if the loop throws part way the trailing
                // slots stay null.
                placeImagesIds = new String[c.getCount()];
                // Each URI is CONTENT_URI plus the region, then the encoded image id as the final
                // path segment.
                Uri uri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_URI,
                        String.valueOf(ConoceCubaApp.getApp().getAppRegion()));

                int index = 0;
                while (c.moveToNext()) {

                    Uri imageUri = Uri.withAppendedPath(uri, Uri.encode(String.valueOf(
                            c.getInt(0))));

                    placeImagesIds[index] = imageUri.toString();
                    index++;
                }

                c.close();
            } catch (Exception e) {
            }

            isFavorite = ConoceCubaApp.getApp().getInternalDB().
                    isPlaceFavorite(placeId, ConoceCubaApp.getApp().getAppRegion());

            // Runs last, and only if nothing above threw.
            getGeneralInfo();

        } catch (Exception e) {
        }
    }

    /**
     * Opens the gallery with every image URI and the tapped preview index as the starting page.
     */
    @Override
    public void onItemClick(int index) {
        Intent intent = new Intent(PlaceDetailActivity.this, GalleryActivity.class);
        intent.putExtra("image", placeImagesIds);
        intent.putExtra("page", index);
        startActivity(intent);
    }

    /**
     * Handles every clickable view registered in initializeView by comparing ids one after
     * another. The ids are distinct, so at most one branch acts on a click. Only the website
     * branch returns early.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_place_map) {
            executeMap();
        }

        if (v.getId() == R.id.ib_place_messagge) {
            // Computed before the branches because both the SMS intent and MessageDialog use it.
            String cellPhones = Utils.getCellPhones(placePhones);
            // Four cases by canSendMessage and canSendEmail. Neither shows a snackbar. Email alone
            // opens a mail chooser. SMS alone either sends straight away or asks with
            // MessageDialog. Both always show MessageDialog.
            if (!canSendMessage && !canSendEmail) {
                Snackbar.make(v, getString(R.string.msg_no_messages),
                        Snackbar.LENGTH_LONG).show();
            } else if (canSendEmail && !canSendMessage) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("plain/text");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{String.valueOf(placeEmail).trim()});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.
                        lb_send_mail)));

            } else if (!canSendEmail && canSendMessage) {
                // Spaces are removed first, so "+53 5" numbers also match "+535". Only a count of
                // exactly 1 goes straight to the SMS intent.
                int count = StringUtils.countOcurrences(placePhones.replace(" ", ""), "+535", ",");
                if (count == 1) {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", cellPhones);
                    sendIntent.putExtra("sms_body", "");
                    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.lb_message)));
                } else {
                    DialogFragment newFragment = MessageDialog.newInstance(cellPhones, placeEmail);
                    newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_New);
                    newFragment.setCancelable(true);
                    newFragment.show(getSupportFragmentManager(), null);
                }
            } else {
                DialogFragment newFragment = MessageDialog.newInstance(cellPhones, placeEmail);
                newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_New);
                newFragment.setCancelable(true);
                newFragment.show(getSupportFragmentManager(), null);
            }
        }

        if (v.getId() == R.id.ib_place_call) {
            executeCallWithPermission();
        }

        // A banner tap opens the gallery without a page extra. Nothing happens when the place has
        // no images.
        if (v.getId() == R.id.iv_place_banner) {
            if (placeImagesIds != null && placeImagesIds.length > 0) {
                Intent intent = new Intent(PlaceDetailActivity.this, GalleryActivity.class);
                intent.putExtra("image", placeImagesIds);
                startActivity(intent);
            }
        }

        // The four publication branches differ only in the mmod value. CLEAR_TOP reuses a
        // PublicationActivity already in the task, clearing the activities above it, instead of
        // stacking another.
        if (v.getId() == R.id.tv_label_events_count ||
                v.getId() == R.id.tv_event_count) {
            Intent intent = new Intent(PlaceDetailActivity.this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_EVENTS);
            intent.putExtra("pid", placeId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
        }

        if (v.getId() == R.id.tv_label_articles_count ||
                v.getId() == R.id.tv_articles_count) {
            Intent intent = new Intent(PlaceDetailActivity.this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_ARTICLES);
            intent.putExtra("pid", placeId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
        }

        if (v.getId() == R.id.tv_label_news_count ||
                v.getId() == R.id.tv_news_count) {
            Intent intent = new Intent(PlaceDetailActivity.this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_NEWS);
            intent.putExtra("pid", placeId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
        }

        if (v.getId() == R.id.tv_label_offers_count ||
                v.getId() == R.id.tv_offers_count) {
            Intent intent = new Intent(PlaceDetailActivity.this, PublicationActivity.class);
            intent.putExtra("mmod", ConoceCubaApp.SHOW_OFFERS);
            intent.putExtra("pid", placeId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ConoceCubaApp.ACTIVITY_PUBLICATIONS);
        }

        // Goes through openCreateReview, which ignores the tap unless reviews exist.
        if (v.getId() == R.id.lyt_reviews_data) {
            openCreateReview();
        }

        if (v.getId() == R.id.ib_place_website) {
            if (placeWebsite == null || (placeWebsite != null && placeWebsite.length() < 1)) {
                Snackbar.make(v, getString(R.string.msg_no_websites),
                        Snackbar.LENGTH_LONG).show();
                return;
            }

            if (placeWebsite.contains(",")) {
                DialogFragment newFragment = WebsiteDialog.newInstance(placeWebsite);
                newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_New);
                newFragment.setCancelable(true);
                newFragment.show(getSupportFragmentManager(), null);
            } else {
                String url = placeWebsite.contains("http") ? placeWebsite : "http://" + placeWebsite;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    /**
     * Runs on every scroll step. Past the top of the place data section, the toolbar turns solid
     * and shows the place name; above it, the gradient and empty title return. The call, message
     * and map actions show only after the options section has scrolled past.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (scrollY > findViewById(R.id.lyt_place_data).getY()) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            toolbar.setTitle(placeName);
        } else {
            toolbar.setBackgroundResource(R.drawable.shape_gradient_actionbar);
            toolbar.setTitle("");
        }

        boolean showMenu = false;
        if (scrollY > findViewById(R.id.lyt_place_options).getY()) {
            showMenu = true;
        }

        toogleMenuItems(showMenu);

        // Reaching the very top plays a 700 ms bounce on the banner layout. It widens up to 1.3x
        // and grows taller up to 1.1x before returning to 1x. Each such event starts a new
        // AnimatorSet.
        if (scrollY == 0) {
            AnimatorSet scaleDown = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(findViewById(R.id.lyt_place_banner),
                    "scaleX", 1f, 1.2f, 1.3f, 1.2f, 1f);
            scaleXAnimator.setDuration(700);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(findViewById(R.id.lyt_place_banner),
                    "scaleY", 1f, 1.05f, 1.1f, 1.05f, 1f);
            scaleYAnimator.setDuration(700);
            scaleDown.playTogether(scaleXAnimator, scaleYAnimator);
            scaleDown.start();
        }
    }

    /**
     * The call item serves as the check that the menu has been inflated. Message and map are then
     * looked up without a null check, so they must be in the same menu resource.
     */
    private void toogleMenuItems(boolean showMenu) {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_call);
        if (item != null) {
            item.setVisible(showMenu);
            toolbar.getMenu().findItem(R.id.action_message).setVisible(showMenu);
            toolbar.getMenu().findItem(R.id.action_map).setVisible(showMenu);
        }
    }

    /**
     * A fresh HeaderAppData is assigned before the query. If the query throws, initializeView
     * still finds a non-null object.
     */
    private void getGeneralInfo() {
        headerAppData = new HeaderAppData();
        try {
            headerAppData = DBManager.getInstance().getPublicationCountByPlaceResume(placeId);
        } catch (Exception e) {
        }
    }

    /**
     * Without a location, only a snackbar appears. If the launching intent's "ogn" extra is 4, the
     * screen just finishes. Otherwise MapActivity is started with the id, the coordinates and
     * fixed mmod and ogn extras.
     */
    private void executeMap() {
        if (!hasLocation) {
            Snackbar.make(findViewById(R.id.lyt_places_schedule),
                    getString(R.string.lb_unavailable), Snackbar.LENGTH_LONG).
                    show();
        } else {
            if (getIntent().getIntExtra("ogn", -1) == 4) {
                finish();
            } else {
                Intent intent = new Intent(this, MapActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("pid", placeId);
                intent.putExtra("mmod", 1);
                intent.putExtra("plt", placeLatitude);
                intent.putExtra("plg", placeLongitude);
                intent.putExtra("ogn", 17);
                startActivity(intent);
            }
        }
    }

    /**
     * On API 23 and later, CALL_PHONE is a runtime permission. Without it, a request is made, and
     * the call resumes in onRequestPermissionsResult after a grant. Older versions call straight
     * away.
     */
    private void executeCallWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE},
                        ConoceCubaApp.PERMISSION_PHONE_CALL);
            } else {
                executeCall();
            }
        } else {
            executeCall();
        }
    }

    /**
     * Does nothing when no dialer was found. An empty phone list shows the msg_no_messages
     * snackbar. A comma-separated list goes to CallDialog. A single value becomes a tel: URI for
     * the app's configured call action.
     */
    private void executeCall() {
        if (canDeviceCall) {
            if (placePhones == null || (placePhones != null && placePhones.length() < 1)) {
                Snackbar.make(findViewById(R.id.lyt_places_schedule), getString(R.string.msg_no_messages), Snackbar.LENGTH_LONG).show();
                return;
            }

            if (placePhones.contains(",")) {
                DialogFragment newFragment = CallDialog.newInstance(placePhones);
                newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_DialogBottom);
                newFragment.setCancelable(true);
                newFragment.show(getSupportFragmentManager(), null);
            } else {
                startActivity(new Intent(ConoceCubaApp.getApp().getCallAction(),
                        Uri.parse("tel:" + placePhones)));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-call request code is handled, and a denial does nothing further.
        switch (requestCode) {
            case ConoceCubaApp.PERMISSION_PHONE_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executeCall();
                }
                break;
            }
        }

    }

    /**
     * Guards openReviews: a positive id, a loaded rating and at least one review are all required.
     * Otherwise the click is ignored.
     */
    private void openCreateReview() {
        if (placeId > 0 && placeRating != null && placeRating.count > 0) {
            openReviews();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }
}
