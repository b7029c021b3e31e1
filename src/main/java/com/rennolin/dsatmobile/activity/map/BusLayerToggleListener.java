/*
 * Click handler for the bus-stop row of the map layers menu: it flips the row's Boolean tag and
 * check icon, then tells MapModeActivity whether bus stops are shown.
 */
package com.rennolin.dsatmobile.activity.map;

import android.view.View;
import android.widget.ImageView;

import com.rennolin.dsatmobile.R;

class BusLayerToggleListener implements View.OnClickListener {
  final MapLayersFragment layers;

  BusLayerToggleListener(MapLayersFragment mapLayersFragment) {
    this.layers = mapLayersFragment;
  }

  @Override
  public void onClick(View v) {
    int res;
    ImageView selectView = (ImageView) v.findViewById(R.id.selectView);
    Boolean selected = (Boolean) selectView.getTag();
    if (selected) {
      res = R.drawable.img_layer_unselect;
      selectView.setTag(false);
    } else {
      res = R.drawable.img_layer_select;
      selectView.setTag(true);
    }
    selectView.setImageResource(res);

    // selected still holds the state before the click, so !selected is the new one: a row tagged
    // false, as bus starts, turns bus stops on.
    this.layers.activity.setBusStopVisible(!selected);
    this.layers.activity.showContent();
  }
}
