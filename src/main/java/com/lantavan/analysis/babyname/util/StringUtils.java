/*
 * Checks on form text.
 */
package com.lantavan.analysis.babyname.util;

import android.widget.EditText;

public class StringUtils {
	/** True when the text is not empty and every character is a Chinese one. */
	public static boolean isChinese(EditText edit) {
		// Needs at least one character, all in U+4E00–U+9FA5, so "Li" or "李 " fails.
		return edit.getText().toString().matches("[\\u4e00-\\u9fa5]+");
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
