/*
 * Adds two app settings to the library's MapPreferences: a route profile and whether the map
 * follows the device position. Both live in the SharedPreferences file named by the string also
 * passed to the superclass. Each getter and setter reopens that file in private mode and reads or
 * writes a single key, so the class holds no cached state beyond the context and file name. It
 * also keeps static tables of latitude/longitude points, and getMunicipePoints picks one of them
 * by integer code.
 */
package com.aldaza.conocecuba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.oscim.android.MapPreferences;
import org.oscim.core.GeoPoint;

public class ExtendedMapPrefs extends MapPreferences{

    /**
     * Kept beside the superclass's copy because every settings method below opens the preferences
     * through it; a null context would make each of them throw.
     */
    private final Context context;
    /**
     * Name of the file that holds the route and follow settings; the constructor hands the same
     * string to the superclass.
     */
    private String preferenceFile;
    /**
     * Preference keys: the route profile is stored as an int and follow-position as a boolean
     * under these names.
     */
    public static final String SETTING_ROUTE_PROFILE = "route_profile";
    public static final String SETTING_FOLLOW_POSITION = "follow_position";


    /**
     * Ten points, each built latitude first as GeoPoint expects, returned by getMunicipePoints for
     * code 400.
     */
    public static final GeoPoint cav_cities [] = new GeoPoint[] {
            new GeoPoint(21.84383, -78.76541),
            new GeoPoint(22.11367, -78.62668),
            new GeoPoint(22.19369, -78.91382),
            new GeoPoint(22.08421, -78.34047),
            new GeoPoint(21.94442, -78.43363),
            new GeoPoint(22.01244, -78.70231),
            new GeoPoint(22.14636, -78.97355),
            new GeoPoint(21.91730, -79.00417),
            new GeoPoint(21.74092, -78.79566),
            new GeoPoint(21.69203, -78.63325)
    };

    /**
     * Thirteen points, returned for code 200.
     */
    public static final GeoPoint cmg_cities[] = new GeoPoint[] {
            new GeoPoint(21.38258, -77.91665),
            new GeoPoint(21.52904, -78.22481),
            new GeoPoint(21.54355, -77.26422),
            new GeoPoint(21.05404, -77.34867),
            new GeoPoint(20.716710, -77.99625),
            new GeoPoint(21.486630, -77.61125),
            new GeoPoint(21.258620, -78.14853),
            new GeoPoint(21.241850, -77.82578),
            new GeoPoint(21.57476, -78.28135),
            new GeoPoint(21.85197, -78.11752),
            new GeoPoint(21.236, -77.52461),
            new GeoPoint(21.67355, -77.68086),
            new GeoPoint(21.07244, -77.74477)
    };

    /**
     * Fifteen points, the longest table, returned for code 0.
     */
    public static final GeoPoint hav_cities[] = new GeoPoint[] {
            new GeoPoint(23.102870, -82.429260),
            new GeoPoint(23.134680, -82.389750),
            new GeoPoint(23.134710, -82.370020),
            new GeoPoint(23.134960, -82.352220),
            new GeoPoint(23.122070, -82.329450),
            new GeoPoint(23.156380, -82.271460),
            new GeoPoint(23.120430, -82.303580),
            new GeoPoint(23.093510, -82.322690),
            new GeoPoint(23.097440, -82.362410),
            new GeoPoint(23.114840, -82.377680),
            new GeoPoint(23.081210, -82.422020),
            new GeoPoint(23.058750, -82.456750),
            new GeoPoint(23.003690, -82.391600),
            new GeoPoint(23.061290, -82.350090),
            new GeoPoint(23.044160, -82.268500)
    };

    /**
     * Eleven points, returned for code 300.
     */
    public static final GeoPoint pnr_cities[] = new GeoPoint[] {
            new GeoPoint(22.421780, -83.695860),
            new GeoPoint(22.612703, -83.710860),
            new GeoPoint(22.290745, -83.284410),
            new GeoPoint(22.588694, -83.944730),
            new GeoPoint(22.748758, -83.554180),
            new GeoPoint(22.588377, -83.246890),
            new GeoPoint(22.504885, -83.514680),
            new GeoPoint(22.278770, -83.760440),
            new GeoPoint(22.282970, -83.836230),
            new GeoPoint(22.203630, -83.085070),
            new GeoPoint(22.081210, -84.084530)
    };

