package com.rennolin.dsatmobile.activity.pointToPoint;

import android.text.Editable;
import android.text.TextWatcher;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.enter.BusNumber;

import org.apache.commons.lang3.StringUtils;

class BusFilterTextWatcher implements TextWatcher {
	final PToPSelectBusActivity activity;
	
	BusFilterTextWatcher(PToPSelectBusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/**
	 * Rebuilds displayList on each change. Empty text restores all buses; otherwise a bus
	 * matches when the text occurs, in any case, in its number, tcName or ptName.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String txt = s.toString();
		activity.displayList.clear();
		if (!CodeUtils.isEmpty(txt)) {
			for (int i = 0; i < activity.allBusNumbers.size(); i++) {
				txt = txt.toLowerCase();
				BusNumber busNumber = activity.allBusNumbers.get(i);
				String number = busNumber.busNumber == null ?
						"" : busNumber.busNumber.toLowerCase();
				// StringUtils.indexOf and indexOfIgnoreCase return -1 for a null name.
				if (StringUtils.indexOf(number, txt) > -1
						|| StringUtils.indexOfIgnoreCase(busNumber.tcName,
								txt) > -1
						|| StringUtils.indexOfIgnoreCase(busNumber.ptName,
								txt) > -1) {
					activity.displayList.add(busNumber);
				}
			}
		} else {
			activity.displayList.addAll(activity.allBusNumbers);
		}
		activity.adapter.notifyDataSetChanged();
	}
	
}
