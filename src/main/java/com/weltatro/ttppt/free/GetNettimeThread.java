package com.weltatro.ttppt.free;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Asks a time server over HTTP, takes the time from the response's Date header and hands the date
 * to native code as year-month-day without leading zeros, as getNetTime's "1900-1-1" is written.
 * On failure it logs and hands nothing.
 */
public class GetNettimeThread implements Runnable {

	/**
	 * The time server's address.
	 */
	public static String timeServerUrl = "http://www.ntsc.ac.cn";

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(timeServerUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			long date = conn.getHeaderFieldDate("Date", 0);
			conn.disconnect();
			if (date == 0) {
				throw new IOException("no Date header");
			}
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(date);
			JniBnBHelper.ReturnNettime(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
		} catch (IOException e) {
			Log.e("GetNettimeThread", "net time failed: " + e);
		}
	}
}
