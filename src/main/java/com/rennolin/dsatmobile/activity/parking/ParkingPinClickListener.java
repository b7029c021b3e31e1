/*
 * Toggles whether a park in the ParkingActivity list is pinned when its pin icon is clicked. The
 * park comes from the view's tag, and its stored mark is looked up through ParkDao. Unpinning
 * swaps the row's user order with the last pinned slot and sets mark 0. Pinning swaps it to
 * position 0 and sets mark 1, unless five parks are already pinned. Each ParkDao is opened and
 * closed around its own calls, and the list is reloaded at the end.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.service.ParkDao;

class ParkingPinClickListener implements View.OnClickListener {

    final ParkingActivity.ParkAdapter adapter;

    final ParkingActivity.ParkAdapter.ViewHolder viewHolder;

    /**
     * This is the row index captured when the listener was built. It is passed as is to
     * swapUserOrder in both branches.
     */
    final int position;

    ParkingPinClickListener(ParkingActivity.ParkAdapter adapter, ParkingActivity.ParkAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.viewHolder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ParkDao parkDao;
        int unpinnedPosition;
        Park park = (Park) v.getTag();
        parkDao = new ParkDao(adapter.activity);
        // The current state is decided by the stored record's mark, not by the object held in the
        // tag.
        Park parkply = parkDao.findPark(park.id);
        parkDao.close();
        // Only a mark of exactly 1 counts as pinned. Any other value takes the pinning branch.
        boolean parktemp = new Integer(1).equals(parkply.mark);
        if (parktemp) {
            viewHolder.markIcon.setImageResource(R.drawable.btnpin_3x);
            unpinnedPosition = 0;
            int i = 0;
            // This loop finds the first park in the adapter list whose mark prints as "0". For
            // example, with marks [1,1,0,0] the loop stops at 2, and the target becomes 1, the
            // last pinned slot. If no "0" is found, or it sits at index 0, the target stays 0.
            do {
                if (i >= adapter.parks.size())
                    break;
                String mark = String.valueOf(adapter.parks.get(i).getMark());
                if ("0".equals(mark)) {
                    unpinnedPosition = i;
                    break;
                }
                i++;
            } while (true);
            if (unpinnedPosition > 0)
                unpinnedPosition--;
            parkDao = new ParkDao(adapter.activity);
            // The clicked row is swapped with the target slot, and then its mark is cleared.
            parkDao.swapUserOrder(position, unpinnedPosition);
            parkDao.updateMark(park.id, 0);
            parkDao.close();
        } else {
            // The pinned icon is shown before the limit check, so it may be reverted just below.
            viewHolder.markIcon.setImageResource(R.drawable.btnpinned_3x);
            parkDao = new ParkDao(adapter.activity);
            // The count is taken before this park is marked, so it does not include the clicked
            // park.
            long mark = parkDao.countMarkedParks();
            parkDao.close();
            // At five pins a toast is shown and the park stays unpinned.
            if (mark >= 5L) {
                Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.getString(R.string.five_more), Toast.LENGTH_SHORT).show();
                // The icon goes back to unpinned, and the return skips both the database update
                // and the list reload.
                viewHolder.markIcon.setImageResource(R.drawable.btnpin_3x);
                return;
            }
            parkDao = new ParkDao(adapter.activity);
            parkDao.updateMark(park.id, 1);
            // The newly pinned park is swapped into position 0, the top of the user order.
            parkDao.swapUserOrder(position, 0);
            parkDao.close();
        }
        // Both branches that change the database end here, so the list is redrawn from the stored
        // order and marks.
        adapter.activity.reloadParks();
    }
}
