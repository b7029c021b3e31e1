/*
 * Opens the left sliding menu when the action-bar menu button is clicked.
 */
package com.rennolin.dsatmobile.activity.map;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {
  final MapModeActivity activity;

  MenuButtonListener(MapModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.showMenu();
  }
}
