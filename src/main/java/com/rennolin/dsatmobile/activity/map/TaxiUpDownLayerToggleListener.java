/*
 * Click handler for the taxi pick-up/drop-off row; it toggles the row's tag and icon and forwards
 * the new state to setTaxiUpDownVisible.
 */
package com.rennolin.dsatmobile.activity.map;

import android.view.View;
import android.widget.ImageView;

import com.rennolin.dsatmobile.R;

class TaxiUpDownLayerToggleListener implements View.OnClickListener {
  final MapLayersFragment layers;

  TaxiUpDownLayerToggleListener(MapLayersFragment layers) {
    this.layers = layers;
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

    // The value passed is the tag just stored, the opposite of selected; showContent is called
    // after each toggle.
    this.layers.activity.setTaxiUpDownVisible(!selected);
    this.layers.activity.showContent();
  }
}
