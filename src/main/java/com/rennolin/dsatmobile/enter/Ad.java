/*
 * Holds one advertisement's link, caption and image address in English, Traditional Chinese and
 * Portuguese variants, plus an isWeb value, and picks the variant that matches the app language.
 * Each of the three locale getters checks Portuguese, then Traditional Chinese, then Simplified
 * Chinese, and falls back to English, so any other language gets the _en field.
 */
package com.rennolin.dsatmobile.enter;

public class Ad {

    /**
     * Each field group has one slot per language suffix. There is no Simplified Chinese slot, so
     * Simplified Chinese readers get the _tc value.
     */
    String link_en, link_tc, link_pt;
    String caption_en, caption_tc, caption_pt;
    String imageUrl_en, imageUrl_tc, imageUrl_pt;
    /**
     * Kept as a String rather than a boolean; nothing in this class reads or converts it.
     */
    String isWeb;

    public String getCaption_en() {
        return caption_en;
    }

    public void setCaption_en(String caption_en) {
        this.caption_en = caption_en;
    }

    public String getCaption_pt() {
        return caption_pt;
    }

    public void setCaption_pt(String caption_pt) {
        this.caption_pt = caption_pt;
    }

    public String getCaption_tc() {
        return caption_tc;
    }

    public void setCaption_tc(String caption_tc) {
        this.caption_tc = caption_tc;
    }

    public String getImageUrl_en() {
        return imageUrl_en;
    }

    public void setImageUrl_en(String imageUrl_en) {
        this.imageUrl_en = imageUrl_en;
    }

    public String getImageUrl_pt() {
        return imageUrl_pt;
    }

    public void setImageUrl_pt(String imageUrl_pt) {
        this.imageUrl_pt = imageUrl_pt;
    }

    public String getImageUrl_tc() {
        return imageUrl_tc;
    }

    public void setImageUrl_tc(String imageUrl_tc) {
        this.imageUrl_tc = imageUrl_tc;
    }

    public String getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(String isWeb) {
        this.isWeb = isWeb;
    }

    public String getLink_en() {
        return link_en;
    }

    public void setLink_en(String link_en) {
        this.link_en = link_en;
    }

    public String getLink_pt() {
        return link_pt;
    }

    public void setLink_pt(String link_pt) {
        this.link_pt = link_pt;
    }

    public String getLink_tc() {
        return link_tc;
    }

    public void setLink_tc(String link_tc) {
        this.link_tc = link_tc;
    }

    /**
     * Portuguese returns caption_pt, either Chinese variant returns caption_tc, and anything else
     * returns caption_en. A null in the chosen slot is returned as is, with no fallback to another
     * language.
     */
    public String getCaption() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return caption_pt;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return caption_tc;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return caption_tc;
        return caption_en;
    }

    public String getImageUrl() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return imageUrl_pt;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return imageUrl_tc;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return imageUrl_tc;
        return imageUrl_en;
    }

    /**
     * Uses the same order as getCaption and getImageUrl, so the link, image and caption shown
     * together come from the same language slot as long as the locale does not change between the
     * calls.
     */
    public String getLink() {
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isPortuguese())
            return link_pt;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isTraditionalChinese())
            return link_tc;
        if (com.rennolin.dsatmobile.utils.LocaleUtils.isSimplifiedChinese())
            return link_tc;
        return link_en;
    }

}
