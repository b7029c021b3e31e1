/*
 * Checks on a background thread whether a newer app version exists. It shows the loading dialog,
 * loads the URL config, fetches the version JSON and compares its Android_Version with the
 * installed versionCode. A higher remote version posts the update dialog, and the loading dialog
 * is dismissed afterwards, even when the request or the parsing throws.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.utils.HttpUtils;

import org.json.JSONObject;

class VersionCheckThread extends Thread{
	
	//IndexActivity
	final IndexActivity activity;
	
	VersionCheckThread(IndexActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ShowDialogRunnable(this));
		DsatDataLoader.loadUrlConfig(activity);
		try{		
			String jsonStr = HttpUtils.fetchText(DsatDataLoader.versionUrl);
			JSONObject json = new JSONObject( jsonStr );  
			json = json.getJSONObject("Data");
			int latestVersion = Integer.valueOf(String.valueOf(json.get("Android_Version"))); 
			String link = String.valueOf(json.get("Android_Link")); 
			String forceUpdate = String.valueOf(json.get("Android_ForceUpdate")); 
			int	currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			// Equal versions show nothing; for example, remote 12 against installed 11 shows the
			// dialog.
			if(latestVersion > currentVersion){
				activity.runOnUiThread(new UpdateDialogRunnable(this, link, forceUpdate));
			}//end if
		}catch(Exception e){
			e.printStackTrace();
		}//end try catch
		activity.runOnUiThread(new DismissDialogRunnable(this));
	}//end method

}
