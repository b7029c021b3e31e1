/*
 * Static helpers shared by the app's activities. They store and read string lists in
 * SharedPreferences as one comma-joined string, and set up the title bar's title and left/right
 * icons, which they look up by id in the calling activity's layout. They also release bitmaps held
 * by views, query network and GPS state, and close the chain of selection screens once a bus and
 * area are chosen. The title-bar helpers need the layout to contain the ids they look up, or the
 * cast result is null and the next call throws. The read and write list helpers round-trip a list
 * as long as no element contains a comma.
 */
package com.rennolin.dsatmobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolin.dsatmobile.activity.destination.DestinationActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPMapSearchActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPNearbyAreaActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectBusActivity;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BusNumber;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ActivityUiUtils {

	/**
	 * StringUtils.split drops empty tokens, so a missing key (default "") gives an empty list and
	 * "a,,b" gives [a, b]. The tokens are copied into an ArrayList because the list from
	 * Arrays.asList is fixed-size and callers could not add or remove.
	 */
	public static List<String> getStringList(SharedPreferences pref, String key) {
		String[] array = StringUtils.split(pref.getString(key, ""), ",");
		List<String> list = java.util.Arrays.asList(array);
		List<String> intList = new ArrayList<String>();
		intList.addAll(list);
		return intList;
	}

	/**
	 * The existing left icon image is kept. Only visibility and a listener that finishes this
	 * activity are set.
	 */
	public static void showBackButton(final Activity activity) {
		ImageView leftIcon = (ImageView) activity.findViewById(R.id.leftView);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setOnClickListener(new FinishOnClickListener2(activity));
	}

	/**
	 * Only the image and visibility change, and any earlier click listener stays.
	 * setRightIconWithListener also attaches one.
	 */
	public static void setRightIcon(final Activity activity, int img) {
		ImageView rightIcon = (ImageView) activity.findViewById(R.id.rightView);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(img);
	}

	public static void setLeftIcon(final Activity activity, int img, View.OnClickListener listener) {
		ImageView leftIcon = (ImageView) activity.findViewById(R.id.leftView);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setOnClickListener(listener);
		leftIcon.setImageResource(img);
	}

	public static void setTitle(final Activity activity, String text) {
		TextView barTitleTxt = (TextView) activity.findViewById(R.id.bartitle);
		barTitleTxt.setVisibility(View.VISIBLE);
		barTitleTxt.setText(text);
	}

	/**
	 * A selectType of "1" makes the choice the end point; any other value, including null, makes
	 * it the start. The selection goes to whichever of PToPActivity and DestinationActivity has a
	 * live static instance. Then every selection screen still open is finished, and finally the
	 * caller.
	 */
	public static void notifyBusSelected(final Activity activity, String selectType, BusNumber selectedBus, Area selectedArea) {
		if (PToPActivity.instance != null) {
			if ("1".equals(selectType)) {
				PToPActivity.instance.setEnd(selectedArea, selectedBus);
			} else {
				PToPActivity.instance.setStart(selectedArea, selectedBus);
			}
		}
		if (DestinationActivity.instance != null) {
			if ("1".equals(selectType)) {
				DestinationActivity.instance.showEndSelection(selectedArea, selectedBus);
			} else {
				DestinationActivity.instance.showStartSelection(selectedArea, selectedBus);
			}
		}

		if (PToPSelectBusActivity.instance != null) {
			PToPSelectBusActivity.instance.finish();
		}
		if (PToPSelectAreaActivity.instance != null) {
			PToPSelectAreaActivity.instance.finish();
		}
		if (PToPNearbyAreaActivity.instance != null) {
			PToPNearbyAreaActivity.instance.finish();
		}
		if (PToPMapSearchActivity.instance != null) {
			PToPMapSearchActivity.instance.finish();
		}

		activity.finish();
	}

	/**
	 * The write is synchronous because commit blocks until it is done. An empty list is stored as
	 * "", which getStringList reads back as an empty list.
	 */
	public static void putStringList(SharedPreferences pref, String key, List<String> markerList) {
		String[] myStringList = markerList.toArray(new String[0]);
		String commaSeparated = StringUtils.join(myStringList, ",");
		pref.edit().putString(key, commaSeparated).commit();
	}

	public static void recycleBitmap(Bitmap bm) {
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
	}

	/**
	 * The background must be a BitmapDrawable or null, since any other drawable fails the cast.
	 * The view is detached and the callback cleared before recycling, so the view no longer
	 * references the bitmap it would draw.
	 */
	public static void recycleBackground(View view) {
		if (view != null) {
			BitmapDrawable bd = (BitmapDrawable) view.getBackground();
			if (bd != null) {
				if (bd.getBitmap() != null && !bd.getBitmap().isRecycled()) {
					view.setBackgroundDrawable(null);
					bd.setCallback(null);
					if (!bd.getBitmap().isRecycled()) {
						bd.getBitmap().recycle();
					}
				}
			}
		}
	}

	public static boolean isNetworkAvailable(Context ctx) {

		ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

		// if no network is active networkInfo will be null, otherwise check if it is available
		return activeNetwork != null && activeNetwork.isAvailable();
	}

	/**
	 * Returns true only when this call recycled the bitmap. A null view, no drawable, or an
	 * already recycled bitmap gives false. The drawable must be a BitmapDrawable.
	 */
	public static boolean recycleImage(ImageView imageView) {
		boolean ret = false;
		if (imageView != null) {
			BitmapDrawable b = (BitmapDrawable) imageView.getDrawable();
			if (b != null) {
				if (b.getBitmap() != null && !b.getBitmap().isRecycled()) {
					imageView.setImageDrawable(null);
					b.setCallback(null);
					if (!b.getBitmap().isRecycled()) {
						b.getBitmap().recycle();
						ret = true;
					}
				}

			}
		}
		return ret;
	}

	/**
	 * INVISIBLE keeps the icon's layout space and leaves its listener attached.
	 */
	public static void hideRightIcon(final Activity activity) {
		ImageView rightIcon = (ImageView) activity.findViewById(R.id.rightView);
		rightIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * If leftView2 is GONE it becomes INVISIBLE, so it still takes up space opposite the shown
	 * right icon. A visible leftView2 is left alone.
	 */
	public static void setSecondaryRightIcon(final Activity activity, int img) {
		ImageView rightIcon = (ImageView) activity.findViewById(R.id.rightView2);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(img);
		ImageView leftIcon = (ImageView) activity.findViewById(R.id.leftView2);
		if (leftIcon.getVisibility() != View.VISIBLE) {
			leftIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Mirror of setSecondaryRightIcon: a rightView2 that is GONE becomes INVISIBLE so it still
	 * takes up space.
	 */
	public static void setSecondaryLeftIcon(final Activity activity, int img, View.OnClickListener listener) {
		ImageView leftIcon = (ImageView) activity.findViewById(R.id.leftView2);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setOnClickListener(listener);
		leftIcon.setImageResource(img);
		ImageView rightIcon = (ImageView) activity.findViewById(R.id.rightView2);
		if (rightIcon.getVisibility() != View.VISIBLE) {
			rightIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only the GPS provider is checked, so a network-only location setting reports false.
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager alm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static void setRightIconWithListener(final Activity activity, int img, View.OnClickListener listener) {
		ImageView rightIcon = (ImageView) activity.findViewById(R.id.rightView);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setOnClickListener(listener);
		rightIcon.setImageResource(img);
	}
}