    /**
     * Thirteen points, returned for code 1400.
     */
    public static final GeoPoint mtz_cities[] = new GeoPoint[] {
            new GeoPoint(23.046720, -81.578350),
            new GeoPoint(22.53333, -80.90000),
            new GeoPoint(23.03750, -81.20472),
            new GeoPoint(22.28333, -81.20000),
            new GeoPoint(22.71667, -80.90000),
            new GeoPoint(22.52750, -81.12917),
            new GeoPoint(22.80972, -81.19389),
            new GeoPoint(22.95583, -81.40833),
            new GeoPoint(22.73333, -80.71667),
            new GeoPoint(22.95000, -80.91667),
            new GeoPoint(22.72889, -81.29056),
            new GeoPoint(22.77389, -81.01667),
            new GeoPoint(22.80000, -81.53722)
    };

    /**
     * Three points, returned for code 100.
     */
    public static final GeoPoint var_cities[] = new GeoPoint[] {
            new GeoPoint(23.13568, -81.2822),
            new GeoPoint(23.03801, -81.20553),
            new GeoPoint(23.12331, -81.29011)
    };


    /**
     * Fourteen points, returned for code 600.
     */
    public static final GeoPoint hlg_cities[]= new GeoPoint[] {
            new GeoPoint(20.88696, -76.25913),
            new GeoPoint(20.66287, -74.94499),
            new GeoPoint(20.96157, -75.71797),
            new GeoPoint(21.02852, -75.99627),
            new GeoPoint(21.10997, -76.13023),
            new GeoPoint(20.65923, -75.67974),
            new GeoPoint(20.58289, -75.24058),
            new GeoPoint(20.83230, -75.73467),
            new GeoPoint(20.75141, -76.02407),
            new GeoPoint(20.85420, -76.60210),
            new GeoPoint(20.73742, -76.32755),
            new GeoPoint(20.29967, -76.13211),
            new GeoPoint(20.64706, -75.93751),
            new GeoPoint(20.66739, -75.26580)
    };


    /**
     * Nine points, returned for code 500.
     */
    public static final GeoPoint scu_cities[] = new GeoPoint[] {
            new GeoPoint(20.02153, -75.82931),
            new GeoPoint(20.21114, -75.99342),
            new GeoPoint(19.97383, -76.40927),
            new GeoPoint(20.18797, -75.84852),
            new GeoPoint(20.29509, -76.24635),
            new GeoPoint(20.41798, -75.53003),
            new GeoPoint(20.36732, -75.90956),
            new GeoPoint(20.16776, -75.64578),
            new GeoPoint(20.15425, -76.25563)
    };

    /**
     * Eight points, returned for code 700.
     */
    public static final GeoPoint ltu_cities[] = new GeoPoint[] {
            new GeoPoint(20.95597, -76.96388),
            new GeoPoint(21.19573, -76.60539),
            new GeoPoint(21.31187, -76.93322),
            new GeoPoint(20.82501, -77.57928),
            new GeoPoint(21.16480, -76.48161),
            new GeoPoint(20.92054, -76.87211),
            new GeoPoint(20.90829, -77.28329),
            new GeoPoint(20.98707, -77.41500)
    };

    /**
     * Eight points, returned for code 1000.
     */
    public static final GeoPoint cfg_cities[] = new GeoPoint[] {
            new GeoPoint(22.14971, -80.44397),
            new GeoPoint(22.38505, -80.84905),
            new GeoPoint(22.34267, -80.55870),
            new GeoPoint(22.24240, -80.39265),
            new GeoPoint(22.41489, -80.29358),
            new GeoPoint(22.34330, -80.27069),
            new GeoPoint(22.15207, -80.20236),
            new GeoPoint(22.27679, -80.56668)
    };

