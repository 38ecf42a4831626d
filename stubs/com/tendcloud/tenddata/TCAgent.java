/*
 * Stand-in for the TalkingData analytics service, which can't be had here: it reports nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}
}
