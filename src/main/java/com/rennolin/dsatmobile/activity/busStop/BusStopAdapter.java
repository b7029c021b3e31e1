/*
 * Binds each map in BusStopActivity.busStops to a bus_stop_row view, picking the Chinese,
 * Portuguese or English fields from LocaleUtils, with English as the fallback. Rows are recycled
 * through a BusStopRowHolder kept in the view's tag, and every row shows the activity's single
 * lastUpdate time.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.Map;

class BusStopAdapter extends BaseAdapter {
    final BusStopActivity activity;

    BusStopAdapter(BusStopActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.busStops.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map; code that needs the data must read
        // busStops.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reads the activity's list directly, so position must fall within the list as last
        // rebuilt by updateContent.
        final Map source = activity.busStops.get(position);
        BusStopRowHolder holder;

        View busStopView = view;
        /* 存储缓存信息 */
        if (busStopView == null) {
            holder = new BusStopRowHolder();
            // Inflate a view template
            busStopView = activity.getLayoutInflater()
                    .inflate(R.layout.bus_stop_row, null);
            holder.busName = (TextView) busStopView
                    .findViewById(R.id.busName);
            holder.routeNo = (TextView) busStopView
                    .findViewById(R.id.routeNo);
            holder.direction = (TextView) busStopView
                    .findViewById(R.id.name);
            holder.remainingStop = (TextView) busStopView
                    .findViewById(R.id.remainingStop);
            holder.lastDate = (TextView) busStopView
                    .findViewById(R.id.lastdate);
            busStopView.setTag(holder);

        } else {
            holder = (BusStopRowHolder) busStopView.getTag();
        }
        // The stop name appears only on rows whose map has a non-null top value; the other rows
        // hide it with GONE, which also removes its space.
        if (source.get("top") != null) {
            holder.busName.setVisibility(View.VISIBLE);

        } else {
            holder.busName.setVisibility(View.GONE);
        }

        // Each branch calls toString on the looked-up values, so the row map must hold every key
        // for the active language or binding throws a NullPointerException.
        if (LocaleUtils.isTraditionalChinese()) {
            holder.busName.setText(source.get("BusStopName_C")
                    .toString());
            holder.routeNo
                    .setText(source.get("RouteNo").toString());
            holder.direction.setText(source.get(
                    "Direction_C").toString());
            holder.remainingStop.setText(source.get(
                    "RemainingStop_C").toString());
            // Every row gets the same lastUpdate stamp, which the refresh thread set after the
            // fetch that produced the list.
            holder.lastDate.setText(activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(activity.lastUpdate, "yyyy-MM-dd HH:mm:ss"));
        } else if (LocaleUtils.isPortuguese()) {
            holder.busName.setText(source.get("BusStopName_P")
                    .toString());
            holder.routeNo
                    .setText(source.get("RouteNo").toString());
            holder.direction.setText(source.get(
                    "Direction_P").toString());
            holder.remainingStop.setText(source.get(
                    "RemainingStop_P").toString());
            holder.lastDate.setText(activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(activity.lastUpdate, "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.busName.setText(source.get("BusStopName_E")
                    .toString());
            holder.routeNo
                    .setText(source.get("RouteNo").toString());
            holder.direction.setText(source.get("Direction_E")
                    .toString());
            holder.remainingStop.setText(source.get(
                    "RemainingStop_E").toString());
            holder.lastDate.setText(activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(activity.lastUpdate, "yyyy-MM-dd HH:mm:ss"));
        }

        return busStopView;
    }

    /*保存缓存信息的Holder*/
    class BusStopRowHolder {
        /**
         * These fields are filled once per inflated row and reused while the view is recycled.
         */
        TextView busName;
        TextView routeNo;
        TextView direction;
        TextView remainingStop;
        TextView lastDate;
    }

}
