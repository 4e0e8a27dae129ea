/*
 * Checks the main screen's navigation. Bottom buttons must open their modules and show a pressed
 * image, while a bottom bar of the other style stays inert. Rows of the left and right menus open
 * their modules. The last button shows the module list and reloads the configuration. A new intent
 * opens a module by position, and two back presses finish the activity and stop push.
 */
package com.dradatro.app.advancedA12285;

import static android.os.Looper.getMainLooper;
import static com.dradatro.app.advancedA12285.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.android.pushservice.PushManager;
import com.dradatro.app.advancedA12285.bean.LeftAppInfoList;
import com.dradatro.app.advancedA12285.fragment.LotteryFragment;
import com.dradatro.app.advancedA12285.fragment.MainFragment;
import com.dradatro.app.advancedA12285.fragment.MiddleFragment;
import com.dradatro.app.advancedA12285.fragment.ProductFragment;
import com.dradatro.app.advancedA12285.fragment.SiteSearch2Fragment;
import com.dradatro.app.advancedA12285.tool.Info;

public class NavigationTest extends AppRun {

	public NavigationTest(Class<? extends FragmentActivity> type, String data) {
		super(type, data);
	}

	@Test
	public void bottomButtonOpensItsModuleAndShowsItPressed() throws Exception {
		FragmentActivity activity = start();
		button(activity, 0).performClick();
		// The pressed image appears asynchronously, so the test waits for it before checking the
		// fragment.
		waitFor(() -> pressed(button(activity, 0)));
		assertTrue(center(activity) instanceof MainFragment);
		// Only the tapped button may look pressed.
		assertFalse(pressed(button(activity, 1)));
	}

	@Test
	public void bottomBarOfAnotherStyleStaysEmptyAndIgnoresTaps() throws Exception {
		// Serves the data set of the other style, replacing the one started before the test.
		serve(new File("stubs/data/" + (data.equals("index13") ? "index16" : "index13")));
		// Uses launch rather than start, because start waits for a loaded module and this setup is
		// expected never to reach one.
		FragmentActivity activity = launch(type);
		// Waits until the latest dialog has closed, taken as the sign that loading ended.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		button(activity, 0).performClick();
		// Taps the first and the last button; neither may replace MiddleFragment.
		button(activity, buttons(activity) - 1).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(center(activity) instanceof MiddleFragment);
	}

	@Test
	public void menuItemsOpenTheirModules() throws Exception {
		FragmentActivity activity = start();
		((ListView) LeftFragment.left).performItemClick(null, 4, 4);
		// Row 4 of the left menu was clicked with a null item view, which is enough because the
		// listener reads only the position; it must open ProductFragment.
		shadowOf(getMainLooper()).idle();
		assertTrue(center(activity) instanceof ProductFragment);
		((ListView) RightFragment.right).performItemClick(null, 12, 12);
		// Row 12 of the right menu must open the site search page.
		shadowOf(getMainLooper()).idle();
		assertTrue(center(activity) instanceof SiteSearch2Fragment);
	}

	@Test
	public void moreShowsTheModulesAndReloadsTheConfiguration() throws Exception {
		FragmentActivity activity = start();
		// Keeps the reference so the test can tell when a new configuration object replaces it.
		LeftAppInfoList before = Info.mLeftAppInfoList;
		button(activity, buttons(activity) - 1).performClick();
		// Waits for both a new list object and the last button drawn pressed.
		waitFor(() -> Info.mLeftAppInfoList != before && pressed(button(activity, buttons(activity) - 1)));
		assertTrue(center(activity) instanceof LeftFragment);
		// The center shows the module menu itself, with all 17 entries of the data set.
		assertEquals(17, ((ListView) center(activity).getView()).getAdapter().getCount());
	}

	@Test
	public void newIntentOpensTheModuleAtItsPosition() throws Exception {
		FragmentActivity activity = start();
		// Delivers a new intent to the running activity; position 10 is the lottery entry.
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
				new Intent(activity, type).putExtra("position", 10));
		shadowOf(getMainLooper()).idle();
		assertTrue(center(activity) instanceof LotteryFragment);
	}

	@Test
	public void backTwiceWithinTwoSecondsFinishesAndStopsPush() throws Exception {
		FragmentActivity activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		// The first back press only warns by toast, so the activity keeps running and push stays
		// on.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(PushManager.working);
		// A second press within two seconds finishes the activity and turns push off.
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
		assertFalse(PushManager.working);
	}
}
