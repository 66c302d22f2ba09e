package com.aldaza.conocecuba.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.aldaza.conocecuba.ConoceCubaApp;

import java.util.Locale;

/**
 * Keeps the app's language (preferences "conocecuba", key app_language) and applies it to contexts.
 * Runs before ConoceCubaApp.getApp() is set, so it only uses the context it is given.
 */
public class LanguageHelper {

    public static Context onAttach(Context context) {
        return onAttach(context, getLanguage(context));
    }

    public static Context onAttach(Context context, String language) {
        return updateResources(context, language);
    }

    /**
     * The stored language, else the system language if it is "es" or "en", else "en".
     */
    public static String getLanguage(Context context) {
        String system = Locale.getDefault().getLanguage();
        return getPersistedData(context, system.equalsIgnoreCase("es") || system.equalsIgnoreCase("en") ? system : "en");
    }

    public static String getPersistedData(Context context, String defaultLanguage) {
        return preferences(context).getString(ConoceCubaApp.SETTING_APP_LANGUAGE, defaultLanguage);
    }

    public static Context setLanguage(Context context, String language) {
        if (language == null)
            language = getLanguage(context);
        preferences(context).edit().putString(ConoceCubaApp.SETTING_APP_LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(ConoceCubaApp.APP_DIRECTORY, Context.MODE_PRIVATE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Updates the context's own resources, so getText() right after follows the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
