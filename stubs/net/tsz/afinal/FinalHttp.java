/*
 * Replacement for afinal's HTTP client, which no registry here serves: post() sends the form with
 * HttpURLConnection on a background thread and answers on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		// Each call starts its own new thread, unlike afinal's FinalHttp, which runs its requests
		// on a shared fixed-size thread pool.
		new Thread() {
			@Override
			public void run() {
				int status = -1;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					connection.getOutputStream().write(params.toString().getBytes("UTF-8"));
					status = connection.getResponseCode();
					Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
					final String result = body.hasNext() ? body.next() : "";
					body.close();
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (final IOException e) {
					final int errorNo = status;
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, errorNo, e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
