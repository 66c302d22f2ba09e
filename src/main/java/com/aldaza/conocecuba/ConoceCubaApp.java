/*
 * Acts as the app's Application object. On creation it loads the SQLCipher and its own native
 * libraries, installs a Picasso singleton with a place-image handler, builds the internal
 * database, and picks the storage folders for map resources and the database, saving the database
 * path. Most other methods read or write one private SharedPreferences file named by
 * APP_DIRECTORY; this covers language, tutorials, region, per-category pivots, call action,
 * download id and map center. getApp() returns the instance set in onCreate, so callers must run
 * after it. Macro categories are built once, seeded from the internal database and handed to the
 * reorder step on every request.
 */
package com.aldaza.conocecuba;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import androidx.collection.LruCache;

import com.aldaza.conocecuba.db.InternalDB;
import com.aldaza.conocecuba.model.MacroCategory;
import com.aldaza.conocecuba.utils.LanguageHelper;
import com.aldaza.conocecuba.utils.PlaceImageRequestHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import org.oscim.core.GeoPoint;

public class ConoceCubaApp extends Application {

    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 1;
    public static final int PERMISSION_PHONE_CALL = 2;
    public static final int PERMISSION_LOCATION = 3;

    public static final int ACTIVITY_MAP = 4;
    public static final int ACTIVITY_ENABLE_GPS = 10;
    public static final int ACTIVITY_SETTINGS = 12;
    public static final int ACTIVITY_CATEGORY = 13;
    public static final int ACTIVITY_FAVORITES = 14;
    public static final int ACTIVITY_PUBLICATIONS = 15;
    public static final int ACTIVITY_ADD_BUSINESS = 16;
    public static final int ACTIVITY_PLACE = 17;
    public static final int ACTIVITY_UTIL_INFO = 18;
    public static final int ACTIVITY_HOME = 19;
    public static final int ACTIVITY_HELP = 20;
    public static final int ACTIVITY_UPDATE = 21;
    public static final int ACTIVITY_SELECT_REGION = 22;
    public static final int ACTIVITY_INFO = 23;
    public static final int ACTIVITY_WHERE_UPDATE = 24;
    public static final int ACTIVITY_RECENT_SEARCH = 24;

    public static final int SHOW_PLACE = 1;

    public static final int SHOW_EVENTS = 22; // Mostrar eventos
    public static final int SHOW_OFFERS = 23; // Mostrar ofertas
    public static final int SHOW_NEWS = 24; // Mostrar noticias
    public static final int SHOW_ARTICLES = 25; // Mostrar articulo
    public static final int BANNER_PLACE = 28;
    public static final int BANNER_EVENTS = 29; // Mostrar eventos
    public static final int BANNER_OFFERS = 30; // Mostrar ofertas
    public static final int BANNER_NEWS = 31; // Mostrar noticias
    public static final int BANNER_ARTICLES = 32; // Mostrar articulo

    public static final int UPDATE_NOTIFICATION_ID = 1;

    public static final String TAG = "CNC ";

    /**
     * These are short key strings. REGION_ID, DOWNLOAD_DB_SYSTEM_TASK_ID, LATITUDE, LONGITUDE and
     * the PIVOT_CATEGORY prefix serve below as keys in the APP_DIRECTORY preferences file.
     */
    public static final String REGION_ID = "rid";
    public static final String MACRO_ID = "mid";
    public static final String PLACE_ID = "pid";
    public static final String BOOKMARK_ID = "bid";
    public static final String DOWNLOAD_DB_SYSTEM_TASK_ID = "dmid";
    public static final String IMAGE = "image";
    public static final String LATITUDE = "plt";
    public static final String LONGITUDE = "plg";
    public static final String ZOOM = "zm";
    public static final String PIVOT_CATEGORY = "pivot_";
    /**
     * Aqui se guardan el lenguaje seleccionado
     */
    public static final String SETTING_APP_LANGUAGE = "app_language";
    /**
     * Aqui se guarda el path donde esta la DB
     */
    public static final String SETTING_APP_DIRECTORY = "app_directory";
    public static final String MAP_FILE = "cuba.map";
    public static final String APP_DIRECTORY = "conocecuba";
    public static final String APP_SITE = "https://guide-app.example";
    public static final String SETTING_CALL_ACTION = "cact";
    /**
     * Although it starts with a slash, new File(external, DB_DIR) in onCreate still resolves it as
     * a child folder of external rather than as an absolute path.
     */
    public static final String DB_DIR = "/database/";
    public static final String APP_DB_FILE = "conocecuba.db";
    public static final String APP_DB_TEST_FILE = "conocecuba-origin.db";
    /**
     * APP_DOMAIN_NAME is declared further down, but it is a compile-time String constant, so its
     * value is inlined here and the URL holds the domain rather than null.
     */
    public static final String APP_DB_FILE_DOWNLOAD_URL = "https://" + ConoceCubaApp.APP_DOMAIN_NAME + "/descargas/update/app-data";

