/*
 * Checks the update path while the server announces version 2.0. The @Before step serves the data
 * set with left.json's verSion changed from 1.0 to 2.0 and mounts storage before each test. answer
 * launches the activity, waits for the upgrade alert, checks the title and message it shows, and
 * presses one button. Cancel lets loading reach NewsFragment. OK with no archive info registered
 * ends in the failure toast with nothing started. OK with an archive whose package and signatures
 * match the installed app starts a VIEW intent on the saved APK. The last test calls the static
 * download method directly through reflection.
 */
package com.dradatro.app.advancedA12285;

import static com.dradatro.app.advancedA12285.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.dradatro.app.advancedA12285.fragment.NewsFragment;

public class UpdateTest extends AppRun {

	/**
	 * Served by BackendStub on port 8765 from stubs/files/update.apk.
	 */
	private static final String APK = "http://localhost:8765/files/update.apk";

	public UpdateTest(Class<? extends FragmentActivity> type, String data) {
		super(type, data);
	}

	/** The server announces version 2.0; the phone's sd card is mounted. */
	@Before
	public void serveNewerVersion() throws Exception {
		serve(dataSet(data, "left.json", "\"verSion\": \"1.0\"", "\"verSion\": \"2.0\""));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private FragmentActivity answer(int button) throws InterruptedException {
		FragmentActivity activity = launch(type);
		// Waits for an alert to exist, not for it to be showing; the two text checks below then
		// confirm it is the upgrade dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本：修正了一些问题", shadowOf(dialog).getMessage().toString());
		// Returns right after the click, so each test waits for its own outcome.
		dialog.getButton(button).performClick();
		return activity;
	}

	@Test
	public void dialogShowsTheServersMessageAndCancelGoesOn() throws Exception {
		FragmentActivity activity = answer(DialogInterface.BUTTON_NEGATIVE);
		waitFor(() -> loaded(activity));
		assertTrue(center(activity) instanceof NewsFragment);
	}

	@Test
	public void okRefusesAnApkThatIsNotThisAppAndGoesOn() throws Exception {
		FragmentActivity activity = answer(DialogInterface.BUTTON_POSITIVE);
		// Both the toast text and finished loading must hold at the same poll.
		waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()) && loaded(activity));
		assertTrue(center(activity) instanceof NewsFragment);
		// Null means the refused download started no activity, including no installer.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void okInstallsAnArchiveOfThisAppSignedLikeIt() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String name = RuntimeEnvironment.getApplication().getPackageName();
		Signature[] signatures = { new Signature("0a1b2c") };
		// Any signature works here as long as the installed package and the archive info below
		// share it.
		shadowOf(pm).getInternalMutablePackageInfo(name).signatures = signatures;
		PackageInfo archive = new PackageInfo();
		archive.packageName = name;
		archive.signatures = signatures;
		File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
		// Archive info is registered under the exact absolute path of updata.apk on external
		// storage, so getPackageArchiveInfo answers only for that file.
		shadowOf(pm).setPackageArchiveInfo(file.getAbsolutePath(), archive);
		answer(DialogInterface.BUTTON_POSITIVE);
		// peek leaves the intent queued so that getNextStartedActivity below can take it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// This is the standard MIME type for Android package archives.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void getFileFromServerSavesTheFileOrNullWithoutSdCard() throws Exception {
		// The method is public and static, so it is invoked with a null receiver.
		Method get = type.getMethod("getFileFromServer", String.class, ProgressDialog.class);
		ProgressDialog progress = new ProgressDialog(RuntimeEnvironment.getApplication());
		File file = (File) get.invoke(null, APK, progress);
		// The downloaded file must equal the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/update.apk").toPath()),
				Files.readAllBytes(file.toPath()));
		// Progress ends at the total byte count, so a file of N bytes leaves the dialog at N.
		assertEquals(file.length(), progress.getProgress());
		// With the card removed, the same call returns null instead of a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(get.invoke(null, APK, progress));
	}
}
