/*
 * Stand-in for an ad that the Mobgi ad SDK serves: an id and an icon address. Clicks are logged
 * under the tag "Mobgi" instead of opening the advertiser's page.
 */
package com.mobgi.android;

import android.util.Log;

public class MobgiAdInfo {

	public final String id;
	public final String icon;

	MobgiAdInfo(String id, String icon) {
		this.id = id;
		this.icon = icon;
	}

	public String toJSONString() {
		return "{\"id\":\"" + id + "\",\"icon\":\"" + icon + "\"}";
	}

	public void onClick() {
		Log.i("Mobgi", "click " + id);
	}
}
