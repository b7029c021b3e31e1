/*
 * Right-hand sliding menu that holds one row per map layer. The view is inflated with the user's
 * font theme, then each row's selectView gets an initial Boolean tag and its own toggle listener.
 * The listeners read that tag, flip it and call back into MapModeActivity through the activity
 * field, so the tags here must match the layers' starting visibility.
 */
package com.rennolin.dsatmobile.activity.map;

import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.theme.AppUtils;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

/**
 * Right sliding menu fragment with the map layer toggles.
 */
public class MapLayersFragment extends RoboFragment {
  /**
   * Set in onCreateView and read by every toggle listener; it stays null until the view is
   * created.
   */
  MapModeActivity activity;
  @InjectView(R.id.park)
  RelativeLayout parkLayout;
  @InjectView(R.id.cam)
  RelativeLayout camLayout;
  @InjectView(R.id.bus)
  RelativeLayout busLayout;
  @InjectView(R.id.taxi)
  RelativeLayout taxiLayout;
  @InjectView(R.id.taxi_up_down)
  RelativeLayout taxiUpDownLayout;
  @InjectView(R.id.drop_off_only)
  RelativeLayout dropOffLayout;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The hosting activity must be a MapModeActivity; any other host fails this cast.
    this.activity = (MapModeActivity) getActivity();

    // Get the theme pre-selected by the user
    int fontStyle = AppUtils.getFontStyle(this.getActivity());
    // Create a context to use the theme on runtime
    ContextThemeWrapper wrapper = new ContextThemeWrapper(this.getActivity(), fontStyle);
    // Inflating through a clone applies the font theme to this menu only; the activity's own
    // inflater and theme are left unchanged.
    LayoutInflater localInflater = inflater.cloneInContext(wrapper);

    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return localInflater.inflate(R.layout.map_mode_right, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The @InjectView fields are filled in by RoboFragment during this super call, so the rows
    // cannot be used before it.
    super.onViewCreated(view, savedInstanceState);
    // Every layer but the bus stops (off until chosen, as MapModeActivity starts it) starts
    // selected. The listeners unbox this tag, so it must be set before any click.
    this.parkLayout.findViewById(R.id.selectView).setTag(true);
    this.camLayout.findViewById(R.id.selectView).setTag(true);
    this.busLayout.findViewById(R.id.selectView).setTag(false);
    this.taxiLayout.findViewById(R.id.selectView).setTag(true);
    this.taxiUpDownLayout.findViewById(R.id.selectView).setTag(true);
    this.dropOffLayout.findViewById(R.id.selectView).setTag(true);
    // Each row gets its own listener; the listener reads the tag from the clicked row's
    // selectView, so each row's tag and layer stay separate.
    this.parkLayout.setOnClickListener(new ParkLayerToggleListener(MapLayersFragment.this));
    this.camLayout.setOnClickListener(new CamLayerToggleListener(MapLayersFragment.this));
    this.busLayout.setOnClickListener(new BusLayerToggleListener(MapLayersFragment.this));
    this.taxiLayout.setOnClickListener(new TaxiLayerToggleListener(MapLayersFragment.this));
    this.taxiUpDownLayout.setOnClickListener(new TaxiUpDownLayerToggleListener(MapLayersFragment.this));
    this.dropOffLayout.setOnClickListener(new DropOffLayerToggleListener(MapLayersFragment.this));
  }
}
