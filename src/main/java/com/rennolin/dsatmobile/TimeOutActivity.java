/*
 * Screen for the daily stop period, with two time pickers for start and end and text views echoing
 * them. onCreate restores the pickers from the period SettingsStore holds as "H:M - H:M", shows
 * it, and stores that text back at once. finish writes both times as minutes after midnight into
 * the "PrefsFile" preferences before closing.
 */
package com.rennolin.dsatmobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rennolin.dsatmobile.base.BaseActivity;
import com.rennolin.dsatmobile.settings.SettingsStore;

public class TimeOutActivity extends BaseActivity {

    TextView timeFromView, timeToView, fromTimeLabel, toTimeLabel, timeOutMsgView;
    TimePicker fromPicker, toPicker;

    /**
     * Push通知，停止接收时间段设定
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.push_time_out);

        ActivityUiUtils.setTitle(this, getString(R.string.StopReceivedDaily));
        ActivityUiUtils.showBackButton(this);

        timeFromView = (TextView) findViewById(R.id.time_from);
        timeToView = (TextView) findViewById(R.id.time_to);
        fromPicker = (TimePicker) findViewById(R.id.timePicker_from);
        toPicker = (TimePicker) findViewById(R.id.timePicker_to);

        // An empty stored value gives an empty array. A non-empty one must contain " - " so that
        // ary[1] exists.
        String[] ary = loadTimeRange();
        if(ary.length > 0){
            String f = ary[0];
            String t = ary[1];
            String[] ary2 = f.split(":");
            String[] ary3 = t.split(":");

            // A part that fails to parse is printed, and the pickers keep whatever was set before
            // the failure.
            try {
                fromPicker.setCurrentHour(Integer.valueOf(ary2[0]));
                fromPicker.setCurrentMinute(Integer.valueOf(ary2[1]));
                toPicker.setCurrentHour(Integer.valueOf(ary3[0]));
                toPicker.setCurrentMinute(Integer.valueOf(ary3[1]));
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            // With nothing stored, the end starts one hour after the start and wraps at midnight:
            // 23 gives 0.
            toPicker.setCurrentHour((fromPicker.getCurrentHour().intValue() + 1) % 24);
        }
        // 时：分
        timeFromView.setText(fromPicker.getCurrentHour() + ":"
                + fromPicker.getCurrentMinute());
        // Minutes are not zero-padded, so 9:05 shows as "9:5"; loadTimeRange reads the same form
        // back.
        timeToView.setText(toPicker.getCurrentHour() + ":"
                + toPicker.getCurrentMinute());

        fromTimeLabel = (TextView) findViewById(R.id.txtFromTime);
        toTimeLabel = (TextView) findViewById(R.id.txtToTime);
        timeOutMsgView = (TextView) findViewById(R.id.txtTimeOutMsg);
        // The period is stored as soon as the screen opens, so leaving without changes still keeps
        // a value such as "8:0 - 9:0".
        SettingsStore.setTimeout(this, timeFromView.getText() + " - " + timeToView.getText());
        fromTimeLabel.setText(R.string.From);
        toTimeLabel.setText(R.string.To);
        timeOutMsgView.setText(R.string.StopReceivedDailyMsg);

        timeFromView.setOnClickListener(new TimeTabClickListener(this));
        timeToView.setOnClickListener(new DateTabClickListener(this));

        fromPicker.setOnTimeChangedListener(new StartTimeChangedListener(this));// 开始时间事件监听
        toPicker.setOnTimeChangedListener(new EndTimeChangedListener(this));

    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and either gives an empty array.
     */
    private String[] loadTimeRange() {
        String str = SettingsStore.getTimeout(this);
        if (TextUtils.isEmpty(str)) {
            return new String[0];
        }

        return str.split(" - ");
    }

    /**
     * 以分钟保存停止接收的开始与结束时间
     */
    @Override
    public void finish() {
        SharedPreferences.Editor mEditor = getSharedPreferences("PrefsFile", 0)
                .edit();
        // Minutes after midnight are stored as text: 22:30 is saved as "1350".
        mEditor.putString("suspendFrom", String.valueOf(fromPicker.getCurrentHour() * 60 + fromPicker.getCurrentMinute()));
        mEditor.putString("suspendTo", String.valueOf(toPicker.getCurrentHour() * 60 + toPicker.getCurrentMinute()));
        mEditor.putString("isValidFromTo", "1");
        // commit writes synchronously, so the values are saved before super.finish runs.
        mEditor.commit();
        super.finish();
    }

}
