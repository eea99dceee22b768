/*
 * Drives MainActivity's design button end to end against a PoetryServer started once for the class
 * on loopback port 8888. The tests cover the name checks, the points check, failed or cut-off
 * replies, the PNG saved under poetry/datafile, the row written to the designs table and the
 * SignActivity started with its path. Before each test, external storage is marked mounted and
 * help.txt is created, so MainActivity's next started activity is the design's. Settings chosen in
 * SettingActivity are checked in the database and in the width of the picture the server sends
 * back.
 */
package com.calvazo.poetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.calvazo.database.Database;
import com.calvazo.util.NetWork;
import com.juzi.main.AppConnect;
import com.sdfc.PoetryServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs design, sign and settings, against the signing server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DesignTest {

	/**
	 * This is static because one server serves the whole class. Any test that stops it or swaps
	 * its handler starts a new one on the same port in a finally block, so later tests still find
	 * it.
	 */
	private static HttpServer server;
	private MainActivity main;

	@BeforeClass
	public static void startServer() throws Exception {
		// If port 8888 is already taken, this throws, and every test in the class fails.
		server = PoetryServer.start(8888);
	}

	@AfterClass
	public static void stopServer() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	@Before
	public void openMain() throws Exception {
		// on a phone the card is mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The file only has to exist, even if it is empty. Without it MainActivity opens
		// HelpActivity first, as in HistoryTest, and getNextStartedActivity would return help
		// instead of the sign intent.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "help.txt").createNewFile();
		// setupActivity runs create, start and resume, so the views below are ready.
		main = Robolectric.setupActivity(MainActivity.class);
	}

	/** Types the name, presses design and waits until the progress dialog closes. */
	private void design(String name) throws InterruptedException {
		((EditText) main.findViewById(R.id.editTextInName)).setText(name);
		main.findViewById(R.id.buttonDesign).performClick();
		// When a name fails a check, no new dialog appears. This then gives null or an earlier
		// dialog that is already closed, and the loop ends at once.
		Dialog progress = ShadowDialog.getLatestDialog();
		// The sleep lets background work go on, and idling runs whatever it posts to the main
		// thread. 200 rounds of 50 ms cap the wait at about 10 s, so a hung request fails an
		// assertion instead of blocking the run.
		for (int i = 0; i < 200 && progress != null && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void designOnThirdTemplateSavesRecordsAndSigns() throws Exception {
		// 40 points pays for the two designs in this test, at the 20 a design that the cost toast
		// in the next test names.
		AppConnect.getInstance(main).awardPoints(40);
		((ViewPager) main.findViewById(R.id.vPager)).setCurrentItem(2);
		// Pager index 2 is the third template, and the row below records it as designtype "3".
		design("李白");
		Intent sign = shadowOf(main).getNextStartedActivity();
		String path = sign.getStringExtra("imagepath");
		assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/poetry/datafile/"));
		byte[] png = Files.readAllBytes(new File(path).toPath());
		// Every PNG file starts with the byte 0x89 followed by "PNG", so this shows the server's
		// picture was written to the path unchanged in format.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		Cursor row = new Database(main).getReadableDatabase()
				.rawQuery("select username,designtype,imagesrc from designs", null);
		assertTrue(row.moveToFirst());
		assertEquals(Arrays.asList("李白", "3", path),
				Arrays.asList(row.getString(0), row.getString(1), row.getString(2)));

		// The sign intent from MainActivity is fed straight into a new SignActivity, which must
		// show the picture and toast the saved path.
		SignActivity signActivity = Robolectric.buildActivity(SignActivity.class, sign).setup().get();
		ImageView shown = (ImageView) signActivity.findViewById(R.id.signImage);
		assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
		assertEquals("文件已保存到:" + path, ShadowToast.getTextOfLatestToast());

		design("杜甫");
		String other = shadowOf(main).getNextStartedActivity().getStringExtra("imagepath");
		// PoetryServer colours each cell from the name's characters. 李白 and 杜甫 are both two
		// characters long, so the pictures have the same size, but their bytes must differ, which
		// proves a new file was fetched.
		assertFalse(Arrays.equals(png, Files.readAllBytes(new File(other).toPath())));
	}

	@Test
	public void badNamesAndUnpaidDesignsAskNoServer() throws Exception {
		// The checks run in order. "" fails the empty check, "李" has 1 character and fails the 2-4
		// length check, and "Tom" has 3 characters, so it passes the length check and fails the
		// Chinese check.
		design("");
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		design("李");
		assertEquals("名字长度为2-4个汉字", ShadowToast.getTextOfLatestToast());
		design("Tom");
		assertEquals("名字为中文", ShadowToast.getTextOfLatestToast());
		// With no points awarded, the balance is 0, so the cost toast is shown before any request.
		design("李白");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("本次签名需要20个积分"));
		// No dialog appeared during any of the four attempts, so no progress dialog was ever
		// opened and the server was never asked.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(new Database(main).onSelectAllNames().isEmpty());
	}

	@Test
	public void stoppedOrRefusingServerRecordsNothing() throws Exception {
		// 20 points is exactly the cost of one design.
		AppConnect.getInstance(main).awardPoints(20);
		server.stop(0);
		// The restart is in finally so that later tests still have a server even if design throws.
		try {
			design("李白");
		} finally {
			server = PoetryServer.start(8888);
		}
		// A failed connection gives the same toast as a name the server refuses.
		assertEquals("名字无效或网络错误,请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(new Database(main).onSelectAllNames().isEmpty());
		// the server's status "1" for a name it refuses
		assertNull(new NetWork().getImgFromServer("Tom", "1", "sqhy", "5", "1"));
		// a reply cut short after a good one
		AppConnect.getInstance(main).awardPoints(40);
		// This design succeeds and leaves the one row counted at the end.
		design("李白");
		server.removeContext("/poetrymdo/PoetryServlet");
		// The replacement handler sends an XML reply cut off inside the status tag.
		server.createContext("/poetrymdo/PoetryServlet", ex -> {
			// A length of 0 means a chunked body of any length, so the client reads until close
			// and gets the broken XML.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write("<poetry><status>0</st".getBytes());
			ex.close();
		});
		try {
			design("杜甫");
		} finally {
			// Stopping and restarting drops the replaced handler, and the new server has the
			// normal sign and image handlers again.
			server.stop(0);
			server = PoetryServer.start(8888);
		}
		assertEquals("名字无效或网络错误,请重试", ShadowToast.getTextOfLatestToast());
		// Only the good 李白 design was recorded; the cut-off reply for 杜甫 added nothing.
		assertEquals(1, new Database(main).onSelectAllNames().size());
	}

	@Test
	public void chosenSettingsAreShownSavedAndSent() throws Exception {
		// The menu item with id 1 is 设置; StartTest uses id 2 for 退出.
		shadowOf(main).clickMenuItem(1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
		assertEquals("诗情画意", StartTest.text(setting, R.id.textView0));
		assertEquals("五言", StartTest.text(setting, R.id.textView1));
		assertEquals("送自己", StartTest.text(setting, R.id.textView2));
		// Index 1 in setItem2's choices is 七言, and the row text must change at once.
		choose(setting, R.id.setItem2, 1);
		assertEquals("七言", StartTest.text(setting, R.id.textView1));
		// Index 4 in setItem1's choices is stored as "aq", as the database check below shows.
		choose(setting, R.id.setItem1, 4);
		// A fresh activity has to read the choices back from storage, not from the old activity's
		// views.
		setting = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("七言", StartTest.text(setting, R.id.textView1));
		Database db = new Database(main);
		// 七言 is stored as "7", which is the yanshu value PoetryServer reads to draw 7 cells a
		// line.
		assertEquals("7", db.onSelectSetting("yanshu"));
		assertEquals("aq", db.onSelectSetting("item"));

		AppConnect.getInstance(main).awardPoints(20);
		design("李白");
		String path = shadowOf(main).getNextStartedActivity().getStringExtra("imagepath");
		// the server's picture has a cell a word: seven words of 24 px
		assertEquals(7 * 24, BitmapFactory.decodeFile(path).getWidth());
	}

	/**
	 * Clicks a settings row and then the radio button at position choice in the dialog that opens.
	 * Picking a choice must close the dialog.
	 */
	private static void choose(SettingActivity setting, int row, int choice) {
		setting.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// This assumes the content view's first child holds the RadioGroup as its own first child;
		// a layout change would break the cast.
		RadioGroup group = (RadioGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		group.getChildAt(choice).performClick();
		assertFalse(dialog.isShowing());
	}
}
