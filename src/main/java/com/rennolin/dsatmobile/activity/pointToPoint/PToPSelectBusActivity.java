/*
 * Shows a filterable list of BusNumber entries for the point-to-point flow. onCreate reads the
 * intent extras and fills allBusNumbers, either from BusDataLoader by the area's id or from a
 * serialized "list" extra. It then copies them into displayList and binds BusAdapter, which
 * renders only displayList. Text typed in the search box goes to BusFilterTextWatcher, row taps go
 * to BusItemClickListener2, and the top-right map icon goes to BusListToMapClickListener, all of
 * which receive this activity. While an instance is alive, a static reference to it is kept.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.theme.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * 点到点路线选择界面
 */
public class PToPSelectBusActivity extends BaseRoboActivity {
    /**
     * Set in onCreate and nulled by onDestroy. Whichever instance is created last overwrites it,
     * and the next onDestroy of any instance clears it.
     */
    public static PToPSelectBusActivity instance = null;

	@InjectView(R.id.title)
	TextView title;

	@InjectView(R.id.list)
	ListView list;

	@InjectView(R.id.searchText)
	EditText searchText;

	@Inject
	private LayoutInflater inflater;

	Area area;
	String type;
	String titleString;

	/**
	 * displayList is the only list BusAdapter reads; it starts as a full copy of allBusNumbers.
	 * allBusNumbers keeps the complete set loaded in onCreate.
	 */
	List<BusNumber> displayList = new ArrayList<BusNumber>();
	List<BusNumber> allBusNumbers = new ArrayList<BusNumber>();
	/**
	 * Defaults to PToP and is replaced only when the intent carries a non-null "JumpAction" extra.
	 */
	public PToPActivity.RouteType routeType = PToPActivity.RouteType.PToP;
    BusAdapter adapter = null;

    @Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

        // The theme is applied before setContentView so that the inflated layout picks up the
        // chosen font style.
        setTheme( AppUtils.getFontStyle(this));
		setContentView(R.layout.p_to_p_select_bus);
		instance = this;

		type = getIntent().getStringExtra("type");
		titleString = getIntent().getStringExtra("titleString");
		String contentString = getIntent().getStringExtra("contentString");

		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setTitle(this, titleString);
        area = (Area)getIntent().getSerializableExtra("area");

        PToPActivity.RouteType jumpAction = (PToPActivity.RouteType)getIntent().getSerializableExtra("JumpAction");
        if( null != jumpAction ){
            routeType = jumpAction;
        }

        // With an area, the header reads "<big area name> > <area name>" and entries come from
        // BusDataLoader by area id. Without one, the header is hidden and entries come from the
        // "list" extra. A list is added only if it passes CodeUtils.isNotEmpty, so allBusNumbers
        // may stay empty.
        if( null != area ){
            title.setText(area.bigArea.getName() + " > " + area.getName());
            List<BusNumber>  busNumbers = BusDataLoader.getBusNumbersByGroup(area.id);
            if( CodeUtils.isNotEmpty(busNumbers) ){
                allBusNumbers.addAll( busNumbers);
            }
        }else{
            title.setVisibility(View.GONE);

            // This is an unchecked cast, so the extra must be a serializable List of BusNumber,
            // such as the results ShowNearbyResultRunnable puts under "list".
            List<BusNumber>  busDs = (List<BusNumber> )getIntent().getSerializableExtra("list");
            if( CodeUtils.isNotEmpty(busDs) ){
                allBusNumbers.addAll( busDs);
            }
        }

        // A non-empty contentString overrides both branches above. It makes the header visible
        // again even when it was hidden and replaces the area text.
        if( CodeUtils.isNotEmpty(contentString) ){
            title.setVisibility(View.VISIBLE);
            title.setText(contentString);
        }

        ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new BusListToMapClickListener(this));

		adapter = new BusAdapter();

        // displayList is filled before setAdapter, so the first layout pass already sees every
        // entry.
        displayList.addAll( allBusNumbers);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new BusItemClickListener2(this));

		searchText.addTextChangedListener(new BusFilterTextWatcher(this));
	}

	/**
	 * Renders displayList rows from p_to_p_select_bus_row. The title and number views are looked
	 * up once per inflated row and kept in a BusViewHolder stored as the row's tag, so recycled
	 * rows skip those lookups.
	 */
	class BusAdapter extends BaseAdapter {
		private BusAdapter() {
		}

		public int getCount() {
			return displayList.size();
		}

		/**
		 * Returns the position itself, not the BusNumber. The entry can be read from displayList
		 * or from the number view's tag instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			BusViewHolder holder;

			BusNumber busNumber = displayList.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.p_to_p_select_bus_row,	parent, false);
				holder = new BusViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.number = (TextView) convertView.findViewById(R.id.number);

				convertView.setTag(holder);
			} else {
				holder = (BusViewHolder) convertView.getTag();
			}

			// Stores the row's BusNumber on the number view, so code that holds only the view can
			// recover the entry.
			holder.number.setTag(busNumber);
			holder.title.setText(busNumber.getName());
			holder.number.setText(busNumber.busNumber);

            // Hides the separator line only on the last row; with 3 entries, positions 0 and 1
            // show it and position 2 hides it. The else branch matters because a recycled row may
            // arrive with the line hidden.
            if( position == (displayList.size()-1)){
                convertView.findViewById(R.id.line).setVisibility(View.GONE);
            }else{
                convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
			return convertView;
		}

		final class BusViewHolder {
			TextView title = null;
			TextView number = null;
		}
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
        // Drops the static reference so it does not point at a destroyed activity.
        instance = null;
	}
}
