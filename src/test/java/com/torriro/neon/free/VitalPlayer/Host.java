package com.torriro.neon.free.VitalPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a run on Robolectric (what the device and the user do), and the small media
 * files that the tests and the start example make. Tests start with the battery broadcast sent and
 * end with their activities gone and /sdcard cleaned.
 */
abstract class Host {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void sendBattery() {
		battery(80);
	}

	@After
	public void tearDown() {
		finishAll();
	}

	static final File SAVED_PATH = new File("/sdcard/DCIM/Vital/PathName.txt");
	static final File SAVED_POS = new File("/sdcard/DCIM/Vital/ProgPos.txt");
	static final File CAPTURES = new File("/sdcard/ScreenCapture");
	private static final Map<Activity, ActivityController<?>> started = new LinkedHashMap<>();

	/** A 16x8 Y4M at 10 fps; frame i has luma 40 + 4i and a reddish chroma. */
	static File y4m(File f, int frames) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(40 + frames * 198);
		b.put("YUV4MPEG2 W16 H8 F10:1 C420jpeg\n".getBytes());
		for (int i = 0; i < frames; i++) {
			byte[] yuv = new byte[192];
			Arrays.fill(yuv, 0, 128, (byte) (40 + 4 * i));
			Arrays.fill(yuv, 128, 160, (byte) 100);
			Arrays.fill(yuv, 160, 192, (byte) 190);
			b.put("FRAME\n".getBytes()).put(yuv);
		}
		Files.write(f.toPath(), Arrays.copyOf(b.array(), b.position()));
		return f;
	}

	/** A mono 16-bit WAV at 8000 Hz. */
	static File wav(File f, int ms) throws IOException {
		int n = 16 * ms;
		ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
				.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n);
		Files.write(f.toPath(), b.array());
		return f;
	}

	static File write(File f, String s, String charset) throws IOException {
		Files.write(f.toPath(), s.getBytes(Charset.forName(charset)));
		return f;
	}

	/** What a text view shows. */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The views lie wholly inside the window, after layout. */
	static void inWindow(Activity a, int... ids) {
		View decor = a.getWindow().getDecorView();
		for (int id : ids) {
			View v = a.findViewById(id);
			int[] at = new int[2];
			v.getLocationInWindow(at);
			assertTrue(a.getResources().getResourceEntryName(id) + " at " + Arrays.toString(at),
					v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= decor.getHeight()
					&& at[0] >= 0 && at[0] + v.getWidth() <= decor.getWidth());
		}
	}

	/** The drawable resource an image view shows. */
	static int image(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void pref(String key, Object value) {
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		(value instanceof Boolean ? e.putBoolean(key, (Boolean) value) : e.putString(key, (String) value)).commit();
	}

	/** The device's sticky battery broadcast. */
	static void battery(int level) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.put(c.get(), c);
		return c.get();
	}

	static <T extends Activity> T player(Class<T> cls, String path) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("playpath", path));
	}

	/** Starts the activity that the given one asked for last. */
	static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** The window system creates and sizes the surface. */
	static void surface(SurfaceView v) {
		for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(v).getFakeSurfaceHolder().getCallbacks())) {
			cb.surfaceCreated(v.getHolder());
			cb.surfaceChanged(v.getHolder(), PixelFormat.RGB_565, v.getWidth(), v.getHeight());
		}
	}

	/** The software player on its surface. */
	static VitalView play(String path) {
		VitalView a = player(VitalView.class, path);
		surface(a.findViewById(R.id.mainview));
		return a;
	}

	/**
	 * The hardware player: MediaPlayer knows the file, reports it prepared and its video size.
	 */
	static MediaPlayer prepare(VitalSystemView a, String path, int duration) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
		MediaPlayer[] mp = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mp[0] = player);
		surface(a.findViewById(R.id.mainview));
		ReflectionHelpers.setField(shadowOf(mp[0]), "videoWidth", 16);
		ReflectionHelpers.setField(shadowOf(mp[0]), "videoHeight", 8);
		shadowOf(mp[0]).invokePreparedListener();
		a.onVideoSizeChanged(mp[0], 16, 8);
		return mp[0];
	}

	/** Real time passes while the main looper runs what the player's threads post. */
	static void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (System.currentTimeMillis() < end);
	}

	static boolean until(BooleanSupplier done, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			run(20);
		}
		return done.getAsBoolean();
	}

	static void menu(Activity a, String title) {
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		m.findMenuItem(title).click();
	}

	/** Screen lock from the menu: the button is off and a tap leaves the overlay until unlocked. */
	static void lockAndUnlock(Activity a, int button) {
		menu(a, "Screen lock");
		assertEquals("Screen Lock !!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.findViewById(button).isEnabled());
		touch(a, 10, 10, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnly01).getVisibility());
		menu(a, "Screen lock");
		assertTrue(a.findViewById(button).isEnabled());
	}

	/** A finger goes down at (x, y), moves by dy (negative is up) and lifts. */
	static void touch(Activity a, float x, float y, float dy) {
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		if (dy != 0) {
			a.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		}
		a.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** The user leaves: the surface goes and the activity ends. */
	static void leave(Activity a) {
		if (a.findViewById(R.id.mainview) instanceof VPPlayer) {
			((VPPlayer) a.findViewById(R.id.mainview)).surfaceDestroyed(null);
		}
		if (!a.isDestroyed()) {
			started.get(a).pause().stop().destroy();
		}
	}

	/** Every activity that a test started ends; what they wrote under /sdcard goes. */
	static void finishAll() {
		for (Activity a : started.keySet()) {
			leave(a);
		}
		started.clear();
		SAVED_PATH.delete();
		SAVED_POS.delete();
		File[] shots = CAPTURES.listFiles();
		for (int i = 0; shots != null && i < shots.length; i++) {
			shots[i].delete();
		}
		CAPTURES.delete();
	}
}
