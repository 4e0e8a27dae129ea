/*
 * Checks startup for the activity class and data folder given to the AppRun constructor. The first
 * test loads fully through start() and compares the menus, colours, push registration, bottom bar
 * and default module with the data set. The second serves a data set built with null arguments and
 * checks that the activity stays open with MiddleFragment in the centre.
 */
package com.dradatro.app.advancedA12285;

import static com.dradatro.app.advancedA12285.AppRun.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.dradatro.app.advancedA12285.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA12285.fragment.MiddleFragment;
import com.dradatro.app.advancedA12285.fragment.NewsFragment;

public class StartTest extends AppRun {

	public StartTest(Class<? extends FragmentActivity> type, String data) {
		super(type, data);
	}

	@Test
	public void startShowsTheServersConfigurationAndDefaultModule() throws Exception {
		FragmentActivity activity = start();
		// The served data sets list 17 modules in the left menu.
		assertEquals(17, ((ListView) LeftFragment.left).getAdapter().getCount());
		assertEquals("关于我们", ((LeftAppInfoBean) ((ListView) RightFragment.right).getAdapter().getItem(13)).getName());
		assertEquals(Color.rgb(30, 136, 229), ((ColorDrawable) MiddleFragment.liner.getBackground()).getColor());
		assertEquals(Color.rgb(255, 243, 224), ((ColorDrawable) RightFragment.right.getBackground()).getColor());
		// The push stub keeps the tag list and API key that the app handed to setTags and
		// startWork.
		assertEquals(Arrays.asList("A12285"), PushManager.tags);
		assertEquals("PUSH_API_KEY", PushManager.apiKey);
		// index13 has 4 bottom buttons, and any other data set has 6.
		assertEquals(data.equals("index13") ? 4 : 6, buttons(activity));
		assertTrue(center(activity) instanceof NewsFragment);
		// The default module sits behind the second button, so index 1 is pressed and index 0 is
		// not.
		assertTrue(pressed(button(activity, 1)));
		assertFalse(pressed(button(activity, 0)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unknownAppLeavesTheActivityUpWithoutModules() throws Exception {
		serve(dataSet(data, null, null, null));
		// Launches directly instead of calling start() and waits only for the dialog to close,
		// since the loaded condition is not waited on here.
		FragmentActivity activity = launch(type);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(center(activity) instanceof MiddleFragment);
	}
}
