/*
 * Click handler that only calls the index activity's showMenu for the view it is attached to.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;

/**
 * 查看菜单
 *
 */
class ShowMenuClickListener implements View.OnClickListener{

	//父
	final IndexActivity activity;
	ShowMenuClickListener(IndexActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showMenu();

	}

}
