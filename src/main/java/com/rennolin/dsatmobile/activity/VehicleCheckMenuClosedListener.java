/*
 * Listens for the sliding menu closing in VehicleCheckMobileActivity; onClosed takes no action.
 */
package com.rennolin.dsatmobile.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class VehicleCheckMenuClosedListener implements SlidingMenu.OnClosedListener {

        final VehicleCheckMobileActivity activity;
        VehicleCheckMenuClosedListener(VehicleCheckMobileActivity activity) {
            this.activity = activity;

        }
        @Override
        public void onClosed() {

        }
    }
