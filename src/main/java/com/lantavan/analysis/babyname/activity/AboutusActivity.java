/*
 * Shows an about screen with three text buttons drawn in a custom asset font. Back closes the
 * screen, reflect_ opens ReflectActivity through BaseActivity.jumpToPage, and share_ stores a
 * preference flag and then opens a one-key share dialog with a fixed title, text, image and links.
 * TCAgent is set up in onCreate to report uncaught exceptions.
 */
package com.lantavan.analysis.babyname.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lantavan.analysis.babyname.PreferencesManager;
import com.lantavan.analysis.babyname.R;
import com.tendcloud.tenddata.TCAgent;

public class AboutusActivity extends BaseActivity {
	private TextView back_btn,reflect_,share_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);
		// The font is loaded from assets once and reused for all three buttons.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/font_home.ttf");
		back_btn = (TextView) findViewById(R.id.back_btn);
		reflect_ = (TextView) findViewById(R.id.reflect_);
		share_ = (TextView) findViewById(R.id.share_);
		back_btn.setTypeface(face);
		share_.setTypeface(face);
		reflect_.setTypeface(face);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		reflect_.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpToPage(ReflectActivity.class);
			}
		});
		share_.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shared_user flag is written before the dialog opens, so it is set even if
				// the share is then cancelled.
				PreferencesManager.getInstance(AboutusActivity.this).putBoolean("shared_user", true);
					// ShareSDK is initialised with the application context on every tap, before
					// the OnekeyShare dialog is built.
					ShareSDK.initSDK(getApplicationContext());
					OnekeyShare oks = new OnekeyShare();
					  oks.setTitle("宝宝起名取名字大全");
					// 分享时Notification的图标和文字
					oks.setNotification(R.drawable.ic_launcher,  getString(R.string.app_name));
					oks.setTitleUrl("http://www.babyname.example/app/");
					oks.setSiteUrl("www.babyname.example/app/");
					oks.setImageUrl("http://img.babyname.example/app/images/logo.jpg");
					// text是分享文本
					oks.setText("我正在使用“宝宝起名取名字大全”，集起名，测名，改名于一体；功能强大到令人发指，快来一起愉快的玩耍吧：http://www.babyname.example/app/");
					oks.setUrl("http://www.babyname.example/app/");

					// 启动分享GUI
					oks.show(getApplicationContext());
			}
		});
	}
	/**
	 * A back key press finishes the activity and consumes the event; any other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish the activity
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
