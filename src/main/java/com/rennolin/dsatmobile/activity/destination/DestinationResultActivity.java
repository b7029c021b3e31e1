/*
 * Lists the routes found for a chosen stop, both passed in the starting intent under "routes" and
 * "busNumber". The stop appears as a header, and each route appears as a row with its number,
 * display name and company logo. Row clicks go to RouteItemClickListener. RouteListAdapter reads
 * the activity's routes list directly, so that list is filled before the adapter is set.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class DestinationResultActivity extends BaseRoboActivity {
    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.text)
    TextView headerText;
    BusNumber busNumber;
    @Inject
    private LayoutInflater inflater;
    /**
     * Starts empty and is filled once in onCreate; a missing or empty extra leaves it empty, and
     * the list then shows no rows.
     */
    List<Route> routes = new ArrayList<Route>();

	public DestinationResultActivity() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.destination_result);
        // Raw cast of the serialized extra; its elements are read as Route objects when rows are
        // built.
        List routes = (List) this.getIntent().getSerializableExtra("routes");
        // busNumber must be present, because the header text dereferences it below.
        busNumber = (BusNumber) this.getIntent().getSerializableExtra("busNumber");
        if (CodeUtils.isNotEmpty(routes)) {
            this.routes.addAll(routes);
        }

        ActivityUiUtils.setTitle(this, this.getString(R.string.SearchResult));
        ActivityUiUtils.showBackButton(this);
        headerText.setText(busNumber.busNumber + " " + busNumber.getName());
        listView.setAdapter(new DestinationResultActivity.RouteListAdapter());
        listView.setOnItemClickListener(new RouteItemClickListener(this));
    }

    /**
     * Adapter over the outer routes list. Rows are recycled, with a holder kept in the view tag,
     * so findViewById runs only when a new row is inflated.
     */
    private class RouteListAdapter extends BaseAdapter {
        private RouteListAdapter() {}

        public int getCount() {
            return DestinationResultActivity.this.routes.size();
        }

        public Object getItem(int position) {
            // Returns the boxed position rather than the route, so callers that need the route
            // index routes themselves.
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Route route = DestinationResultActivity.this.routes.get(position);
            DestinationResultActivity.RouteListAdapter.RouteRowHolder holder;
            if (convertView == null) {
                convertView = DestinationResultActivity.this.inflater.inflate(R.layout.destination_result_row, parent, false);
                holder = new DestinationResultActivity.RouteListAdapter.RouteRowHolder();
                holder.numberView = (TextView) convertView.findViewById(R.id.number);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.companyView = (ImageView) convertView.findViewById(R.id.company);
                convertView.setTag(holder);
            } else {
                holder = (DestinationResultActivity.RouteListAdapter.RouteRowHolder) convertView.getTag();
            }

            holder.nameView.setText(route.getNameDisplay());
            // a recycled row may have had its logo hidden
            holder.companyView.setVisibility(View.VISIBLE);
            // The logo is chosen by exact, case-sensitive matches on the English company name. Any
            // other name takes the last branch, which changes the logo's visibility instead of
            // setting an image.
            if ("Transmac".equals(route.company_name_en)) {
                holder.companyView.setImageResource(R.drawable.transmac);
            } else if ("New Era".equals(route.company_name_en)) {
                holder.companyView.setImageResource(R.drawable.new_era);
            } else if ("TCM".equals(route.company_name_en)) {
                holder.companyView.setImageResource(R.drawable.tcm);
            } else {
                holder.companyView.setVisibility(4);
            }

            holder.numberView.setText(route.rno);
            return convertView;
        }

        /**
         * Caches the three row views so a recycled row needs no lookups.
         */
        final class RouteRowHolder {
            TextView numberView = null;
            TextView nameView = null;
            ImageView companyView = null;

        }
    }
}
