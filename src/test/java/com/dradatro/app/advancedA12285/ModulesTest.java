/*
 * Checks what changeFragment does for each entry of the loaded module list. A fragment menu id
 * must open its mapped class and, for most ids, show the entry's name. DingSo must start the
 * search activity and CallTel must show a confirmation dialog. MyMap must open BaiduMapActivity
 * with the about-us data. Further tests cover an unknown menu id and the dial flow with and
 * without a mobile number in the about-us answer.
 */
package com.dradatro.app.advancedA12285;

import static android.os.Looper.getMainLooper;
import static com.dradatro.app.advancedA12285.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.app.advancedA12285.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA12285.fragment.*;
import com.dradatro.app.advancedA12285.tool.Info;
import com.dradatro.shopping.ShoppingFragment;
import com.example.searchapp.MainActivity;

public class ModulesTest extends AppRun {

	/**
	 * Maps menu ids to the fragment class expected in the center frame.
	 */
	private static final Map<String, Class<?>> SCREENS = new HashMap<String, Class<?>>();
	static {
		Class<?>[] screens = { MainFragment.class, NewsFragment.class, MemBerFragment.class, SupplyFragment.class,
				ProductFragment.class, SingleFragment.class, ImageFragment.class, ShoppingFragment.class,
				Order_2Fragment.class };
		for (int i = 0; i < screens.length; i++) {
			// MD000 to MD008 follow the array order, so MD000 expects MainFragment and MD008
			// expects Order_2Fragment.
			SCREENS.put("MD00" + i, screens[i]);
		}
		// MD010 also maps to ShoppingFragment, so two ids share one class.
		SCREENS.put("MD010", ShoppingFragment.class);
		SCREENS.put("Lottery", LotteryFragment.class);
		SCREENS.put("AppSearch", SiteSearch2Fragment.class);
		SCREENS.put("AboutUs", AboutUsFragment.class);
		SCREENS.put("Rss", RssFragment.class);
	}

	public ModulesTest(Class<? extends FragmentActivity> type, String data) {
		super(type, data);
	}

	private ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	@Test
	public void eachMenuIdOpensItsModule() throws Exception {
		FragmentActivity activity = start();
		// This is the live list from Info, the same object that later gets an extra entry
		// appended.
		List<LeftAppInfoBean> modules = Info.mLeftAppInfoList.getList();
		for (int i = 0; i < modules.size(); i++) {
			String menuId = modules.get(i).getMenuId();
			((IChangeFragment) activity).changeFragment(i);
			// Idling the main looper lets any work posted by changeFragment run before the center
			// is read.
			shadowOf(getMainLooper()).idle();
			Fragment center = center(activity);
			if (SCREENS.containsKey(menuId)) {
				// Using menuId as the message names the entry that failed.
				assertEquals(menuId, SCREENS.get(menuId), center.getClass());
				TextView shown = (TextView) center.getView();
				if (center instanceof AboutUsFragment) {
					// The about-us text arrives from a request, so the test waits for the expected
					// name and mobile instead of asserting once.
					waitFor(() -> shown.getText().toString().equals("大拓科技有限公司\n13800138000"));
				} else if (!(center instanceof SiteSearch2Fragment || center instanceof RssFragment)) {
					// The fixed-title pages were skipped above because their text is not the
					// entry's name.
					assertEquals(modules.get(i).getName(), shown.getText().toString());
				}
			} else if (menuId.equals("DingSo")) {
				// getNextStartedActivity also removes the intent from the queue, so later entries
				// start from a clean queue.
				assertEquals(MainActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
			} else if (menuId.equals("CallTel")) {
				assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
				// Closed before moving on to the next entry.
				ShadowAlertDialog.getLatestAlertDialog().dismiss();
			} else {
				// Any id not matched above must be MyMap, so a new kind of id in a data set fails
				// here.
				assertEquals("MyMap", menuId);
				// The start is waited for rather than expected at once; peek leaves the intent
				// queued for the next line.
				waitFor(() -> app().peekNextStartedActivity() != null);
				Intent map = app().getNextStartedActivity();
				assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
				// Builds the map activity from the captured intent and reads its content view, the
				// only child of android.R.id.content.
				ViewGroup shown = Robolectric.buildActivity(BaiduMapActivity.class, map).setup().get()
						.findViewById(android.R.id.content);
				// Expects the company name and coordinates that the map activity reads from Info.
				assertEquals("大拓科技有限公司\n39.915, 116.404", ((TextView) shown.getChildAt(0)).getText().toString());
			}
		}
		Fragment before = center(activity);
		// Appends an entry whose menu id matches no module to the end of the live list.
		modules.add(new LeftAppInfoBean("A12285", "MD999", data, "?"));
		((IChangeFragment) activity).changeFragment(modules.size() - 1);
		shadowOf(getMainLooper()).idle();
		// Such an entry may only show a toast and must leave the center fragment as it was.
		assertEquals("模块是空啊", ShadowToast.getTextOfLatestToast());
		assertSame(before, center(activity));
	}

	/**
	 * Position 15 is the CallTel entry in both data sets; clicking the positive button confirms
	 * the call.
	 */
	private void dialTo(FragmentActivity activity) throws InterruptedException {
		((IChangeFragment) activity).changeFragment(15);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定拨打电话吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void callTelDialsTheAboutUsMobile() throws Exception {
		dialTo(start());
		// The dial intent is waited for rather than expected at once.
		waitFor(() -> app().peekNextStartedActivity() != null);
		Intent dial = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number must be the mobile from the data set's about-us answer.
		assertEquals("tel:13800138000", dial.getDataString());
	}

	@Test
	public void callTelWithoutMobileToastsAndDialsNothing() throws Exception {
		// Deletes the mobile key and its trailing comma from about_us.json, so the answer carries
		// no mobile.
		serve(dataSet(data, "about_us.json", "\"mobile\": \"13800138000\",", ""));
		dialTo(start());
		waitFor(() -> "获取电话号码失败！".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing may have been started by the time the toast appears.
		assertNull(app().getNextStartedActivity());
	}

	@Test
	public void preferencesOpenForAppsThatTargetNougatOrLater() throws Exception {
		// Raises the application's target to API level N before the activity starts; a dial intent
		// must still be sent.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		dialTo(start());
		waitFor(() -> app().peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_DIAL, app().getNextStartedActivity().getAction());
	}
}
