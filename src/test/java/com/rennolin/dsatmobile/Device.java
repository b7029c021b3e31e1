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
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import dataserver.DataServer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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

    public Device() {
        server();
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
        Activity a = top();
        View v = null;
        for (String pkg : new String[]{a.getPackageName(), "android"}) {   // the app's ids, then android:id/...
            int id = a.getResources().getIdentifier(idName, "id", pkg);
            Dialog d = openDialog();
            if (v == null && id != 0) v = d != null && d.findViewById(id) != null ? d.findViewById(id) : a.findViewById(id);
        }
        if (v == null || !v.isShown()) throw new IllegalArgumentException("no visible view '" + idName + "'");
        return v;
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    public static Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public Device tap(String idName) throws Exception {
        view(idName).performClick();
        settle();
        return this;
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
            ((ViewGroup) list).getChildAt(row).performClick();
        }
        settle();
        return this;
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

    public Device back() throws Exception {
        if (openDialog() != null) openDialog().onBackPressed();
        else top().onBackPressed();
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

    /** Waits (as waitFor) until the condition holds; fails after maxMs. */
    public Device waitUntil(BooleanSupplier condition, long maxMs) throws Exception {
        for (long done = 0; !condition.getAsBoolean(); done += 100) {
            if (done >= maxMs) throw new AssertionError("condition not met within " + maxMs + " ms");
            waitFor(100);
        }
        return this;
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
                    System.out.println("  (intent to another app: " + next + ")");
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
    }
}
