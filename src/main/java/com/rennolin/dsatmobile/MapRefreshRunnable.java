/*
 * Calls refreshAllLayers on the activity held by the map state, but only while that state's
 * running flag is true; otherwise run does nothing.
 */
package com.rennolin.dsatmobile;

class MapRefreshRunnable implements Runnable {

        final BasisMapActivity.PavementThread mapState;

        MapRefreshRunnable(BasisMapActivity.PavementThread mapState) {
            this.mapState = mapState;
        }

        @Override
        public void run() {

            if(mapState.running) {
                mapState.activity.refreshAllLayers();
            }
        }
    }
