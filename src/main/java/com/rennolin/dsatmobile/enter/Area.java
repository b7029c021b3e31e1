/*
 * Names one area in four languages and links it to its enclosing BigArea. getName picks the name
 * by app language and, for Simplified Chinese, falls back to tcName when scName is null.
 */
package com.rennolin.dsatmobile.enter;

import java.io.Serializable;

public class Area implements Serializable {
    public String ptName;
    public String tcName;
    public String enName;
    public String scName;
    public String id;
    /**
     * Starts as an empty BigArea, so bigArea is not null unless a caller assigns null.
     */
    public BigArea bigArea = new BigArea();

    public String getName() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return ptName;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return tcName;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return scName != null ? scName : tcName;
        return enName;
    }

}
