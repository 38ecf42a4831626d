/*
 * Collects a line of user feedback and posts it to the server, and offers a share action. The
 * submit listener rejects blank input; otherwise querydata shows a progress dialog and sends the
 * trimmed text asynchronously through FinalHttp. Its callbacks turn the outcome into a
 * REFLECT_SUCCESS or REFLECT_FAIL message on handler_, which dismisses the dialog and reports the
 * result. The share button sets the "shared_user" preference that NameListAdapter checks before
 * opening a result page, then opens a one-key share dialog.
 */
package com.lantavan.analysis.babyname.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lantavan.analysis.babyname.PreferencesManager;
import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.util.LogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ReflectActivity extends BaseActivity{
	private Handler handler_;
	public static final int REFLECT_SUCCESS = 111222;
	public static final int REFLECT_FAIL = 115522;
	private TextView back_btn, share_;
	private EditText content_relfect;
	private Button submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reflect);
		
		Typeface font_home =Typeface.createFromAsset(getAssets(), "fonts/font_home.ttf");
		
		back_btn = (TextView) findViewById(R.id.back_btn);
		content_relfect = (EditText) findViewById(R.id.content_relfect);
		submit = (Button) findViewById(R.id.submit_);
		share_ = (TextView) findViewById(R.id.share_);
		
		back_btn.setTypeface(font_home);
		submit.setTypeface(font_home);
		share_.setTypeface(font_home);
		
		// Built in onCreate on the main thread, so messages sent from the HTTP callbacks are
		// handled on the UI thread, where touching the views is allowed.
		handler_ = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case REFLECT_SUCCESS:
					dismissProgressDialog();
					showToastMsg("你的意见已成功反馈给我们，谢谢 您的支持！");
					// The text is cleared only on success, so after a failure the user's input
					// stays and can be resubmitted.
					content_relfect.setText("");
				break;
				case REFLECT_FAIL:
					dismissProgressDialog();
					showToastMsg("反馈失败请稍后重试！");
				break;
				}
				// Returning false lets the Handler's own handleMessage run afterwards; for a plain
				// Handler that does nothing.
				return false;
			}
		});
		
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trim() makes whitespace-only input count as empty: "   " shows the prompt and
				// sends no request.
				if (content_relfect.getText().toString().trim().equals(""))
					showToastMsg("请输入您的意见！");
				else {
					// The endpoint is the web_root string resource with "reflect" appended
					// directly; no separator is added between them.
					querydata(handler_,
							getString(R.string.web_root)+
							"reflect");
				}
			}
		});
		
		share_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is written before the share dialog opens, so it is set even if the user
				// cancels the share.
				PreferencesManager.getInstance(ReflectActivity.this).putBoolean(
						"shared_user", true);
				ShareSDK.initSDK(getApplicationContext());
				OnekeyShare oks = new OnekeyShare();
			
				oks.setTitle( "宝宝起名取名字大全" );
				oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
				oks.setTitleUrl( "http://www.namingapp.example/app/" );
				oks.setSiteUrl( "www.namingapp.example/app/" );
				oks.setImageUrl("http://img.namingapp.example/app/images/logo.jpg");
				oks.setText( "我正在使用“宝宝起名取名字大全”，集起名，测名，改名于一体；功能强大到令人发指，快来一起愉快的玩耍吧：http://www.namingapp.example/app/" );
				oks.setUrl( "http://www.namingapp.example/app/" );
				oks.show(getApplicationContext());
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
	        finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * Reads and trims the EditText again at send time and posts it as the "content_" field; the
	 * reply arrives later on a callback and is forwarded to the given handler.
	 */
	public void querydata(final Handler handler,final String url)
	{
	 	showProgressDialog();
		FinalHttp fh = new FinalHttp();
	    AjaxParams params = new AjaxParams();
	    params.put("content_", content_relfect.getText().toString().trim());
	    fh.post(url, params, new AjaxCallBack<String>() {
			Message msg_;
		     @Override  

		     public void onSuccess(String t) { 
		    	 super.onSuccess(t); 
		    	 LogUtil.showPrint("url:" + url);
		    	 LogUtil.showPrint("onSuccess:" + t);
				// Only a body of exactly "1" counts as success. Any other body is a failure.
				if(t.equals("1")){
					msg_ = handler.obtainMessage(REFLECT_SUCCESS);
					msg_.sendToTarget();					
				}else{
					msg_ = handler.obtainMessage(REFLECT_FAIL,"失败");
					msg_.sendToTarget();
				}
	    	 }
		     @Override  

		     public void onFailure(Throwable t, int errorNo, String strMsg) {  

		         super.onFailure(t, errorNo, strMsg);
		         // A transport or HTTP failure sends the same REFLECT_FAIL as a reply body other
		         // than "1", so the UI cannot tell the two apart.
		         System.out.println("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url); 
		         msg_ = handler.obtainMessage(REFLECT_FAIL,"失败");
					msg_.sendToTarget();
		     } 
	    });
	 	
	}


}
