package com.rennolin.dsatmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nostra13.universalimageloader.core.ImageLoader;

import dataserver.DataServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device for the app inside a Robolectric test: starts what the app starts (activities,
 * services, scheduled jobs), answers permission requests with "allow", delivers location fixes and
 * push messages, and finds and taps views by id name. The console host and the tests both drive the
 * app through it; the data-server stand-in runs in the same process as the app's http proxy.
 */
public class Device {
    private static DataServer server;
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    final Map<Integer, JobService> jobs = new HashMap<>();
    private final Map<Integer, JobInfo> jobInfos = new HashMap<>();
    /** Clips the app's media players were given, oldest first; the device plays each for CLIP_MS of clock time. */
    public final List<String> played = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static final int CLIP_MS = 500;
    private Object permissionsAnswered;

    /** The data-server stand-in, started once per JVM and set as the http proxy. */
    public static synchronized DataServer server() {
        if (server == null) {
            try {
                server = DataServer.start(0).useAsProxy();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return server;
    }

    private static Device current;

    public Device() {
        current = this;
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // a phone's shared storage
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DataSource.setFileDescriptorTransform((fd, offset) -> fileOf(fd));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {   // every file plays, as a device's decoder would
            String clip = new java.io.File(ReflectionHelpers.<String>getField(source, "dataSource")).getName();
            played.add(clip);
            System.out.println("  (playing " + clip + ")");
            return new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0);
        });
    }

    /** The path a file descriptor was opened on (Linux /proc), so a played file is known by name. */
    private static String fileOf(java.io.FileDescriptor fd) {
        try {
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);
            int n = u.getInt(fd, u.objectFieldOffset(java.io.FileDescriptor.class.getDeclaredField("fd")));
            return java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/" + n)).toString();
        } catch (Exception e) {
            return String.valueOf(fd);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks the terms as accepted for this version, as AgreeActivity does, so the start goes home. */
    public Device agreed() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(com.rennolin.dsatmobile.Application.getAcceptKey(app()), true).commit();
        return this;
    }

    public Device launch() throws Exception {
        app().startActivity(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return this;
    }

    public Device start(Class<? extends Activity> cls) throws Exception {
        return start(new Intent(app(), cls));
    }

    public Device start(Intent intent) throws Exception {
        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return this;
    }

    /** Starts a declared activity by its class name or simple name, as another app may. */
    public Device start(String name) throws Exception {
        for (ActivityInfo info : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return start(new Intent().setClassName(app(), info.name));
            }
        }
        throw new IllegalArgumentException("no declared activity '" + name + "'");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        return cls.cast(top());
    }

    /** A visible view by id name: in the open dialog first, then in the top activity. */
    public View view(String idName) {
        return view(idName, 0);
    }

    /** The n-th (from 0) visible view with this id name, where rows repeat their ids. */
    public View view(String idName, int n) {
        Activity a = top();
        Dialog d = openDialog();
        List<View> found = new java.util.ArrayList<>();
        for (String pkg : new String[]{a.getPackageName(), "android"}) {   // the app's ids, then android:id/...
            int id = a.getResources().getIdentifier(idName, "id", pkg);
            if (id != 0 && found.isEmpty() && d != null) shown(d.getWindow().getDecorView(), id, found);
            if (id != 0 && found.isEmpty()) shown(a.getWindow().getDecorView(), id, found);
        }
        if (found.size() <= n) throw new IllegalArgumentException("no visible view '" + idName + "'" + (n > 0 ? " #" + n : ""));
        return found.get(n);
    }

