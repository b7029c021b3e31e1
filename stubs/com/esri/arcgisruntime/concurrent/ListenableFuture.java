// Stand-in for the map SDK's future: every stand-in result is computed at once, so futures are done.
package com.esri.arcgisruntime.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public interface ListenableFuture<V> extends Future<V> {

    /** The listener runs later on the main thread, when get() already holds the value. */
    void addDoneListener(Runnable listener);

    static <V> ListenableFuture<V> done(final V value) {
        return new ListenableFuture<V>() {
            public void addDoneListener(Runnable listener) {
                new Handler(Looper.getMainLooper()).post(listener);
            }

            public boolean cancel(boolean mayInterrupt) {
                return false;
            }

            public boolean isCancelled() {
                return false;
            }

            public boolean isDone() {
                return true;
            }

            public V get() {
                return value;
            }

            public V get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }
}
