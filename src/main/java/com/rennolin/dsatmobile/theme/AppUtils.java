/*
 * Static helpers for fixed-ratio scaling, the font-size choice kept in default shared preferences,
 * and M3U8 URL checks.
 */
package com.rennolin.dsatmobile.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rennolin.dsatmobile.R;

public class AppUtils {
    /**
     * 按固定比例换算宽度或高度
     */
    public static int scale(int width){
        // The product is truncated toward zero, e.g. scale(100) gives 81.81818 and returns 81.
        return (int) (width*0.8181818f);
    }
    
    /**
     * 返回样式
     */
    public static int getFontStyle(Context context){
        int fontTag=PreferenceManager.getDefaultSharedPreferences(context).getInt("fontSize", 0);
        // Reads the value that setFontSize writes: 1 gives Mid and 2 gives Max; 0, the default
        // when unset, or any other value gives Min.
        switch(fontTag){
            case 1:
                return R.style.Theme_Text_Mid;
            case 2:
                return R.style.Theme_Text_Max;
            default:
                return R.style.Theme_Text_Min;
        }
    }
    
    /**
     * 返回分隔符
     */
    public static String getSeparator(){
        return ",";
    }
    
    /**
     * 设置字体大小
     */
    public static void setFontSize(Context context,int fontTag){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("fontSize", fontTag);
        // commit writes to storage synchronously on the calling thread.
        editor.commit();
    }
    
    /**
     * 是否是M3U8
     */
    public static boolean isM3u8Url(String url){
        final String postfix = ".m3u8";
        // Case-insensitive suffix check, so "A.M3U8" matches; a null url throws
        // NullPointerException.
        return url.toLowerCase().endsWith(postfix);
    }
}
