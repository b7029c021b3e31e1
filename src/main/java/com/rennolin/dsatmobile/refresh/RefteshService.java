/*
 * Refreshes parking data in the background and reports refresh state to the UI through broadcasts.
 * dispatchRefreshAction routes each action to one of two places: the JobScheduler, which runs
 * RefreshJobSchedulerService on API 26 and later, or this started service on older releases, where
 * onStart manages a single RefreshThread. Each RefreshThread first reloads full park details, at
 * most once per refresh interval, using static fields shared by all threads. It then updates park
 * summaries and distances every five seconds while its running flag holds. All broadcasts use
 * intentAction as their action and carry an "ACTION" extra.
 */
package com.rennolin.dsatmobile.refresh;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.base.BaseService;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.gps.GPSService;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.rennolin.dsatmobile.play.PlayService;
import com.rennolin.dsatmobile.service.ParkDao;

import java.util.List;

public class RefteshService extends BaseService {

    /**
     * The same string serves as the broadcast action, the service intent action and the Binder
     * descriptor.
     */
    public static String intentAction = "com.rennolin.dsatmobile.refresh.IRefteshService";

    private RefreshThread refreshThread = null;

    /**
     * Static, so the throttle applies across every RefreshThread from both start paths; starting
     * at 0 makes the first thread in a process reload details.
     */
    private static long lastRefreshTime = 0L;
    /**
     * 10 * 1000 * 60 ms = 600,000 ms, so full detail reloads are at least ten minutes apart.
     */
    private static long refreshInterval = 10 * 1000 * 60L;

    /**
     * Values carried in the "ACTION" extra; onStart and broadcast receivers compare against these
     * strings.
     */
    public static class ServiceAction {
        public static String startAction = "START";
        public static String stopAction = "STOP";
        public static String closeLoading = "CLOSE_LONDING";
        public static String showLoading = "SHOW_LONDING";
        public static String refreshData = "REFTESH_DATA";
        public static String pleaseOnline = "PLEASEONLINE";
        public static String killAction = "KILL";
    }

    public static void sendCloseLoading(Context context) {
        Intent intent = new Intent(intentAction);
        intent.putExtra("ACTION", ServiceAction.closeLoading);
        context.sendBroadcast(intent);
    }

