/*
 * Toggles a camera's pin. The pin image's tag is the camera ID; the pinned list is read from
 * preferences, changed, written back, and the icon is updated to match.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

import java.util.List;

class PinClickListener implements View.OnClickListener {
    final PavementActivity activity;
    PinClickListener(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ImageView image = (ImageView) v;
        String id = (String) v.getTag();
        int iconId;
        List<String> ids = ActivityUiUtils.getStringList(activity.preferences, "pavement_ids");
        int index = ids.indexOf(id);

        // Already pinned: the ID is removed by its position and the unpinned icon is shown.
        if (index > -1) {
            ids.remove(ids.indexOf(id));
            iconId = R.drawable.btnpin_3x;
        }else {
            // At most five pins are allowed. For example, with five already saved, pinning a sixth
            // camera only shows a toast, and the list and icon stay as they were.
            if (ids.size() >= 5) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.five_more), Toast.LENGTH_SHORT).show();
                return;
            }
            else {
                ids.add(id);
                iconId =  R.drawable.btnpinned_3x;
            }
        }

        image.setImageResource(iconId);
        // The list is saved only after a change, because the limit case returns before reaching
        // this line.
        ActivityUiUtils.putStringList(activity.preferences, "pavement_ids", ids);
    }
}
