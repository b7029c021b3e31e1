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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device for the app under Robolectric, driven from standard input (one command a line):
 * show | tap ID | type ID TEXT | pick LISTID ROW | button positive|negative|neutral | item N | back |
 * wait MS | gps LAT LON | push KEY=VALUE... | notification N | tapat ID X Y | start ACTIVITY | quit.
 * The data-server stand-in runs in this process and the http proxy setting points the app at it.
 * Run: mvn -q test-compile exec:java
 */
public class ConsoleHost {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.vm.version", "2.1.0");
        dataserver.DataServer.start(0).useAsProxy();
        Result r = new JUnitCore().run(Session.class);
        r.getFailures().forEach(f -> System.err.println("host failed: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);   // Robolectric leaves non-daemon threads behind
    }

    /** Not matched by surefire's default includes, so 'mvn test' does not run it. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        private final Map<Integer, JobService> jobs = new HashMap<>();
        private int toastsSeen;
        private Object permissionsAnswered;

        @Test public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            boolean tty = System.console() != null;
            for (String line; !stack.isEmpty() && (line = prompt(in, tty)) != null; ) {
                String[] w = line.trim().split("\\s+", 4);
                if (w[0].isEmpty() || w[0].startsWith("#")) continue;
                if (!tty) System.out.println("> " + line.trim());   // echo piped commands
                try {
                    if (!command(w, line.trim())) return;
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                settle();
                show();
            }
        }

        private boolean command(String[] w, String line) throws Exception {
            switch (w[0]) {
                case "show": break;
                case "tap": view(w[1]).performClick(); break;
                case "type": ((TextView) view(w[1])).setText(line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : ""); break;
                case "pick": pick(view(w[1]), Integer.parseInt(w[2])); break;
                case "button": ((AlertDialog) openDialog()).getButton(
                        "positive".equals(w[1]) ? AlertDialog.BUTTON_POSITIVE
                                : "negative".equals(w[1]) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick(); break;
                case "item": shadowOf((AlertDialog) openDialog()).clickOnItem(Integer.parseInt(w[1])); break;
                case "back": if (openDialog() != null) openDialog().onBackPressed(); else top().onBackPressed(); break;
                case "wait": waitFor(Long.parseLong(w[1])); break;
                case "gps": gps(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                case "push": push(line.substring(4).trim()); break;
                case "notification": notifications().get(Integer.parseInt(w[1])).getNotification().contentIntent.send(); break;
                case "tapat": tapAt(view(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
                case "start": startByName(w[1]); break;
                case "quit": case "exit": return false;
                default: System.out.println("? commands: show | tap ID | type ID TEXT | pick LISTID ROW | button positive|negative|neutral"
                        + " | item N | back | wait MS | gps LAT LON | push KEY=VALUE... | notification N | tapat ID X Y | start ACTIVITY | quit");
            }
            return true;
        }

        private static String prompt(BufferedReader in, boolean tty) throws java.io.IOException {
            if (tty) { System.out.print("> "); System.out.flush(); }
            return in.readLine();
        }

        private Activity top() { return stack.peek().get(); }

        /** A visible view by id name: in the open dialog first, then in the top activity. */
        private View view(String idName) {
            Activity a = top();
            int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
            if (id == 0) id = a.getResources().getIdentifier(idName, "id", "android");
            Dialog d = openDialog();
            View v = id == 0 ? null : d != null && d.findViewById(id) != null ? d.findViewById(id) : a.findViewById(id);
            if (v == null || !v.isShown()) throw new IllegalArgumentException("no visible view '" + idName + "'");
            return v;
        }

        private static Dialog openDialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }

        private void pick(View list, int row) {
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
        }

