/*
 * Helpers the app's screens share: open a screen, show a short toast, and show or close a progress
 * dialog.
 */
package com.lantavan.analysis.babyname.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

public class BaseActivity extends Activity {
	private ProgressDialog progressDialog_;

	public void jumpToPage(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog() {
		// Each show overwrites the field, so dismiss reaches only the latest dialog; dismiss
		// before any show does nothing.
		progressDialog_ = ProgressDialog.show(this, null, "请稍候…");
	}

	public void dismissProgressDialog() {
		if (progressDialog_ != null)
			progressDialog_.dismiss();
	}
}
