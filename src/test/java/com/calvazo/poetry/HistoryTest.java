/*
 * Seeds the designs table with three records for two names: two with real 30x30 PNGs under
 * poetry/datafile, and one whose file is never written. The tests then walk the history list, the
 * per-name pager, sharing through WeiboSelectDialog into WeiboActivity, and sharing from
 * SignActivity. Records go in through Database directly, with the name, type and path fields the
 * design flow writes, so no server is needed.
 */
package com.calvazo.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calvazo.database.Database;
import com.calvazo.weibo.WeiboActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs history, history show and share, over designs as the design job records them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private String first;
	private String second;
	/**
	 * Only a path; no file is ever written at it, so it acts as a design deleted from the card.
	 */
	private String gone;

	@Before
	public void recordDesigns() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "poetry/datafile");
		// mkdirs does nothing if the folder already exists, and picture needs the folder before it
		// can open its stream.
		dir.mkdirs();
		first = picture(new File(dir, "1.png"));
		second = picture(new File(dir, "2.png"));
		gone = new File(dir, "3.png").getPath();
		Database db = new Database(RuntimeEnvironment.getApplication());
		db.onInsertDesignRecord("李白", "1", first);
		db.onInsertDesignRecord("李白", "2", second);
		db.onInsertDesignRecord("杜甫", "3", gone);
		// The database is closed here, so each activity opens its own connection.
		db.Close();
	}

	private static String picture(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The bitmap is blank, and the quality of 100 has no effect because PNG is lossless.
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/**
	 * Takes the next intent the activity started and fails unless it targets expected. If nothing
	 * was started, the intent is null and this throws.
	 */
	private static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void historyListsNamesOnceAndShowsEachNamesDesigns() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// No help.txt exists here, so the first start opens help; this call takes that intent out
		// of the way.
		shadowOf(main).getNextStartedActivity(); // the help of the first start
		main.findViewById(R.id.imageViewhistory).performClick();
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
				next(main, HistoryActivity.class)).setup().get();
		ListView list = (ListView) history.findViewById(R.id.historylistView);
		// Three records hold two distinct names, 李白 twice and 杜甫 once, so the list shows 2 rows.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(shadowOf(list).performItemClick(0));
		Intent show = next(history, HistoryShowActivity.class);
		assertEquals("李白", show.getStringExtra("name"));

		HistoryShowActivity shown = Robolectric.buildActivity(HistoryShowActivity.class, show).setup().get();
		// The counter is the page number over the name's record count. 李白 has 2 records, so the
		// first page shows 1/2.
		assertEquals("1/2", StartTest.text(shown, R.id.textViewHistory1));
		ViewPager pager = (ViewPager) shown.findViewById(R.id.vPager);
		pager.setCurrentItem(1);
		assertEquals("2/2", StartTest.text(shown, R.id.textViewHistory1));
		// The bar is full on the last page, 2 of 2.
		assertEquals(100, ((ProgressBar) shown.findViewById(R.id.progressBarHistory1)).getProgress());
		// Clicking a page opens WeiboSelectDialog. Its first button passes 1 on to WeiboActivity
		// as weiboSelect.
		pager.getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonXinLang).performClick();
		Intent share = next(shown, WeiboActivity.class);
		// Page index 1 is the second record for 李白, so its path is the one sent.
		assertEquals(second, share.getStringExtra("shearBitmapFilePath"));
		assertEquals(1, share.getIntExtra("weiboSelect", 0));
	}

	@Test
	public void deletedDesignShowsPlaceholderAndCannotBeShared() {
		// The intent is built by hand, since HistoryShowActivity needs only the name extra.
		Intent show = new Intent().putExtra("name", "杜甫");
		HistoryShowActivity shown = Robolectric.buildActivity(HistoryShowActivity.class, show).setup().get();
		// 杜甫's only record points at the path that has no file.
		ImageView page = (ImageView) ((ViewPager) shown.findViewById(R.id.vPager)).getChildAt(0);
		// deletefromSD.png is 60x80
		assertEquals(60, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
		// Sharing a page whose file is gone must start nothing and toast instead.
		page.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageButtonXinLang).performClick();
		assertNull(shadowOf(shown).getNextStartedActivity());
		assertEquals("文件已从内存卡删除，请选择其他图片。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signSharesToEitherSiteAndSendsOnlyAnExistingPicture() {
		// This is the same pair of extras that SignActivity reads from the design flow.
		Intent signIntent = new Intent().putExtra("imagepath", first).putExtra("typ", 1);
		SignActivity sign = Robolectric.buildActivity(SignActivity.class, signIntent).setup().get();
		sign.findViewById(R.id.imageViewShearToXinLang).performClick();
		WeiboActivity weibo = Robolectric.buildActivity(WeiboActivity.class,
				next(sign, WeiboActivity.class)).setup().get();
		assertEquals("新浪微博", StartTest.text(weibo, R.id.shearTextView));
		assertNotNull(((ImageView) weibo.findViewById(R.id.shearImageViewContent)).getDrawable());
		// The picture file exists here, so the send succeeds.
		weibo.findViewById(R.id.bottombar1).performClick();
		assertEquals(weibo.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
		weibo.findViewById(R.id.weibobackImageView).performClick();
		// The back image only finishes WeiboActivity and leaves SignActivity open for the second
		// share.
		assertTrue(weibo.isFinishing());

		sign.findViewById(R.id.imageViewShearToTengXun).performClick();
		weibo = Robolectric.buildActivity(WeiboActivity.class, next(sign, WeiboActivity.class)).setup().get();
		assertEquals("腾讯微博", StartTest.text(weibo, R.id.shearTextView));
		// The file is deleted after WeiboActivity has shown it but before sending, so the upload
		// finds no file and reports send_failed.
		new File(first).delete();
		weibo.findViewById(R.id.bottombar1).performClick();
		assertEquals(weibo.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast());
	}
}
