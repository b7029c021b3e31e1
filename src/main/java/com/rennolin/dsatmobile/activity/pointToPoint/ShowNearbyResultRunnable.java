/*
 * Turns the results of a nearby search from LocationSearchThread into the next screen, after
 * closing the loading dialog. The jumpAction of the thread picks the titles and the target. Empty
 * results open PToPSelectBusEmptyActivity with a "none nearby" message. Non-empty results open
 * PToPSelectBusActivity for Nearby, or PToPNearbyAreaActivity for Nearby_AREA. In either case the
 * list goes under "list" together with the activity's type and jumpAction.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.R;

import java.io.Serializable;
import java.util.List;

class ShowNearbyResultRunnable implements Runnable{
    final LocationSearchThread searchThread;
    final List results;

    ShowNearbyResultRunnable(LocationSearchThread searchThread, List results) {
        this.searchThread = searchThread;
        this.results = results;
    }

    @Override
    public void run() {
        searchThread.activity.loadingDialog.dismiss();

        Intent intent;
        // For empty results, Nearby_AREA gets the area wording. Every other action, including
        // Nearby, gets the bus stop wording.
        if( CodeUtils.isEmpty(results) ){
            intent = new Intent();
            intent.putExtra("type", searchThread.activity.type);
            if(PToPSelectAreaActivity.JumpAction.Nearby_AREA == searchThread.jumpAction ){
                intent.putExtra("titleString", searchThread.activity.getString(R.string.NearArea));
                intent.putExtra("textString",  searchThread.activity.getString(R.string.no_busstop_nearby_region));
            }else{
                intent.putExtra("titleString", searchThread.activity.getString(R.string.NearBusStop));
                intent.putExtra("textString",  searchThread.activity.getString(R.string.no_busstop_nearby));
            }

            intent.setClass(searchThread.activity, PToPSelectBusEmptyActivity.class);

            searchThread.activity.startActivity(intent);
        }else{
            // With non-empty results, only Nearby and Nearby_AREA start a screen; any other
            // jumpAction leaves the user where they are once the dialog closes.
            if(PToPSelectAreaActivity.JumpAction.Nearby == searchThread.jumpAction) {
                intent = new Intent();
                // The cast requires the runtime list to be Serializable; otherwise it throws
                // ClassCastException before anything starts.
                intent.putExtra("list", (Serializable) results);
                intent.putExtra("type", searchThread.activity.type);

                intent.putExtra("titleString", searchThread.activity.getString(R.string.NearBusStop));
                // The forwarded JumpAction is the activity's own jumpAction field, not the
                // thread's jumpAction that selected this branch.
                intent.putExtra("JumpAction", searchThread.activity.jumpAction);

                intent.setClass(searchThread.activity, PToPSelectBusActivity.class);
                searchThread.activity.startActivity(intent);

            }else if(PToPSelectAreaActivity.JumpAction.Nearby_AREA == searchThread.jumpAction ){
                intent = new Intent();
                intent.putExtra("list", (Serializable) results);
                intent.putExtra("type", searchThread.activity.type);

                intent.putExtra("titleString", searchThread.activity.getString(R.string.NearArea));
                intent.putExtra("JumpAction", searchThread.activity.jumpAction);

                intent.setClass(searchThread.activity, PToPNearbyAreaActivity.class);
                searchThread.activity.startActivity(intent);

            }
        }
    }

};
