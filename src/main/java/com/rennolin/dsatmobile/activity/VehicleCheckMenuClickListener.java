/*
 * Each click calls showMenu on VehicleCheckMobileActivity, whatever state the menu is in.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class VehicleCheckMenuClickListener implements View.OnClickListener {

        final VehicleCheckMobileActivity activity;
        VehicleCheckMenuClickListener(VehicleCheckMobileActivity activity) {
            this.activity = activity;

        }
        @Override
        public void onClick(View v) {
            activity.showMenu();
        }
    }
