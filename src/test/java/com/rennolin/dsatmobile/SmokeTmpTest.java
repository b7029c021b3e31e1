package com.rennolin.dsatmobile;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest {
    @Test public void start() throws Exception {
        System.out.println("APP " + RuntimeEnvironment.getApplication());
        android.app.Activity a = Robolectric.buildActivity(com.rennolin.dsatmobile.activity.LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        System.out.println("NEXT " + shadowOf(a).getNextStartedActivity());
        Robolectric.buildActivity(com.rennolin.dsatmobile.activity.AgreeActivity.class).setup();
        Robolectric.buildActivity(com.rennolin.dsatmobile.activity.index.IndexActivity.class).setup();
    }
}
