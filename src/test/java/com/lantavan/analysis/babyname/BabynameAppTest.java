/*
 * Robolectric tests that drive the app as a user would. The form is launched from the launcher
 * intent, filled in and clicked. Each started intent is taken from the application's queue and
 * used to build the next screen. Clicks idle the main looper, so handlers, toasts and starts
 * finish before any assertion. Other tests call NameRules directly or run a local HTTP server for
 * the feedback form.
 */
package com.lantavan.analysis.babyname;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantavan.analysis.babyname.activity.AboutusActivity;
import com.lantavan.analysis.babyname.activity.AnaResultActivity;
import com.lantavan.analysis.babyname.activity.BabynameActivity;
import com.lantavan.analysis.babyname.activity.NamelistActivity;
import com.lantavan.analysis.babyname.activity.RecommendNamelistActivity;
import com.lantavan.analysis.babyname.activity.ReflectActivity;
import com.lantavan.analysis.babyname.activity.SpinnerActivity;
import com.lantavan.analysis.babyname.util.NameRules;
import com.sun.net.httpserver.HttpServer;

import feedback.FeedbackServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabynameAppTest {

	/** The manifest's launcher screen, as the launcher starts it. */
	private BabynameActivity launch() {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lantavan.analysis.babyname");
		// setup takes the activity from create through to visible.
		return (BabynameActivity) Robolectric.buildActivity(BabynameActivity.class, main).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static Intent nextStarted() {
		// Removes and returns the next started intent, or null when none is left, so each call
		// sees a new start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Checks the target first, so a start routed to the wrong screen fails here.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The form filled in and sent: surname, gender and length buttons, fixed first character, boxes. */
	private Intent request(String xing, int gender, int number, String first, int... boxes) {
		BabynameActivity form = launch();
		type(form, R.id.xing_, xing);
		click(form, gender);
		click(form, number);
		type(form, R.id.first_text, first);
		for (int box : boxes)
			click(form, box);
		click(form, R.id.pick_name);
		return nextStarted();
	}

	private static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.list_);
		// Asks the adapter for the row with no view to reuse, so rows that would be off screen can
		// be read too.
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> rows(Activity activity) {
		List<String> rows = new ArrayList<String>();
		ListView list = (ListView) activity.findViewById(R.id.list_);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(activity, i);
			// Rows read as "李思雨 80分", and tests split them on the space.
			rows.add(text(row, R.id.name_) + " " + text(row, R.id.score_));
		}
		return rows;
	}

	@Test
	public void start() {
		BabynameActivity form = launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof NamingMasterApplication);
		assertTrue(form.findViewById(R.id.pick_name).isShown());
	}

	@Test
	public void nameFormChecksAndSendsRequest() {
		BabynameActivity form = launch();
		// The form checks, in this order, for an empty surname, a non-Chinese surname and no box
		// ticked, with a toast for each.
		click(form, R.id.pick_name);
		assertEquals("姓氏不能为空", ShadowToast.getTextOfLatestToast());
		type(form, R.id.xing_, "Li");
		click(form, R.id.pick_name);
		assertEquals("输入内容必须为汉字！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.xing_, "李");
		click(form, R.id.pick_name);
		assertEquals("请至少勾选一项！", ShadowToast.getTextOfLatestToast());
		// A fixed second character disables first_text, and clearing it enables first_text again.
		type(form, R.id.second_text, "雨");
		assertFalse(form.findViewById(R.id.first_text).isEnabled());
		type(form, R.id.second_text, "");
		assertTrue(form.findViewById(R.id.first_text).isEnabled());
		// None of the refused submits started a screen.
		assertNull(nextStarted());

		// num_three is a three-character full name, sent as zishu 2.
		Intent request = request("李", R.id.girl, R.id.num_three, "思", R.id.cb_3);
		assertEquals(NamelistActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("李", request.getStringExtra("xingshi"));
		assertEquals("girl", request.getStringExtra("gender"));
		assertEquals(2, request.getIntExtra("zishu", 0));
		assertEquals("思", request.getStringExtra("first_text"));
		assertEquals("", request.getStringExtra("second_text"));
		// Only addition_3 is true; the default is the opposite of the expected value, so a missing
		// extra fails.
		for (int i = 1; i <= 6; i++)
			assertEquals(i == 3, request.getBooleanExtra("addition_" + i, i != 3));
		// With no birthday picked, birth_type is absent and birthday keeps "2015-1-1-0-0".
		assertFalse(request.hasExtra("birth_type"));
		assertEquals("2015-1-1-0-0", request.getStringExtra("birthday"));
	}

	private static void select(Activity picker, int id, String item) {
		Spinner spinner = (Spinner) picker.findViewById(id);
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
	}

	@Test
	public void birthdayPickerFillsTheRequest() {
		BabynameActivity form = launch();
		type(form, R.id.xing_, "李");
		click(form, R.id.cb_1);
		// Each row gives the calendar button, month, day, the form's label and the expected
		// birth_type.
		String[][] picks = { { "nongli", "三月", "初八", "农历", "3" }, { "gongli", "3", "8", "公历", "2" } };
		for (String[] pick : picks) {
			click(form, R.id.showtime_linear);
			SpinnerActivity picker = start(SpinnerActivity.class, nextStarted());
			// The calendar is chosen before month and day, because 农历 replaces the lists that
			// select searches.
			click(picker, pick[0].equals("nongli") ? R.id.nongli : R.id.gongli);
			select(picker, R.id.year_, "2015");
			select(picker, R.id.month_, pick[1]);
			select(picker, R.id.day_, pick[2]);
			select(picker, R.id.hour_, "10");
			select(picker, R.id.minute_, "30");
			// The click's idle delivers BIRTHDAY_OK to the form before its label is read.
			click(picker, R.id.ok_);
			assertTrue(picker.isFinishing());
			assertEquals(pick[3], text(form.getWindow().getDecorView(), R.id.type_calendar_text));
			click(form, R.id.pick_name);
			Intent request = nextStarted();
			assertEquals(Integer.parseInt(pick[4]), request.getIntExtra("birth_type", 0));
			// Both calendars must give the same numeric birthday, so 三月 and 初八 end up as 3 and 8.
			// birth_type is 3 for 农历 and 2 for 公历, not the digit that ends the picker's text.
			assertEquals("2015-3-8-10-30", request.getStringExtra("birthday"));
		}
	}

	@Test
	public void nameListKeepsNamesPassingTheTickedRules() {
		// 平仄相间 and 声调有起伏: 思 is level, so the last character is oblique; 末字响亮 ranks them.
		NamelistActivity list = start(NamelistActivity.class,
				request("李", R.id.girl, R.id.num_three, "思", R.id.cb_1, R.id.cb_2));
		List<String> rows = rows(list);
		// Scores are compared in order, five 90s then three 80s; names are compared as a set,
		// since order within a score is not asserted.
		assertEquals(Arrays.asList("90分", "90分", "90分", "90分", "90分", "80分", "80分", "80分"),
				Arrays.asList(rows.stream().map(r -> r.split(" ")[1]).toArray()));
		assertEquals(new HashSet<String>(Arrays.asList("李思梦", "李思雅", "李思若", "李思月", "李思悦", "李思雨", "李思语", "李思静")),
				new HashSet<Object>(Arrays.asList(rows.stream().map(r -> r.split(" ")[0]).toArray())));

		rows = rows(start(NamelistActivity.class, request("王", R.id.boy, R.id.num_three, "", R.id.cb_5)));
		// With no fixed character, all 20 × 19 ordered pairs of different boy characters stay, so
		// 不重音 removes none.
		assertEquals(20 * 19, rows.size());
		assertTrue(rows.contains("王浩然 100分"));
		rows = rows(start(NamelistActivity.class, request("王", R.id.boy, R.id.num_two, "", R.id.cb_5)));
		// num_two makes one-character given names, one per character.
		assertEquals(20, rows.size());
		assertTrue(rows.contains("王浩 100分"));
	}

	@Test
	public void shareOpensTheAnalysis() {
		NamelistActivity list = start(NamelistActivity.class,
				request("李", R.id.girl, R.id.num_three, "思", R.id.cb_1));
		View row = row(list, 0);
		// Before any share, a row click shows the 提示 dialog and starts nothing.
		row.findViewById(R.id.item_linear).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertNull(nextStarted());
		// The negative button opens the share chooser and sets shared_user.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
		assertTrue(PreferencesManager.getInstance(list).getBoolean("shared_user", false));

		// Once shared_user is set, the same row opens the analysis directly, with xing_ and ming_
		// joining to the row's name.
		row.findViewById(R.id.item_linear).performClick();
		Intent analysis = nextStarted();
		assertEquals(AnaResultActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(text(row, R.id.name_), analysis.getStringExtra("xing_") + analysis.getStringExtra("ming_"));
		assertEquals("girl", analysis.getStringExtra("gender_"));
	}

	@Test
	public void analysisShowsPinyinRulesAndScore() {
		// The columns are surname, given name, gender, birth_type, pinyin, score, gender label,
		// birthday label and failed rules. 思雨 fails two rules: lǐ and sī share the final i, and
		// yǔ's final u has no a, o or e.
		String[][] names = { { "张", "浩然", "boy", "2", "zhāng hào rán", "100分", "男", "公历 2015-3-8-10-30", "" },
				{ "李", "思雨", "girl", "3", "lǐ sī yǔ", "80分", "女", "农历 2015-3-8-10-30", "不叠韵：不符合\n末字响亮：不符合" } };
		for (String[] name : names) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnaResultActivity.class)
					.putExtra("xing_", name[0]).putExtra("ming_", name[1]).putExtra("gender_", name[2])
					.putExtra("birth_type", Integer.parseInt(name[3])).putExtra("birthday_", "2015-3-8-10-30");
			View screen = start(AnaResultActivity.class, intent).getWindow().getDecorView();
			assertEquals(name[0] + name[1], text(screen, R.id.name_));
			assertEquals(name[4], text(screen, R.id.pinyin_));
			assertEquals(name[5], text(screen, R.id.score_));
			assertEquals(name[6], text(screen, R.id.gender_per));
			assertEquals(name[7], text(screen, R.id.birthday_));
			// Deletes every passing line, so only failing rules are compared and "" means all six
			// pass.
			assertEquals(name[8], text(screen, R.id.rules_).replaceAll("(?m)^.*：符合$\\n?", "").trim());
		}
	}

	@Test
	public void soundRules() {
		// all level; zh and sh, z and zh apart; no initial, tones aside; ü apart from u, no tone
		String[][] cases = { { "zhāng", "shān", "fēi" }, { "zā", "zhū", "zhě" }, { "ān", "àn" }, { "lǜ", "lù", "zi" } };
		// Flags follow NAMES order. zhāng shān fēi is all tone 1, failing 声调有起伏 and 平仄相间. ān àn
		// share final and syllable, failing 不叠韵 and 不重音. lǜ lù fail 不双声 on l and l, and zi fails
		// 末字响亮.
		boolean[][] passed = { { false, false, true, true, true, true }, { true, true, false, true, true, true },
				{ true, true, true, false, false, true }, { true, true, false, true, true, false } };
		for (int i = 0; i < cases.length; i++)
			assertArrayEquals(Arrays.toString(cases[i]), passed[i], NameRules.check(cases[i]));
	}

	@Test
	public void keptNamesAreListedAndRemoved() {
		NamelistActivity list = start(NamelistActivity.class,
				request("李", R.id.girl, R.id.num_three, "思", R.id.cb_1));
		String first = text(row(list, 0), R.id.name_), second = text(row(list, 1), R.id.name_);
		// love_ keeps the row's name, and the toast confirms it.
		row(list, 0).findViewById(R.id.love_).performClick();
		row(list, 1).findViewById(R.id.love_).performClick();
		assertEquals("已成功将该名字添加到备选名称列表！", ShadowToast.getTextOfLatestToast());

		// Built with no intent, this screen reads its rows from the database, so both kept names
		// show.
		RecommendNamelistActivity kept = Robolectric.buildActivity(RecommendNamelistActivity.class).setup().get();
		assertEquals(2, rows(kept).size());
		row(kept, 0).findViewById(R.id.love_).performClick();
		// love_ on a kept row removes it; the idle lets the list reload before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> left = rows(kept);
		assertEquals(1, left.size());
		// Kept rows have no fixed order, so either name may be the one left.
		assertTrue(left.get(0).startsWith(first) || left.get(0).startsWith(second));
		row(kept, 0).findViewById(R.id.item_linear).performClick();
		Intent analysis = nextStarted();
		assertEquals(AnaResultActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(left.get(0).split(" ")[0], analysis.getStringExtra("xing_") + analysis.getStringExtra("ming_"));
	}

	@Test
	public void aboutScreen() {
		AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		click(about, R.id.reflect_);
		assertEquals(ReflectActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(about, R.id.share_);
		// share_ sets shared_user at once and opens a chooser whose inner intent carries the share
		// text.
		assertTrue(PreferencesManager.getInstance(about).getBoolean("shared_user", false));
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("我正在使用"));
		click(about, R.id.back_btn);
		assertTrue(about.isFinishing());
	}

	private static void submit(ReflectActivity reflect, String content, String toast) throws InterruptedException {
		// Clearing first means a null toast below stands for no answer yet. The loop then waits up
		// to 200 × 25 ms = 5 s, idling so a late reply can show its toast.
		ShadowToast.reset();
		type(reflect, R.id.content_relfect, content);
		click(reflect, R.id.submit_);
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		click(about, R.id.reflect_);
		ReflectActivity reflect = start(ReflectActivity.class, nextStarted());
		File file = File.createTempFile("reflect", ".txt");
		// The server listens on web_root's port, where the form posts.
		int port = URI.create(reflect.getString(R.string.web_root)).getPort();
		HttpServer server = FeedbackServer.start(port, file);
		try {
			// The spaces around the text are trimmed before sending, as the file line shows, and
			// success clears the field.
			submit(reflect, " 名字很好听 ", "你的意见已成功反馈给我们，谢谢 您的支持！");
			assertEquals("", text(reflect.getWindow().getDecorView(), R.id.content_relfect));
			// Blank text is refused without a post, so the file holds only the first line.
			submit(reflect, "   ", "请输入您的意见！");
		} finally {
			server.stop(0);
		}
		assertEquals("名字很好听\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		// With the server stopped, the failure toast shows and the text stays for a retry.
		submit(reflect, "再试一次", "反馈失败请稍后重试！");
		assertEquals("再试一次", text(reflect.getWindow().getDecorView(), R.id.content_relfect));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// A reply of "0" instead of "1" must also count as failure.
		server.createContext("/reflect", exchange -> {
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('0');
			exchange.close();
		});
		server.start();
		try {
			submit(reflect, "再试一次", "反馈失败请稍后重试！");
		} finally {
			server.stop(0);
		}
		// After the failed replies, the progress dialog is closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
