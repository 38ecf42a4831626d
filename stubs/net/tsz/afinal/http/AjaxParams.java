/*
 * Replacement for afinal's form parameters, which no registry here serves.
 */
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
	private final Map<String, String> params_ = new LinkedHashMap<String, String>();

	/**
	 * A null key or value is stored as given here and makes toString() throw, whereas afinal's put
	 * skips null keys and values.
	 */
	public void put(String key, String value) {
		params_.put(key, value);
	}

	/** The form, UTF-8 and x-www-form-urlencoded. */
	public String toString() {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params_.entrySet())
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
		return form.toString();
	}
}
