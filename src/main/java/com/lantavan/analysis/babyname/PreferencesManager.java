/*
 * Boolean flags in the app's private "babyname" preferences file; getInstance makes a new wrapper
 * on each call, and all of them share that one file.
 */
package com.lantavan.analysis.babyname;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
	private SharedPreferences preferences_;

	private PreferencesManager(Context context) {
		preferences_ = context.getSharedPreferences("babyname", Context.MODE_PRIVATE);
	}

	public static PreferencesManager getInstance(Context context) {
		return new PreferencesManager(context);
	}

	public void putBoolean(String key, boolean value) {
		// apply makes the new value readable at once and saves it to disk later.
		preferences_.edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences_.getBoolean(key, defValue);
	}
}
