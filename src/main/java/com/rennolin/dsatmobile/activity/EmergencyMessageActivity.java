/*
 * Shows the news items from DsatDataLoader as swipeable pages, with one WebView page per item and
 * a row of indicator views beneath. onCreate loads the list into messages. The inner
 * MessagePagerAdapter reads that list for both the page count and each page's content, so the list
 * has to be loaded before the adapter is set. The starting page comes from an intent extra. Page
 * changes are reported to EmergencyPageChangeListener, and updateIndicators redraws the row for a
 * given page count and selected index.
 */
package com.rennolin.dsatmobile.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.theme.AppUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Displays a list of most recent news items
 *
 */
public class EmergencyMessageActivity extends BaseRoboActivity {

	@InjectView(R.id.viewPager)
	ViewPager pager;

	@InjectView(R.id.pageContent)
	LinearLayout pageIndicators;

	@Inject
	private LayoutInflater inflater;

	/**
	 * Raw maps read by the keys title, pubDate, description and images. onCreate and the adapter
	 * share this list.
	 */
	List<Map> messages;
	
	private boolean pendingRecreate;
	
	public void updateIndicators(int pages, int index){
		System.out.println(" onScrollStateChanged " + index);
		
		// With zero or one page the row is left as it is, neither cleared nor rebuilt.
		if(pages < 2){
			return;
		}
		
		pageIndicators.removeAllViews();
		
		// One view per page, with the selected layout only at index. For example, pages 3 and
		// index 1 give normal, selected, normal. An index outside 0 to pages-1 marks none of them.
		for(int i = 0 ; i < pages ; i ++){
			LinearLayout imageView = null ;
			if(index == i){
				imageView = (LinearLayout) inflater.inflate(R.layout.image_view_select1 , null ) ; 
				
			}else{
				imageView = (LinearLayout) inflater.inflate(R.layout.image_view , null);
			}
			
			pageIndicators.addView(imageView);
		}
	}

	@SuppressWarnings("deprecation")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The theme comes from the stored font style and is set before setContentView, so the
		// inflated layout picks it up.
		setTheme(AppUtils.getFontStyle(this));
		setContentView(R.layout.emergency_message);
		ActivityUiUtils.setTitle(this, getString(R.string.Title_SpecialNews));
		
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btn_importantnewsdown_3x, new EmergencyCloseListener(this));
		
		// The extra counts from one: a value of 3 opens the third page (index 2), while 0 or a
		// missing extra stays on the first page.
		int index = getIntent().getIntExtra("emergencyMessageIndex", 0);
		if(index > 0){
			index --; 
		}

		messages = DsatDataLoader.loadNewsItems();
		MessagePagerAdapter adapter = new MessagePagerAdapter();
        pager.setAdapter(adapter);
        
        // The change listener is registered after this jump, so it does not see the initial page;
        // updateIndicators is called directly below instead.
        pager.setCurrentItem(index);
        pager.setOnPageChangeListener(new EmergencyPageChangeListener(this));
        
        updateIndicators(messages.size() , index);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before recreate, so each request triggers exactly one rebuild.
		if(pendingRecreate){
			pendingRecreate = false;
			this.recreate();
		}
	}

	public class MessagePagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int page, Object object) {
			// The object is the row layout that instantiateItem returned, so it can be removed as
			// a view directly.
			ViewGroup instantiatedRow = (ViewGroup) object;
			container.removeView(instantiatedRow);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int page) {
			
			// Inflated with attachToRoot false, then added explicitly further down with full-size
			// layout params.
			ViewGroup layout = (ViewGroup) 
	            inflater.inflate(R.layout.emergency_message_row, container, false);
				
			try{
				Map map = messages.get(page);
				
				TextView titleView = (TextView)layout.findViewById(R.id.title) ;
				TextView dateView = (TextView)layout.findViewById(R.id.date) ;
				WebView descView = (WebView)layout.findViewById(R.id.description) ;
				
				List<Map> images = (List<Map>)map.get("images") ;
				String title = (String)map.get("title");
				// pubDate must be a Date or absent; a null date shows as empty text.
				Date date = (Date)map.get("pubDate");
				String desc = (String)map.get("description");
	
				titleView.setText(title) ;
				dateView.setText(date == null ? "" : DateHelper.formatDate(date));
				
				descView.getSettings().setDefaultTextEncodingName("UTF-8");
				descView.setBackgroundColor(Color.parseColor("#ffffff"));
	
				try {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(EmergencyMessageActivity.this);
					
					// Stored size 1 gives 150% text zoom and 2 gives 200%. Any other value,
					// including the default 0, gives 100%.
					int fontSize = preferences.getInt("fontSize" , 0);
					if(fontSize == 1){
						descView.getSettings().setTextZoom(150);
					}else if(fontSize == 2){
						descView.getSettings().setTextZoom(200);
					}else{
						descView.getSettings().setTextZoom(100);
					}
				
					StringBuilder contentBuilder = new StringBuilder();
					contentBuilder.append("<html><body>");
					// The description is inserted as raw HTML, whereas image titles are
					// HTML-encoded.
					contentBuilder.append(desc);
					if(CodeUtils.isNotEmpty(images)){
						for(int i = 0 ; i < images.size();i ++){
							Map imgMap = images.get(i);
							String imageUrl = (String) imgMap.get("url");
							String imgTitle = (String) imgMap.get("title");
							// Each image becomes a full-width img tag. Its src is the fixed site
							// prefix plus the url with its first "../" removed, HTML-encoded; for
							// example, "../../a.png" becomes "../a.png" after the prefix.
							contentBuilder.append("<img ");
							// Only the images after the first get a 10px top margin, which spaces
							// them apart.
							if(i > 0){
								contentBuilder.append("style=\"margin-top:10px\" "); 
							}
							// strip a leading relative "../" from the image path
							contentBuilder.append("src=\"" + TextUtils.htmlEncode("http://www.transit-office.example/" + imageUrl.replaceFirst("\\.\\./", "")) + "\" width=\"100%\" />");
							// Each image is followed by a centred caption; a null title yields an
							// empty h5.
							contentBuilder.append("<h5 style=\"text-align:center\" >" + (imgTitle == null ? "" : TextUtils.htmlEncode(imgTitle)) + "</h5>"); 
						}
					}
					contentBuilder.append("</body></html>");
					
					// The assembled page is rendered as text/html in UTF-8.
					descView.loadDataWithBaseURL("", contentBuilder.toString(), "text/html", "UTF-8", "");
				}catch(Exception ex){
					// A failure in this inner block leaves the description blank, but the row is
					// still added to the container below.
					ex.printStackTrace() ;
				}
			
				// If anything before this point throws, the outer catch skips this addView, yet
				// the layout is still returned as the page key.
				container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}catch(Exception ex){
				ex.printStackTrace() ;
			}
			
			return layout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the row view itself as its
			// key.
			return view == object;
		}
	}

}
