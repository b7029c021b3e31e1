/*
 * Builds the side menu shown behind RouteActivity's content. RoboGuice injects one layout per menu
 * entry. After the view exists, each entry gets its own click listener that receives this
 * fragment. The host activity's theme is set from the app's font-style setting before the menu
 * layout is inflated. The vehicle-check entry is hidden when the app locale is English.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

public class LeftMenuFragment extends RoboFragment {
    /**
     * These injected fields are null until super.onViewCreated has run, so they are used only from
     * onViewCreated onward.
     */
    @InjectView(R.id.menu_index)
    LinearLayout menuIndex;
    @InjectView(R.id.menu_message)
    LinearLayout menuMessage;
    @InjectView(R.id.menu_bus_dest)
    LinearLayout menuBusDest;
    @InjectView(R.id.menu_bus_point_to_point)
    LinearLayout menuBusPointToPoint;
    @InjectView(R.id.menu_bus_route)
    LinearLayout menuBusRoute;
    @InjectView(R.id.menu_bus_stop)
    LinearLayout menuBusStop;
    @InjectView(R.id.menu_carpark)
    LinearLayout menuCarpark;
    @InjectView(R.id.menu_road_cam)
    LinearLayout menuRoadCam;
    @InjectView(R.id.menu_carsorting)
    LinearLayout menuCarsorting;
    @InjectView(R.id.menu_helmet_mobile)
    LinearLayout menuHelmetMobile;
    @InjectView(R.id.menu_hcar)
    LinearLayout menuHcar;
    @InjectView(R.id.menu_hzmbparking)
    LinearLayout menuHzmbparking;
    @InjectView(R.id.menu_vehicleremove)
    LinearLayout menuVehicleRemove;
    @InjectView(R.id.menu_epay)
    LinearLayout menuEpay;
    @InjectView(R.id.menu_map_mode)
    LinearLayout menuMapMode;
    @InjectView(R.id.menu_bus_region)
    LinearLayout menuBusRegion;
    @InjectView(R.id.menu_realtime_parking_information)
    LinearLayout menuRealtimeParkingInformation;
    @InjectView(R.id.menu_vehicle_check_mobile)
    LinearLayout menuVehicleCheckMobile;
    @InjectView(R.id.menu_online_service)
    LinearLayout menuOnlineService;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the font-style theme to the host activity in onCreate, which runs before
        // onCreateView inflates the menu, so the layout picks up that theme.
        getActivity().setTheme(AppUtils.getFontStyle(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent. The fragment manager attaches the returned view to the menu
        // frame itself.
        View view = inflater.inflate(R.layout.main_left, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached after super.onViewCreated, which is where RoboFragment fills
        // the @InjectView fields.
        this.menuIndex.setOnClickListener(new IndexMenuClickListener(this));
        this.menuMessage.setOnClickListener(new MessageMenuClickListener(this));
        this.menuBusDest.setOnClickListener(new DestinationMenuClickListener(this));
        this.menuBusPointToPoint.setOnClickListener(new PToPMenuClickListener(this));
        this.menuBusRoute.setOnClickListener(new RouteMenuClickListener(this));
        this.menuBusStop.setOnClickListener(new WebFragmentMenuClickListener(this));
        this.menuCarpark.setOnClickListener(new ParkingMenuClickListener(this));
        this.menuRoadCam.setOnClickListener(new PavementMenuClickListener(this));
        this.menuCarsorting.setOnClickListener(new CarSortingMenuClickListener(this));
        this.menuHelmetMobile.setOnClickListener(new HelmetMenuClickListener(this));
        this.menuHcar.setOnClickListener(new HcarMenuClickListener(this));
        this.menuHzmbparking.setOnClickListener(new HzmbparkingMenuClickListener(this));
        this.menuVehicleRemove.setOnClickListener(new VehicleRemoveMenuClickListener(this));
        this.menuEpay.setOnClickListener(new EPaymentMenuClickListener(this));
        this.menuMapMode.setOnClickListener(new MapModeMenuClickListener(this));
        this.menuBusRegion.setOnClickListener(new BusAreaMenuClickListener(this));
        this.menuRealtimeParkingInformation.setOnClickListener(new ParkingMetersMenuClickListener(this));
        // Hiding uses GONE, so the entry takes no space. Its listener is still attached below but
        // cannot be tapped while hidden.
        if (LocaleUtils.isEnglish()) {
            this.menuVehicleCheckMobile.setVisibility(View.GONE);
        }
        this.menuVehicleCheckMobile.setOnClickListener(new VehicleCheckMenuClickListener(this));
        this.menuOnlineService.setOnClickListener(new OnlineServiceMenuClickListener(this));
    }
}