    private static void shown(View v, int id, List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, found);
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /**
     * The latest dialog of the screen in front while its window is on screen (also when the app cleared
     * its mShowing to keep it there); a dialog left open by a screen behind is not in view.
     */
    public static Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View decor = d.getWindow() == null ? null : d.getWindow().getDecorView();
            boolean onScreen = d.isShowing() || decor != null && decor.isAttachedToWindow() && decor.getVisibility() == View.VISIBLE;   // hide() keeps it attached
            if (onScreen && (current == null || owner(d) == null || owner(d) == current.top())) return d;
        }
        return null;
    }

    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Taps a view; a touch on a view that takes no clicks goes to its nearest clickable parent. */
    public Device tap(String idName) throws Exception {
        return tap(idName, 0);
    }

    /** Taps the n-th visible view with this id; a touch on a view that takes no clicks goes to its parent. */
    public Device tap(String idName, int n) throws Exception {
        View v = view(idName, n);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
        return this;
    }

    /** Taps a view once the app has given it a click listener (home's "more" rows get theirs when their data arrives). */
    public Device tapWhenReady(String idName) throws Exception {
        waitUntil(() -> top().findViewById(top().getResources().getIdentifier(idName, "id", top().getPackageName())).hasOnClickListeners(), 30000);
        return tap(idName);
    }

    public Device type(String idName, String text) throws Exception {
        ((TextView) view(idName)).setText(text);
        settle();
        return this;
    }

    /** Taps row `row` of a list (AdapterView, RecyclerView or a plain ViewGroup of rows). */
    public Device pick(String listId, int row) throws Exception {
        View list = view(listId);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            View child = a.getChildAt(row - a.getFirstVisiblePosition());
            if (child != null && child.hasOnClickListeners()) child.performClick();
            else a.performItemClick(child, row, a.getItemIdAtPosition(row));
        } else if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(row);
            if (h == null) throw new IllegalArgumentException("row " + row + " is not shown");
            h.itemView.performClick();
        } else {
            clickable(((ViewGroup) list).getChildAt(row)).performClick();
        }
        settle();
        return this;
    }

    /** The view itself if it takes clicks, else its first descendant that does (the part of a row a tap hits). */
    private static View clickable(View v) {
        if (v.isClickable() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.isClickable() && c.isShown()) return c;
        }
        return v;
    }

    /** Presses positive, negative or neutral on the open dialog. */
    public Device button(String which) throws Exception {
        ((AlertDialog) openDialog()).getButton("positive".equals(which) ? AlertDialog.BUTTON_POSITIVE
                : "negative".equals(which) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        return this;
    }

    public Device item(int n) throws Exception {
        shadowOf((AlertDialog) openDialog()).clickOnItem(n);
        settle();
        return this;
    }

    /** The back key, down then up, to the open dialog or the top activity (onKeyDown, then onBackPressed). */
    public Device back() throws Exception {
        Window.Callback target = openDialog() != null ? openDialog() : top();
        Activity a = top();
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        if (target == a && a.isFinishing()) {   // Robolectric's back only marks it finished; a device's goes through its own finish()
            shadowOf(a).resetIsFinishing();
            a.finish();
        }
        settle();
        return this;
    }

    /** Drags row `from` of a list by its drag handle (a view id in the row) onto row `to`, as a finger would. */
    public Device drag(String listId, String handleId, int from, int to) throws Exception {
        AdapterView<?> list = (AdapterView<?>) view(listId);
        list.requestLayout();   // rows where the list lays them (printing a screen fills a list by itself)
        settle();
        View handle = list.getChildAt(from - list.getFirstVisiblePosition()).findViewById(list.getResources().getIdentifier(handleId, "id", list.getContext().getPackageName()));
        View target = list.getChildAt(to - list.getFirstVisiblePosition());
        int[] at = new int[2], h = new int[2];
        list.getLocationOnScreen(at);
        handle.getLocationOnScreen(h);
        float x = h[0] - at[0] + handle.getWidth() / 2f, y = h[1] - at[1] + handle.getHeight() / 2f, y2 = target.getTop() + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {   // down, ten moves, up; the list reads screen (raw) positions too
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    at[0] + x, at[1] + y + (y2 - y) * Math.min(i, 10) / 10, 0);
            e.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(e);
        }
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));   // the drop animates by the clock
        settle();   // only after the drop: while dragging the list keeps posting its scroller and animator
        return this;
    }

    /** Moves the virtual clock in 100 ms steps, each after 100 ms of real time for background threads. */
    public Device waitFor(long ms) throws Exception {
        for (long done = 0; done < ms; done += 100) {
            Thread.sleep(Math.min(100, ms - done));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - done)));
            settle();
        }
        return this;
    }

    /** Waits (as waitFor) until the condition holds, then runs what the app posted meanwhile; fails after maxMs. */
    public Device waitUntil(BooleanSupplier condition, long maxMs) throws Exception {
        for (long done = 0; !condition.getAsBoolean(); done += 100) {
            if (done >= maxMs) throw new AssertionError("condition not met within " + maxMs + " ms");
            waitFor(100);
        }
        settle();
        return this;
    }

    /** Waits out the splash screen, whose own timer thread opens the next screen after 2.5 s. */
    public Device pastSplash() throws Exception {
        return waitUntil(() -> !(top() instanceof com.rennolin.dsatmobile.activity.LoadingActivity), 30000);
    }

    /** Whether a thread of the app's, of this class (simple name), is still running. */
    public static boolean running(String threadClass) {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && t.getClass().getSimpleName().equals(threadClass));
    }

    /** A location fix from the GPS provider. */
    public Device gps(double lat, double lon) throws Exception {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        settle();
        return this;
    }

    /** Delivers a data message (KEY=VALUE pairs) to the app's messaging service, as the push service would. */
    public Device push(String pairs) throws Exception {
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (String kv : pairs.split("\\s+(?=\\w+=)")) {
            int eq = kv.indexOf('=');
            if (eq > 0) i.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        for (android.content.pm.ResolveInfo r : app().getPackageManager().queryIntentServices(i, 0)) {
            startService(Class.forName(r.serviceInfo.name), i);
        }
        settle();
        return this;
    }

    /** Hands the app's messaging service a new push token, as the push service does when it issues one. */
    public Device token(String token) throws Exception {
        for (android.content.pm.ResolveInfo r : app().getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT"), 0)) {
            startService(Class.forName(r.serviceInfo.name), new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        }
        settle();
        return this;
    }

    /** Turns a picker or pager as a finger would: a TimePicker to H:mm, a DatePicker to y-M-d, a ViewPager to page N. */
    public Device set(String idName, String value) throws Exception {
        View v = view(idName);
        int[] n = Arrays.stream(value.split("[:-]")).mapToInt(Integer::parseInt).toArray();
        if (v instanceof TimePicker) { ((TimePicker) v).setHour(n[0]); ((TimePicker) v).setMinute(n[1]); }
        else if (v instanceof DatePicker) ((DatePicker) v).updateDate(n[0], n[1] - 1, n[2]);
        else if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(n[0]);
        else throw new IllegalArgumentException("'" + idName + "' is no picker or pager");
        settle();
        return this;
    }

    public static List<StatusBarNotification> notifications() {
        return Arrays.asList(((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications());
    }

    /** Taps notification n: sends its content intent. */
    public Device notification(int n) throws Exception {
        notifications().get(n).getNotification().contentIntent.send();
        settle();
        return this;
    }

    /** A touch (down, then up 50 ms later) at a point of a view, in the view's own coordinates. */
    public Device tapAt(String idName, float x, float y) throws Exception {
        View v = view(idName);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return this;
    }

    /** Runs due main-looper work and starts what the app started: activities, services, jobs. */
    public void settle() throws Exception {
        Application app = app();
        idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; idle()) {
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    System.out.println("  (intent to another app: " + describe(next) + ")");
                    outside.add(next);
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {   // a new task replaces every screen
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
            }
            ActivityController<? extends Activity> prev = stack.peek();
            if (prev != null) prev.pause();
            ActivityController<? extends Activity> reused = singleTop(next);
            if (reused != null) {
                reused.newIntent(next).resume();
            } else {
                stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
            }
            if (prev != null && prev != stack.peek()) {
                prev.stop();
                if (prev.get().isFinishing()) { prev.destroy(); stack.remove(prev); }
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {   // back / finish() on the top activity
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            idle();
        }
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; idle()) {
            startService(Class.forName(s.getComponent().getClassName()), s);
        }
        for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; idle()) {
            ServiceController<? extends Service> c = services.remove(Class.forName(s.getComponent().getClassName()));
            if (c != null) c.destroy();
        }
        services.values().removeIf(c -> { if (shadowOf(c.get()).isStoppedBySelf()) { c.destroy(); return true; } return false; });
        runJobs(app);
        grantRequestedPermissions();
        if (!stack.isEmpty()) playPageLoads(top().getWindow().getDecorView());
    }

    private final Map<WebView, String> pages = new WeakHashMap<>();

    /**
     * The device's web engine: Robolectric's WebView loads nothing, so each page load the app asks for
     * (a new URL, back, forward, reload) is played here: a new URL enters the history, and the page's
     * client hears it start and finish.
     */
    private void playPageLoads(View v) {
        if (v instanceof WebView) {
            WebView w = (WebView) v;
            ShadowWebView s = shadowOf(w);
            String url = s.getLastLoadedUrl(), state = url + " " + s.getGoBackInvocations() + " " + s.getGoForwardInvocations() + " " + s.getReloadInvocations();
            String before = pages.put(w, state);
            if (url == null || state.equals(before)) return;
            if (before == null || !before.startsWith(url + " ")) s.pushEntryToHistory(url);
            WebViewClient client = s.getWebViewClient();
            if (client != null) {
                client.onPageStarted(w, w.getOriginalUrl(), null);
                client.onPageFinished(w, w.getOriginalUrl());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) playPageLoads(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The user follows a link in a web page: the page's client may take it, else the page loads it. */
    public Device link(String idName, String url) throws Exception {
        WebView w = (WebView) view(idName);
        WebViewClient client = shadowOf(w).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(w, url)) w.loadUrl(url);
        settle();
        return this;
    }

    /** An intent's action, data, type and extras (a chooser's inner intent too), as the other app gets them. */
    static String describe(Intent i) {
        StringBuilder sb = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getData() != null) sb.append(' ').append(i.getData());
        if (i.getType() != null) sb.append(" type=").append(i.getType());
        if (i.getExtras() != null) for (String k : new java.util.TreeSet<>(i.getExtras().keySet())) {
            Object v = i.getExtras().get(k);
            sb.append(' ').append(k.replace("android.intent.extra.", "")).append('=')
                    .append(v instanceof Intent ? "[" + describe((Intent) v) + "]" : v instanceof Object[] ? Arrays.toString((Object[]) v) : v);
        }
        return sb.toString();
    }

    /** Intents the app sent to other apps (dialer, mail, browser...), oldest first. */
    public final List<Intent> outside = new java.util.ArrayList<>();

    /** A singleTop activity already on top takes the intent in onNewIntent. */
    private ActivityController<? extends Activity> singleTop(Intent next) throws Exception {
        ActivityController<? extends Activity> topC = stack.peek();
        if (topC == null || !topC.get().getClass().getName().equals(next.getComponent().getClassName())) return null;
        ActivityInfo info = app().getPackageManager().getActivityInfo(next.getComponent(), 0);
        return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 ? topC : null;
    }

    @SuppressWarnings("unchecked")
    private void startService(Class<?> cls, Intent intent) {
        ServiceController<? extends Service> c = services.get(cls);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) cls, intent).create();
            services.put(cls, c);
        }
        c.withIntent(intent).startCommand(0, 1);
    }

    /** The job scheduler runs due jobs and stops cancelled ones. */
    private void runJobs(Application app) throws Exception {
        JobScheduler js = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Map<Integer, JobInfo> pending = new HashMap<>();
        for (JobInfo j : js.getAllPendingJobs()) pending.put(j.getId(), j);
        for (Map.Entry<Integer, JobInfo> e : pending.entrySet()) {
            if (jobs.containsKey(e.getKey()) && jobInfos.get(e.getKey()) != e.getValue()) {   // scheduled again: the running one stops
                jobs.remove(e.getKey()).onStopJob(null);
            }
            if (!jobs.containsKey(e.getKey())) {
                jobInfos.put(e.getKey(), e.getValue());
                JobService s = (JobService) Robolectric.buildService(Class.forName(e.getValue().getService().getClassName())
                        .asSubclass(Service.class)).create().get();
                jobs.put(e.getKey(), s);
                s.onStartJob(null);
            }
        }
        jobs.entrySet().removeIf(e -> { if (!pending.containsKey(e.getKey())) { e.getValue().onStopJob(null); return true; } return false; });
    }

    /** The user allows every permission the app asks for. */
    private void grantRequestedPermissions() {
        if (stack.isEmpty()) return;
        ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
        if (req == null || req == permissionsAnswered) return;
        permissionsAnswered = req;
        shadowOf(app()).grantPermissions(req.requestedPermissions);
        System.out.println("  (permissions allowed: " + String.join(", ", req.requestedPermissions) + ")");
        top().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    /** The data directory root ("/data" on a phone) in the run's own temp folder: each device keeps its app's files to itself. */
    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {
        @Implementation
        protected static File getDataDirectory() {
            return RuntimeEnvironment.getTempDirectory().createIfNotExists("data").toFile();
        }
    }

    /** Ends what runs: activities, services and jobs (their threads stop), and the image loader. */
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        for (ServiceController<? extends Service> c : services.values()) {
            try { c.destroy(); } catch (RuntimeException ignored) { }
        }
        for (JobService j : jobs.values()) j.onStopJob(null);
        services.clear();
        jobs.clear();
        ImageLoader.getInstance().destroy();
        // The app's own threads stop on their flags after their current pass; wait for them
        // (waking their sleeps), so none writes into the next test's files.
        long until = System.currentTimeMillis() + 3_000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.rennolin.")) {
                t.interrupt();
                try { t.join(Math.max(1, until - System.currentTimeMillis())); } catch (InterruptedException ignored) { }
            }
        }
    }
}
