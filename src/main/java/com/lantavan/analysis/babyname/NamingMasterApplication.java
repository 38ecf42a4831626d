/*
 * Keeps a static reference to the application object, set in onCreate before it is passed to
 * c.initSdk; getInstance returns that reference and logs a line when it is still null.
 */
package com.lantavan.analysis.babyname;

import android.app.Activity;
import android.app.Application;

import cn.hudun.babynamesdk.c;

import com.lantavan.analysis.babyname.util.LogUtil;

public class NamingMasterApplication extends Application {
    
	private static NamingMasterApplication instance_ = null;
	
	public static Activity currentActivity_;
	
	

	@Override
	public void onCreate() {
		super.onCreate();
		instance_ = this;		
		c.initSdk(instance_);
	}

	
	public static NamingMasterApplication getInstance() {
		if(instance_ == null)
			LogUtil.showPrint(" -----null");
		return instance_;
	}

}
