/*
 * Stand-in for afinal's image loader, which no registry here serves: the adapters create one and
 * load no image through it.
 */
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {
	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}
}