    /**
     * Nine points, returned for code 1200.
     */
    public static final GeoPoint gtm_cities[] = new GeoPoint[] {
            new GeoPoint(20.14283, -75.20901),
            new GeoPoint(20.19536, -74.23021),
            new GeoPoint(20.06651, -74.63205),
            new GeoPoint(20.05612, -74.80985),
            new GeoPoint(20.21020, -75.22497),
            new GeoPoint(20.18110, -75.05065),
            new GeoPoint(20.28711, -75.04355),
            new GeoPoint(20.12380, -75.32671),
            new GeoPoint(19.98971, -75.15189)
    };

    /**
     * A single point, returned for code 800, so callers get an array of length 1 rather than null.
     */
    public static final GeoPoint tnd_cities[] = new GeoPoint[] {
            new GeoPoint(21.80510, -79.98457)
    };

    /**
     * Seven points, returned for code 1300.
     */
    public static final GeoPoint ssp_cities[] = new GeoPoint[] {
            new GeoPoint(21.92713, -79.44289),
            new GeoPoint(21.94118, -79.17106),
            new GeoPoint(22.10603, -79.72036),
            new GeoPoint(22.32867, -79.23786),
            new GeoPoint(22.00278, -79.26427),
            new GeoPoint(22.08267, -79.50187),
            new GeoPoint(21.77250, -79.26835)
    };

    /**
     * A single point, returned for code 1100.
     */
    public static final GeoPoint brc_cities[] = new GeoPoint[] {
            new GeoPoint(20.34694, -74.49664)
    };

    /**
     * Thirteen points, returned for code 900.
     */
    public static final GeoPoint vcl_cities[] = new GeoPoint[] {
            new GeoPoint(22.40663, -79.96514),
            new GeoPoint(22.31491, -79.65353),
            new GeoPoint(22.49517, -79.54518),
            new GeoPoint(22.52438, -79.47231),
            new GeoPoint(22.80552, -80.07198),
            new GeoPoint(22.64571, -80.04657),
            new GeoPoint(22.61645, -79.86494),
            new GeoPoint(22.46607, -79.72401),
            new GeoPoint(22.58637, -80.24310),
            new GeoPoint(22.37649, -80.14687),
            new GeoPoint(22.14437, -79.97366),
            new GeoPoint(22.78776, -80.25302),
            new GeoPoint(22.98382, -80.58589)
    };

    /**
     * Private, so reachable only through getMunicipePoints with code 1500; eleven points.
     */
    private static final GeoPoint art_cities [] = new GeoPoint[]{
        new GeoPoint(22.80453, -82.58408),
        new GeoPoint(22.81505, -82.76361),
        new GeoPoint(22.90479, -83.16197),
        new GeoPoint(22.98243, -82.54737),
        new GeoPoint(22.95226, -82.59652),
        new GeoPoint(22.74143, -82.96083),
        new GeoPoint(22.92611, -82.68832),
        new GeoPoint(22.79340, -82.50761),
        new GeoPoint(22.98899, -82.75444),
        new GeoPoint(22.88864, -82.50363),
        new GeoPoint(22.71422, -83.04732)
    };

    /**
     * Private, reachable only through code 1600; eleven points.
     */
    private static final GeoPoint myb_cities [] = new GeoPoint[]{
        new GeoPoint(22.71787, -82.28826),
        new GeoPoint(22.92806, -82.38912),
        new GeoPoint(22.83675, -82.02859),
        new GeoPoint(23.04384, -82.01013),
        new GeoPoint(22.90940, -81.85865),
        new GeoPoint(22.78727, -82.15005),
        new GeoPoint(22.76297, -81.75709),
        new GeoPoint(22.82302, -82.35605),
        new GeoPoint(22.96043, -82.15317),
        new GeoPoint(22.78372, -81.91598),
        new GeoPoint(23.15342, -81.92362)
    };

