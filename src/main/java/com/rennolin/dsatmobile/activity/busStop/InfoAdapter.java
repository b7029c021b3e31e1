/*
 * Binds each map in BusStopInfoActivity.stops to a bus_stop_info_row view, showing the route
 * number with its direction in parentheses, the remaining stops and the activity's lastUpdate. The
 * language fields come from LocaleUtils with English as the fallback, and views are recycled
 * through an InfoRowHolder kept in the tag.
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

class InfoAdapter extends BaseAdapter {
    final BusStopInfoActivity activity;

    InfoAdapter(BusStopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.stops.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the row map.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions here exclude the list header, which ListView handles outside this adapter.
        final Map source = activity.stops.get(position);
        InfoAdapter.InfoRowHolder holder;

        View busStopView = convertView;
        if (busStopView == null) {
            holder = new InfoRowHolder();
            busStopView = activity.getLayoutInflater().inflate(R.layout.bus_stop_info_row, null);
            holder.routeNo = (TextView) busStopView.findViewById(R.id.routeNo);
            holder.remainingStop = (TextView) busStopView.findViewById(R.id.remainingStop);
            holder.lastDate = (TextView) busStopView.findViewById(R.id.lastdate);
            busStopView.setTag(holder);

        } else {
            holder = (InfoAdapter.InfoRowHolder) busStopView.getTag();
        }

        // Casts are used rather than toString, so a missing key shows the text null in the route
        // line and empty remaining-stop text instead of throwing; RouteNo 3 with direction X shows
        // as 3(X).
        if (LocaleUtils.isTraditionalChinese()) {
            holder.routeNo.setText((String) source.get("RouteNo") + "(" + ((String) source.get("Direction_C")) + ")");
            holder.remainingStop.setText((CharSequence) source.get("RemainingStop_C"));
            holder.lastDate.setText(activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(activity.lastUpdate, "yyyy-MM-dd HH:mm:ss"));
        } else if (LocaleUtils.isPortuguese()) {
            holder.routeNo.setText((String) source.get("RouteNo") + "(" + ((String) source.get("Direction_P")) + ")");
            holder.remainingStop.setText((CharSequence) source.get("RemainingStop_P"));
            holder.lastDate.setText(activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(activity.lastUpdate, "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.routeNo.setText((String) source.get("RouteNo") + "(" + ((String) source.get("Direction_E")) + ")");
            holder.remainingStop.setText((CharSequence) source.get("RemainingStop_E"));
            holder.lastDate.setText(activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(activity.lastUpdate, "yyyy-MM-dd HH:mm:ss"));
        }

        return busStopView;
    }

    //保存缓存信息的Holder
    class InfoRowHolder {
        /**
         * Three cached views per inflated row, which recycled rows reuse through the tag.
         */
        TextView routeNo;
        TextView remainingStop;
        TextView lastDate;


    }

}
