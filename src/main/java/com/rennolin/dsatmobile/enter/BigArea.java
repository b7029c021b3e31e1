/*
 * Groups Area entries under a name in four languages. getName checks Portuguese, Traditional
 * Chinese, Simplified Chinese and then English; under Simplified Chinese it uses tcName when
 * scName is null.
 */
package com.rennolin.dsatmobile.enter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BigArea implements Serializable {
    public String ptName;
    public String tcName;
    public String enName;
    public String scName;
    /**
     * Starts empty; neither constructor adds entries, so callers fill it.
     */
    public List<Area> list = new ArrayList<>();

    public BigArea() {
    }

    /**
     * Leaves scName null, so under Simplified Chinese getName returns the tcName given here.
     */
    public BigArea(String tcName, String ptName, String enName) {
        this.tcName = tcName;
        this.ptName = ptName;
        this.enName = enName;
    }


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
