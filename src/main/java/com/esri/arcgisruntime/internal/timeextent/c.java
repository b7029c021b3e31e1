package com.esri.arcgisruntime.internal.timeextent;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.jni.bq;
import com.esri.arcgisruntime.internal.jni.if_;
import com.esri.arcgisruntime.internal.convert.e;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c implements TimeAware {

	public c(TimeAware timeAware, if_ listenerSet) {
		// Both arguments are null-checked before the core callback is registered.
		e.a(timeAware, "timeAware");
		e.a(listenerSet, "coreTimeAware");

		mCoreTimeAware = listenerSet;
		mTimeAware = timeAware;

		// Registered for this object's whole life, so core notifications reach the listeners added
		// later.
		mCoreTimeAware.a(mCoreTimeExtentChangedCallBackListener);
	}

	/**
	 * Adds a listener that is notified when the full time extent of this
	 * {@link c} changes.
	 * 
	 * @param listener
	 *            FullTimeExtentChangedListener
	 */
	@Override
	public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
		e.a(listener, "listener");
		
		// No duplicate check: a listener added twice is wrapped twice and notified twice per
		// change.
		mFullTimeExtentChangedRunners.add(new b(listener));
	}

	/**
	 * Returns the full time extent of this instance.
	 * 
	 * @return full time extent of this instance
	 */
	@Override
	public TimeExtent getFullTimeExtent() {
		// Read from the core while the cache is empty, then cached until the core reports a change.
		if (mFullTimeExtent == null) {
			mFullTimeExtent = TimeExtent.createFromInternal(mCoreTimeAware.g());
		}
		return mFullTimeExtent;

	}

	/**
	 * Gets the time interval.
	 * 
	 * @return time interval
	 */
	@Override
	public TimeValue getTimeInterval() {
		if (mTimeInterval == null) {
			mTimeInterval = TimeValue.createFromInternal(mCoreTimeAware.u());
		}
		return mTimeInterval;
	}

    /**
     * Gets the time offset.
     *
     * @return time offset
     */
    @Override
    public TimeValue getTimeOffset() {
        // Read from the core only while the cache is empty. setTimeOffset keeps the cache in step.
        if (mTimeOffset == null) {
            mTimeOffset = TimeValue.createFromInternal(mCoreTimeAware.v());
        }
        return mTimeOffset;
    }

    @Override
    public boolean isTimeFilteringEnabled() {
        return mCoreTimeAware.o();
    }

    @Override
    public boolean isTimeFilteringSupported() {
        return mCoreTimeAware.s();
    }

	/**
	 * Removes the full time extent changed listener from the
	 * {@link c}.
	 * 
	 * @param listener
	 *            FullTimeExtentChangedListener to remove
	 * @return true if it was removed, false otherwise
	 */
	@Override
	public boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
		// Matching is by identity, and only the first matching holder is removed. A listener added
		// twice needs two removals.
		if (listener == null) {
			return false;
		}
		boolean removed = false;
		for (a_2 holder : mFullTimeExtentChangedRunners) {
			if (holder.a() == listener) {
				removed = mFullTimeExtentChangedRunners.remove(holder);
				break;
			}
		}
		return removed;
	}
	
	@Override
    public void setIsTimeFilteringEnabled(boolean value) {
        mCoreTimeAware.c(value);
    }

    /**
     * Sets the time offset.
     * @param value TimeValue, may be null
     */
    @Override
    public void setTimeOffset(TimeValue value) {
        // A null value clears the offset in the core and in the cache. The next getTimeOffset then
        // reads the core again.
        mCoreTimeAware.a((value != null) ? value.getInternal() : null);
        mTimeOffset = value;
    }

	/**
	 * filter time span
	 */
	private TimeValue mTimeInterval;
    private TimeValue mTimeOffset;

	private TimeExtent mFullTimeExtent;

    private final TimeAware mTimeAware;
	private final if_ mCoreTimeAware;

	/**
	 * Builds one event per core notification, with the wrapped TimeAware as its source, and only
	 * if someone listens.
	 */
	private final bq mCoreTimeExtentChangedCallBackListener = new bq() {
		@Override
		public void a() {
			mFullTimeExtent = null;
			if (!mFullTimeExtentChangedRunners.isEmpty()) {
				FullTimeExtentChangedEvent event = new FullTimeExtentChangedEvent(mTimeAware);
				for (a_2 holder : mFullTimeExtentChangedRunners) {
					holder.a(event);
				}
			}
		}
	};

	/**
	 * Copy-on-write lets listeners be added or removed while a dispatch iterates over its
	 * snapshot.
	 */
	private final List<a_2> mFullTimeExtentChangedRunners = new CopyOnWriteArrayList<a_2>();
}
