/*
 * Stand-in for the vendor SDK that the application starts, which can't be had here: it does
 * nothing.
 */
package cn.hudun.babynamesdk;

import android.app.Application;

public class c {
	public static void initSdk(Application application) {
	}
}
