/*
 * Stores the user's language choice as an ID in shared preferences under "languageID" and turns it
 * into a Locale for resources. The IDs handled are "zh_TW", "zh_CN", "en" and "pt"; toLocale maps
 * an ID to a Locale and toLanguageCode maps a system Locale back to an ID. wrapContext builds a
 * context with the chosen locale on API 26 and up, while setAppLocale changes the application
 * resources and the JVM default in place.
 */
package com.rennolin.dsatmobile.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

import com.britetix.util.SPUtils;

import java.util.Locale;

public class LocaleUtils {

    public static final Locale PORTUGAL = new Locale("pt", "PT");

    /**
     * Below API 26 the context is returned unchanged, so the language has no effect through this
     * path.
     */
    public static Context wrapContext (Context context, String language){
        if (Build.VERSION.SDK_INT < 26) {
            return context;
        }

        return createLocalizedContext(context, language);
    }

    /**
     * Returns null when nothing was saved; getCurrentLocale then falls back to the system locale.
     */
    public static String getSavedLanguage() {
        return SPUtils.getString("languageID", null);
    }

    /**
     * An unset or English ID returns defaultValue; an ID of "pt" returns the pt argument.
     */
    public static String pickByLanguage(String defaultValue, String tw, String cn, String pt) {
        String changeVal = defaultValue;

        if(LocaleUtils.isTraditionalChinese()) {
            changeVal = tw;
        } else if(LocaleUtils.isSimplifiedChinese()) {
            changeVal = cn;
        } else if(LocaleUtils.isPortuguese()) {
            changeVal = pt;
        }

        return changeVal;
    }

    public static String toLanguageCode(Locale locale){
        // Only the prefix is checked: "pt_BR" gives "pt", any "zh_" locale including "zh_CN" gives
        // "zh_TW", and a bare "pt" has no underscore and gives "en".
        return (locale == null) ? "en" : (locale.toString().startsWith("pt_")) ? "pt" : (locale.toString().startsWith("zh_"))
                ? "zh_TW" : "en";
    }

    public static Locale toLocale(String languageCode){
        Locale locale;

        // Unknown codes fall back to Traditional Chinese
        switch (languageCode) {
            default:
            case "zh_TW":
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case "zh_CN":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "pt":
                locale = new Locale("pt");
                break;
        }
        return locale;
    }

    public static void setAppLocale(Context context, Locale locale){
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // Changing the shared Configuration and then calling updateConfiguration makes resources
        // loaded afterwards use the new locale.
        config.setLocale(locale);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            final LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context.getApplicationContext().createConfigurationContext(config);
        }
        // This also changes Locale.getDefault, which getCurrentLocale reads when no language is
        // saved.
        Locale.setDefault(locale);

        resources.updateConfiguration(config, displayMetrics);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static Context createLocalizedContext(Context context, String language){
        Locale locale = toLocale(language);
        if (locale == null){
            return context;
        }

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new android.os.LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    public static Locale getCurrentLocale(){
        String language = getSavedLanguage();
        if (language == null) {
            language = toLanguageCode(Locale.getDefault());
        }
        return toLocale(language);
    }

    public static void saveLanguage(String languageId) {
        SPUtils.put("languageID", languageId, true);
    }

    public static Boolean isEnglish() {
        // Reading with "" as the default makes every one of these checks false when no language
        // was saved.
        String languageId = SPUtils.getString("languageID", "");
        return "en".equals(languageId);
    }

    public static Boolean isPortuguese() {
        String languageId = SPUtils.getString("languageID", "");
        return "pt".equals(languageId);
    }

    public static Boolean isSimplifiedChinese() {
        String languageId = SPUtils.getString("languageID", "");
        return "zh_CN".equals(languageId);
    }

    public static Boolean isTraditionalChinese() {
        String languageId = SPUtils.getString("languageID", "");
        return "zh_TW".equals(languageId);
    }
}
