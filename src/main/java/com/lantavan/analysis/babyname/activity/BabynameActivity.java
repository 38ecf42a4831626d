/*
 * Collects naming options (surname, gender, name length, optional fixed characters, six checkbox
 * options and a birth date) and starts NamelistActivity with them as intent extras. The birth date
 * arrives as a BIRTHDAY_OK message on the static handler_, which updates the calendar label, the
 * shown date text and bir_out; tapping the date row opens SpinnerActivity. The length radio group
 * and the two text watchers share num_name to decide which fixed-character fields can be edited.
 * The pick button checks its input in order: a non-empty surname, then Chinese-only text, then at
 * least one checked option.
 */
package com.lantavan.analysis.babyname.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.util.NongLi;
import com.lantavan.analysis.babyname.util.StringUtils;

public class BabynameActivity extends BaseActivity {
	private CheckBox cb_1, cb_2, cb_3, cb_4,cb_5,cb_6;
	private TextView type_calendar_text, showtime;
	/**
	 * Public and static so that code outside this instance can post to it; it is replaced each
	 * time onCreate runs.
	 */
	public static Handler handler_;

	public static final int BIRTHDAY_OK = 12222;

	private EditText xing_, first_text, second_text;

	private Button pick_name;
	private TextView back_btn;

	private LinearLayout showtime_linear;

	private RadioGroup mRadioGroup_gender, mRadioGroup_num;

	private RadioButton mRadio_girl, mRadio_boy, mRadio_two, mRadio_three;

	private TextView text_type_1,text_type_2,text_type_3,text_type_4,text_type_5,text_type_6,text_type_7;
	
