/*
 * Runs the park refresh loop as a scheduled job on API 26 and later. Starting a job launches one
 * RefreshThread, and stopping the job halts and drops that thread.
 */
package com.rennolin.dsatmobile.refresh;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.support.annotation.RequiresApi;
import android.util.Log;

@RequiresApi(26)
public class RefreshJobSchedulerService extends JobService {

    private RefteshService.RefreshThread thread = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.v("DSAT_Reftesh", "RefreshJobSchedulerService onStartJob");
        if (thread == null) {
            thread = new RefteshService.RefreshThread(this);
            thread.start();
            // Returning true tells the scheduler the work goes on in the background thread after
            // this method returns.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.v("DSAT_Reftesh", "RefreshJobSchedulerService onStopJob");
        if (thread != null) {
            thread.setRunning(false);
            thread.interrupt();
            thread = null;
        }
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false;
    }

}
