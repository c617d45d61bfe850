package com.jalrirex.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Starts the stub server in this JVM, launches the app from its launcher intent and follows it
 * from screen to screen.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Starts the stub server once per JVM on a free port, points the app's server setting at it
	 * and keeps a copy of the console, where the server prints the codes it sends.
	 */
	public static void startServer() {
		if (System.getProperty("food.server") != null) {
			return;
		}
		final PrintStream out = System.out;
		final ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				console.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				out.write(b, off, len);
				console.write(b, off, len);
			}
		}, true));
		// System properties are shared by every Robolectric sandbox of this JVM.
		System.getProperties().put("stub.console", console);
		HttpServer server = StubServer.start(0);
		System.setProperty("food.server", "http://localhost:" + server.getAddress().getPort());
	}

	/** Runs the body with the app's server setting pointed at a port where no server listens. */
	public static void withServerDown(ThrowingRunnable body) throws Throwable {
		startServer();
		String server = System.getProperty("food.server");
		System.setProperty("food.server", "http://localhost:1");
		try {
			body.run();
		} finally {
			System.setProperty("food.server", server);
		}
	}

	/** The last value the server printed in a line "[stub] <what> for <key>: <value>". */
	public static String printed(String what, String key) {
		String console = System.getProperties().get("stub.console").toString();
		Matcher m = Pattern.compile(Pattern.quote("[stub] " + what + " for " + key + ": ") + "(\\S+)").matcher(console);
		String value = null;
		while (m.find()) {
			value = m.group(1);
		}
		return value;
	}

	/** Starts the app as Android does, from the manifest's launcher intent. */
	public static Activity launch() throws Exception {
		startServer();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Opens the screen that the given one started last, which must be of the given class. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, as replies arrive from other threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
