/*
 * Shows a pushed notification from the launching intent's extras. The "publishdate" text is shown
 * only when a "message" is present. The date goes into the view held as txtParam and the label
 * into txtPubDate. Title and label texts come from resources each time, so they appear even
 * without extras.
 */
package com.rennolin.dsatmobile;

import android.os.Bundle;
import android.widget.TextView;

import com.rennolin.dsatmobile.base.BaseActivity;

public class NotificationResult extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_notification_activity);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        TextView txtMsg = (TextView) findViewById(R.id.txtMessage);
        TextView txtParam = (TextView) findViewById(R.id.txtDetailPubDate);
        TextView txtPubDate = (TextView) findViewById(R.id.txtDetailPubDateTitle);

        Bundle bt = this.getIntent().getExtras();
        if (null != bt) {
            if (bt.containsKey("message")) {
                txtMsg.setText(bt.getString("message"));
                if (bt.containsKey("publishdate")) {
                    txtParam.setText(bt.getString("publishdate"));
                }
            }
        }
        txtTitle.setText(getString(R.string.dsat_notification_title));
        txtPubDate.setText(getString(R.string.publish_date));
    }
}
