/*
 * Shows the legs of one PointToPointRoute taken from the "pointToPointRoute" extra, appending rows
 * to bodyLayout. Each Route adds a header row, an optional walk-in row when start.action is "Yes",
 * one row per stopActionList entry, and an optional walk-out row when end.action is "Yes". Start
 * and end markers go on the first row of the first leg and the last row of the last leg. Headers
 * open WebLinkListener, walk rows open StopActionMapOpener or StopActionDetailListener, and stop
 * rows use StopActionSelectListener, each reading the StopAction stored as the row's tag.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.PointToPointRoute;
import com.rennolin.dsatmobile.enter.Route;
import com.rennolin.dsatmobile.enter.StopAction;

import java.text.DecimalFormat;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class PToPResultInfoActivity extends BaseRoboActivity {
    @InjectView(R.id.body)
    private LinearLayout bodyLayout;
    @Inject
    private LayoutInflater inflater;
    PointToPointRoute route = null;

    @Override
    @SuppressWarnings({"deprecation"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_to_p_result_info);
        ActivityUiUtils.setTitle(this, getString(R.string.SearchResult));
        ActivityUiUtils.showBackButton(this);
        route = (PointToPointRoute) getIntent().getSerializableExtra("pointToPointRoute");
        ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new ResultMapOpenListener(this));
        // One decimal place, so a fare of 6 shows as "$6.0".
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < route.routes.size(); i++) {
            Route r = route.routes.get(i);
            // Reused for each row of the leg as it is built.
            LinearLayout layout = null;
            StopAction sa1 = r.start;
            StopAction sa2 = r.end;
            View titleLayout = this.inflater.inflate(R.layout.p_to_p_result_info_row_title, null);
            titleLayout.setOnClickListener(new WebLinkListener(this, r));
            TextView tvTitle = (TextView) titleLayout.findViewById(R.id.name);
            TextView tvTime = (TextView) titleLayout.findViewById(R.id.tv_time);
            ImageView ivLogo = (ImageView) titleLayout.findViewById(R.id.iv_logo);
            this.bodyLayout.addView(titleLayout);
            tvTitle.setText(r.rno + " - " + sa1.getNameDisplay() + " " + getString(R.string.but_to) + " " + sa2.getNameDisplay());
            tvTime.setText(r.getREMARKSDisplay());
            // The logo comes from the end stop's route. Only three exact company_name_por strings
            // set a logo; any other value leaves the image as inflated.
            if ("New Era".equals(sa2.route.company_name_por)) {
                ivLogo.setImageResource(R.drawable.new_era);
            } else if ("Transmac".equals(sa2.route.company_name_por)) {
                ivLogo.setImageResource(R.drawable.transmac);
            } else if ("TCM".equals(sa2.route.company_name_por)) {
                ivLogo.setImageResource(R.drawable.tcm);
            }
            // The check is an exact, case-sensitive match on "Yes". It adds a walking row before
            // the leg's stops.
            boolean cc = "Yes".equals(r.start.action);
            if (cc) {
                StopAction sa = r.start;
                layout = (LinearLayout)this.inflater.inflate(R.layout.p_to_p_result_info_row, null);
                this.bodyLayout.addView(layout);
                ImageView action = (ImageView) layout.findViewById(R.id.action);
                ImageView img = (ImageView) layout.findViewById(R.id.img);
                TextView tv_area = (TextView) layout.findViewById(R.id.area);
                TextView tv_name = (TextView) layout.findViewById(R.id.name);
                TextView tv_fare = (TextView) layout.findViewById(R.id.fare);
                String busStationId = extractPhotoId(sa.photo);
                tv_area.setText(sa.getDistDisplay() + " > " + sa.getSubdistDisplay());
                if (busStationId == null) {
                    tv_name.setText(sa.getNameDisplay());
                } else {
                    tv_name.setText(busStationId + " " + sa.getNameDisplay());
                }
                // Walk rows never show a fare; only stop rows do.
                tv_fare.setVisibility(View.GONE);
                action.setImageResource(R.drawable.img_start_walk_list);
                layout.setTag(sa);
                layout.setOnClickListener(new StopActionMapOpener(this));
                // Only the first leg's walk-in row gets the start marker.
                if (i == 0) {
                    img.setImageResource(R.drawable.img_start_point);
                }
            }
            for (int a = 0; a < r.stopActionList.size(); a++) {
                StopAction sa = r.stopActionList.get(a);
                layout = (LinearLayout)this.inflater.inflate(R.layout.p_to_p_result_info_row, null);
                this.bodyLayout.addView(layout);
                layout.setTag(sa);
                layout.setOnClickListener(new StopActionSelectListener(this));
                ImageView action = (ImageView) layout.findViewById(R.id.action);
                ImageView img = (ImageView) layout.findViewById(R.id.img);
                TextView tv_area = (TextView) layout.findViewById(R.id.area);
                TextView tv_name = (TextView) layout.findViewById(R.id.name);
                TextView tv_fare = (TextView) layout.findViewById(R.id.fare);
                // When the first leg has no walk-in row, its first stop row takes the start marker
                // instead. Either way, the marker lands on the first row shown for the trip.
                if(i==0 && a==0) {
                    if (!"Yes".equals(r.start.action)) {
                        img.setImageResource(R.drawable.img_start_point);
                    }
                }
                // Mirrors the start-marker rule: the last stop row of the last leg gets the end
                // marker unless a walk-out row follows.
                if(i==route.routes.size()-1 && a==r.stopActionList.size()-1) {
                    if (!"Yes".equals(r.end.action)) {
                        img.setImageResource(R.drawable.img_end_point);
                    }
                }
                String busStationId = extractPhotoId(sa.photo);
                tv_area.setText(sa.getDistDisplay() + " > " + sa.getSubdistDisplay());
                if (busStationId == null) {
                    tv_name.setText(sa.getNameDisplay());
                } else {
                    tv_name.setText(busStationId + " " + sa.getNameDisplay());
                }
                // Every stop row in a leg shows that leg's total fare r.fare, not a per-stop
                // amount.
                tv_fare.setText("$" + df.format(r.fare));
                action.setTag("0");
                action.setImageResource(sa.listImageId);
                // Hides the connector line under the leg's last stop row, unless a walk-out row
                // follows and continues the line.
                if (a == r.stopActionList.size() - 1 && (!"Yes".equals(r.end.action))) {
                    layout.findViewById(R.id.line).setVisibility(View.GONE);
                }
            }
            boolean c = "Yes".equals(r.end.action);
            if (c) {
                StopAction sa = r.end;
                layout = (LinearLayout)this.inflater.inflate(R.layout.p_to_p_result_info_row, null);
                this.bodyLayout.addView(layout);
                ImageView action = (ImageView) layout.findViewById(R.id.action);
                ImageView img = (ImageView) layout.findViewById(R.id.img);
                TextView tv_area = (TextView) layout.findViewById(R.id.area);
                TextView tv_name = (TextView) layout.findViewById(R.id.name);
                TextView tv_fare = (TextView) layout.findViewById(R.id.fare);
                // Only the last leg's walk-out row gets the end marker.
                if (i == route.routes.size() - 1) {
                    img.setImageResource(R.drawable.img_end_point);
                }
                String busStationId = extractPhotoId(sa.photo);
                tv_area.setText(sa.getDistDisplay() + " > " + sa.getSubdistDisplay());
                if (busStationId == null) {
                    tv_name.setText(sa.getNameDisplay());
                } else {
                    tv_name.setText(busStationId + " " + sa.getNameDisplay());
                }
                tv_fare.setVisibility(View.GONE);
                action.setImageResource(R.drawable.img_end_walk_list);
                layout.setTag(sa);
                layout.setOnClickListener(new StopActionDetailListener(this));
                // A walk-out row always closes its leg, so it never draws a connector.
                layout.findViewById(R.id.line).setVisibility(View.GONE);
            }
        }
    }

    // 取照片路径中最后一个 "/" 与最后一个 "_" 之间的部分作为站点编号
    public static String extractPhotoId(String photo) {
        // Worked case: for "img/stops/M12_a.jpg", the last "/" and last "_" enclose "M12". The
        // result is null when either character is missing, when "_" comes right after "/" (as in
        // "a/_b"), or when "_" comes before "/" (as in "a_b/c").
        if (photo == null) return null;
        int a = photo.lastIndexOf("_");
        int b = photo.lastIndexOf("/");
        if (a > -1 && b > -1 && a > b + 1) {
            String busStationId = photo.substring(b + 1, a);
            return busStationId;
        }
        return null;
    }
}
