/*
 * Sliding-menu close callback that holds the index activity; onClosed does nothing, so closing the
 * menu triggers no page update.
 */
package com.rennolin.dsatmobile.activity.index;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 菜单关闭
 *
 */
class MenuClosedListener implements SlidingMenu.OnClosedListener{

	//父
	final IndexActivity activity;
	MenuClosedListener(IndexActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClosed() {
	}

}
