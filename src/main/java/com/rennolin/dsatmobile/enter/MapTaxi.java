/*
 * Plain bean for one map point. It holds coordinates, an id, a sorting value, and location, name,
 * remark and type text, each with four language variants suffixed C, E, P and S. getName and
 * getType choose the variant from the app language, checking Portuguese, Traditional Chinese,
 * Simplified Chinese and then English. Location and remark have no such selector, so callers pick
 * the suffix themselves.
 */
package com.rennolin.dsatmobile.enter;

public class MapTaxi {

    /**
     * The coordinate pair is stored as text; no getter or setter parses or checks it.
     */
    private String DSCC_X;

    private String DSCC_Y;

    /**
     * A boxed Long, so it stays null until setId is called.
     */
    private Long id;

    /**
     * The four location fields follow the C, E, P, S suffix scheme but are only reachable through
     * their own getters.
     */
    private String locationC;

    private String locationE;

    private String locationP;

    private String locationS;

    private String NameC;

    private String NameE;

    private String NameP;

    private String NameS;

    private String RemarkC;

    private String RemarkE;

    private String RemarkP;

    private String RemarkS;

    /**
     * Held as a String; nothing in this class turns it into a number.
     */
    private String sorting;

    private String typeC;

    private String typeE;

    private String typeP;

    private String typeS;

    public String getDSCC_X() {
        return this.DSCC_X;
    }

    public String getDSCC_Y() {
        return this.DSCC_Y;
    }

    public Long getId() {
        return this.id;
    }

    public String getLocationC() {
        return this.locationC;
    }

    public String getLocationE() {
        return this.locationE;
    }

    public String getLocationP() {
        return this.locationP;
    }

    public String getLocationS() {
        return this.locationS;
    }

    /**
     * Unlike the area and bus classes, the Simplified Chinese branch returns NameS without falling
     * back to NameC, so a null NameS yields null.
     */
    public String getName() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return getNameP();
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return getNameC();
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return getNameS();
        return getNameE();
    }

    public String getNameC() {
        return this.NameC;
    }

    public String getNameE() {
        return this.NameE;
    }

    public String getNameP() {
        return this.NameP;
    }

    public String getNameS() {
        return this.NameS;
    }

    public String getRemarkC() {
        return this.RemarkC;
    }

    public String getRemarkE() {
        return this.RemarkE;
    }

    public String getRemarkP() {
        return this.RemarkP;
    }

    public String getRemarkS() {
        return this.RemarkS;
    }

    public String getSorting() {
        return this.sorting;
    }

    /**
     * Uses the same language order as getName. A null in the chosen type slot is returned as null:
     * typeS null under Simplified Chinese gives null even when typeC is set.
     */
    public String getType() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return getTypeP();
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return getTypeC();
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return getTypeS();
        return getTypeE();
    }

    public String getTypeC() {
        return this.typeC;
    }

    public String getTypeE() {
        return this.typeE;
    }

    public String getTypeP() {
        return this.typeP;
    }

    public String getTypeS() {
        return this.typeS;
    }

    /**
     * Each setter stores its argument unchanged, with no trimming or null checks.
     */
    public void setDSCC_X(String paramString) {
        this.DSCC_X = paramString;
    }

    public void setDSCC_Y(String paramString) {
        this.DSCC_Y = paramString;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setLocationC(String paramString) {
        this.locationC = paramString;
    }

    public void setLocationE(String paramString) {
        this.locationE = paramString;
    }

    public void setLocationP(String paramString) {
        this.locationP = paramString;
    }

    public void setLocationS(String paramString) {
        this.locationS = paramString;
    }

    public void setNameC(String paramString) {
        this.NameC = paramString;
    }

    public void setNameE(String paramString) {
        this.NameE = paramString;
    }

    public void setNameP(String paramString) {
        this.NameP = paramString;
    }

    public void setNameS(String paramString) {
        this.NameS = paramString;
    }

    public void setRemarkC(String paramString) {
        this.RemarkC = paramString;
    }

    public void setRemarkE(String paramString) {
        this.RemarkE = paramString;
    }

    public void setRemarkP(String paramString) {
        this.RemarkP = paramString;
    }

    public void setRemarkS(String paramString) {
        this.RemarkS = paramString;
    }

    public void setSorting(String paramString) {
        this.sorting = paramString;
    }

    public void setTypeC(String paramString) {
        this.typeC = paramString;
    }

    public void setTypeE(String paramString) {
        this.typeE = paramString;
    }

    public void setTypeP(String paramString) {
        this.typeP = paramString;
    }

    public void setTypeS(String paramString) {
        this.typeS = paramString;
    }
}