    public static final String OPT_APP_DOWNLOAD_URL = "app_download_url";

    public static final String AGREE_REVIEWS_TERMS = "agree_review_term";
    public static final String PLACE_SRV = "psrv";

    public static final String SHOW_TUTORIAL_MAP = "tutorial_map";
    public static final String SHOW_TUTORIAL_HOME = "tutorial_home";
    public static final String SHOW_TUTORIAL_CATEGORY = "tutorial_category";
    public static final String SHOW_TUTORIAL_NAVIGATION = "tutorial_nav";

    /**
     * The three sync URLs share the same scheme and domain and differ only in their final path
     * segment.
     */
    public static final String APP_UPDATE_DATA_URL = "https://"+ ConoceCubaApp.APP_DOMAIN_NAME + "/sync/datas/";
    public static final String APP_UPDATE_CHECK_URL = "https://"+ ConoceCubaApp.APP_DOMAIN_NAME + "/sync/checks/";
    public static final String APP_UPDATE_STRUCTURE_URL = "https://"+ ConoceCubaApp.APP_DOMAIN_NAME + "/sync/structure/";

    public static final String LOCAL_USER_EMAIL = "uer_name";
    public static final String LOCAL_USER_LOGIN = "uer_login";
    public static final String PLACE_NAME = "pnm";
    public static final String PLACE_REVIEWS_COUNT = "prvc";
    public static final String PLACE_RATING = "prt";
    public static final String MODE = "mmod";
    public static final String ORIGIN = "ogn";
    public static final String OPT_UPDATE_DIALOG_SHOWED = "update_dialog_showed";
    public static final String APP_DOMAIN_NAME = "guide-app.example";
    public static final String APP_UPDATE_FILE = "upd_conocecuba_";

    /**
     * Mutable static that stays empty until onCreate fills it from the native getSysDate.
     */
    public static String APP_FLAG_DATE = "";
    /**
     * Instance handed out by getApp(); it is null until onCreate assigns it.
     */
    private static ConoceCubaApp app;

    /**
     * Absolute path of the map resources folder, set during onCreate through
     * setupMapResourcesDirPath.
     */
    private String mapResourcesDirPath;
    /**
     * Text scale density captured once in onCreate; onConfigurationChanged does not refresh it.
     */
    private float scaleFactor;

    /**
     * Built lazily by getCategories on its first call and kept for the life of the process.
     */
    private MacroCategory[] macroCategories;

    private InternalDB internalDB;

