/*
 * Entry point for bus stop graphic queries: query starts a new GraphicQueryTask thread carrying
 * the where clause, and the task hands the parsed point graphics or any error to the callback.
 */
package com.rennolin.dsatmobile.activity;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.io.Serializable;

/**
 * Graphic 查询
 *
 */
public class GraphicQuery {
    /**
     * 查询
     *
     * @param where              查询条件
     * @param wkid               空间坐标系
     * @param graphicQueryCallback 回调函数
     */
    public static void query(String where, SpatialReference wkid, GraphicQueryCallback graphicQueryCallback) {
        GraphicQueryTask graphicQueryTask = new GraphicQueryTask(where, graphicQueryCallback);
        graphicQueryTask.start();
    }

    /**
     * 回调接口
     */
    public interface GraphicQueryCallback extends Serializable {
        /**
         * Both methods are called on the worker thread, not the UI thread, so any view updates
         * must be posted back to the main thread.
         */
        void onResult(Graphic[] graphics);

        void onError(Exception e);
    }
}
