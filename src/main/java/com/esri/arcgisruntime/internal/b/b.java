/*
 * Wraps a CoreTask as a ListenableFuture whose result a subclass builds from the task's
 * CoreElement. The constructor registers a completion callback on the task and passes this wrapper
 * to WRAPPER_CACHE under the task key mCoreTask.c(). When the task completes, b() opens the latch,
 * runs the single internal done runnable and then calls mListeners.a(). get() waits on the latch
 * and then checks cancellation, then the task error, then reads and converts the element.
 * Cancellation and done state are read from the task itself, not from the latch.
 */
package com.esri.arcgisruntime.internal.b;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.be;
import com.esri.arcgisruntime.internal.jni.v;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * core异步线程任务处理
 *
 * @param <T> result type
 */
public abstract class b<T> implements ListenableFuture<T> {

    /**
     * Field initialisers run before this body, so mOnCompleteCallback, mLatch and mListeners
     * already exist when the callback is registered.
     */
    public b(CoreTask coreTask) {
        if (coreTask == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "coreTask"));
        }

        mCoreTask = coreTask;
        mCoreTask.a(mOnCompleteCallback);

        WRAPPER_CACHE.a(mCoreTask.c(), this);
    }

    /**
     * Called on every get() that reaches the success path, so two get() calls convert the element
     * twice; cg() is called on the element right after this returns.
     */
    protected abstract T b(CoreElement element);

    @Override
    public void addDoneListener(Runnable listener) {
        mListeners.a(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored; the return value is whatever mCoreTask.b() reports.
        return mCoreTask.b();
    }

    @Override
    public T get() throws ExecutionException {

        // Blocks until b() opens the latch; an interrupt is remembered and restored afterwards.
        boolean interrupted = false;
        while (true) {
            try {
                mLatch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        // Cancellation is checked before the error, so a cancelled task throws
        // CancellationException even if it also holds an error.
        if (mCoreTask.f()) {
            throw new CancellationException("The operation was cancelled");
        }

        final CoreError error = mCoreTask.e();
        if (error != null) {
            ArcGISRuntimeException exception = ArcGISRuntimeException.createFromInternal(error);

            // If the failure error code is "CommonUserDefinedFailure" this is user defined error
            // so just report its cause.
            if (exception.getErrorCode() == be.COMMONUSERDEFINEDFAILURE.a()) {
                throw new ExecutionException(exception.getCause());
            }

            throw new ExecutionException(exception);
        }

        CoreElement element;
        // Any Throwable from reading the element, including unchecked ones, reaches the caller as
        // an ExecutionException.
        try {
            element = mCoreTask.d();
        } catch (Throwable th) {
            throw new ExecutionException(th);
        }

        T result = b(element);

        element.cg();

        return result;
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {

        // Unlike get(), an interrupt here propagates as InterruptedException; once the latch is
        // open, the inner get() returns without waiting again.
        if (!mLatch.await(timeout, unit)) {
            throw new TimeoutException("The operation timed out");
        }

        return get();
    }

    @Override
    public boolean isCancelled() {
        return mCoreTask.f();
    }

    @Override
    public boolean isDone() {
        return mCoreTask.g();
    }

    @Override
    public boolean removeDoneListener(Runnable listener) {
        return mListeners.b(listener);
    }

    /**
     * Only one internal runnable may be held: passing null always clears it, but passing a second
     * non-null runnable while one is set throws.
     */
    public void a(Runnable doneCallback) {
        if (doneCallback != null && mDoneListenerInternal != null) {
            throw new IllegalStateException("Internal done listener has already been set");
        }

        mDoneListenerInternal = doneCallback;
    }

    private void a() {
        if (mDoneListenerInternal != null) {
            mDoneListenerInternal.run();
        }
    }

    /**
     * The latch opens before any callback runs, so a listener that calls get() does not block; the
     * finally block makes the WRAPPER_CACHE call even if a callback throws.
     */
    private void b() {
        try {
            mLatch.countDown();

            a();

            mListeners.a();
        } finally {
            WRAPPER_CACHE.a(mCoreTask.c());
        }
    }

    private final v mOnCompleteCallback = new v() {
        @Override
        public void a() {
            b.this.b();
        }
    };

    private final CountDownLatch mLatch = new CountDownLatch(1);

    private final e mListeners = new e();

    private final CoreTask mCoreTask;

    // done listener
    private volatile Runnable mDoneListenerInternal;

    /**
     * Static, so every instance of every subclass shares this one map keyed by task key.
     */
    private static final h<Long, b> WRAPPER_CACHE = new h<Long, b>();
}
