/*
 * Screen for push notification settings: a list of message categories with subscribe flags, a
 * select-all box, a daily stop period, a one-time stop period and a week-day picker. onCreate
 * binds the views, then either shows a no-login alert or starts the category fetch. The fetch's
 * helper runnables write back into the shared categories and loadingDialog fields. The two period
 * boxes store their flags through SettingsStore and open TimeOutActivity or
 * TimeOutForOnceActivity, and onStart reads the stored values back each time the screen shows.
 * Every call to finish starts NotificationSettingSaver before closing.
 */
package com.rennolin.dsatmobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.britetix.util.SPUtils;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.base.BaseActivity;
import com.rennolin.dsatmobile.classess.Category;
import com.rennolin.dsatmobile.classess.ListViewItemAdapter;
import com.rennolin.dsatmobile.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送通知设置界面
 */
public class NotificationCategSettingActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    CheckBox dailyCheckBox, onceCheckBox;
    TextView dailyLabel, onceLabel, checkAllView;
    /**
     * Helpers change the contents of this list in place, then notify the adapter it was handed to
     * in setupList.
     */
    List<Category> categories;
    ListViewItemAdapter adapter;
    List<Integer> pendingIds;
    /**
     * Shown by loadCategories and loadWeekDays, hidden by HideLoadingRunnable or
     * WeekDaysDialogRunnable; made non-cancelable in bindViews.
     */
    LoadingDialog loadingDialog;
    TextView dailyValueView, onceValueView;
    String dailyText, toText;
    CheckBox selectAllCheckBox;
    private TextView weekView;

    /**
     * Needs bindViews first, for listView and loadingDialog. Without a saved token it fetches
     * nothing and shows a non-cancelable alert whose OK button closes the screen; otherwise it
     * starts the fetch.
     */
    private void setupList() {
        categories = new ArrayList<Category>();
        adapter = new ListViewItemAdapter(categories, this, R.layout.push_first_item, R.layout.push_item, R.layout.push_last_item);
        listView.setAdapter(adapter);

        String token = SPUtils.getString("token");

        if (TextUtils.isEmpty(token)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.icon).setCancelable(false)
                    .setMessage(getString(R.string.msg111))
                    .setPositiveButton(getString(R.string.ModalAlert_OK), new FinishOnClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            loadCategories();
        }
    }

    /**
     * Looks up every view and wires the listeners. setupList and onStart use these fields, so this
     * must run before them.
     */
    private void bindViews() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        pendingIds = new ArrayList<Integer>();
        listView = (ListView) findViewById(R.id.area_lv);
        dailyValueView = (TextView) findViewById(R.id.tv_time_out_show);
        onceValueView = (TextView) findViewById(R.id.tv_timeout_foronce_show);
        dailyLabel = (TextView) findViewById(R.id.tv_time_out);
        dailyCheckBox = (CheckBox) findViewById(R.id.cb_time_out);
        onceLabel = (TextView) findViewById(R.id.tv_timeout_foronce);
        onceCheckBox = (CheckBox) findViewById(R.id.cb_timeout_foronce);
        weekView = (TextView) findViewById(R.id.tv_timeout_week);
        weekView.setOnClickListener(this);
        checkAllView = (TextView) findViewById(R.id.txtCheckAll);

        dailyLabel.setText(R.string.StopReceivedDaily);
        onceLabel.setText(R.string.StopReceivedUntil);
        checkAllView.setText(R.string.CheckUncheckAll);

        dailyText = getString(R.string.Daily);
        toText = getString(R.string.To);

        dailyCheckBox.setOnClickListener(this);
        dailyValueView.setOnClickListener(this);

        onceCheckBox.setOnClickListener(this); // 一次性
        onceValueView.setOnClickListener(this);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_select_all);
        // Any change to the select-all box rewrites the flag of every category at once.
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));
    }

    /**
     * Shows the non-cancelable loading dialog, then hands FetchCategoriesRunnable to
     * ThreadUtils.execute. The success path of the reply hides the dialog again.
     */
    private void loadCategories() {
        loadingDialog.show();
        ThreadUtils.execute(new FetchCategoriesRunnable(this));
    }

    /**
     * Follows the same pattern for the week days: LoadWeekDaysRunnable reads the saved days, and
     * WeekDaysDialogRunnable hides the loading dialog before showing the choices.
     */
    private void loadWeekDays() {
        loadingDialog.show();
        ThreadUtils.execute(new LoadWeekDaysRunnable(this));
    }

    /**
     * Hands a NotificationSettingSaver built with this activity to ThreadUtils.execute.
     */
    private void saveCategories() {
        ThreadUtils.execute(new NotificationSettingSaver(this));
    }

    /**
     * Starting the save before super.finish means it runs whether the screen closes from back
     * navigation, the no-token alert or the offline alert.
     */
    @Override
    public void finish() {
        saveCategories();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_time_out:
                // The box has already toggled when onClick runs, so isChecked is the new state.
                // Checking it stores the flag and opens TimeOutActivity; unchecking it clears the
                // flag and the stored period and shows "--".
                if (dailyCheckBox.isChecked()) {
                    SettingsStore.setTimeOutChecked(this, true);
                    Intent intent = new Intent(
                            NotificationCategSettingActivity.this,
                            TimeOutActivity.class);
                    startActivity(intent);
                } else {
                    SettingsStore.setTimeOutChecked(this, false);
                    SettingsStore.setTimeout(this, "");
                    dailyValueView.setText("--");
                }
                break;
            case R.id.tv_time_out_show: // daily
                // Tapping the shown value reopens the picker only while the box is checked.
                if (dailyCheckBox.isChecked()) { //only checked can be click to show value
                    SettingsStore.setTimeOutChecked(this, true);
                    Intent intent = new Intent(NotificationCategSettingActivity.this, TimeOutActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.cb_timeout_foronce: //forOnce
                // The one-time period follows the same rules, with TimeOutForOnceActivity and its
                // own stored value.
                if (onceCheckBox.isChecked()) {
                    SettingsStore.setTimeOutForOnceChecked(this, true);
                    Intent intent = new Intent(
                            NotificationCategSettingActivity.this,
                            TimeOutForOnceActivity.class);
                    startActivity(intent);
                } else {
                    SettingsStore.setTimeOutForOnceChecked(this, false);
                    SettingsStore.setTimeoutForOnce(this, "");
                    onceValueView.setText("--");
                }
                break;
            case R.id.tv_timeout_foronce_show: //forOnce
                if (onceCheckBox.isChecked()) {
                    SettingsStore.setTimeOutForOnceChecked(this, true);
                    Intent intent = new Intent(NotificationCategSettingActivity.this, TimeOutForOnceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_timeout_week:
                loadWeekDays();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //将TitleBar删除

        setContentView(R.layout.push_setting);

		/*定制Title*/
        ActivityUiUtils.setTitle(this, getString(R.string.PushNotificationSetting));
        ActivityUiUtils.showBackButton(this);

        // bindViews must run before setupList, which uses listView and loadingDialog.
        bindViews();
        setupList();
    }

    /**
     * Runs again on return from TimeOutActivity or TimeOutForOnceActivity, so the value views show
     * what those screens stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String timeout = SettingsStore.getTimeout(this);
        String timeoutForOnce = SettingsStore.getTimeoutForOnce(this);
        Boolean timeoutChecked = SettingsStore.getTimeOutChecked(this);
        Boolean timeoutForOnceChecked = SettingsStore.getTimeOutForOnceChecked(this);
        // A set flag ticks the box and shows the stored period, e.g. "8:0 - 9:0". An unset flag
        // shows "--" but does not untick the box.
        if (timeoutChecked) {
            dailyCheckBox.setChecked(true);
            if (!timeout.equals("") && dailyCheckBox.isChecked()) {
                dailyValueView.setVisibility(View.VISIBLE);
                dailyValueView.setText(timeout);
            }
        } else {
            dailyValueView.setText("--");
        }

        if (timeoutForOnceChecked) {
            onceCheckBox.setChecked(true);
            if (!TextUtils.isEmpty(timeoutForOnce) && onceCheckBox.isChecked()) {
                onceValueView.setVisibility(View.VISIBLE);
                onceValueView.setText(timeoutForOnce);
            }
        } else {
            onceValueView.setText("--");
        }
    }
}
