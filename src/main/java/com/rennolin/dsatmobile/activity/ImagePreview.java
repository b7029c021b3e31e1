/*
 * Shows a local image file with pinch zoom, plus an optional last-update line. onCreate decodes
 * the file named by the path extra into a bitmap, attaches a PhotoViewAttacher to the image view
 * and uses the no extra as the title. onDestroy releases the attacher and the bitmap, which is why
 * the bitmap is kept in a field.
 */
package com.rennolin.dsatmobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import roboguice.inject.InjectView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * This Activity displays an image file with zoom support
 *
 */
public class ImagePreview extends BaseRoboActivity {

	@InjectView(R.id.mImageView)
	ImageView imageView;

	private PhotoViewAttacher photoAttacher;

	@InjectView(R.id.update_date)
	TextView updateDateView;

	private Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_preview);


		String path = getIntent().getStringExtra("path");
		String updateDate = getIntent().getStringExtra("UpdateDate");
		String no = getIntent().getStringExtra("no");

		// The path extra is required, because new File throws on null.
		File file = new File(path);
		bitmap = BitmapFactory.decodeFile(file.getPath());
		imageView.setImageDrawable(new BitmapDrawable(bitmap));

		try{
			SimpleDateFormat sdf1 = new SimpleDateFormat(
					"MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.ENGLISH);
			// The update time arrives as 12-hour English text and is shown in 24-hour form; for
			// example, 02:05:09 PM becomes 14:05:09. A missing or unparsable value leaves the
			// line's visibility as the layout sets it.
			Date date = sdf1.parse(updateDate);

			updateDateView.setText(getString(R.string.LastUpdateTime) + " : " + sdf.format(date));
			updateDateView.setVisibility(View.VISIBLE);
		}catch(Exception ex){

		}

		photoAttacher = new PhotoViewAttacher(imageView);

		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setTitle(this, no);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		photoAttacher.cleanup();
		ActivityUiUtils.recycleBitmap(bitmap);
	}
}
