/*
 * Shows one full name's analysis from the intent extras. The surname xing_ and given name ming_
 * are joined, and NameRules turns the name into pinyin and pass flags. The labels then get the
 * syllables, one line per rule, the score, a gender word and the birthday with its calendar
 * prefix. Back only finishes.
 */
package com.lantavan.analysis.babyname.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.util.NameRules;

/** A name's analysis: its pinyin, each sound rule, the score, the gender and the birthday. */
public class AnaResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ana_result);
		Intent intent = getIntent();
		String name = intent.getStringExtra("xing_") + intent.getStringExtra("ming_");
		String[] pinyin = NameRules.pinyin(name);
		boolean[] passed = NameRules.check(pinyin);
		StringBuilder rules = new StringBuilder();
		// There is one line per rule in NAMES order, such as "不叠韵：不符合"; the trim below drops the
		// last newline.
		for (int i = 0; i < passed.length; i++)
			rules.append(NameRules.NAMES[i]).append(passed[i] ? "：符合\n" : "：不符合\n");
		// birth_type 2 puts 公历 before the birthday, 3 puts 农历, and the default 0 puts nothing;
		// only gender "girl" shows 女, and any other value, null too, shows 男.
		int birth_type = intent.getIntExtra("birth_type", 0);

		((TextView) findViewById(R.id.name_)).setText(name);
		((TextView) findViewById(R.id.pinyin_)).setText(TextUtils.join(" ", pinyin));
		((TextView) findViewById(R.id.rules_)).setText(rules.toString().trim());
		((TextView) findViewById(R.id.score_)).setText(NameRules.score(passed) + "分");
		((TextView) findViewById(R.id.gender_per)).setText("girl".equals(intent.getStringExtra("gender_")) ? "女" : "男");
		((TextView) findViewById(R.id.birthday_)).setText((birth_type == 2 ? "公历 " : birth_type == 3 ? "农历 " : "")
				+ intent.getStringExtra("birthday_"));
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
