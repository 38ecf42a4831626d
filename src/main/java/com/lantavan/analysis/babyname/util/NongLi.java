/*
 * Lunar month and day names for the picker; yuefen and rizi map a name to its 1-based position,
 * and a name not in the list gives 0.
 */
package com.lantavan.analysis.babyname.util;

import java.util.Arrays;

/** Names of the lunar months and days, as the birthday picker shows them. */
public class NongLi {
	public static final String[] yue_ = "正月 二月 三月 四月 五月 六月 七月 八月 九月 十月 冬月 腊月".split(" ");
	public static final String[] ri_ = ("初一 初二 初三 初四 初五 初六 初七 初八 初九 初十 十一 十二 十三 十四 十五"
			+ " 十六 十七 十八 十九 二十 廿一 廿二 廿三 廿四 廿五 廿六 廿七 廿八 廿九 三十").split(" ");

	/** 三月 gives 3. */
	public static int yuefen(String yue) {
		return Arrays.asList(yue_).indexOf(yue) + 1;
	}

	/** 初八 gives 8. */
	public static int rizi(String ri) {
		return Arrays.asList(ri_).indexOf(ri) + 1;
	}
}
