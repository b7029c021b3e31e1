/*
 * Shows the outcome of a point-to-point route search after closing the loading dialog. An empty
 * result opens PToPSelectBusEmptyActivity with the no-result message. A single route with a zero
 * fareSum opens the same screen with the walking-distance message. Any other result goes to
 * PToPResultListActivity, together with the start and end BusNumber.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.PointToPointRoute;

import java.io.Serializable;
import java.util.List;

class ShowRouteResultRunnable implements Runnable{
    final RouteQueryThread parent;
    final List routes;

    ShowRouteResultRunnable(RouteQueryThread parent, List routes) {
        this.parent = parent;
        this.routes = routes;
    }

    @Override
    public void run() {
        parent.listener.activity.loadingDialog.dismiss();
        Intent intent;

        // This check also covers a null list, as long as CodeUtils.isEmpty treats null as empty;
        // otherwise routes.size below is reached.
        if( CodeUtils.isEmpty(routes) ){
            // 跳转到不能到达的界面
            intent = new Intent();
            intent.putExtra("titleString", parent.listener.activity.getString(R.string.menu_bus_point_to_point));
            intent.putExtra("textString",  parent.listener.activity.getString(R.string.no_point2point_result));

            intent.setClass(parent.listener.activity, PToPSelectBusEmptyActivity.class);
            parent.listener.activity.startActivity(intent);

        }else if (routes.size() == 1 && ((PointToPointRoute)routes.get(0)).fareSum.floatValue() == 0.0F) {
            // 跳转到不能到达的界面
            intent = new Intent();
            // Reached only when there is exactly one route and its fareSum is zero. Two routes,
            // even both at zero fare, fall through to the result list.
            intent.putExtra("titleString", parent.listener.activity.getString(R.string.menu_bus_point_to_point));
            intent.putExtra("textString",  parent.listener.activity.getString(R.string.walking_distance));

            intent.setClass(parent.listener.activity, PToPSelectBusEmptyActivity.class);

            parent.listener.activity.startActivity(intent);

        }else{
            intent = new Intent();
            // The list is cast to Serializable for the extra, so the runtime list type must
            // implement it.
            intent.putExtra("pointToPointRoutes",  (Serializable)routes);
            intent.putExtra("startBusNumber", parent.listener.activity.startBus);
            intent.putExtra("endBusNumber",	parent.listener.activity.endBus);

            intent.setClass(parent.listener.activity, PToPResultListActivity.class);
            parent.listener.activity.startActivity(intent);

        }
    }

};
