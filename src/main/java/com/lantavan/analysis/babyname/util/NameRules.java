/*
 * pinyin makes one tone-marked syllable per character with ICU's Han-Latin transliterator, built
 * on first use and then reused. check splits each syllable into tone, initial and final and tests
 * the rules in NAMES order. score turns the flags into points.
 */
package com.lantavan.analysis.babyname.util;

import android.icu.text.Transliterator;

import java.text.Normalizer;

/**
 * The six sound rules of the form's option boxes, on a full name's pinyin, and the score: 40 + 10
 * for each rule passed.
 */
public class NameRules {
	public static final String[] NAMES = { "声调有起伏", "平仄相间", "不双声", "不叠韵", "不重音", "末字响亮" };
	private static final String TONE_MARKS = "\u0304\u0301\u030c\u0300"; // ā á ǎ à
	private static Transliterator transliterator_;

	/** One syllable a character, tone marks kept: 李思雨 gives lǐ, sī, yǔ. */
	public static String[] pinyin(String name) {
		if (transliterator_ == null)
			transliterator_ = Transliterator.getInstance("Han-Latin");
		// There is one entry per UTF-16 char; check reads tone[n - 2], so it needs at least two
		// syllables.
		String[] pinyin = new String[name.length()];
		for (int i = 0; i < pinyin.length; i++)
			pinyin[i] = transliterator_.transliterate(name.substring(i, i + 1)).trim();
		return pinyin;
	}

	/** Whether each rule, in the order of NAMES, is passed. */
	public static boolean[] check(String[] pinyin) {
		int n = pinyin.length;
		int[] tone = new int[n];
		String[] syllable = new String[n], initial = new String[n], last = new String[n];
		for (int i = 0; i < n; i++) {
			// NFD splits off the tone mark, as "lǐ" into "li" plus U+030C, which is tone 3; a
			// syllable with no mark keeps tone 0.
			String marked = Normalizer.normalize(pinyin[i], Normalizer.Form.NFD);
			for (int t = 0; t < TONE_MARKS.length(); t++)
				if (marked.indexOf(TONE_MARKS.charAt(t)) >= 0)
					tone[i] = t + 1;
			// Recomposing keeps ü one letter: "lǜ" loses only U+0300 and becomes "lü".
			syllable[i] = Normalizer.normalize(marked.replaceAll("[" + TONE_MARKS + "]", ""), Normalizer.Form.NFC);
			// The initial is zh, ch, sh or one leading non-vowel, else empty: "zhang" gives "zh"
			// and final "ang", and "an" gives "" and "an".
			initial[i] = syllable[i].replaceAll("^(zh|ch|sh|[^aeiouü]?).*", "$1");
			last[i] = syllable[i].substring(initial[i].length());
		}
		// 平仄相间 counts tones 0–2 as level and 3–4 as oblique, and passes when the last two differ.
		// 末字响亮 needs a, o or e in the last final, so "yu" fails.
		boolean[] passed = { false, (tone[n - 1] > 2) != (tone[n - 2] > 2), true, true, true,
				last[n - 1].matches(".*[aoe].*") };
		for (int i = 0; i < n; i++) {
			passed[0] |= tone[i] != tone[0];
			if (i > 0) {
				// Only adjacent initials are compared, and empty ones never clash.
				passed[2] &= initial[i].isEmpty() || !initial[i].equals(initial[i - 1]);
				passed[3] &= !last[i].equals(last[i - 1]);
			}
			for (int j = 0; j < i; j++)
				passed[4] &= !syllable[i].equals(syllable[j]);
		}
		return passed;
	}

	public static int score(boolean[] passed) {
		int score = 40;
		for (boolean p : passed)
			if (p)
				score += 10;
		return score;
	}
}
