/*
 * Serializable record with an id, names in four languages, position and group strings, and a route
 * number with an alias. getName selects the name by app language and uses tcName when Simplified
 * Chinese has no scName.
 */
package com.rennolin.dsatmobile.enter;

import java.io.Serializable;

public class BusNumber implements Serializable {
    public String id = null;
    public String tcName = null;
    public String ptName = null;
    public String enName = null;
    public String scName = null;

    /**
     * x and y are kept as text; nothing here parses or checks them.
     */
    public String x;
    public String y;
    public String pole_id;
    public String STOP_GROUP_ID;


    public String groupId = null;
    public String busNumber = null;
    public String busNumberAlias = null;


    public String getName() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return ptName;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return tcName;
        // A null scName falls back to tcName, so Simplified Chinese readers still see a name when
        // only Traditional Chinese was supplied.
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return scName != null ? scName : tcName;
        return enName;
    }
}
