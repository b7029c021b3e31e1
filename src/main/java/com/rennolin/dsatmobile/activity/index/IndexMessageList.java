/*
 * Fills the index page's message panel with up to five rows for the category saved in the
 * markCategoryId preference, reading them from the local MessageDao. Rows are inflated only when
 * the container has fewer children than needed and are reused on later calls, with surplus rows
 * hidden. reload first draws whatever is stored, then starts CategoryLoadThread, which fetches the
 * category and calls showMessages again on the UI thread.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.service.MessageDao;

import java.text.SimpleDateFormat;
import java.util.List;

public class IndexMessageList {

	/**
	 * Owning activity: its views and inflater are updated on each call, and it is the context for
	 * preferences, the DAO and intents.
	 */
	IndexActivity activity;
	
	public IndexMessageList(IndexActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 显示消息列表
	 */
	public void showMessages(){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		// Defaults to category 0 when none has been marked.
		String categoryId = sp.getString("markCategoryId", "0");
		MessageDao empDao = new MessageDao(activity);
		List<Message> mList = empDao.findListByCategory(categoryId);
		// The DAO is closed right after the query because only the returned list is used.
		empDao.close();
		activity.messageScroll.setVisibility(View.VISIBLE);
		activity.messageMore.setVisibility(View.VISIBLE);
		activity.messageMore.setOnClickListener(new CategoryClickListener(this, categoryId));
		if(CodeUtils.isNotEmpty(mList)){	
			activity.messageContent.setVisibility(View.VISIBLE);
			LinearLayout messageRow;
			Message message;
			// Five slots are always walked: with three messages, slots 0 to 2 are filled, while
			// slots 3 and 4 are created if missing and then hidden.
			for(int i=0;i<5;i++){
				if(activity.messageRowContent.getChildCount() > i){
					messageRow = (LinearLayout)activity.messageRowContent.getChildAt(i);
				}else{
					messageRow = (LinearLayout)activity.inflater.inflate(R.layout.index_message_row, null, false);
					// Width and height both use messageRowHeight.
					messageRow.setLayoutParams(new LinearLayout.LayoutParams(activity.messageRowHeight, activity.messageRowHeight));
					activity.messageRowContent.addView(messageRow);
				}//end if
				
				if(i >= mList.size()){
					messageRow.setVisibility(View.GONE);
					continue;
				}//end if;
				
				messageRow.setVisibility(View.VISIBLE);
				message = mList.get(i);
				ImageView image= (ImageView) messageRow.findViewById(R.id.messageImage);
				// Categories 0 to 6 each get their own icon; any other value leaves whatever icon
				// the row already had.
				if ("0".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewsrss_3x);
				}else if ("1".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewsactivitiy_3x);
				}else if ("2".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewsimportant_3x);
				}else if ("3".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewsbusnews_3x);
				}else if ("4".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewsroadrepair_3x);
				}else if ("5".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewsbusactivity_3x);
				}else if ("6".equals(message.getCategory())) {
					image.setImageResource(R.drawable.imgnewspush_3x);
				}
				
				messageRow.setOnClickListener(new MessageClickListener(this, message));
				
				TextView date = (TextView)messageRow.findViewById(R.id.date);
				TextView title = (TextView)messageRow.findViewById(R.id.title);
				 // If the date cannot be formatted, dashes keep the two-line layout of the date
				 // cell.
				 SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd\nHH:mm:ss");
				 try {
					date.setText(sdf.format(message.getPubDate()));
				 } catch (Exception e) {
					date.setText("----\n----");
				 }
				title.setText(message.getTitle());
			}//end for
		}else{
			activity.messageContent.setVisibility(View.GONE);
		}//end if
	}//end method
	
	/**
	 * 要求装载数据
	 */
	public void reload(){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		String categoryId = sp.getString("markCategoryId", "0");
		showMessages();
		new CategoryLoadThread(this, categoryId).start();		
	}//end method
}//end class
