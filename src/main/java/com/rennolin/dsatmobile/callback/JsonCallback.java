/*
 * Implements ResponseListener with empty lifecycle hooks and a public JSONObject field; every
 * method body here does nothing.
 */
package com.rennolin.dsatmobile.callback;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCallback implements ResponseListener{

	public JSONObject json;

	public void onStart() {
		
	}
	public void onSuccess() {
	}
	public void onError(Exception e) {
	}
	
	public void onFinish() throws JSONException {
	}
}
