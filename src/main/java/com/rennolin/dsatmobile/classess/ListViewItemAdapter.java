/*
 * Adapts a list of Category objects to a ListView, with separate layouts for the first row, the
 * last row and the rows between, each passed in as a resource id. getView chooses the layout by
 * position, shows the locale-specific name and sets each checkbox from the category's subscribe
 * flag. Clicking a checkbox writes its new state back into the same Category through setSubscribe,
 * so the caller's list holds the user's choices. The adapter keeps no other state.
 */
package com.rennolin.dsatmobile.classess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennolin.dsatmobile.R;

import java.util.List;

public class ListViewItemAdapter extends BaseAdapter {

	/**
	 * Shared with the caller and changed by the checkbox listeners. It must not shrink or be
	 * reordered while rows are shown, because listeners look entries up by the position captured
	 * when the row was built.
	 */
	private List<Category> Categorys;
	private Context context;
	
	/**
	 * Layout resource ids chosen by position in getView: firstItem for 0, lastItem for getCount()
	 * - 1, and item otherwise.
	 */
	private int firstItem;
	private int item;
	private int lastItem;
	
	public ListViewItemAdapter(List<Category> infomationTypes, Context context,int firstItem, int item,int lastItem) {
		this.Categorys = infomationTypes;
		this.context = context;
		this.firstItem = firstItem;
		this.item = item;
		this.lastItem = lastItem;
	}

	@Override public int getCount() {
		return Categorys.size();
	}

	@Override public Object getItem(int arg0) {
		return Categorys.get(arg0);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	
	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Category categorys = Categorys.get(position);
		String name =  categorys.getNameDisplay();
		// Position 0 always gets a newly inflated view. A one-element list lands here and never
		// uses the last-row layout.
		if (position == 0) {
            convertView = LayoutInflater.from(context).inflate(firstItem, null);

            TextView textView = (TextView) convertView.findViewById(R.id.firstItem_tv);
            
            CheckBox cb =  (CheckBox) convertView.findViewById(R.id.firstItem_cb);
            
            // The listener is attached before setChecked below. setChecked does not fire an
            // OnClickListener, so restoring the saved state does not write it back.
            cb.setOnClickListener(new View.OnClickListener() {  
                public void onClick(View v) {  
                    CheckBox cb=(CheckBox)v;  
                    if(cb.isChecked())  
                    {  
                    	// Looks the category up by position at click time rather than using the
                    	// local categorys. This gives the same object as long as the list is
                    	// unchanged.
                    	Categorys.get(position).setSubscribe(true);
                    }
                    else{
                    	Categorys.get(position).setSubscribe(false);
                    }
                }  
            });  
            textView.setText(name);
            cb.setChecked( categorys.isSubscribe());
            return convertView;
        }
        
        else if (position == getCount() - 1) {
            convertView = LayoutInflater.from(context).inflate(lastItem, null);
            TextView textView = (TextView) convertView.findViewById(R.id.lastItem_tv);
            
            CheckBox cb =  (CheckBox) convertView.findViewById(R.id.lastItem_cb);
            
            cb.setOnClickListener(new View.OnClickListener() {  
                public void onClick(View v) {  
                    CheckBox cb=(CheckBox)v;  
                    if(cb.isChecked())  
                    {  
                    	Categorys.get(position).setSubscribe(true);
                    }
                    else{
                    	Categorys.get(position).setSubscribe(false);
                    }
                }  
            });  
            
            textView.setText(name);
            cb.setChecked( categorys.isSubscribe());
            return convertView;
        }
        else {
            // Only reuse views inflated from the regular item layout
            if (convertView == null||(convertView.findViewById(R.id.firstItem_cb)!=null)||(convertView.findViewById(R.id.lastItem_cb)!=null)) {
                // First and last rows carry firstItem_cb or lastItem_cb and lack item_tv and
                // item_cb, so they are replaced instead of reused.
                convertView = LayoutInflater.from(context).inflate(item, null);
            }
            
            TextView textView = (TextView) convertView.findViewById(R.id.item_tv);
            
            CheckBox cb =  (CheckBox) convertView.findViewById(R.id.item_cb);
            
            // Replaces the listener a recycled view had, so a click updates the category now at
            // this position.
            cb.setOnClickListener(new View.OnClickListener() {  
            	
                public void onClick(View v) {  
                    CheckBox cb=(CheckBox)v;  
                    if(cb.isChecked())  
                    {  
                    	Categorys.get(position).setSubscribe(true);
                    }
                    else{
                    	Categorys.get(position).setSubscribe(false);
                    }
                }  
            });  
            
            
            textView.setText(name);
            // Sets the box in both states, so a recycled row never keeps the previous row's check
            // mark.
            cb.setChecked( categorys.isSubscribe());
            
            return convertView;
        }
        
		
	}

	private final class DataWrapper  
    {  
        public CheckBox checkBox;  
        public TextView textView;  
   
        public DataWrapper(TextView textView,CheckBox checkBox)  
        {  
            this.textView=textView;  
            this.checkBox=checkBox;  
        }  
    }
	
	
}