	private String gender = "boy";
	/**
	 * Is 1 when the num_two button is checked and 2 when num_three is checked; it starts at 2 and
	 * is sent as the zishu extra.
	 */
	private int num_name = 2;
	private boolean additon_1=false,additon_2=false,additon_3=false;
	/**
	 * Holds five dash-joined fields, replaced by birth[1] to birth[5] when a BIRTHDAY_OK message
	 * arrives.
	 */
	private String bir_out="2015-1-1-0-0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_babyname);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/font_home.ttf");
		
		cb_1 = (CheckBox) findViewById(R.id.cb_1);
		cb_2 = (CheckBox) findViewById(R.id.cb_2);
		cb_3 = (CheckBox) findViewById(R.id.cb_3);
		cb_4 = (CheckBox) findViewById(R.id.cb_4);
		cb_5 = (CheckBox) findViewById(R.id.cb_5);
		cb_6 = (CheckBox) findViewById(R.id.cb_6);
		type_calendar_text = (TextView) findViewById(R.id.type_calendar_text);
		showtime = (TextView) findViewById(R.id.showtime);
		xing_ = (EditText) findViewById(R.id.xing_);
		first_text = (EditText) findViewById(R.id.first_text);
		second_text = (EditText) findViewById(R.id.second_text);
		pick_name = (Button) findViewById(R.id.pick_name);
		back_btn = (TextView) findViewById(R.id.back_btn);

		showtime_linear = (LinearLayout) findViewById(R.id.showtime_linear);
		
		text_type_1 = (TextView) findViewById(R.id.text_type_1);
		text_type_2 = (TextView) findViewById(R.id.text_type_2);
		text_type_3 = (TextView) findViewById(R.id.text_type_3);
		text_type_4 = (TextView) findViewById(R.id.text_type_4);
		text_type_5 = (TextView) findViewById(R.id.text_type_5);
		text_type_6 = (TextView) findViewById(R.id.text_type_6);
		text_type_7 = (TextView) findViewById(R.id.text_type_7);
		
		
		
		pick_name.setTypeface(face);
		text_type_1.setTypeface(face);
		text_type_2.setTypeface(face);
		text_type_3.setTypeface(face);
		text_type_4.setTypeface(face);
		text_type_5.setTypeface(face);
		text_type_6.setTypeface(face);
		text_type_7.setTypeface(face);
		type_calendar_text.setTypeface(face);
		
		mRadioGroup_gender = (RadioGroup) findViewById(R.id.gendergroup); // 性别choose
		mRadio_girl = (RadioButton) findViewById(R.id.girl);
		mRadio_boy = (RadioButton) findViewById(R.id.boy);
		mRadioGroup_gender.setOnCheckedChangeListener(radiogpchange);

		mRadioGroup_num = (RadioGroup) findViewById(R.id.numbergroup); // 名字数目
		mRadio_two = (RadioButton) findViewById(R.id.num_two);
		mRadio_three = (RadioButton) findViewById(R.id.num_three);
		mRadioGroup_num.setOnCheckedChangeListener(radiogpchange_num);

		// 获取handler消息
		handler_ = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case BIRTHDAY_OK: {
					// msg.obj must be a String array with at least six entries; the last character
					// of birth[0] picks the calendar ('1' solar, '2' lunar) and is cut off before
					// display, so "abc1" shows "abc" under 公历.
					String[] birth = (String[]) msg.obj;
					if (birth[0].endsWith("1")) {
						type_calendar_text.setText("公历");
						showtime.setText(birth[0].substring(0,
								birth[0].length() - 1));
						bir_out=birth[1]+"-"+birth[2]+"-"+birth[3]+"-"+birth[4]+"-"+birth[5];
					} else if (birth[0].endsWith("2")) {
						type_calendar_text.setText("农历");
						showtime.setText(birth[0].substring(0,
								birth[0].length() - 1));
						// For a lunar date, the month and day strings go through NongLi.yuefen and
						// NongLi.rizi before being joined into bir_out.
						birth[2]=String.valueOf(NongLi.yuefen(birth[2]));
						birth[3]=String.valueOf(NongLi.rizi(birth[3]));
						bir_out=birth[1]+"-"+birth[2]+"-"+birth[3]+"-"+birth[4]+"-"+birth[5];
					}
				}

				// After BIRTHDAY_OK is handled, control falls through into default, which only
				// breaks.
				default:
					break;
				}
				// Returning false lets the Handler also run its own handleMessage.
				return false;
			}
		});

		// 跳转到生日选择页面
		showtime_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToPage(SpinnerActivity.class);

			}
		});

		// 校验输入，跳转到名字列表页面
		pick_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String temp_xing = xing_.getText().toString().trim();
				// A surname that is empty after trimming shows a toast and stops here.
				if (temp_xing == null || temp_xing.equals("")) {
					Toast.makeText(BabynameActivity.this, "姓氏不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				}
		  
				
				// The surname must always pass StringUtils.isChinese; the two fixed-character
				// fields are checked only when not empty.
				if (!StringUtils.isChinese(xing_) || (!StringUtils.isChinese(first_text)&&!StringUtils.isEmpty(first_text.getText().toString()))||(!StringUtils.isChinese(second_text)&&!StringUtils.isEmpty(second_text.getText().toString()))) {
					showToastMsg("输入内容必须为汉字！");
				} else if (!cb_1.isChecked()&&!cb_2.isChecked()&&!cb_3.isChecked()&&!cb_4.isChecked()&&!cb_5.isChecked()&&!cb_6.isChecked()) {
					showToastMsg("请至少勾选一项！");
				} else {

					// NamelistActivity reads these extras: surname, gender, zishu length, both
					// fixed characters, addition_1 to addition_6 and the birthday string.
					Intent intent = new Intent();
					intent.putExtra("xingshi", temp_xing);
					intent.putExtra("gender", gender);
					intent.putExtra("zishu", num_name);
					intent.putExtra("first_text", first_text.getText()
							.toString());
					intent.putExtra("second_text", second_text.getText()
							.toString());
					intent.putExtra("addition_1", cb_1.isChecked());
					intent.putExtra("addition_2", cb_2.isChecked());
					intent.putExtra("addition_3", cb_3.isChecked());
					intent.putExtra("addition_4", cb_4.isChecked());
					intent.putExtra("addition_5", cb_5.isChecked());
					intent.putExtra("addition_6", cb_6.isChecked());
					
					// birth_type is 2 for a 公历 label and 3 for 农历; with any other label text, no
					// birth_type extra is added.
					if (type_calendar_text.getText().toString().trim()
							.equals("公历")) {
						intent.putExtra("birth_type", 2);

					} else if (type_calendar_text.getText().toString().trim()
							.equals("农历")) {
					
						intent.putExtra("birth_type", 3);

					}
					
					intent.putExtra("birthday",bir_out );
					intent.setClass(getApplicationContext(),
							NamelistActivity.class);
					startActivity(intent);
				}

			}
		});

		// With num_name at 2, typing in first_text disables second_text, so at most one fixed
		// character is entered; clearing it enables second_text again. With num_name at 1 nothing
		// changes.
		first_text.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				if (num_name == 2) {
					if (s.length() > 0) {
						System.out.println("bukeyong er");
						second_text.setEnabled(false);
					} else {
						System.out.println("keyong er");
						second_text.setEnabled(true);
					}
				}

			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

		second_text.addTextChangedListener(new TextWatcher() {

			// Mirrors the first_text watcher: any text here disables first_text while num_name is
			// 2.
			public void afterTextChanged(Editable s) {
				if (num_name == 2) {
					if (s.length() > 0) {
						first_text.setEnabled(false);
					} else {
						first_text.setEnabled(true);
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Only the two known ids change gender; any other id leaves the previous value.
	 */
	private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == mRadio_girl.getId()) {
				gender = "girl";
			} else if (checkedId == mRadio_boy.getId()) {
				gender = "boy";
			}

		}
	};

	/**
	 * num_name is set before the fields are cleared because setText("") fires the watchers. In the
	 * num_two case num_name is already 1, so the watchers do nothing and both fields stay
	 * disabled. In the num_three case num_name is already 2, so the watchers re-enable the other
	 * field.
	 */
	private RadioGroup.OnCheckedChangeListener radiogpchange_num = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == mRadio_two.getId()) {
				num_name = 1;
				first_text.setText("");
				first_text.setEnabled(false);
				second_text.setText("");
				second_text.setEnabled(false);
			} else if (checkedId == mRadio_three.getId()) {
				num_name = 2;
				first_text.setText("");
				first_text.setEnabled(true);
				second_text.setText("");
				second_text.setEnabled(true);
			}

		}
	};

	/**
	 * Same back key handling as the about screen: a back press finishes the activity and is
	 * consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish the activity
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
