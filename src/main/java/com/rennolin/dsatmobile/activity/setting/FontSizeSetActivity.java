/*
 * Lets the user pick one of three font sizes, 0, 1 or 2, by tapping one of three rows, each with
 * its own check icon. onCreate binds the views, then reads the stored size to show the current
 * icon. A tap maps the row to a size, and applyFontSize passes the size to AppUtils.setFontSize,
 * swaps the visible icon and raises a refresh flag on the screen named by the type extra. start
 * sets that extra: 0 for settings, 1 for messages.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.message.MessageActivity;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.theme.AppUtils;

public class FontSizeSetActivity extends BaseRoboActivity implements View.OnClickListener {

    /**
     * Starts at -1, which matches no valid size, until loadFontSize reads the stored value.
     */
    private int fontSize = -1;

    private View minLayout;
    private View midLayout;
    private View maxLayout;

    private View minIcon;
    private View midIcon;
    private View maxIcon;

    private void applyFontSize(int size) {
        // Tapping the row that is already selected does nothing, so no flag is raised and
        // setFontSize is not called again.
        if (size == fontSize) {
            return;
        }

        // All three icons are hidden first, so only the icon for the new size ends up visible.
        minIcon.setVisibility(View.GONE);
        midIcon.setVisibility(View.GONE);
        maxIcon.setVisibility(View.GONE);
        fontSize = size;

        AppUtils.setFontSize(this, size);

        // Only launches that carry the type extra, which start always adds, set a refresh flag; a
        // type other than 0 or 1 sets none.
        if (getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 0:
                    // setting
                    IndexActivity.needsRecreate = true;
                    break;
                case 1:
                    // message
                    MessageActivity.needsRefresh = true;
                    break;
                default:
                    break;
            }

        }

        switch (size) {
            case 0:
                minIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                midIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                maxIcon.setVisibility(View.VISIBLE);
                break;
            // A size outside 0 to 2 leaves every icon hidden.
            default:
                break;
        }
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FontSizeSetActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Reads fontSize from the default preferences, using 0 when nothing is stored, and shows that
     * size's icon without hiding the other icons first.
     */
    private void loadFontSize() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        // 0-small, 1-medium, 2-large
        fontSize = sharedPreferences.getInt("fontSize", 0);

        switch (fontSize) {
            case 0:
                minIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                midIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                maxIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void bindViews() {

        minLayout = findViewById(R.id.lyt_min);
        minLayout.setOnClickListener(this);

        midLayout = findViewById(R.id.lyt_mid);
        midLayout.setOnClickListener(this);

        maxLayout = findViewById(R.id.lyt_max);
        maxLayout.setOnClickListener(this);

        minIcon = findViewById(R.id.iv_min);
        midIcon = findViewById(R.id.iv_mid);
        maxIcon = findViewById(R.id.iv_max);

    }

    @Override
    public void onClick(View view) {
        // Only the three row ids map to a size; any other view returns before applyFontSize is
        // called.
        int size = -1;
        switch (view.getId()) {
            case R.id.lyt_min:
                size = 0;
                break;
            case R.id.lyt_mid:
                size = 1;
                break;
            case R.id.lyt_max:
                size = 2;
                break;

            default:
                return;
        }

        applyFontSize(size);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // Android requires it before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size_set);

        ActivityUiUtils.showBackButton(this);
        ActivityUiUtils.setTitle(this, getString(R.string.FontSizeSet));

        // bindViews must run first, because loadFontSize changes icon visibility through the
        // fields it fills.
        bindViews();
        loadFontSize();
    }
}
