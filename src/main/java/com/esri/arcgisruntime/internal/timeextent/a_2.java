/*
 * Base for holders that pair one FullTimeExtentChangedListener with a delivery method; a() exposes
 * the listener so a holder can be found by identity for removal.
 */
package com.esri.arcgisruntime.internal.timeextent;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;

public abstract class a_2 {
    protected final FullTimeExtentChangedListener a;

    a_2(FullTimeExtentChangedListener listener) {
        this.a = listener;
    }

    public FullTimeExtentChangedListener a() {
        return a;
    }

    abstract void a(FullTimeExtentChangedEvent event);
}