        /** Moves the virtual clock in 100 ms steps, each after 100 ms of real time for background threads. */
        private void waitFor(long ms) throws Exception {
            for (long done = 0; done < ms; done += 100) {
                Thread.sleep(Math.min(100, ms - done));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - done)));
                settle();
            }
        }

        private void gps(double lat, double lon) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .simulateLocation(l);
        }

        /** Delivers a data message to the app's messaging service, as the push service would. */
        private void push(String pairs) throws Exception {
            Intent i = new Intent("com.google.firebase.MESSAGING_EVENT");
            for (String kv : pairs.split("\\s+(?=\\w+=)")) {
                int eq = kv.indexOf('=');
                if (eq > 0) i.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
            for (android.content.pm.ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(i, 0)) {
                startService(Class.forName(r.serviceInfo.name), i);
            }
        }

        private List<StatusBarNotification> notifications() {
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            return java.util.Arrays.asList(nm.getActiveNotifications());
        }

        private static void tapAt(View v, float x, float y) {
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }

        private void startByName(String name) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    app.startActivity(new Intent().setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            }
            throw new IllegalArgumentException("no declared activity '" + name + "'");
        }

        /** Runs due main-looper work and starts what the app started: activities, services, jobs. */
        private void settle() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; idle()) {
                if (next.getComponent() == null) {
                    if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) System.out.println("  (intent to another app: " + next + ")");
                    continue;
                }
                ActivityController<? extends Activity> prev = stack.peek();
                if (prev != null) prev.pause();
                stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
                if (prev != null) {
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
                if (!jobs.containsKey(e.getKey())) {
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
            org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
            if (req == null || req == permissionsAnswered) return;
            permissionsAnswered = req;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
            int[] granted = new int[req.requestedPermissions.length];
            System.out.println("  (permissions allowed: " + String.join(", ", req.requestedPermissions) + ")");
            top().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
            idle();
        }

        private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> activityClass(Intent i) throws ClassNotFoundException {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        }

        private void show() {
            if (stack.isEmpty()) { System.out.println("== (no activity: the app finished) =="); return; }
            Activity a = top();
            System.out.println("== " + a.getClass().getName() + " ==");
            print(a.getWindow().getDecorView(), "");
            Dialog d = openDialog();
            if (d != null) {
                System.out.println("  [dialog]");
                if (d instanceof AlertDialog) {
                    org.robolectric.shadows.ShadowAlertDialog sd = shadowOf((AlertDialog) d);
                    if (sd.getTitle() != null && sd.getTitle().length() > 0) System.out.println("    title: " + sd.getTitle());
                    if (sd.getMessage() != null) System.out.println("    message: " + sd.getMessage());
                    if (sd.getItems() != null) for (int i = 0; i < sd.getItems().length; i++) System.out.println("    item " + i + ": " + sd.getItems()[i]);
                    for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                        View btn = ((AlertDialog) d).getButton(b);
                        if (btn != null && btn.isShown()) System.out.println("    button " + (b == -1 ? "positive" : b == -2 ? "negative" : "neutral") + ": " + ((TextView) btn).getText());
                    }
                }
                if (d.getWindow() != null) print(d.getWindow().getDecorView(), "    ");
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                System.out.println("  [toast] " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
            }
            for (int i = 0; i < notifications().size(); i++) {
                android.app.Notification n = notifications().get(i).getNotification();
                System.out.println("  [notification " + i + "] " + n.extras.getCharSequence("android.title") + ": " + n.extras.getCharSequence("android.text"));
            }
            if (!services.isEmpty() || !jobs.isEmpty()) {
                StringBuilder sb = new StringBuilder("  [running]");
                for (Class<?> c : services.keySet()) sb.append(' ').append(c.getSimpleName());
                for (JobService j : jobs.values()) sb.append(' ').append(j.getClass().getSimpleName());
                System.out.println(sb);
            }
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (!next.isZero()) System.out.println("  (timer pending: due in " + (next.toMillis() - SystemClock.uptimeMillis()) + " ms)");
        }

        private void print(View v, String indent) {
            if (v == null || !v.isShown()) return;
            if (v instanceof ListView) shadowOf((ListView) v).populateItems();
            String id = "-";
            if (v.getId() != View.NO_ID) {
                try { id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "#" + Integer.toHexString(v.getId()); }
            }
            boolean leaf = !(v instanceof ViewGroup) || v instanceof MapView;
            if (!"-".equals(id) || v instanceof TextView || v instanceof Checkable || leaf) {
                StringBuilder sb = new StringBuilder(indent).append(id).append(' ').append(v.getClass().getSimpleName());
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
                if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
                if (!v.isEnabled()) sb.append(" (disabled)");
                if (v instanceof WebView) sb.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
                System.out.println(sb);
            }
            if (v instanceof MapView) printMap((MapView) v, indent + "  ");
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }

        private void printMap(MapView map, String indent) {
            List<GraphicsOverlay> overlays = map.getGraphicsOverlays();
            for (int i = 0; i < overlays.size(); i++) {
                GraphicsOverlay o = overlays.get(i);
                System.out.println(indent + "overlay " + i + (o.isVisible() ? "" : " (hidden)") + ": " + o.getGraphics().size() + " graphics");
                for (Graphic g : o.getGraphics()) System.out.println(indent + "  " + g.getGeometry() + " " + g.getAttributes());
            }
            if (map.getCallout().isShowing()) System.out.println(indent + "callout showing:");
        }
    }
}
