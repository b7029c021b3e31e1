/*
 * Lists the candidate PointToPointRoutes from the "pointToPointRoutes" extra under a "start > end"
 * title built from the two BusNumber extras. Each row shows a tick when the option involves
 * walking, one badge per leg with its route number joined by a separator, the stop count and the
 * total fare. Each row holds its PointToPointRoute as its tag for ResultItemClickListener.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.PointToPointRoute;
import com.rennolin.dsatmobile.enter.Route;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class PToPResultListActivity extends BaseRoboActivity {
    @InjectView(R.id.body)
    private LinearLayout bodyLayout;
    @InjectView(R.id.text)
    private TextView titleText;
    @Inject
    private LayoutInflater inflater;
    private BusNumber startBusNumber;
    private BusNumber endBusNumber;
    List<PointToPointRoute> routes = null;

    @Override
    @SuppressWarnings({"deprecation"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_to_p_result_list);
        ActivityUiUtils.setTitle(this, getString(R.string.SearchResult));
        ActivityUiUtils.showBackButton(this);
        routes = (List) getIntent().getSerializableExtra("pointToPointRoutes");
        startBusNumber = (BusNumber) getIntent().getSerializableExtra("startBusNumber");
        endBusNumber = (BusNumber) getIntent().getSerializableExtra("endBusNumber");
        // Both BusNumber extras must be present; a missing one fails here.
        titleText.setText(startBusNumber.busNumber + " " + startBusNumber.getName() + " > " + endBusNumber.busNumber + " " + endBusNumber.getName());
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < routes.size(); i++) {
            PointToPointRoute r = routes.get(i);
            LinearLayout layout = (LinearLayout) this.inflater.inflate(R.layout.p_to_p_result_list_row, null);
            layout.setTag(r);
            LinearLayout nameLayout = layout.findViewById(R.id.nameLinearLayout);
            TextView stopCount = layout.findViewById(R.id.stopCount);
            TextView fareSum = layout.findViewById(R.id.fareSum);
            ImageView isWalk = layout.findViewById(R.id.isWalk);
            // The tick is only ever set, never cleared, so non-walking rows keep the image as
            // inflated.
            if (r.isWalk) {
                isWalk.setImageResource(R.drawable.img_tick);
            }
            for (int j = 0; j < r.routes.size(); j++) {
                LinearLayout tmpLayout = (LinearLayout) inflater.inflate(R.layout.p_to_p_result_list_row_image, null);
                Button bus = tmpLayout.findViewById(R.id.bus);
                TextView and = tmpLayout.findViewById(R.id.and);
                // The joining text is hidden after the final badge, so two legs read as badge,
                // separator, badge.
                if (j == r.routes.size() - 1) {
                    and.setVisibility(View.GONE);
                }
                Route route = r.routes.get(j);
                // Only three exact company values get a background and route number. For any other
                // value the badge stays as inflated, with no number.
                if ("New Era".equals(route.company_name_por)) {
                    bus.setBackgroundResource(R.drawable.img_bus_nova_era_3x);
                    bus.setText(route.rno);
                } else if ("Transmac".equals(route.company_name_por)) {
                    bus.setBackgroundResource(R.drawable.img_bus_transmac_3x);
                    bus.setText(route.rno);
                } else if ("TCM".equals(route.company_name_por)) {
                    bus.setBackgroundResource(R.drawable.img_bus_tcm_3x);
                    bus.setText(route.rno);
                }
                nameLayout.addView(tmpLayout);
            }
            // Concatenating with "" produces a String, so setText uses the text overload rather
            // than reading a number as a resource id.
            stopCount.setText("" + r.stopCount);
            // One decimal place, so a total of 12 shows as "$12.0".
            fareSum.setText("$" + df.format(r.fareSum));
            layout.setOnClickListener(new ResultItemClickListener(this));
            this.bodyLayout.addView(layout);
        }
    }
}
