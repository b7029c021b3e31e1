/*
 * Opens the right-hand sliding menu (the map layers) when the action-bar layers button is clicked.
 */
package com.rennolin.dsatmobile.activity.map;

import android.view.View;

class SecondaryMenuButtonListener implements View.OnClickListener {
  final MapModeActivity activity;

  SecondaryMenuButtonListener(MapModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.showSecondaryMenu();
  }
}
