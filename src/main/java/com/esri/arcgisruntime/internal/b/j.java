package com.esri.arcgisruntime.internal.b;

import com.esri.arcgisruntime.internal.jni.cr;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Cache that shares a single wrapper object per underlying core object.
 */
public final class j<C extends cr, W> {

    /**
     * Factory for creating wrapped object given core object.
     *
     * @param <C> the type of the core object.
     * @param <W> the type of the wrapped object.
     */
    public interface a_2<C extends cr, W> {

        W wrap(C coreObject);

    }

    /**
     * Initialises a new instance of the cache.
     *
     * @param factory factory for creating wrapped object.
     */
    public j(a_2<C, W> factory) {
        com.esri.arcgisruntime.internal.p.e.a(factory, "wrapperCallback");
        mCreateWrapperCallback = factory;
    }

    /**
     * @param coreObject the core to get the wrapper for.
     * @return wrapper for the core object.
     */
    public W a(C coreObject) {
        // Locking on the map means concurrent lookups for one core object get the same wrapper.
        synchronized (mCache) {
            final Long key = coreObject.c();

            WeakReference<W> ref = mCache.get(key);
            if (ref == null) {
                W wrapper = mCreateWrapperCallback.wrap(coreObject);

                mCache.put(key, new WeakReference<W>(wrapper));

                return wrapper;
            } else {
                // The referent can be cleared once no one holds the wrapper. A new wrapper then
                // replaces the entry, so identity holds only while one stays reachable.
                W wrapper = ref.get();
                if (wrapper != null) {
                    return wrapper;
                } else {
                    wrapper = mCreateWrapperCallback.wrap(coreObject);

                    mCache.put(key, new WeakReference<W>(wrapper));

                    return wrapper;
                }
            }
        }
    }

    /**
     * Puts a new core/wrapper pair into the cache.
     *
     * @param wrapper the wrapper object.
     * @param coreObject the underlying core object.
     */
    public void a(W wrapper, C coreObject) {
        // Both arguments must be non-null. Any existing wrapper for this core key is replaced.
        com.esri.arcgisruntime.internal.p.e.a(wrapper, "wrapper");
        com.esri.arcgisruntime.internal.p.e.a(coreObject, "coreObject");

        synchronized (mCache) {
            mCache.put(coreObject.c(), new WeakReference<W>(wrapper));
        }
    }

    /**
     * Values are weak references, so the cache alone never keeps a wrapper alive.
     */
    private final HashMap<Long, WeakReference<W>> mCache = new HashMap<Long, WeakReference<W>>();

    private final a_2<C, W> mCreateWrapperCallback;
}
