/*
 * Drives the app interactively. main runs the Session test through JUnit, and its single test
 * launches the app on a Device. It then loops: it reads one command per line, maps the command to
 * a Device call, lets the device settle, and prints the top activity's view tree. It also prints
 * any open dialog, new toasts, notifications, running services and jobs, and any pending
 * main-looper task. The loop ends at end of input, on quit, or when no activity is left; main then
 * exits with 0 only if the session had no failure.
 */
package com.rennolin.dsatmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobService;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the device for the app under Robolectric (through Device), driven from standard
 * input, one command a line, and prints the screen after each:
 * show | tap ID [N] | type ID TEXT | pick LISTID ROW | button positive|negative|neutral | item N | back |
 * wait MS | gps LAT LON | push KEY=VALUE... | notification N | token T (a new push token) | client T (the stand-in
 * server's saved push client) | set ID VALUE (a time/date picker or pager) | tapat ID X Y |
 * drag LISTID HANDLEID FROM TO | start ACTIVITY | link WEBVIEWID URL | quit.
 * Run: mvn -q test-compile exec:java
 */
public class ConsoleHost {
    /**
     * main sets this once JUnit returns. It is volatile because the shutdown hook reads it on
     * another thread, so the hook prints only when something else ends the JVM during the session.
     */
    private static volatile boolean ended;

    public static void main(String[] args) {
        // Sets Robolectric's usePreinstrumentedJars property before JUnit starts the runner that
        // reads it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.vm.version", "2.1.0");   // MultiDex.install skips its work from 2.1.0 on
        // If the app calls System.exit during the session, ended is still false, and this line
        // explains why the output stops.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { if (!ended) System.out.println("== (the app ended the process) =="); }));
        // run blocks until the whole interactive session has ended.
        Result r = new JUnitCore().run(Session.class);
        ended = true;
        // Each failure's stack trace goes to standard error before the exit status is chosen.
        r.getFailures().forEach(f -> System.err.println("host failed: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);   // Robolectric leaves non-daemon threads behind
    }

    /** Not matched by surefire's default includes, so 'mvn test' does not run it. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * One Device per Session; it holds the launched app's state across all commands.
         */
        private final Device device = new Device();
        /**
         * Counts the toasts already printed. The list of shown toasts only grows, so show prints
         * from this index onward and each toast appears once.
         */
        private int toastsSeen;

        @Test public void run() throws Exception {
            device.launch();
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // With a terminal attached, a prompt is printed before each read. With piped input,
            // each command is echoed instead, so the output still reads like a session.
            boolean tty = System.console() != null;
            // The loop stops when the app has no top activity left or the input ends; in either
            // case run returns normally.
            for (String line; device.top() != null && (line = prompt(in, tty)) != null; ) {
                // Splits into at most three words: the command, its first argument, and the
                // untouched rest. So "type title Hello world" keeps "Hello world" as one text.
                String[] w = line.trim().split("\\s+", 3);
                // Blank lines and lines starting with # are skipped without a settle or a redraw.
                if (w[0].isEmpty() || w[0].startsWith("#")) continue;
                if (!tty) System.out.println("> " + line.trim());   // echo piped commands
                // A failing command, including one with too few arguments, prints its exception
                // after "!" and the session goes on.
                try {
                    if (!command(w, line.trim())) return;
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                // The device settles and the screen is printed after every command, including one
                // that threw.
                device.settle();
                show();
            }
        }

        /**
         * Returns false only for quit or exit, which makes run return and ends the session.
         */
        private boolean command(String[] w, String line) throws Exception {
            switch (w[0]) {
                case "show": break;
                // Without N, the tap goes to index 0.
                case "tap": device.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
                case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "pick": device.pick(w[1], Integer.parseInt(w[2])); break;
                case "button": device.button(w[1]); break;
                case "item": device.item(Integer.parseInt(w[1])); break;
                case "back": device.back(); break;
                case "wait": device.waitFor(Long.parseLong(w[1])); break;
                case "gps": device.gps(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                // Takes all text after the word push, so every KEY=VALUE pair is passed, not only
                // the first two words.
                case "push": device.push(line.substring(4).trim()); break;
                case "notification": device.notification(Integer.parseInt(w[1])); break;
                case "token": device.token(w[1]); break;
                case "set": device.set(w[1], w[2]); break;
                // Only prints the saved client; nothing on the device changes, though the screen
                // is still reprinted afterwards.
                case "client": System.out.println("  [server client " + w[1] + "] " + Device.server().client(w[1])); break;
                // drag has four arguments, more than the three-word split keeps apart, so the line
                // is split again in full: "drag list handle 2 5" gives a[1] to a[4].
                case "drag": { String[] a = line.trim().split("\\s+"); device.drag(a[1], a[2], Integer.parseInt(a[3]), Integer.parseInt(a[4])); break; }
                // w[2] holds "X Y" together and is split again into the two coordinates.
                case "tapat": device.tapAt(w[1], Float.parseFloat(w[2].split("\\s+")[0]), Float.parseFloat(w[2].split("\\s+")[1])); break;
                case "start": device.start(w[1]); break;
                case "link": device.link(w[1], w[2]); break;
                case "quit": case "exit": return false;
                default: System.out.println("? commands: show | tap ID [N] | type ID TEXT | pick LISTID ROW | button positive|negative|neutral"
                        + " | item N | back | wait MS | gps LAT LON | push KEY=VALUE... | notification N | token T | client T | set ID VALUE"
                        + " | tapat ID X Y | drag LISTID HANDLEID FROM TO | start ACTIVITY | link WEBVIEWID URL | quit");
            }
            return true;
        }

        /**
         * Returns null at end of input, which ends the loop in run.
         */
        private static String prompt(BufferedReader in, boolean tty) throws java.io.IOException {
            if (tty) { System.out.print("> "); System.out.flush(); }
            return in.readLine();
        }

        private void show() {
            Activity a = device.top();
            if (a == null) { System.out.println("== (no activity: the app finished) =="); return; }
            int theme = ReflectionHelpers.callInstanceMethod(a, "getThemeResId");   // the font size a screen applies
            // App resource ids carry 0x7f in the top byte, so only such a theme id is looked up by
            // entry name; any other value, 0 included, prints no theme.
            System.out.println("== " + a.getClass().getName() + (theme >>> 24 == 0x7f ? " (theme " + a.getResources().getResourceEntryName(theme) + ")" : "") + " ==");
            print(a.getWindow().getDecorView(), "");
            // Only the one dialog that Device reports as open is printed.
            Dialog d = Device.openDialog();
            if (d != null) {
                System.out.println("  [dialog]");
                if (d instanceof AlertDialog) {
                    org.robolectric.shadows.ShadowAlertDialog sd = shadowOf((AlertDialog) d);
                    if (sd.getTitle() != null && sd.getTitle().length() > 0) System.out.println("    title: " + sd.getTitle());
                    if (sd.getMessage() != null) System.out.println("    message: " + sd.getMessage());
                    CharSequence[] items = ((AlertDialog) d).getListView() == null ? null : sd.getItems();   // getItems throws without a list
                    if (items != null) for (int i = 0; i < items.length; i++) System.out.println("    item " + i + ": " + items[i]);
                    for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                        View btn = ((AlertDialog) d).getButton(b);
                        // A button is listed only when it is shown; the constants are -1 for
                        // positive, -2 for negative, and neutral otherwise.
                        if (btn != null && btn.isShown()) System.out.println("    button " + (b == -1 ? "positive" : b == -2 ? "negative" : "neutral") + ": " + ((TextView) btn).getText());
                    }
                }
                // The dialog's own views are printed too, indented under it.
                if (d.getWindow() != null) print(d.getWindow().getDecorView(), "    ");
            }
            List<Toast> toasts = shadowOf(Device.app()).getShownToasts();
            // For example, with toastsSeen at 2 and three toasts shown, only the third is printed
            // and the count becomes 3.
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                System.out.println("  [toast] " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
            }
            // Every notification is printed each time, numbered by its place in
            // Device.notifications().
            for (int i = 0; i < Device.notifications().size(); i++) {
                android.app.Notification n = Device.notifications().get(i).getNotification();
                System.out.println("  [notification " + i + "] " + n.extras.getCharSequence("android.title") + ": " + n.extras.getCharSequence("android.text"));
            }
            // The services and jobs that Device tracks as running are listed by simple class name
            // on one line.
            if (!device.services.isEmpty() || !device.jobs.isEmpty()) {
                StringBuilder sb = new StringBuilder("  [running]");
                for (Class<?> c : device.services.keySet()) sb.append(' ').append(c.getSimpleName());
                for (JobService j : device.jobs.values()) sb.append(' ').append(j.getClass().getSimpleName());
                System.out.println(sb);
            }
            // Gets the time of the main looper's next scheduled task; a zero Duration is read as
            // nothing pending.
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // The due time is on the uptime clock, so subtracting uptimeMillis gives the remaining
            // delay: due at 5000 with uptime 3000 prints 2000 ms.
            if (!next.isZero()) System.out.println("  (timer pending: due in " + (next.toMillis() - SystemClock.uptimeMillis()) + " ms)");
        }

        /** The visible views with id name, class, text and checked state; a map's graphics; a web view's URL (and text it was given). */
        private void print(View v, String indent) {
            // A null or hidden view is skipped along with all its children.
            if (v == null || !v.isShown()) return;
            // populateItems makes the ListView create its row views, so the rows' text is printed.
            if (v instanceof ListView) shadowOf((ListView) v).populateItems();
            String id = "-";
            if (v.getId() != View.NO_ID) {
                // An id with no resource entry name prints as # and hex: id 16 prints as #10.
                try { id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "#" + Integer.toHexString(v.getId()); }
            }
            // A MapView is a ViewGroup but counts as a leaf, so it is always listed; printMap then
            // adds its graphics, and its children are still walked below.
            boolean leaf = !(v instanceof ViewGroup) || v instanceof MapView;
            // Containers with no id and no text are not printed, but their children are still
            // walked one indent deeper.
            if (!"-".equals(id) || v instanceof TextView || v instanceof Checkable || leaf) {
                StringBuilder sb = new StringBuilder(indent).append(id).append(' ').append(v.getClass().getSimpleName());
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
                if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
                if (v.getTag() instanceof String) sb.append(" tag=").append(v.getTag());
                if (!v.isEnabled()) sb.append(" (disabled)");
                // Pages are shown counting from 1: current item 0 of 3 prints "page 1 of 3".
                if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) sb.append(" page ").append(((ViewPager) v).getCurrentItem() + 1).append(" of ").append(((ViewPager) v).getAdapter().getCount());
                if (v instanceof WebView) sb.append(" url=").append(((WebView) v).getUrl());
                if (v instanceof WebView && shadowOf((WebView) v).getReloadInvocations() > 0) sb.append(" (reloaded " + shadowOf((WebView) v).getReloadInvocations() + "x)");
                if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null)   // a page given as text
                    sb.append(" html=\"").append(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data.replaceAll("(<[^>]*>|\\s)+", " ").trim().replaceAll("(.{60}).+", "$1...")).append('"');
                if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {   // a resource by name, else a loaded picture
                    android.graphics.drawable.Drawable dr = ((ImageView) v).getDrawable();
                    // A positive id means the drawable came from a resource and is printed by
                    // name; otherwise only its intrinsic size is printed.
                    int res = shadowOf(dr).getCreatedFromResId();
                    sb.append(res > 0 ? " <" + v.getResources().getResourceEntryName(res) + ">" : " <image " + dr.getIntrinsicWidth() + "x" + dr.getIntrinsicHeight() + ">");
                }
                if (v instanceof StandardGSYVideoPlayer) sb.append(((StandardGSYVideoPlayer) v).isPlaying() ? " [playing]" : " [not playing]");
                System.out.println(sb);
            }
            if (v instanceof MapView) printMap((MapView) v, indent + "  ");
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                // Children are printed in child order, each two spaces deeper than the parent.
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }

        /**
         * For each overlay, prints its visibility and graphic count, then each graphic's geometry
         * and attributes.
         */
        private static void printMap(MapView map, String indent) {
            List<GraphicsOverlay> overlays = map.getGraphicsOverlays();
            for (int i = 0; i < overlays.size(); i++) {
                GraphicsOverlay o = overlays.get(i);
                System.out.println(indent + "overlay " + i + (o.isVisible() ? "" : " (hidden)") + ": " + o.getGraphics().size() + " graphics");
                for (Graphic g : o.getGraphics()) {
                    // Only point geometries are converted to a view position; other geometries
                    // print without one.
                    android.graphics.Point at = g.getGeometry() instanceof Point ? map.locationToScreen((Point) g.getGeometry()) : null;
                    System.out.println(indent + "  " + g.getGeometry() + (at == null ? "" : " at view " + at.x + "," + at.y) + " " + g.getAttributes());
                }
            }
            // The map's children are printed as callout bounds only while its callout is showing,
            // and the condition is checked again on each pass.
            for (int i = 0; map.getCallout().isShowing() && i < map.getChildCount(); i++) {
                View c = map.getChildAt(i);
                int x = (int) c.getX(), y = (int) c.getY();
                // Bounds come from position plus size: a child at 10,20 sized 100x50 prints "10,20
                // to 110,70".
                System.out.println(indent + "callout showing at view " + x + "," + y + " to " + (x + c.getWidth()) + "," + (y + c.getHeight()));
            }
        }
    }
}
