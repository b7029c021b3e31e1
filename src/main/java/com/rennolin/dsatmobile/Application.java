/*
 * Sets up app-wide state at startup. attachBaseContext wraps the base context in a saved language.
 * onCreate then reads screen density and applies the app language. It creates the jsonp, image and
 * mp3 folders, copies bundled XML and mp3 files into them and places the bundled database files.
 * It seeds news and car-park rows when they are empty, configures the image loader and crash
 * handler, and records maintenance times. The static path getters build every file location from
 * Environment directories plus the dir strings below, and other classes locate files through them.
 */
package com.rennolin.dsatmobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bj.utls.CodeUtils;
import com.britetix.util.SPUtils;
import com.britetix.util.Utils;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.service.MessageDao;
import com.rennolin.dsatmobile.service.ParkDao;
import com.rennolin.dsatmobile.utils.LocaleUtils;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Application extends android.app.Application {

    /**
     * Strips every non-digit and parses the remaining digits as a long. A later timestamp written
     * in the same format therefore compares as a larger number. initDatabases compares this value
     * against the stored ANDROID_DBVersion.
     */
    public static long dbVersion = Long.valueOf("2019-11-11 00:00:00".replaceAll("[^0-9]", ""));
    /**
     * Stays 0 until onCreate reads it from the display metrics.
     */
    public static float density=0;
    public static String jsonpDir = "/jsonp/";
    public static String mp3Dir = "/mp3/";
    public static String routeImageDir = "/dsat/route_image/";
    public static String dataDir = "/data/com.rennolin.dsatmobile/";
    /**
     * Null until initDatabases has run.
     */
    public static File parkDbFile;
    public static File messageDbFile;
    private static Application instance;

    /**
     * Appends the installed versionCode, so each new version gets a fresh key; versionCode 12
     * gives "isAccept_12". If the package lookup throws, the suffix falls back to 1.
     */
    public static String getAcceptKey(Context context) {

        try {
            return "isAccept" + "_" + context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception ignore) {

        }

        return "isAccept" + "_" + 1;
    }

    public static String getBusStopListPath() {
        return getJsonpDir() + "bus_stop_list";
    }

    public static String getCamPath() {
        return getJsonpDir() + "cam.xml";
    }

    public static String getCarParkPath() {
        return getJsonpDir() + "car_park.xml";
    }

    /**
     * The preference is stored as a string, defaulting to "30". Integer.valueOf throws
     * NumberFormatException if the stored text is not a whole number.
     */
    public static int getVoiceDuration(Context context) {

        return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("VoiceDurication", "30"));
    }


    /**
     * Same string-stored scheme as getVoiceDuration, with a default of "3".
     */
    public static int getVoiceCarParkNum(Context context) {

        return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("VoiceCarParkNum", "3"));
    }

    public static String getJsonpDir() {
        // Resolves to "/data" + "/data/com.rennolin.dsatmobile/" + "/jsonp/". The package path is
        // fixed here, whereas initDatabases uses getPackageName().
        return Environment.getDataDirectory().getPath() + dataDir + jsonpDir;
    }

    public static String getEmergencyEnPath() {
        return getJsonpDir() + "emergency_rss_en.xml";
    }

    public static String getEmergencyPtPath() {
        return getJsonpDir() + "emergency_rss_pt.xml";
    }

    public static String getEmergencyTcPath() {
        return getJsonpDir() + "emergency_rss_tc.xml";
    }

    /**
     * Same versionCode-suffixed scheme as getAcceptKey, with the fallback suffix 1.
     */
    public static String getFirstOpenKey(Context context) {
        try {
            return "app_first_open" + "_" + context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception ignore) {

        }

        return "app_first_open" + "_" + 1;
    }


    /**
     * Unlike the jsonp and mp3 folders, route images live on external storage.
     */
    public static String getImageDir() {
        return Environment.getExternalStorageDirectory().getPath() + routeImageDir;
    }

    /**
     * Passing "33" yields getImageDir() + "33.jpg".
     */
    public static String getImagePath(String num) {
        return getImageDir() + num + ".jpg";
    }

    public static String getMp3Dir() {
        return Environment.getDataDirectory().getPath() + dataDir + mp3Dir;
    }

    public static String getRoutePath() {
        return getJsonpDir() + "route.xml";
    }




    /**
     * mkdirs also creates any missing parent folders; an existing directory is left untouched.
     */
    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }


    /**
     * A saved language always wins. Only when none is saved is one derived from the default
     * locale. Saving it afterwards means later starts take the first branch. The locale applied is
     * whatever LocaleUtils.getCurrentLocale returns after the save.
     */
    private static void initLanguage(Context context) {

        String language = LocaleUtils.getSavedLanguage();

        Log.d("initLanguage", "getLanguageID:" + language);

        if (CodeUtils.isEmpty(language)) {

            Locale local = getDefaultLocale(context);
            language = LocaleUtils.toLanguageCode(local);

            Log.d("initLanguage", "locale:" + local);
            Log.d("initLanguage", "getLanguageIDByLocal:" + language);

        }


        LocaleUtils.saveLanguage(language);
        LocaleUtils.setAppLocale(context, LocaleUtils.getCurrentLocale());

        Log.d("initLanguage", "last:" + language);


    }

    @Override
    protected void attachBaseContext(Context base) {

        // Runs before anything else so later code can reach classes from secondary dex files.
        MultiDex.install(base);

        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(base);

        String SDKid = "en";

        String languageID = share.getString("languageID", "en");

        // Only the four listed codes pass through; any other stored value, such as "fr", leaves
        // SDKid at "en".
        switch (languageID) {
            case "en":
                SDKid = "en";
                break;

            case "pt":
                SDKid = "pt";
                break;

            case "zh_TW":
                SDKid = "zh_TW";
                break;

            case "zh_CN":
                SDKid = "zh_CN";
                break;
        }

        super.attachBaseContext(LocaleUtils.wrapContext(base,  SDKid));

    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Re-applies the app's chosen locale after every configuration change.
        LocaleUtils.setAppLocale(this, LocaleUtils.getCurrentLocale());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        Utils.init(this);

        com.shuyu.gsyvideoplayer.d.d.a(com.shuyu.gsyvideoplayer.d.e.class);//配置视频播放器

        // Read before the other startup steps, so density is set for anything they trigger.
        density = getResources().getDisplayMetrics().density;


        //多语言放到所有action的前面
        initLanguage(this);
        // createDirs makes the folders that copyResources writes into. initDatabases places the
        // database files before initNewsData counts rows through the DAOs.
        createDirs();
        copyResources(this);
        initDatabases(this);
        initNewsData(this);

        try {
            // Any exception here is only printed, so startup continues without a license.
            ArcGISRuntimeEnvironment.setLicense("YOUR_ARCGIS_LICENSE_KEY");//arcgis授权
        } catch (Exception e) {
            e.printStackTrace();
        }

        initImageLoader(this);

        // From here on, uncaught exceptions go to CrashHandler.
        CrashHandler.getInstance().register();//全局异常监听

        // Applied again after the other setup steps have run.
        LocaleUtils.setAppLocale(this, LocaleUtils.getCurrentLocale());

        loadMaintenanceInfo();

    }


    /**
     * Parses the bundled maintenance XML into maps holding an id and update times per language.
     * For each entry it stores the time under a per-language key, but only when that key is still
     * unset, so values saved earlier are never overwritten. For example, id "7" uses the keys
     * "mp3_cn_7.mp3", "mp3_en_7.mp3" and "mp3_prt_7.mp3".
     */
    public void loadMaintenanceInfo() {

        try {

            String maintenanceXml = CodeUtils.readResources(this.getResources(), R.raw.car_park_xml_add_maintance,  "utf-8").toString();

            List<Map> maintenanceList = DsatDataLoader.parseParkUpdateTimes(maintenanceXml);


            for (int i = 0; i < maintenanceList.size(); i++) {

                // A failing entry is printed and skipped; the remaining entries are still
                // processed.
                try {

                    Map map = maintenanceList.get(i);

                    String id = (String)map.get("id");

                    System.out.println("-------------------"+id);

                    String updatetime_en = (String)map.get("updatetime_en");
                    String updatetime_pt = (String)map.get("updatetime_pt");
                    String updatetime_cn = (String)map.get("updatetime_cn");


                    String audio_path_cn = "mp3_cn_"+id+".mp3";
                    String audio_path_en = "mp3_en_"+id+".mp3";
                    String audio_path_pt = "mp3_prt_"+id+".mp3";



                    if (SPUtils.getString(audio_path_cn, null) == null) {

                        SPUtils.put(audio_path_cn, updatetime_cn, true);
                    }

                    if (SPUtils.getString(audio_path_en, null) == null) {

                        SPUtils.put(audio_path_en, updatetime_en, true);
                    }

                    if (SPUtils.getString(audio_path_pt, null) == null) {

                        SPUtils.put(audio_path_pt, updatetime_pt, true);
                    }



                } catch (Exception e) {

                    e.printStackTrace();
                }


            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
    /**
     * Returns the JVM default locale; the context is not consulted.
     */
    public static Locale getDefaultLocale(Context context) {
        System.out.println(Locale.getDefault());
        return Locale.getDefault();
    }


    /**
     * Pairs each raw XML resource with its target file under the jsonp folder, then copies every
     * asset in "mp3" into the mp3 folder. Targets that already exist are kept, so repeated starts
     * do not rewrite them.
     */
    public static void copyResources(Context context) {

        Object[][] xmlInfos = new Object[][]{
                new Object[]{R.raw.route, new File(getRoutePath())},
                new Object[]{R.raw.cam, new File(getCamPath())},
                new Object[]{R.raw.emergency_rss_pt, new File(getEmergencyPtPath())},
                new Object[]{R.raw.emergency_rss_tc, new File(getEmergencyTcPath())},
                new Object[]{R.raw.emergency_rss_en, new File(getEmergencyEnPath())},
                new Object[]{R.raw.car_park, new File(getCarParkPath())}
        };

        for (Object[] xmlInfo : xmlInfos) {
            Integer resourceId = (Integer) xmlInfo[0];
            File outFile = (File) xmlInfo[1];
            if (!outFile.exists()) {
                CodeUtils.copyResourcesToDB(context, resourceId, outFile.toString());
            }
        }

        try {
            AssetManager assetManager = context.getAssets();
            String filenames[] = context.getAssets().list("mp3");
            // An IOException ends the whole loop, so the remaining mp3 files are not copied on
            // this start.
            for (int i = 0; i < filenames.length; i++) {
                String filename = filenames[i];
                InputStream in = assetManager.open("mp3/" + filename);
                File outFile = new File(Application.getMp3Dir() + filename);
                if (!outFile.exists()) {
                    CodeUtils.copyInputStreamToFile(in, outFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void createDirs() {
        ensureDir(new File(getJsonpDir()));
        ensureDir(new File(getImageDir()));
        ensureDir(new File(getMp3Dir()));
    }
    /**
     * Builds both database paths from the package name with dots replaced by underscores, so "a.b"
     * gives "a_b_park.db". Both files are written from the same raw resource. Only the park file's
     * existence is checked when deciding whether to skip.
     */
    public static void initDatabases(Context context) {
        String packageName = context.getPackageName();
        String dbPrefix = packageName.replace(".", "_");
        parkDbFile = new File(Environment.getDataDirectory().getPath() + "/data/" + packageName + "/databases/" + dbPrefix + "_park.db");
        messageDbFile = new File(Environment.getDataDirectory().getPath() + "/data/" + packageName + "/databases/" + dbPrefix + "_message.db");
        ensureDir(parkDbFile.getParentFile());


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Skips only when the park file exists and the stored version is at least dbVersion. A
        // missing stored value (-1) or an older one triggers a fresh copy of both files.
        if (parkDbFile.exists()) {
            long dbVersion = sp.getLong("ANDROID_DBVersion", -1);
            if (dbVersion != -1 && Application.dbVersion <= dbVersion) {
                return;
            }
        }

        CodeUtils.copyResourcesToDB(context, R.raw.dsat, parkDbFile.getPath());
        CodeUtils.copyResourcesToDB(context, R.raw.dsat, messageDbFile.getPath());
        // commit writes synchronously. The version is saved only after both copy calls return.
        sp.edit().putLong("ANDROID_DBVersion", dbVersion).commit();
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);

        config.threadPriority(Thread.NORM_PRIORITY - 2);//设置线程优先级
        config.denyCacheImageMultipleSizesInMemory();//内存中不缓存同一图片的多种尺寸
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());//设置缓存磁盘命名的规则（MD5,HashCode）
        config.diskCacheSize(50 * 1024 * 1024); // 磁盘缓存容量50MB

        // LIFO runs the most recently queued load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);//线程池中Task执行的顺序
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Counts category "0" messages per language and active parks, closing each DAO before seeding.
     * Each language with no rows is filled from its bundled RSS resource. When no active park
     * exists, parks are saved from R.raw.park and then passed with the R.raw.car_park summaries to
     * updateParkDistances. Because seeding depends on zero counts, later starts do nothing once
     * rows exist.
     */
    public static void initNewsData(Context context) {

        MessageDao messageDao = new MessageDao(context);
        long tc = messageDao.countMessagesByCategory("zh_TW", "0");
        long pt = messageDao.countMessagesByCategory("pt", "0");
        long en = messageDao.countMessagesByCategory("en", "0");
        messageDao.close();
        ParkDao parkDao = new ParkDao(context);
        long carparkCount = parkDao.countActiveParks();
        parkDao.close();

        if (tc == 0) {
            DsatDataLoader.saveMessages(context, CodeUtils.getStringBufferByResources(context.getResources(), R.raw.news_rss_tc, "utf-8").toString(), "zh_TW", "0");
        }
        if (pt == 0) {
            DsatDataLoader.saveMessages(context, CodeUtils.getStringBufferByResources(context.getResources(), R.raw.news_rss_pt, "utf-8").toString(), "pt", "0");
        }
        if (en == 0) {
            DsatDataLoader.saveMessages(context, CodeUtils.getStringBufferByResources(context.getResources(), R.raw.news_rss_en, "utf-8").toString(), "en", "0");
        }

        if (carparkCount == 0) {
            List<Park> parks = DsatDataLoader.parseParkDetails(CodeUtils.getStringBufferByResources(context.getResources(), R.raw.park, "utf-8").toString());
            ParkDao parkDao2 = new ParkDao(context);
            parkDao2.saveParks(parks);
            parkDao2.close();

            List<Park> carparks = DsatDataLoader.parseParkSummaries(CodeUtils.getStringBufferByResources(context.getResources(), R.raw.car_park, "utf-8").toString());
            ParkDao parkDao3 = new ParkDao(context);
            parkDao3.updateParkDistances(carparks,null);
            parkDao3.close();
        }

    }

}
