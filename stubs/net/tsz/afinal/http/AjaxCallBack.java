/*
 * Replacement for afinal's request callback, which no registry here serves.
 */
package net.tsz.afinal.http;

public class AjaxCallBack<T> {
	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status, or -1 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
