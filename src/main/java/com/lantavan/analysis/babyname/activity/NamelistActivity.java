/*
 * Reads the form's extras and makes every given name from the candidate lists. Each full name is
 * scored with NameRules, names failing a ticked rule are dropped, and the rest are sorted by score
 * for NameListAdapter. The static handler_ is set anew in each onCreate, so messages reach the
 * live screen. Its message stores the shared flag and opens the share sheet.
 */
package com.lantavan.analysis.babyname.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lantavan.analysis.babyname.PreferencesManager;
import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.adapter.NameListAdapter;
import com.lantavan.analysis.babyname.bean.nameBean;
import com.lantavan.analysis.babyname.util.NameRules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds given names from the gender's characters and BabynameActivity's fixed ones, keeps those
 * that pass every rule ticked on the form and lists them, highest score first.
 */
public class NamelistActivity extends BaseActivity {
	/** Receives 54345432 from NameListAdapter's dialog: share the app, after which rows open. */
	public static Handler handler_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_namelist);
		Intent intent = getIntent();
		String first = intent.getStringExtra("first_text"), second = intent.getStringExtra("second_text"),
				gender = intent.getStringExtra("gender"), xingshi = intent.getStringExtra("xingshi"),
				birthday = intent.getStringExtra("birthday");
		int birth_type = intent.getIntExtra("birth_type", 0);
		// Box i + 1 on the form arrives as addition_(i + 1) and matches NAMES[i], so cb_3 ticks
		// 不双声.
		boolean[] ticked = new boolean[NameRules.NAMES.length];
		for (int i = 0; i < ticked.length; i++)
			ticked[i] = intent.getBooleanExtra("addition_" + (i + 1), false);
		List<String> chars = Arrays.asList(getResources().getStringArray(
				"girl".equals(gender) ? R.array.girl_chars : R.array.boy_chars));
		// An empty fixed character means any character of the gender's list; first_text and
		// second_text must be present, since isEmpty on a missing extra throws.
		List<String> firsts = first.isEmpty() ? chars : Collections.singletonList(first);
		// zishu 1 means a one-character given name: the second list is a single "", giving one
		// name per first character. A missing zishu counts as 2.
		List<String> seconds = intent.getIntExtra("zishu", 2) == 1 ? Collections.singletonList("")
				: second.isEmpty() ? chars : Collections.singletonList(second);

		List<nameBean> names = new ArrayList<nameBean>();
		for (String a : firsts)
			for (String b : seconds) {
				// A character twice, as 思思, is skipped; in one-character mode b is "" and never
				// equals a non-empty a.
				if (a.equals(b))
					continue;
				nameBean bean = new nameBean();
				bean.xingshi = xingshi;
				bean.name_ = a + b;
				bean.gender_ = gender;
				bean.birth_type = birth_type;
				bean.birthday_ = birthday;
				// The rules run on the full name, so the surname's tone and sounds count too.
				boolean[] passed = NameRules.check(NameRules.pinyin(bean.xingshi + bean.name_));
				bean.score_ = NameRules.score(passed);
				boolean wanted = true;
				// A name stays only if every ticked rule passes; unticked rules don't matter. With
				// ticked {1, 2} and passed {true, false, …} it is dropped.
				for (int i = 0; i < passed.length; i++)
					wanted &= passed[i] || !ticked[i];
				if (wanted)
					names.add(bean);
			}
		Collections.sort(names, new Comparator<nameBean>() {
			@Override
			public int compare(nameBean a, nameBean b) {
				// Highest score first. Scores lie in 40…100, so the subtraction can't overflow.
				// Collections.sort is stable, so equal scores keep their build order.
				return b.score_ - a.score_;
			}
		});
		((ListView) findViewById(R.id.list_)).setAdapter(new NameListAdapter(this, names));

		handler_ = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// The flag is stored before the share is shown, whether or not the user goes on to
				// share.
				if (msg.what == 54345432) {
					PreferencesManager.getInstance(NamelistActivity.this).putBoolean("shared_user", true);
					ShareSDK.initSDK(getApplicationContext());
					OnekeyShare oks = new OnekeyShare();
					oks.setTitle("宝宝起名取名字大全");
					oks.setText("我正在使用“宝宝起名取名字大全”，集起名，测名，改名于一体；功能强大到令人发指，快来一起愉快的玩耍吧：http://www.babyname.example/app/");
					oks.show(getApplicationContext());
				}
				return false;
			}
		});

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
