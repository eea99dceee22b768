/*
 * Covers the splash delay, the first-start help pager with its saved flag, MainActivity's five
 * template pages and the scaling of the first picture, and the two ways out: back with a confirm
 * dialog, and the exit menu item. text is shared with the other test classes for reading a
 * TextView's string by id.
 */
package com.calvazo.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Jobs start, help, templates and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainAfterOneSecond() {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		// This runs whatever the splash posted to the main looper within 1000 ms of simulated
		// time, with no real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void helpShowsOnFirstStartUntilClosed() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// With no help.txt yet, the first start opens HelpActivity.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		assertEquals("样例浏览", text(help, R.id.textViewSimple));
		// The help pager has 3 pages, and the counter shows the page number over 3.
		assertEquals("1/3", text(help, R.id.textViewHistory1));
		((ViewPager) help.findViewById(R.id.vPager)).setCurrentItem(2);
		assertEquals("查看历史", text(help, R.id.textViewSimple));
		assertEquals("3/3", text(help, R.id.textViewHistory1));
		assertEquals(100, ((ProgressBar) help.findViewById(R.id.progressBarHistory1)).getProgress());
		help.findViewById(R.id.buttonHelpCancle).performClick();
		assertTrue(help.isFinishing());
		// Closing help writes "b" to help.txt, and the next MainActivity starts nothing.
		assertEquals("b", new String(Files.readAllBytes(new File(help.getFilesDir(), "help.txt").toPath())));
		main = Robolectric.setupActivity(MainActivity.class);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/**
	 * The view must be a TextView, or the cast throws.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void mainShowsFiveTemplates() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
		assertEquals(5, pager.getAdapter().getCount());
		// Page 0 is the first template's ImageView, and its drawable must be a BitmapDrawable.
		Bitmap first = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
		// sized to the paper, 240x330: 3 px narrower, and a third of the width lower
		assertEquals(237, first.getWidth());
		// 330 minus a third of the 240 width, 80, gives 250.
		assertEquals(250, first.getHeight());
	}

	@Test
	public void backAsksBeforeExitAndMenuExits() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// onKeyDown is called directly, so no key dispatch takes place.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出姓名诗？", shadowOf(ask).getTitle());
		// The neutral button dismisses the dialog, and idling runs any handler it posted; the
		// activity must keep running.
		ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's handler, which finishes main.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());

		// A new activity is used because main is already finishing.
		MainActivity other = Robolectric.setupActivity(MainActivity.class);
		// The activity fills a RoboMenu, which lets the titles be read without a real options
		// menu.
		Menu menu = new RoboMenu(other);
		other.onCreateOptionsMenu(menu);
		assertEquals("设置", menu.getItem(0).getTitle());
		assertEquals("退出", menu.getItem(1).getTitle());
		// clickMenuItem uses the item id: position 0 (设置) has id 1 and position 1 (退出) has id 2.
		shadowOf(other).clickMenuItem(2);
		assertTrue(other.isFinishing());
	}
}