    /**
     * On API 26 and later, START schedules job id 1 with zero latency and a zero deadline so it
     * runs at once, and any other action cancels job id 1. Below API 26 the action is delivered to
     * onStart through startService.
     */
    public static void dispatchRefreshAction(Context context, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(
                    Context.JOB_SCHEDULER_SERVICE);
            if (action.equals(ServiceAction.startAction)) {
                JobInfo.Builder builder = new JobInfo.Builder(
                        1, //  *jobid*
                        new ComponentName(context.getPackageName(),
                                RefreshJobSchedulerService.class.getName()));

                builder.setMinimumLatency(0); //延迟执行任务 时间为ms
                builder.setOverrideDeadline(0);//设置任务最晚的延迟时间。如果到了规定的时间时其他条件还未满足，你的任务也会被启动。
                if (jobScheduler != null) {
                    jobScheduler.schedule(builder.build());
                }
            } else {
                jobScheduler.cancel(1);//关闭JobService
            }
        } else {
            Intent intent = new Intent(context, RefteshService.class);
            intent.setAction(intentAction);
            intent.putExtra("ACTION", action);
            context.startService(intent);
        }
    }

    public static void sendRefreshDataBroadcast(Context context) {
        Intent intent = new Intent(intentAction);
        intent.putExtra("ACTION", ServiceAction.refreshData);
        context.sendBroadcast(intent);
    }

    /**
     * 发送显示状态的广播
     */
    public static void sendShowLoading(Context context) {
        Intent intent = new Intent(intentAction);
        intent.putExtra("ACTION", ServiceAction.showLoading);
        context.sendBroadcast(intent);
    }


    /**
     * Returned from onBind and adds nothing to the Stub, so bound clients get only the descriptor
     * transaction.
     */
    private class RefreshBinder extends IRefteshService.Stub {


    }

    ;

    @Override
    public IBinder onBind(Intent intent) {
        return new RefreshBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("DSAT_Reftesh", "RefteshService onCreate");

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d("DSAT_Reftesh", "RefteshService onStart");

        if (intent != null) {
            String action = intent.getStringExtra("ACTION");
            Log.d("DSAT_Reftesh", "RefteshService action=" + action);
            if (ServiceAction.startAction.equals(action)) {
                // A repeated START while a thread exists is ignored, which keeps at most one
                // refresh thread per service instance.
                if (refreshThread != null) {
                    return;
                }
                refreshThread = new RefreshThread(this);
                refreshThread.start();
                Log.d("DSAT_Reftesh", "RefteshService RefreshThread is Run");

            } else if (ServiceAction.stopAction.equals(action)) {
                if (refreshThread != null) {
                    // STOP is ignored while PlayService reports it is running, so refreshing
                    // continues during playback.
                    if (!PlayService.isRunning()) {
                        // Clearing the volatile flag is enough to end the loop: the thread is not
                        // interrupted, so it finishes its current pass and sleep before exiting.
                        refreshThread.running = false;
                        refreshThread = null;
                        Log.d("DSAT_Reftesh", "RefteshService RefreshThread is Stop");
                    }
                }
            } else if (ServiceAction.killAction.equals(action)) {
                // KILL clears the thread whatever the playback state and then stops the service.
                if (refreshThread != null) {
                    refreshThread.running = false;
                    refreshThread = null;
                }
                stopSelf();
            }

        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Shared by this service and the job service. The given context is used for broadcasts,
     * database access and the network check.
     */
    public static class RefreshThread extends Thread {
        private Context context;
        /**
         * Volatile so that a change made from another thread is seen by the loop condition.
         */
        public volatile boolean running = true;

        public RefreshThread(Context context) {
            this.context = context;
        }

        public void setRunning(boolean isRunning) {
            running = isRunning;
        }

        @Override
        public void run() {
            // Example: with lastRefreshTime at 0 the difference exceeds 600,000 ms, so details are
            // fetched; a thread started five minutes after that skips this step.
            if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
                // The time is recorded before the fetch, so a failed fetch still counts and the
                // next attempt waits a full interval.
                lastRefreshTime = System.currentTimeMillis();
                try {
                    sendShowLoading(context);
                    List<Park> parks = DsatDataLoader.fetchParkDetails();
                    ParkDao pDao = new ParkDao(context);
                    pDao.saveParks(parks);
                    pDao.close();
                    sendRefreshDataBroadcast(context);
                    sendCloseLoading(context);
                    Log.d("DSAT_Reftesh", "RefteshService RefreshThread Refresh Park Info Success");
                } catch (Exception e) {
                    Log.d("DSAT_Reftesh", "RefteshService RefreshThread Refresh Park Info Fail  ");
                    // Sends close-loading on failure as well, so the loading state opened above is
                    // ended in both outcomes.
                    sendCloseLoading(context);
                    e.printStackTrace();
                }
            }
            while (running) {
                try {
                    // Without a network the pass does nothing and the loop only sleeps.
                    if (ActivityUiUtils.isNetworkAvailable(context)) {
                        List<Park> parks = DsatDataLoader.fetchParkSummaries();
                        LatLngEnter location = GPSService.getLocationInfo(context);
                        ParkDao pDao = new ParkDao(context);
                        // The finally block closes the DAO even when updating distances throws.
                        try {
                            pDao.updateParkDistances(parks, location);
                        } finally {
                            pDao.close();
                        }
                        sendRefreshDataBroadcast(context);
                        Log.d("DSAT_Reftesh", "RefteshService RefreshThread Refresh Park Number  ");
                    }
                } catch (Exception e) {
                    // A failure in one pass is only printed; the loop keeps running and tries
                    // again after the sleep.
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        ;
    }


}
