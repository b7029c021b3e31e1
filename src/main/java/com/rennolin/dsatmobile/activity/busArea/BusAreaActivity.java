/*
 * Area-selection screen that reuses the point-to-point area picker. It adds a left sliding menu
 * holding LeftMenuFragment and marks navigation as the Area route type with its own title.
 */
package com.rennolin.dsatmobile.activity.busArea;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;

public class BusAreaActivity extends PToPSelectAreaActivity {
    private LeftMenuFragment menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUiUtils.setTitle(this, this.getString(R.string.menu_bus_region));
        // On a fresh start the menu fragment is created and committed. After a restore the
        // fragment manager has already re-added it, so it is looked up instead of duplicated.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            this.menuFragment = new LeftMenuFragment();
            transaction.replace(R.id.menu_frame, this.menuFragment);
            transaction.commit();
        } else {
            this.menuFragment = (LeftMenuFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        this.getSlidingMenu().setMode(0);
        this.getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        this.getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        this.getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        this.getSlidingMenu().setFadeDegree(0.35F);
        this.getSlidingMenu().setTouchModeAbove(2);
        // The closed listener does nothing; the title-bar menu button opens the menu.
        this.getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));
        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuButtonListener(this));
        // These are set after super.onCreate, so they override whatever values the parent assigns
        // there.
        jumpAction = PToPActivity.RouteType.Area;
        this.titleString = this.getString(R.string.menu_bus_region);
    }
}
