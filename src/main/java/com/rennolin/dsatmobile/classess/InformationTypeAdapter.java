/*
 * Adapts a list of Category objects to a ListView. The first row and the last row each have their
 * own layout, and the rows between share a third; each layout is passed in as a resource id.
 * getView picks the layout by position, fills the text with the locale-specific name and sets the
 * checkbox from the subscribe flag. Ticking a checkbox only shows a centered toast with the
 * category's base name; nothing here changes a Category.
 */
package com.rennolin.dsatmobile.classess;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;

import java.util.List;

public class InformationTypeAdapter extends BaseAdapter {

	/**
	 * Backs getCount, getItem and getView. An empty list gives zero rows, so getView is not
	 * called.
	 */
	private List<Category> Categorys;
	private Context context;
	
	/**
	 * Layout resource ids: firstItem is used for position 0, lastItem for the final position and
	 * item for every other position.
	 */
	private int firstItem;
	private int item;
	private int lastItem;
	
	public InformationTypeAdapter(List<Category> infomationTypes, Context context,int firstItem, int item,int lastItem) {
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

	/**
	 * The position doubles as the id, so ids follow positions rather than categories if the list
	 * is reordered.
	 */
	@Override public long getItemId(int position) {
		return position;
	}

	
	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Category categorys = Categorys.get(position);
		String name =  categorys.getNameDisplay();
		// Position 0 always inflates a fresh firstItem view and ignores convertView. With a
		// one-element list this branch is taken, so the last-row layout never appears.
		if (position == 0) {
            convertView = LayoutInflater.from(context).inflate(firstItem, null);
            TextView textView = (TextView) convertView.findViewById(R.id.firstItem_tv);
            CheckBox cb =  (CheckBox) convertView.findViewById(R.id.firstItem_cb);
            // position is final so the listener can read it at click time. The toast shows
            // getName, the base name field, not the localized display name.
            cb.setOnClickListener(new View.OnClickListener() {  
                public void onClick(View v) {  
                    CheckBox cb=(CheckBox)v;  
                    if(cb.isChecked())  
                    {  
                       Toast toast=Toast.makeText(context, Categorys.get(position).getName(), Toast.LENGTH_SHORT);  
                       toast.setGravity(Gravity.CENTER, 0, 0);  
                       toast.show();     
                    }  
                }  
            });  
            textView.setText(name);
            // The box is set only when subscribed. Since this view was just inflated, an
            // unsubscribed row keeps the layout's default state.
            if ( categorys.isSubscribe() )
            	cb.setChecked(true);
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
                       Toast toast=Toast.makeText(context, Categorys.get(position).getName(), Toast.LENGTH_SHORT);  
                       toast.setGravity(Gravity.CENTER, 0, 0);  
                       toast.show();     
                    }  
                }  
            });  
            
            textView.setText(name);
            if ( categorys.isSubscribe() )
            	cb.setChecked(true);
            return convertView;
        }
        else {
            // Only reuse views inflated from the regular item layout
            if (convertView == null||(convertView.findViewById(R.id.firstItem_cb)!=null)||(convertView.findViewById(R.id.lastItem_cb)!=null)) {
                // A recycled first or last row is recognised by its firstItem_cb or lastItem_cb id
                // and replaced, because it has no item_tv or item_cb to fill.
                convertView = LayoutInflater.from(context).inflate(item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.item_tv);
            CheckBox cb =  (CheckBox) convertView.findViewById(R.id.item_cb);
            // This replaces any listener left on a recycled view, so the toast names the category
            // now shown in the row.
            cb.setOnClickListener(new View.OnClickListener() {  
                public void onClick(View v) {  
                    CheckBox cb=(CheckBox)v;  
                    if(cb.isChecked())  
                    {  
                       Toast toast=Toast.makeText(context, Categorys.get(position).getName(), Toast.LENGTH_SHORT);  
                       toast.setGravity(Gravity.CENTER, 0, 0);  
                       toast.show();     
                    }  
                }  
            });  
            textView.setText(name);
            // Unlike the first and last rows, this sets the box both ways, so a reused row that
            // was checked is cleared for an unsubscribed category.
            cb.setChecked(categorys.isSubscribe());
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
