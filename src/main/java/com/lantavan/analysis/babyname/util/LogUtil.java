/*
 * Debug-only logging under the tag "babyname"; release builds drop every message.
 */
package com.lantavan.analysis.babyname.util;

import android.util.Log;

import com.lantavan.analysis.babyname.BuildConfig;

public class LogUtil {
	public static void showPrint(String msg) {
		if (BuildConfig.DEBUG)
			Log.d("babyname", msg);
	}
}