    /**
     * Only one listener of each kind is held. Setting a new one replaces the previous one, and
     * setting null turns notification off.
     */
    private OnFavoritesListChanged onFavoritesListChanged;
    private OnRecentSearchListChanged onRecentSearchListChanged;
    /**
     * Created in onCreate with androidx LruCache's default sizing, which counts each entry as one,
     * so the capacity is a number of entries.
     */
    public LruCache placeNamesCache;
    /**
     * Like DB_DIR, this leading slash still yields a subfolder when joined through new
     * File(external, MAPS_DIR).
     */
    public static final String MAPS_DIR = "/SKMaps/";

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so the base context given to the framework is the one
        // LanguageHelper returns for the stored language.
        super.attachBaseContext(LanguageHelper.onAttach(base, LanguageHelper.getLanguage(base)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LanguageHelper is applied again, this time to the running Application itself.
        LanguageHelper.onAttach(this);
        // SQLCipher needs its native libraries loaded before any of its databases is opened, so
        // this call runs ahead of building InternalDB.
        SQLiteDatabase.loadLibs(this);

        // Picasso accepts a singleton only once and only before its default instance is used, so
        // this must stay early in onCreate. The added handler lets Picasso serve place-image
        // requests.
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        builder.addRequestHandler(new PlaceImageRequestHandler(getApplicationContext()));
        Picasso.setSingletonInstance(builder.build());

        placeNamesCache = new LruCache<String, String>(364544);

        // Assigned here, ahead of the scaleFactor lookup below, which goes through getApp() and
        // would otherwise dereference null.
        app = this;

        internalDB = new InternalDB(this);

        scaleFactor = getApp().getResources().getDisplayMetrics().scaledDensity;

        // The static block has already loaded the native library, because class initialization
        // runs before onCreate. The argument passed is Calendar's toString text.
        APP_FLAG_DATE = getSysDate(Calendar.getInstance().toString());

        // getExternalFilesDir returns null when shared storage is unavailable; that case falls
        // through to internal storage below.
        File external = getExternalFilesDir(null);
        // On KITKAT and later, each non-null entry of getExternalFilesDirs is tested against the
        // primary directory, and the last entry that passes replaces it. Nothing is replaced when
        // the primary directory is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] dirs = getExternalFilesDirs(null);
            for (int i = 0; i < dirs.length; i++) {
                if (dirs[i] != null &&
                        external != null && dirs[i].getAbsolutePath() != external.getAbsolutePath()) {
                    external = dirs[i];
                }
            }
        }
        //If there is no external storage use the internal files directory
        if (external == null) {
            external = getFilesDir();
        }

        //Try to use the external storage else use the internal one
        File target = new File(external, MAPS_DIR);
        // The folder is created only when absent, so repeated launches reuse it; the path is
        // recorded whether or not mkdirs succeeds.
        if (!target.exists()) {
            target.mkdirs();
        }
        setupMapResourcesDirPath(target.getAbsolutePath());

        File dbDir = new File(external, DB_DIR);

        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }

