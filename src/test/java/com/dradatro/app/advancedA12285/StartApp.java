/*
 * Drives the app by hand under Robolectric rather than asserting anything. show starts the HTTP
 * backend on a data folder, marks storage as mounted, launches the given activity and waits in
 * settle for loading to finish. It then prints the screen state, replays each step of the clicks
 * property through act (settling and printing after every one), and finally draws the decor view
 * into a PNG under target. The backend is stopped in finally, so its port is freed even when a
 * step throws.
 */
package com.dradatro.app.advancedA12285;

import static com.dradatro.app.advancedA12285.AppRun.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.BackendStub;

import com.dradatro.app.advancedA12285.fragment.MiddleFragment;

/**
 * The start, kept out of the test run (see README): starts the backend stand-in on a data set (stubs/data/index13 or
 * index16, or -Ddata=DIR), launches the activity, lets the loading finish, prints what the screen shows and saves
 * target/NAME.png. -Dclicks=bottom:N,left:N,right:N,intent:N,back,ok,cancel then acts as a user, printing after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void index13() throws Exception {
		show(SlidingBottomActivity.class, "index13");
	}

	/**
	 * Differs from index13 only in the activity class and the name, which picks both the default
	 * data folder and the screenshot file.
	 */
	@Test
	public void index16() throws Exception {
		show(SlidingBottomActivity2.class, "index16");
	}

	private void show(Class<? extends FragmentActivity> type, String name) throws Exception {
		// The data property overrides the folder; by default index13 reads stubs/data/index13. The
		// server starts listening in its constructor, so it is up before the activity makes its
		// first request.
		BackendStub backend = new BackendStub(new File(System.getProperty("data", "stubs/data/" + name)));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's sd card
		try {
			FragmentActivity activity = launch(type);
			settle(activity);
			print(activity, "start");
			// Splitting an empty property yields one empty string, and "back,,ok" yields an empty
			// middle entry; the isEmpty check skips both. For example, "left:3,ok" runs "left:3"
			// and then "ok".
			for (String click : System.getProperty("clicks", "").split(",")) {
				if (!click.isEmpty()) {
					act(activity, click.split(":"));
					settle(activity);
					print(activity, click);
				}
			}
			// The decor view is drawn at its laid-out size; createBitmap throws if either side is
			// 0. NATIVE graphics mode makes the canvas hold real pixels.
			View root = activity.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
				// PNG is lossless, so the quality argument 100 has no effect.
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/" + name + ".png");
		} finally {
			backend.stop();
		}
	}

	private void act(FragmentActivity activity, String[] click) {
		// The number after the colon defaults to 0, so "bottom" means "bottom:0"; a non-numeric
		// part throws NumberFormatException.
		int n = click.length > 1 ? Integer.parseInt(click[1]) : 0;
		switch (click[0]) {
		case "bottom":
			button(activity, n).performClick();
			break;
		case "left":
		case "right":
			ListView menu = (ListView) (click[0].equals("left") ? LeftFragment.left : RightFragment.right);
			// getChildAt counts visible rows only, so n matches the list position only while the
			// menu is scrolled to the top, and it gives null past the last visible row. Both
			// position and id are passed as n.
			menu.performItemClick(menu.getChildAt(n), n, n);
			break;
		case "intent":
			// Hands the running activity a new intent through onNewIntent instead of starting a
			// new one; for example, "intent:2" carries position 2.
			InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
					new Intent(activity, activity.getClass()).putExtra("position", n));
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		// Only "ok" picks the positive button, so "cancel" or any unknown word presses the
		// negative one. This step casts the latest dialog, so it needs an AlertDialog to be
		// present.
		default:
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(click[0].equals("ok")
					? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		}
	}

	/** Lets the loading finish: until the module and images show and no progress dialog shows, 5 s at most. */
	private void settle(FragmentActivity activity) throws InterruptedException {
		// Always runs at least 15 rounds (about 300 ms), then keeps going while loading is
		// unfinished or a progress dialog is showing, with && binding tighter than ||. It stops
		// after 250 rounds of 20 ms, 5 s, without reporting whether loading finished.
		for (int i = 0; i < 250 && (i < 15 || !loaded(activity) || ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing()); i++) {
			Thread.sleep(20);
			// The sleep gives background threads time, and idle runs whatever they posted to the
			// main looper so the results reach the views.
			shadowOf(getMainLooper()).idle();
		}
	}

	private void print(FragmentActivity activity, String step) {
		System.out.println("== " + step + " (" + activity.getClass().getSimpleName() + ")");
		// liner is a static field that stays null until the fragment has built its view. The mask
		// drops alpha, so 0xFF1E88E5 prints as "#1E88E5".
		if (MiddleFragment.liner != null && MiddleFragment.liner.getBackground() instanceof ColorDrawable) {
			System.out.printf("title: %s, bar #%06X%n", MiddleFragment.tv_title.getText(),
					((ColorDrawable) MiddleFragment.liner.getBackground()).getColor() & 0xFFFFFF);
		}
		Fragment center = center(activity);
		// The text is added only when the centre fragment's root view is itself a TextView.
		System.out.println("centre: " + (center == null ? "-" : center.getClass().getSimpleName() + " "
				+ (center.getView() instanceof TextView ? "\"" + ((TextView) center.getView()).getText() + "\"" : "")));
		StringBuilder bar = new StringBuilder("bottom:");
		for (int i = 0; i < buttons(activity); i++) {
			bar.append(button(activity, i).getDrawable() == null ? " (no image)" : pressed(button(activity, i)) ? " PRESSED" : " normal");
		}
		System.out.println(bar);
		if (LeftFragment.left != null) {
			System.out.println("menu: " + ((ListView) LeftFragment.left).getAdapter().getCount() + " modules");
		}
		// The latest dialog may already be dismissed, so only a showing AlertDialog is printed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
		}
		// The latest toast stays set after it disappears, so later steps print the same toast
		// again.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// getNextStartedActivity removes the intent from the queue, so each started activity is
		// printed only once.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (started != null) {
			System.out.println("started: " + started);
		}
		System.out.println("finishing: " + activity.isFinishing());
	}
}
