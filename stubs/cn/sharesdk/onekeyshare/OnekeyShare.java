/*
 * Stand-in for ShareSDK's one-key share sheet, which can't be had here: show() opens Android's
 * own share chooser with the title and text; the other settings are taken and left unused.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String title_, text_;

	public void setTitle(String title) {
		title_ = title;
	}

	public void setText(String text) {
		text_ = text;
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitleUrl(String url) {
	}

	public void setSiteUrl(String url) {
	}

	public void setImageUrl(String url) {
	}

	public void setUrl(String url) {
	}

	/** The context may be the application's, so the chooser starts in a new task. */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TITLE, title_).putExtra(Intent.EXTRA_TEXT, text_);
		context.startActivity(Intent.createChooser(send, title_).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