    /**
     * Private, reachable only through code 1700; thirteen points.
     */
    private static GeoPoint grm_cities [] = new GeoPoint[]{
        new GeoPoint(20.16747, -76.94293),
        new GeoPoint(20.37747, -76.64150),
        new GeoPoint(20.17336, -76.75786),
        new GeoPoint(20.23476, -77.28046),
        new GeoPoint(20.55718, -76.47074),
        new GeoPoint(20.25508, -76.54077),
        new GeoPoint(20.36716, -76.42837),
        new GeoPoint(20.34395, -77.11293),
        new GeoPoint(20.14436, -77.43754),
        new GeoPoint(20.04553, -77.58125),
        new GeoPoint(19.90447, -77.32087),
        new GeoPoint(20.55761, -76.91601),
        new GeoPoint(20.27644, -76.95281)
    };

    /**
     * Private, reachable only through code 1800; a single point.
     */
    private static final GeoPoint isj_cities[] = new GeoPoint[]{
        new GeoPoint(21.88460, -82.80403)
    };


    /**
     * Maps a code to one point table. The codes are the multiples of 100 from 0 through 1800, each
     * used exactly once. Any other value, such as 150 or -100, falls to default and returns null,
     * so callers must check for null. Each call returns the static array instance itself, not a
     * copy. Lengths run from 1 (codes 800, 1100 and 1800) to 15 (code 0).
     */
    public static GeoPoint []getMunicipePoints(int municipeCode){
        switch (municipeCode){

            case 400:
                return cav_cities;
            case 200:
                return cmg_cities;
            case 0:
                return hav_cities;
            case 300:
                return pnr_cities;
            case 1400:
                return mtz_cities;
            case 100:
                return var_cities;
            case 600:
                return hlg_cities;
            case 500:
                return scu_cities;
            case 700:
                return ltu_cities;
            case 1000:
                return cfg_cities;
            case 1200:
                return gtm_cities;
            case 800:
                return tnd_cities;
            case 1300:
                return ssp_cities;
            case 1100:
                return brc_cities;
            case 900:
                return vcl_cities;
            case 1500:
                return art_cities;
            case 1600:
                return myb_cities;
            case 1700:
                return grm_cities;
            case 1800:
                return isj_cities;
            default:
                return null;
        }
    }

    /**
     * Values stored under SETTING_ROUTE_PROFILE; PEDESTRIAN is also the value read back when
     * nothing has been saved.
     */
    public static final int PEDESTRIAN = 1;
    public static final int BICYCLE = 2;
    public static final int CAR = 3;

    /**
     * Returns the saved int, or PEDESTRIAN (1) when the key is absent. Whatever int was last
     * stored comes back unchanged, even one outside 1 to 3.
     */
    public int getRouteProfile(){
        SharedPreferences prefs = context.getSharedPreferences(preferenceFile, Activity.MODE_PRIVATE);
        return prefs.getInt(SETTING_ROUTE_PROFILE, PEDESTRIAN);
    }


    /**
     * Writes with apply, which updates the in-memory preferences at once and saves to disk in the
     * background, so an immediate getRouteProfile already sees the new value.
     */
    public void setRouteProfile(int profile){
        SharedPreferences prefs = context.getSharedPreferences(preferenceFile, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SETTING_ROUTE_PROFILE, profile);
        editor.apply();
    }


    /**
     * Saved the same way as setRouteProfile; a later getFollowPosition returns this flag.
     */
    public void setFollowPosition(boolean follow){
        SharedPreferences prefs = context.getSharedPreferences(preferenceFile, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SETTING_FOLLOW_POSITION, follow);
        editor.apply();
    }

    /**
     * Defaults to true, so following stays on until false has been stored.
     */
    public boolean getFollowPosition(){
        SharedPreferences prefs = context.getSharedPreferences(preferenceFile, Activity.MODE_PRIVATE);
        return prefs.getBoolean(SETTING_FOLLOW_POSITION, true);
    }

    /**
     * The superclass receives the same file name and context, which keeps its settings and these
     * two keys in one preferences file.
     */
    public ExtendedMapPrefs(String preferenceFile, Context context) {
        super(preferenceFile, context);
        this.context = context;
        this.preferenceFile = preferenceFile;
    }
}
