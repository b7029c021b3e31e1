/*
 * Shows the message list for one category in a screen with a left menu and a right category menu
 * (MessageFragment). On attach, and also on restore, it fills the list from the local MessageDao,
 * refreshes the per-category unread badges, and then calls refreshMessages. refreshMessages starts
 * a MessageUpdateThread when forced or when the stored last-update time lies outside the current
 * time window. categoryId is the state shared with the listeners and the update thread, which
 * writes the timestamp that refreshMessages reads. MessageAdapter backs the ListView and stores
 * each message id in the row title's tag for ItemClickListener.
 */
package com.rennolin.dsatmobile.activity.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.service.MessageDao;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.LocaleUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class MessageActivity extends SlidingFragmentActivity {

	/**
	 * Static, so it is shared by every instance; the next onResume of any MessageActivity clears
	 * it and then recreates the screen, so each setting triggers one recreate.
	 */
	public static boolean needsRefresh = false;
	@InjectView(R.id.messageList)
	ListView messageListView;
	@Inject
	private LayoutInflater inflater;
	@Inject
	SharedPreferences preferences;
	LoadingDialog loadingDialog;
	/**
	 * Category read by the list, the update thread and the pin and read listeners. onCreate sets
	 * it to "0" when no category extra is given and to "6" when the activity is opened by a push.
	 */
	public String categoryId = null;
	private LeftMenuFragment menuFragment;
	private MessageFragment secondaryMenuFragment;
	/**
	 * True when the activity was started from a push, which makes onAttachedToWindow force a
	 * network update whatever the last update time.
	 */
	private boolean openedByPush = false;

	public void startUpdate() {
		MessageUpdateThread thread = new MessageUpdateThread(this);
		thread.start();
	}

	/**
	 * Chooses between a network update and a plain local reload. The key must match the one
	 * MessageUpdateThread writes, e.g. "updateDate_<language>_3" for category 3. A missing key
	 * yields time 0, which is before every window start, so the first call always updates.
	 */
	public void refreshMessages(boolean force) {
		String key = null;
		if (CodeUtils.isNotEmpty(categoryId)) {
			key = "updateDate_" + LocaleUtils.getSavedLanguage() + "_" + categoryId;
		} else {
			key = "updateDate_" + LocaleUtils.getSavedLanguage();
		}

		Date lastUpdateTime = new Date(preferences.getLong(key, 0));
		if (force) {
			startUpdate();
		} else {
			if (shouldUpdate(lastUpdateTime)) {
				startUpdate();
			} else {
				refreshList();
			}
		}
	}

	/**
	 * Splits today into three windows chosen by the current hour (00:00–10:00, 10:00–16:00 and
	 * 16:00–23:00) and returns true when date lies outside the current window. Example: at 14:00 a
	 * last update at 09:30 is before 10:00, so an update runs, while one at 11:00 is inside the
	 * window and does not. From 23:00 to midnight the window has already ended, so an update made
	 * then still counts as outside.
	 */
	public boolean shouldUpdate(Date date) {
		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		String ds = DateHelper.formatDate(now, "yyyy-MM-dd");

		String startTime;
		String endTime;
		if (hour < 10) {
			startTime = ds + " 00:00:00";
			endTime = ds + " 10:00:00";
		} else if (hour < 16) {
			startTime = ds + " 10:00:00";
			endTime = ds + " 16:00:00";
		} else {
			startTime = ds + " 16:00:00";
			endTime = ds + " 23:00:00";
		}

		Date start = DateHelper.parseDate(startTime);
		Date end = DateHelper.parseDate(endTime);

		return date.getTime() < start.getTime() || date.getTime() >= end.getTime();
	}

	/**
	 * Recomputes the "(n)" badges in the category menu from the unread counts for the saved
	 * language. Every badge is blanked first, so a category whose count dropped to zero loses its
	 * old number.
	 */
	public void updateUnreadCounts() {
		MessageDao dao = new MessageDao(this);
		Map<String, Long> unreadCounts = dao.countUnreadByCategory(LocaleUtils.getSavedLanguage());

		dao.close();
		if (secondaryMenuFragment.categoryLayouts != null) {
			for (int i = 0; i < secondaryMenuFragment.categoryLayouts.length; i++) {
				TextView v = (TextView) secondaryMenuFragment.categoryLayouts[i].findViewById(R.id.count);
				v.setText("");
			}
		}
		for (String key : unreadCounts.keySet()) {
			try {
				// Map keys are category ids used as indexes into categoryLayouts. A key outside
				// the array is skipped by the check below, and one that does not parse is skipped
				// by the catch.
				int categoryId = Integer.valueOf(key);
				if (categoryId < secondaryMenuFragment.categoryLayouts.length) {
					long count = unreadCounts.get(key);
					if (count != 0) {
						TextView v = (TextView) secondaryMenuFragment.categoryLayouts[categoryId].findViewById(R.id.count);
						v.setText("(" + count + ")");
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Sets the pin icon for the current category, then loads that category's messages from the
	 * database into the adapter. The adapter is created on first use; later calls reuse it and
	 * notify it of the change.
	 */
	public void refreshList() {
		ImageView pin = (ImageView) findViewById(R.id.rightView2);

		int pad_5px = (int) getResources().getDimension(R.dimen.all_left_right_5);
		pin.setPadding(pad_5px, pad_5px, pad_5px, pad_5px);

		if (categoryId == null) { // 全部
			pin.setVisibility(View.GONE);
			pin.setOnClickListener(null);
		} else {
			pin.setVisibility(View.VISIBLE);

			// With nothing stored, the pinned category defaults to "0", so category "0" shows the
			// pinned icon until another category is pinned.
			String markCategoryId = PreferenceManager.getDefaultSharedPreferences(this).getString("markCategoryId", "0");
			boolean isPinned = markCategoryId.equals(categoryId);
			pin.setImageResource(isPinned ? R.drawable.btnpinned_3x : R.drawable.btnpin_3x);
			pin.setOnClickListener(new PinClickListener(this));
		}

		MessageDao dao = new MessageDao(this);
		List<Message> messages = dao.findByCategory(categoryId);

		dao.close();
		if (messageListView.getAdapter() == null) {
			MessageAdapter adapter = new MessageAdapter();
			adapter.setMessages(messages);
			messageListView.setAdapter(adapter);
		} else {
			MessageAdapter adapter = (MessageAdapter) messageListView.getAdapter();
			adapter.setMessages(messages);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs the initial load once the window is attached: local list first, then counts, then a
	 * possible network update, which is forced when the activity was opened by a push.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshList();
		updateUnreadCounts();
		refreshMessages(openedByPush);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(AppUtils.getFontStyle(this));

		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.message);
		// A restored activity already has its left menu fragment in the manager, so the fragment
		// is looked up instead of being added again.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);

		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);

		getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		getSlidingMenu().setFadeDegree(0.35f);

		// With TOUCHMODE_NONE, swiping over the content does not open the menus.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		getSlidingMenu().setOnClosedListener(new SlidingMenuClosedListener(this));

		secondaryMenuFragment = new MessageFragment();

		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadow_right);
		this.getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, secondaryMenuFragment).commit();

		loadingDialog = new LoadingDialog(this);
		// Not cancelable, so the dialog stays until MessageUpdateThread posts DismissDialogTask.
		loadingDialog.setCancelable(false);

		ActivityUiUtils.setTitle(this, getString(R.string.message_title_0));
		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuClickListener(this));
		ActivityUiUtils.setSecondaryLeftIcon(this, R.drawable.refresh, new RefreshClickListener(this));
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnnewsmore_3x, new SecondaryMenuClickListener(this));

		// The title comes from a string resource named "message_title_" plus the category id; if
		// the lookup or getString throws, the category falls back to "0" with its title.
		try {
			categoryId = getIntent().getStringExtra("categoryId");
			categoryId = CodeUtils.isEmpty(categoryId) ? "0" : categoryId;
			String key = "message_title_" + categoryId;
			int id = CodeUtils.getStringIdentifier(this, key);
			String title = getString(id);
			ActivityUiUtils.setTitle(this, title);
		} catch (Exception e) {
			categoryId = "0";
			ActivityUiUtils.setTitle(this, getString(R.string.message_title_0));
			e.printStackTrace();
		}

		// A push always shows category "6" and overrides any category extra.
		this.openedByPush = getIntent().getBooleanExtra("isOpenByPushMsg", false);
		if (this.openedByPush) {
			this.categoryId = "6";
			ActivityUiUtils.setTitle(this, getString(R.string.message_title_6));
		}

		messageListView.setOnItemClickListener(new ItemClickListener(this));
		// On restore, the load sequence that onAttachedToWindow uses is also run here.
		if (savedInstanceState != null) {
			refreshList();
			updateUnreadCounts();
			if (openedByPush) {
				refreshMessages(true);
			} else {
				refreshMessages(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A push that reaches this already-running activity switches it to category "6" and forces
		// a network update; other intents change nothing.
		if (intent.getBooleanExtra("isOpenByPushMsg", false)) {
			ActivityUiUtils.setTitle(this, getString(R.string.message_title_6));
			this.categoryId = "6";
			refreshMessages(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			needsRefresh = false;
			View view = getWindow().getDecorView();
			// Posting to the decor view defers recreate until the current resume has returned.
			view.post(new RecreateTask(this));
		}
	}

	/**
	 * Keeps its own list: setMessages clears it and copies the given messages, so a null or empty
	 * argument leaves it empty. getItem returns the position rather than the message, so callers
	 * use getMessages().
	 */
	public class MessageAdapter extends BaseAdapter {
		List<Message> messages = new ArrayList<Message>();

		public List<Message> getMessages() {
			return messages;
		}

		public void setMessages(List<Message> msgs) {
			messages.clear();
			if (CodeUtils.isNotEmpty(msgs)) {
				messages.addAll(msgs);
			}
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses rows through a RowHolder kept in the view's tag. The unread marker is visible
		 * only when read_status is "0".
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.message_row, null);
				holder = new RowHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.pubDateView = (TextView) convertView.findViewById(R.id.pub_date);
				holder.readStatusView = (ImageView) convertView.findViewById(R.id.read_status);
				holder.imageView = (ImageView) convertView.findViewById(R.id.image);

				convertView.setTag(holder);
			} else {
				holder = (RowHolder) convertView.getTag();
			}

			Message message = messages.get(position);
			holder.titleView.setText(message.getTitle());
			holder.titleView.setTag(message.getId());

			if ("0".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewsrss_3x);
			else if ("1".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewsactivitiy_3x);
			else if ("2".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewsimportant_3x);
			else if ("3".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewsbusnews_3x);
			else if ("4".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewsroadrepair_3x);
			else if ("5".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewsbusactivity_3x);
			else if ("6".equals(message.getCategory()))
				holder.imageView.setImageResource(R.drawable.imgnewspush_3x);

			if (message.getPubDate() != null) {
				holder.pubDateView.setText(DateHelper.formatDate(message.getPubDate()));
			} else {
				holder.pubDateView.setText("");
			}
			holder.readStatusView.setVisibility("0".equals(message.getRead_status()) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}

		final class RowHolder {
			public TextView titleView = null;
			public TextView pubDateView = null;
			public ImageView readStatusView = null;
			public ImageView imageView = null;
		}

	}

}
