/*
 * Base for the parameterized Robolectric tests. Each test runs twice: with SlidingBottomActivity
 * against data set index13, and with SlidingBottomActivity2 against index16. Before every test a
 * BackendStub starts serving that data set, and after it the stub stops. Helpers launch an
 * activity with its static flag reset and pump the main looper until a condition holds. Others
 * read the center fragment and the bottom buttons from the activity's views. A test that needs
 * different data calls serve with a copy made by dataSet, which replaces the backend started
 * before the test.
 */
package com.dradatro.app.advancedA12285;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import backend.BackendStub;

import com.dradatro.app.advancedA12285.fragment.MiddleFragment;

/**
 * What the tests and the start share: data sets for the backend stand-in, the launch, waiting, the screen. As a base
 * class, it runs each test on both activities, each against its data set served by the stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppRun {

	/**
	 * name = {0} labels each run with its activity class.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> activities() {
		return Arrays.asList(new Object[][] { { SlidingBottomActivity.class, "index13" },
				{ SlidingBottomActivity2.class, "index16" } });
	}

	protected final Class<? extends FragmentActivity> type;
	protected final String data;
	private BackendStub backend;

	protected AppRun(Class<? extends FragmentActivity> type, String data) {
		this.type = type;
		this.data = data;
	}

	@Before
	public void serveDataSet() throws IOException {
		// The relative path resolves against the working directory, so the tests must run from the
		// project root.
		serve(new File("stubs/data/" + data));
	}

	protected void serve(File dataSet) throws IOException {
		// Stops any running backend first, so serving a second data set within one test still
		// leaves a single server.
		stopBackend();
		backend = new BackendStub(dataSet);
	}

	@After
	public void stopBackend() {
		// Null when serve never completed for this test.
		if (backend != null) {
			backend.stop();
		}
	}

	/** Starts the activity and waits until it shows its default module. */
	protected FragmentActivity start() throws InterruptedException {
		FragmentActivity activity = launch(type);
		// Waits for a real module and every button image, not just creation, because both come
		// from requests answered on other threads.
		waitFor(() -> loaded(activity));
		return activity;
	}

	/** A copy of a data set of stubs/data with one file's text changed ({@code from} = null: the folder is empty). */
	static File dataSet(String name, String file, String from, String to) throws IOException {
		// Makes a fresh temporary folder on each call; with from null it is returned with nothing
		// in it.
		File dir = Files.createTempDirectory("backend").toFile();
		if (from != null) {
			File app = new File("stubs/data/" + name + "/A12285");
			new File(dir, "A12285").mkdir();
			// Copies only the files directly inside A12285 and writes all but the named one
			// unchanged.
			for (File f : app.listFiles()) {
				String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
				// replace changes every occurrence of from; if from is absent, the copy matches
				// its source.
				Files.write(new File(dir, "A12285/" + f.getName()).toPath(),
						(f.getName().equals(file) ? text.replace(from, to) : text).getBytes("UTF-8"));
			}
		}
		return dir;
	}

	/** Starts the activity as the launcher does; the version check runs once a process. */
	static <T extends FragmentActivity> T launch(Class<T> type) {
		// flag is a static field and would otherwise keep its value across tests in one JVM;
		// setStaticField throws if the class has no such field.
		ReflectionHelpers.setStaticField(type, "flag", false);
		// setup runs the activity through creation to a resumed, visible state.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Runs the main looper until {@code done} holds: the app's requests answer from other threads. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs at most 500 rounds of a 20 ms sleep followed by one idle of the main looper, about
		// 10 seconds in all; the sleep gives worker threads time to post their results.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		// Checks once more after the loop, so a condition met during the last round still passes.
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	static Fragment center(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	static ImageView button(FragmentActivity activity, int i) {
		// The children of radio_button_group are the bottom buttons in child order; i must be
		// below buttons(activity).
		return (ImageView) ((ViewGroup) activity.findViewById(R.id.radio_button_group)).getChildAt(i);
	}

	static int buttons(FragmentActivity activity) {
		return ((ViewGroup) activity.findViewById(R.id.radio_button_group)).getChildCount();
	}

	/** A module is open and every bottom button shows its image. */
	static boolean loaded(FragmentActivity activity) {
		// With zero buttons the loop is skipped, so only the center fragment decides.
		for (int i = 0; i < buttons(activity); i++) {
			if (button(activity, i).getDrawable() == null) {
				return false;
			}
		}
		// MiddleFragment is what the center holds before any module opens, so it does not count as
		// loaded.
		return center(activity) != null && !(center(activity) instanceof MiddleFragment);
	}

	/** The button shows its pressed image (the stand-in's pressed images are blue, the others grey). */
	static boolean pressed(ImageView button) {
		// Samples pixel (2,2) of the button's bitmap and compares it with the one opaque colour
		// used by the pressed images; this throws ClassCastException if the drawable is not a
		// BitmapDrawable.
		return ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(2, 2) == 0xFF1E88E5;
	}
}
