/*
 * Shows one stored message, found by its "messageid" extra, as a detail screen with title, publish
 * date, category icon, screen title and an HTML body in a WebView. The body is built from the
 * description, the comma-separated image paths and the image captions. The message is read from
 * MessageDao once in onCreate and kept in the message field, which LinkClickListener reads to open
 * its link. A link button is added only when the message has a link.
 */
package com.rennolin.dsatmobile.activity.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.service.MessageDao;
import com.rennolin.dsatmobile.theme.AppUtils;

import roboguice.inject.InjectView;

public class MessageInfoActivity extends BaseRoboActivity {

	@InjectView(R.id.title)
	TextView titleView;
	@InjectView(R.id.pub_date)
	TextView pubDateView;
	@InjectView(R.id.image)
	ImageView imageView;
	@InjectView(R.id.news_body)
	WebView newsBody;
	private long messageId;
	/**
	 * When set, the next onResume clears it and recreates the activity, so the screen is rebuilt
	 * once per setting.
	 */
	boolean needsRecreate;
	Message message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(AppUtils.getFontStyle(this));

		// 不要標題欄
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_info);
		Intent intent = getIntent();
		messageId = intent.getLongExtra("messageid", 0);
		MessageDao dao = new MessageDao(this);
		message = dao.findById(messageId);
		// A row replaced by a message update since the list was shown is gone: nothing to show.
		if (message == null) {
			finish();
			return;
		}
		titleView.setText(message.getTitle());

		if (message.getPubDate() != null) {
			pubDateView.setText(DateHelper.formatDate(message.getPubDate()));
		} else {
			pubDateView.setText("");
		}

		// Screen titles come from the category_name array indexed by category number, so
		// categories "0" to "6" need seven entries.
		String[] titles = getResources().getStringArray(R.array.category_name);
		if ("0".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewsrss_3x);
			ActivityUiUtils.setTitle(this, titles[0]);
		} else if ("1".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewsactivitiy_3x);
			ActivityUiUtils.setTitle(this, titles[1]);
		} else if ("2".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewsimportant_3x);
			ActivityUiUtils.setTitle(this, titles[2]);
		} else if ("3".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewsbusnews_3x);
			ActivityUiUtils.setTitle(this, titles[3]);
		} else if ("4".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewsroadrepair_3x);
			ActivityUiUtils.setTitle(this, titles[4]);
		} else if ("5".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewsbusactivity_3x);
			ActivityUiUtils.setTitle(this, titles[5]);
		} else if ("6".equals(message.getCategory())) {
			imageView.setImageResource(R.drawable.imgnewspush_3x);
			ActivityUiUtils.setTitle(this, titles[6]);
		}

		if (message != null) {

			newsBody.setWebViewClient(new MessageWebViewClient(this));
			newsBody.getSettings().setDefaultTextEncodingName("UTF-8");
			newsBody.setBackgroundColor(Color.parseColor("#ffffff"));
			newsBody.getSettings().setSupportZoom(true); // 支持缩放

			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// A stored size level of 0, 1 or 2 maps to 100%, 150% or 200% text zoom; any other
				// value uses 100%.
				String fontSize = String.valueOf(prefs.getInt("fontSize", 0));
				switch (Integer.valueOf(fontSize)) {
				case 0:
					newsBody.getSettings().setTextZoom(100);
					break;
				case 1:
					newsBody.getSettings().setTextZoom(150);
					break;
				case 2:
					newsBody.getSettings().setTextZoom(200);
					break;
				default:
					newsBody.getSettings().setTextZoom(100);
					break;
				}

				StringBuffer sb = new StringBuffer();
				sb.append("<html><body>");
				String description = message.getDescription();
				Log.v("appLog", description);

				// The description is left out only for category "6" messages whose msg_category is
				// null or empty.
				if (!(("6".equals(message.category)) && (message.msg_category == null || message.msg_category.equals("")))) {
					sb.append(description);
				}

				// Captions are comma-separated and matched to images by position. For example,
				// captions "A,B" with three images label only the first two, and the third lookup
				// lands in the catch below.
				String[] imageTitles = null;
				if (CodeUtils.isNotEmpty(message.getImageTitle())) {
					imageTitles = message.getImageTitle().split(",");
				}

				String imageURLs = message.getImages();

				if (CodeUtils.isNotEmpty(imageURLs)) {
					String[] urls = imageURLs.split(",");
					if (urls != null && urls.length > 0) {
						for (int i = 0; i < urls.length; i++) {
							String imageURL = urls[i];
							sb.append("<img ");
							// Every image after the first gets a 10px top margin.
							if (i > 0) {
								sb.append("style=\"margin-top:10px\" ");
							}

							// replaceFirst takes a regular expression, so the first match of any
							// two characters followed by "/" is removed; "../img/a.jpg" becomes
							// "img/a.jpg".
							imageURL = imageURL.replaceFirst("../", "");

							sb.append("src='http://www.dsat.gov.mo/" + TextUtils.htmlEncode(imageURL) + "' width='100%' />");

							try {
								String imageTitle = imageTitles[i];
								sb.append("<h5 style=\"text-align:center\" >" + TextUtils.htmlEncode(imageTitle) + "</h5>");

							} catch (Exception e) {
								// image has no title
							}
						}

					}
				}

				sb.append("</body></html>");

				// With an empty base URL, the images load from the absolute addresses built above.
				newsBody.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setSecondaryLeftIcon(this, R.drawable.btn_font_size, new FontSizeClickListener(this));

		if (CodeUtils.isNotEmpty(message.getLink())) {
			ActivityUiUtils.setRightIconWithListener(this, R.drawable.btn_open_link, new LinkClickListener(this));
		}

		// For category "6", the body is hidden only when msg_category is an empty string; a null
		// msg_category keeps it visible, although its description was left out above.
		if ("6".equals(message.category)) {
			if (message.msg_category != null && message.msg_category.equals("")) {
				newsBody.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRecreate) {
			needsRecreate = false;
			recreate();
		}
	}
}
