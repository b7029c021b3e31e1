/*
 * Pin button on a park list row. A tap toggles the park's mark in the database through ParkDao and
 * swaps the icon, with the view's Integer tag holding the current state (1 pinned, 0 not).
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.service.ParkDao;

class PinToggleClickListener implements View.OnClickListener {
	final ParkingGPSActivity.ParkListAdapter owner;
	final Park park;

	PinToggleClickListener(ParkingGPSActivity.ParkListAdapter owner, Park park) {
		this.owner = owner;
		this.park = park;
	}

	@Override
	public void onClick(View v) {
		ImageView iconView = (ImageView) v;
		Integer wasPinned = (Integer) v.getTag();
		Integer isPinned;
		// A missing tag counts as pinned, so the first tap on an untagged icon unpins.
		if (wasPinned == null || wasPinned == 1) {
			isPinned = 0;
		} else {
			ParkDao parkDao = new ParkDao(owner.activity);

			// Pinning first counts the marked parks; with 5 already marked, the tap only shows a
			// toast and changes nothing.
			long marked = parkDao.countMarkedParks();
			parkDao.close();

			// at most five parks can be pinned
			if (marked >= 5) {
				Toast.makeText(owner.activity.getApplicationContext(),
						owner.activity.getString(R.string.five_more),
						Toast.LENGTH_SHORT).show();
				return;
			}
			isPinned = 1;
		}
		ParkDao parkDao = new ParkDao(owner.activity);

		parkDao.updateMark(park.id, isPinned);
		parkDao.close();

		// The tag is updated so the next tap toggles from the new state.
		iconView.setTag(isPinned);
		iconView.setImageResource((isPinned==1)?R.drawable.btnpinned_3x:R.drawable.btnpin_3x);

	}
}
