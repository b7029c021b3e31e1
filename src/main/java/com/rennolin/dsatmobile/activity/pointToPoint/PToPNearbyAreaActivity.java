/*
 * Lists the BusNumber entries passed in the "list" extra, grouped by area, with each group under a
 * "big area > area" header and the groups sorted by RouteComparator. The "JumpAction" extra picks
 * the route type; the jumpAction field falls back to PToP. The map icon (OpenMapListener) and each
 * row (BusItemClickListener) receive the raw extra, which may be null. Each row carries its
 * BusNumber as its view tag.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BusNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

public class PToPNearbyAreaActivity extends BaseRoboActivity {
    public static PToPNearbyAreaActivity instance = null;
    String searchType;

    List<BusNumber> busNumbers = null;

    @InjectView(R.id.scrollContent)
    LinearLayout scrollContent;

    /**
     * One area together with the entries that map to it, kept in input order.
     */
    public class AreaBusGroup {
        Area area;
        List<BusNumber> busNumbers = null;

        public AreaBusGroup() {
        }
    }

    @Override
    @SuppressWarnings({"deprecation"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_to_p_nearby_area);
        instance = this;
        searchType = getIntent().getStringExtra("type");
        // Required: the grouping loop calls size() on this list, so a missing extra fails there.
        busNumbers = (List) getIntent().getSerializableExtra("list");
        PToPActivity.RouteType action = PToPActivity.RouteType.PToP;
        PToPActivity.RouteType tmpJumpAction = (PToPActivity.RouteType) getIntent().getSerializableExtra("JumpAction");
        if (tmpJumpAction != null) {
            action = tmpJumpAction;
        }
        jumpAction = action;
        ActivityUiUtils.showBackButton(this);
        String title = getIntent().getStringExtra("titleString");
        ActivityUiUtils.setTitle(this, title);
        ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new OpenMapListener(this, tmpJumpAction));
        // 按区域分组
        Map<Object, AreaBusGroup> map = new HashMap<>();
        for (int i = 0; i < busNumbers.size(); i++) {
            BusNumber busNumber = busNumbers.get(i);
            // Entries whose areas share an id fall into the same group. For example, entries 1, 2,
            // 3 with area ids X, Y, X give group X = [1, 3] and group Y = [2]. findArea must
            // return a non-null area.
            Area a = BusDataLoader.findArea(busNumber.id);
            AreaBusGroup ag = map.get(a.id);
            if (ag == null) {
                ag = new AreaBusGroup();
                ag.area = a;
                ag.busNumbers = new ArrayList();
                map.put(a.id, ag);
            }
            ag.busNumbers.add(busNumber);
        }
        // HashMap values come out in no defined order, so the sort fixes the order in which groups
        // appear.
        List<AreaBusGroup> list = new ArrayList<>(map.values());
        Collections.sort(list, new RouteComparator(this));
        for (int i2 = 0; i2 < list.size(); i2++) {
            AreaBusGroup ag2 = list.get(i2);
            List<BusNumber> busNumbers2 = ag2.busNumbers;
            TextView title2 = (TextView) LayoutInflater.from(this).inflate(R.layout.p_to_p_select_area_row_title, null);
            title2.setText(ag2.area.bigArea.getName() + " > " + ag2.area.getName());
            scrollContent.addView(title2);
            for (int j = 0; j < busNumbers2.size(); j++) {
                BusNumber busNumber2 = busNumbers2.get(j);
                ViewGroup busView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.p_to_p_select_bus_row, null);
                TextView tvTitle = (TextView) busView.findViewById(R.id.title);
                TextView tvNumber = (TextView) busView.findViewById(R.id.number);
                tvTitle.setText(busNumber2.getName());
                tvNumber.setText(busNumber2.busNumber);
                // The tag is how the click listener learns which entry was tapped.
                busView.setTag(busNumber2);
                busView.setOnClickListener(new BusItemClickListener(this, tmpJumpAction, ag2));
                // Only the last row of each group hides its last child view; in a group of three
                // rows that is j == 2.
                if (j == busNumbers2.size() - 1) {
                    busView.getChildAt(busView.getChildCount() - 1).setVisibility(View.GONE);
                }
                scrollContent.addView(busView);
            }
        }
    }

    /**
     * This initializer runs before onCreate, which then overwrites the field with the extra or
     * PToP.
     */
    public PToPActivity.RouteType jumpAction = PToPActivity.RouteType.PToP;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
