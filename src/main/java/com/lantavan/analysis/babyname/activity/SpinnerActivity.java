/*
 * Fills five spinners with number strings, from eighty years back to next year, and selects this
 * year. Ticking 农历 swaps the month and day lists for lunar names. OK reads the five selections,
 * builds the display text with a calendar digit, posts it to BabynameActivity.handler_ and
 * finishes.
 */
package com.lantavan.analysis.babyname.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.util.NongLi;

import java.util.Calendar;

/**
 * Birthday picker: sends BIRTHDAY_OK to BabynameActivity.handler_ with {text + "1" for 公历 or
 * "2" for 农历, year, month, day, hour, minute}.
 */
public class SpinnerActivity extends BaseActivity {
	private RadioButton nongli;
	private Spinner year_, month_, day_, hour_, minute_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spinner);
		nongli = (RadioButton) findViewById(R.id.nongli);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// numbers includes both ends, so there are 82 years and index 80 is this year: in 2015 the
		// list runs 1935…2016 with 2015 at 80.
		year_ = spinner(R.id.year_, numbers(year - 80, year + 1));
		year_.setSelection(80);
		month_ = spinner(R.id.month_, numbers(1, 12));
		day_ = spinner(R.id.day_, numbers(1, 31));
		hour_ = spinner(R.id.hour_, numbers(0, 23));
		minute_ = spinner(R.id.minute_, numbers(0, 59));

		nongli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Only the adapters change; month_ and day_ still hold the same views, so OK reads
				// whichever list is showing.
				spinner(R.id.month_, isChecked ? NongLi.yue_ : numbers(1, 12));
				spinner(R.id.day_, isChecked ? NongLi.ri_ : numbers(1, 31));
			}
		});

		findViewById(R.id.ok_).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String year = (String) year_.getSelectedItem(), month = (String) month_.getSelectedItem(),
						day = (String) day_.getSelectedItem(), hour = (String) hour_.getSelectedItem(),
						minute = (String) minute_.getSelectedItem();
				// The last character carries the calendar, 2 for 农历 and 1 for 公历. Lunar gives
				// "2015年三月初八 10:30" + "2", since the lunar names carry their own month and day
				// words. Solar gives "2015年3月8日 10:30" + "1".
				String text = nongli.isChecked() ? year + "年" + month + day + " " + hour + ":" + minute + "2"
						: year + "年" + month + "月" + day + "日 " + hour + ":" + minute + "1";
				// BabynameActivity must have been created first; a null handler_ throws here.
				BabynameActivity.handler_.obtainMessage(BabynameActivity.BIRTHDAY_OK,
						new String[] { text, year, month, day, hour, minute }).sendToTarget();
				finish();
			}
		});
	}

	private Spinner spinner(int id, String[] items) {
		Spinner spinner = (Spinner) findViewById(id);
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items));
		return spinner;
	}

	private static String[] numbers(int from, int to) {
		// numbers(0, 23) gives the 24 strings "0" to "23" with no zero padding, so minute 5 shows
		// as "5".
		String[] numbers = new String[to - from + 1];
		for (int i = 0; i < numbers.length; i++)
			numbers[i] = String.valueOf(from + i);
		return numbers;
	}
}