        // This overwrites the stored database path on every launch, so getAppDirectory reflects
        // the storage chosen this time.
        setAppDirectory(dbDir.getAbsolutePath());
    }

    /**
     * Recoger el lenguaje si ya el usuario escogio el idioma anteriormente
     * si no es asi recoger el idioma por defecto del sistema
     * dentro de los soportados
     * @return el locale del idioma escogido
     */
    public String getAppLanguage() {
        // Returns the stored choice when there is one. Otherwise it returns the system language if
        // that is es or en, and en for anything else; a system set to fr yields en.
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);

        String systemLocale = getSystemLocale();

        return prefs.getString(SETTING_APP_LANGUAGE, systemLocale.equalsIgnoreCase("es") ||
                systemLocale.equalsIgnoreCase("en")? systemLocale : "en");
    }

    /**
     * All tutorial flags default to false, so each tutorial counts as not shown until its setter
     * stores true. apply() updates memory at once and writes to disk in the background.
     */
    public void setMapTutorialShowed(boolean show) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_TUTORIAL_MAP, show).apply();
    }

    public boolean getMapTutorialShown() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getBoolean(SHOW_TUTORIAL_MAP, false);
    }

    public boolean getHomeTutorialShown() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getBoolean(SHOW_TUTORIAL_HOME, false);

    }

    public void setHomeTutorialShowed(boolean show) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_TUTORIAL_HOME, show).apply();
    }

    public boolean getCategoryTutorialShown() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getBoolean(SHOW_TUTORIAL_CATEGORY, false);
    }

    public void setCategoryTutorialShowed(boolean show) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_TUTORIAL_CATEGORY, show).apply();
    }

    /**
     * Defaults to false when the flag was never stored.
     */
    public boolean isUpdateDialogShowed() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getBoolean(OPT_UPDATE_DIALOG_SHOWED, false);
    }

    public void setUpdateDialogShowed(boolean show) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        prefs.edit().putBoolean(OPT_UPDATE_DIALOG_SHOWED, show).apply();
    }

    /**
     * The key joins the current region and the category id: region 1000 and id 3 give
     * pivot_1000_3, so each region keeps its own pivots. With no region stored, the key uses -1.
     */
    public void setPivotByCategory(int id, int pivot) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);

        prefs.edit().putInt(PIVOT_CATEGORY + getAppRegion() + "_" + id, pivot).apply();
    }

    /**
     * Returns -1 when no pivot was saved for this region and category.
     */
    public int getPivotByCategory(int id) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getInt(PIVOT_CATEGORY + getAppRegion() + "_" + id, -1);
    }


    /**
     * Stays null until onCreate has stored the database folder.
     */
    public String getAppDirectory() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getString(SETTING_APP_DIRECTORY, null);
    }

    /**
     * -1 means no region has been chosen; getRegionCenter sends that value to its default center.
     */
    public int getAppRegion() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getInt(REGION_ID, -1);
    }

    /**
     * Returns -1 when no download id has been stored.
     */
    public long getDownloadDbId() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getLong(DOWNLOAD_DB_SYSTEM_TASK_ID, -1);
    }

    /**
     * Falls back to Intent.ACTION_CALL when no action has been saved.
     */
    public String getCallAction() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        return prefs.getString(SETTING_CALL_ACTION, Intent.ACTION_CALL);
    }

    public void setDownloadId(long mID) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(DOWNLOAD_DB_SYSTEM_TASK_ID, mID);
        editor.apply();
    }

    public void setAppDirectory(String path) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SETTING_APP_DIRECTORY, path);
        editor.apply();
    }

    public void setAppRegion(int mRegionId) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(REGION_ID, mRegionId);
        editor.apply();
    }

    public void setCallAction(String action) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SETTING_CALL_ACTION, action);
        editor.apply();
    }

    /**
     * Returns null if called before onCreate runs.
     */
    public static ConoceCubaApp getApp() {
        return app;
    }

    /**
     * Recoger las macro categorias a utilizar en la app
     *
     * @return las macro categorias
     */
    public MacroCategory[] getCategories() {
        // The array is built only on the first call. Later calls reuse the same instances, so the
        // order values they carry persist from call to call.
        if (macroCategories == null) {
            macroCategories = new MacroCategory[]{
                    new MacroCategory(1, R.string.lb_lodging, R.drawable.cl_lodging, 0, R.color.category_purple, 0),
                    new MacroCategory(2, R.string.lb_food, R.drawable.cl_food, 0, R.color.category_brown_light, 0),
                    new MacroCategory(3, R.string.lb_party, R.drawable.cl_party, 0, R.color.category_pink_dark, 0),
                    new MacroCategory(4, R.string.lb_artists, R.drawable.cl_artists, 0, R.color.category_red, 0),
                    new MacroCategory(5, R.string.lb_events_planning, R.drawable.cl_events, 0, R.color.category_green_light, 0),
                    new MacroCategory(6, R.string.lb_photo_design, R.drawable.cl_design, 0, R.color.category_purple_dark, 0),
                    new MacroCategory(7, R.string.lb_beauty, R.drawable.cl_beauty, 0, R.color.category_pink, 0),
                    new MacroCategory(8, R.string.lb_sport, R.drawable.cl_sports, 0, R.color.category_orange, 0),
                    new MacroCategory(9, R.string.lb_healthcare, R.drawable.cl_health, 0, R.color.category_red_light, 0),
                    new MacroCategory(10, R.string.lb_shop, R.drawable.cl_shop, 0, R.color.category_yellow, 0),
                    new MacroCategory(11, R.string.lb_inmobiliary, R.drawable.cl_inmobiliary, 0, R.color.category_green_dark, 0),
                    new MacroCategory(12, R.string.lb_finance, R.drawable.cl_finance, 0, R.color.category_blue_gray, 0),
                    new MacroCategory(13, R.string.lb_car, R.drawable.cl_car, 0, R.color.category_gray, 0),
                    new MacroCategory(14, R.string.lb_travels, R.drawable.cl_travel, 0, R.color.category_green, 0),
                    new MacroCategory(15, R.string.lb_comunication, R.drawable.cl_mobile, 0, R.color.category_blue_light, 0),
                    new MacroCategory(16, R.string.lb_electronic, R.drawable.cl_computer, 0, R.color.category_blue, 0),
                    new MacroCategory(17, R.string.lb_informatic, R.drawable.cl_informatic, 0, R.color.category_blue, 0),
                    new MacroCategory(18, R.string.lb_education, R.drawable.cl_education, 0, R.color.category_brown, 0),
                    new MacroCategory(19, R.string.lb_culture, R.drawable.cl_culture, 0, R.color.category_red, 0),
                    new MacroCategory(20, R.string.lb_general_services, R.drawable.cl_general, 0, R.color.category_gray, 0),
                    new MacroCategory(21, R.string.lb_projects, R.drawable.cl_projects, 0, R.color.category_blue_green, 0)
            };
            // Each category starts from its stored visit count, so a new visit adds to it.
            Integer[] ids = new Integer[macroCategories.length];
            for (int i = 0; i < ids.length; i++)
                ids[i] = macroCategories[i].id;
            // Column 0 is taken as the category id and column 1 as its order. Indexing by id minus
            // one works because this runs only on the first call, while the array is still in id
            // order 1 to 21; a row for id 5 lands at index 4. An id outside 1 to 21 would throw
            // ArrayIndexOutOfBoundsException.
            Cursor visits = getInternalDB().getMacroCategoriesByIds(ids);
            while (visits.moveToNext())
                macroCategories[visits.getInt(0) - 1].order = visits.getInt(1);
            visits.close();
        }

        // This runs on every call, not only the first, and passes fresh visit counts together with
        // the cached array to Utils.reorderCategories before that array is returned.
        int[] visits = getInternalDB().getMacroCategoriesVisits();

        Utils.reorderCategories(macroCategories, visits);

        return macroCategories;
    }

    /**
     * Recoger una coleccion de las categorias de acuerdo al id
     *
     * @param ids los ids
     * @return la coleccion de macro categorias
     */
    public MacroCategory[] getCategoriesById(Integer[] ids) {
        // Arrays.binarySearch needs ids sorted ascending, and unsorted input can miss matches. The
        // result has ids.length slots, filled in the order of getCategories, with unused slots
        // left null; ids {2, 5, 99} give two categories followed by one null. Duplicate ids also
        // leave trailing nulls.
        MacroCategory[] list = new MacroCategory[ids.length];

        MacroCategory[] categories = getCategories();

        int len = 0;
        for (int i = 0; i < categories.length; i++) {
            int k = Arrays.binarySearch(ids, categories[i].id);
            if (k >= 0) {
                list[len++] = categories[i];
            }
        }
        return list;
    }

    /**
     * Recoger el locale del sistema
     *
     * @return el codigo del idioma del sistema
     */
    private String getSystemLocale() {
        return Locale.getDefault().getLanguage();
    }

    public String getDownloadUrl() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        // Falls back to APP_SITE when no download URL has been stored.
        return prefs.getString(OPT_APP_DOWNLOAD_URL, APP_SITE);
    }

    public LruCache getPlaceNamesCache() {
        return placeNamesCache;
    }

    public void setOnFavoritesListChanged(OnFavoritesListChanged onFavoritesListChanged) {
        this.onFavoritesListChanged = onFavoritesListChanged;
    }

    public void setOnRecentSearchListChanged(OnRecentSearchListChanged onRecentSearchListChanged) {
        this.onRecentSearchListChanged = onRecentSearchListChanged;
    }

    /**
     * Does nothing when no favorites listener is registered.
     */
    public void onFavoritesListChanged(long type) {
        if (onFavoritesListChanged != null) {
            onFavoritesListChanged.onFavoriteChange(type);
        }
    }

    /**
     * Does nothing when no recent-search listener is registered.
     */
    public void onRecentSearchListChanged(String s) {
        if (onRecentSearchListChanged != null) {
            onRecentSearchListChanged.onRecentSearchListChanged(s);
        }
    }

    /**
     * Coordinates are stored as full double text, which getMapCenter reads back with
     * Double.parseDouble without losing precision.
     */
    public void setMapCenter(GeoPoint geoPoint) {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        // A null point clears the stored center, so the map opens on the region's center.
        // Coordinates are stored as strings, not floats.
        if (geoPoint != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(LATITUDE, String.valueOf(geoPoint.getLatitude()));
            editor.putString(LONGITUDE, String.valueOf(geoPoint.getLongitude()));
            editor.apply();
        } else {
            prefs.edit().remove(LATITUDE).remove(LONGITUDE).apply();
        }
    }

    /**
     * The stored map center, or null when none is stored.
     */
    public GeoPoint getMapCenter() {
        SharedPreferences prefs = getSharedPreferences(APP_DIRECTORY, MODE_PRIVATE);
        // Only the latitude key is checked; if longitude were absent, its default of 0 would be
        // parsed instead.
        if (!prefs.contains(LATITUDE))
            return null;
        return new GeoPoint(Double.parseDouble(prefs.getString(LATITUDE, "0")),
                Double.parseDouble(prefs.getString(LONGITUDE, "0")));
    }

    /**
     * Return the directory where the map resources are located.
     *
     * @return the absolute path of the map resources directory
     */
    public String getMapResourcesDirPath() {
        return mapResourcesDirPath;
    }

    public void setupMapResourcesDirPath(String mapResourcesDirPath) {
        this.mapResourcesDirPath = mapResourcesDirPath;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public InternalDB getInternalDB() {
        return internalDB;
    }

    public GeoPoint getRegionCenter() {
        // Any id not listed, including -1 when no region is stored, gets the default coordinates.
        // Region 0 has no case here, even though getCitiesFromRegion handles it.
        switch (getAppRegion()) {
            case 1000:
                return new GeoPoint(22.14886, -80.44309);
            case 1100:
                return new GeoPoint(20.34779, -74.49704);
            case 900:
                return new GeoPoint(22.40394, -79.96716);
            case 1300:
                return new GeoPoint(21.92732, -79.44209);
            case 1600:
                return new GeoPoint(22.9606, -82.14745);
            case 1500:
                return new GeoPoint(22.81397, -82.76093);
            case 700:
                return new GeoPoint(20.95583, -76.96321);
            case 600:
                return new GeoPoint(20.88947, -76.26035);
            case 500:
                return new GeoPoint(20.02775, -75.82712);
            case 200:
                return new GeoPoint(21.38541, -77.91354);
            case 1200:
                return new GeoPoint(20.14468, -75.20271);
            case 800:
                return new GeoPoint(21.80212, -79.9858);
            case 1400:
                return new GeoPoint(23.04573, -81.58064);
            case 400:
                return new GeoPoint(21.83898, -78.76843);
            case 1700:
                return new GeoPoint(20.3001, -76.90137);
            case 300:
                return new GeoPoint(22.41602, -83.69962);
            case 100:
                return new GeoPoint(23.11838, -81.29208);
            case 1800:
                return new GeoPoint(21.87539, -82.81534);
            default:
                return new GeoPoint(23.13758, -82.36182);
        }
    }

    /**
     * Decodes Base64 text into a UTF-8 string. Invalid Base64 or a null input throws inside the
     * try, so both cases return null.
     */
    public static String getParameters(String input) {
        try {
            byte[] bytes = Base64.decode(input.getBytes("UTF-8"), Base64.DEFAULT);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps a region id to a city string-array resource; 0 and any unlisted id both give
     * cities_hab.
     */
    public static int getCitiesFromRegion(int regionId) {
        switch (regionId) {
            case 0:
                return R.array.cities_hab;
            case 100:
                return R.array.cities_var;
            case 200:
                return R.array.cities_cmg;
            case 1000:
                return R.array.cities_cfg;
            case 1200:
                return R.array.cities_gtm;
            case 600:
                return R.array.cities_hlg;
            case 1500:
                return R.array.cities_art;
            case 1300:
                return R.array.cities_ssp;
            case 1600:
                return R.array.cities_myb;
            case 700:
                return R.array.cities_ltu;
            case 1700:
                return R.array.cities_grm;
            case 1400:
                return R.array.cities_mtz;
            case 400:
                return R.array.cities_cav;
            case 800:
                return R.array.cities_tnd;
            case 900:
                return R.array.cities_vcl;
            case 1100:
                return R.array.cities_brc;
            case 300:
                return R.array.cities_pnr;
            case 500:
                return R.array.cities_stg;
        }
        return R.array.cities_hab;
    }

    /**
     * Implemented in the native conocecuba library, which the static block loads.
     */
    public native String getSysDate(String flagDate);

    /**
     * Single-method callback, invoked by onFavoritesListChanged with its long argument.
     */
    public interface OnFavoritesListChanged {
        void onFavoriteChange(long id);
    }

    public interface OnRecentSearchListChanged {
        void onRecentSearchListChanged(String s);
    }

    // Load the native library on application startup.
    static {
        // Class initialization runs this before any instance exists, so onCreate can call
        // getSysDate; a missing library makes the class fail to initialize.
        System.loadLibrary("conocecuba");
    }
}
