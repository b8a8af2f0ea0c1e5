/*
 * Drives VitalSystemView, the player built on Android's MediaPlayer, with Robolectric's
 * ShadowMediaPlayer underneath. open() starts the activity, and Host.prepare then reports the file
 * as prepared with a chosen duration and a 16x8 video size; the MediaPlayer is kept in mp for the
 * asserts. play() advances the looper's fake clock and also lets real time pass, because the
 * position comes from a polling thread that posts to the main looper. The tests cover subtitles,
 * fallback when a start fails, pause, seeking, touch zones, the menu, the saved position and
 * thread shutdown on leaving.
 */
package com.torriro.neon.free.VitalPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The hardware player VitalSystemView on Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class HardwarePlayerTest extends Host {
	@Before
	public void makeClip() throws Exception {
		// The clip is only a path that ShadowMediaPlayer is told about. The duration each test
		// sees comes from open(duration), so a 1 s file can play as 5000 ms.
		path = Host.y4m(dir.newFile("clip.y4m"), 10).getPath();
	}

	/** The device's clock moves on by ms, a quarter second at a time, and the player polls it. */
	static void play(long ms) throws InterruptedException {
		// A do-while runs once even for ms of 0, so play(0) still gives posted work one pass.
		do {
			long step = Math.min(ms, 250);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			// For example, play(1000) makes four 250 ms steps, each followed by 150 ms of real
			// time for the polling thread to post its reading.
			Host.run(150);
			ms -= step;
		} while (ms > 0);
	}

	private String path;
	/**
	 * Set by open: the MediaPlayer the activity created, read for isPlaying and the current
	 * position.
	 */
	private MediaPlayer mp;

	/** The hardware player on a file that MediaPlayer plays for duration ms. */
	private VitalSystemView open(int duration) throws Exception {
		VitalSystemView a = Host.player(VitalSystemView.class, path);
		// prepare installs the create listener and then creates the surface, which is when the
		// player builds its MediaPlayer, so the activity must already exist.
		mp = Host.prepare(a, path, duration);
		return a;
	}

	@Test
	public void playsPollsThePositionShowsTheSubtitleAndFinishesNearTheEnd() throws Exception {
		// clip.srt sits beside clip.y4m, and its cue runs from 1 s to 3 s, so it is on screen
		// after play(1500).
		Host.write(dir.newFile("clip.srt"), "7\n00:00:01,000 --> 00:00:03,000\nHi there\n", "UTF-8");
		VitalSystemView a = open(5000);
		assertTrue(mp.isPlaying());
		assertEquals("0:05", text(a, R.id.totaltime));
		// After 1.5 s, the time label shows whole seconds (0:01) while the seek bar holds at least
		// 1500.
		play(1500);
		assertEquals("0:01", text(a, R.id.currenttime));
		assertTrue(a.mSeekBar.getProgress() >= 1500);
		assertEquals("Hi there", text(a, R.id.subtitle));
		Host.inWindow(a, R.id.subtitle, R.id.currenttime, R.id.progress1, R.id.totaltime, R.id.rewind, R.id.pause, R.id.forward);
		// The fake clock stops at 1500 + 2600 = 4100 ms of a 5000 ms file, and the activity must
		// then finish within 1 s of real time.
		play(2600);
		assertTrue(Host.until(a::isFinishing, 1000));
		Host.leave(a);
		// After playing to the end, the saved position is "1" rather than the last time reached.
		assertEquals("1", Files.readString(Host.SAVED_POS.toPath()));
	}

	@Test
	public void aFileNotStartedIn3sMovesToTheSoftwarePlayerOrCannotBePlayed() throws Exception {
		// The file is registered with MediaPlayer, but the test never calls Host.prepare, so the
		// player is left to give up on its own.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Host.pref("pref_decode_mode_key", "0");
		// With decode mode "0", VitalActivity hands the VIEW intent to VitalSystemView, and next()
		// starts that activity.
		Activity hw = Host.next(Host.start(VitalActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)))));
		Host.surface(hw.findViewById(R.id.mainview));
		assertTrue(Host.until(hw::isFinishing, 4000));
		assertEquals("Not play hardware codec, move to software codec !!", ShadowToast.getTextOfLatestToast());
		// The fallback passes the same playpath on to VitalView.
		Intent sw = shadowOf(hw).getNextStartedActivity();
		assertEquals(VitalView.class.getName(), sw.getComponent().getClassName());
		assertEquals(path, sw.getStringExtra("playpath"));

		// Mode "2" is hardware only, so the same failure shows a different toast and starts no
		// other activity.
		Host.pref("pref_decode_mode_key", "2");
		hw = Host.next(Host.start(VitalActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)))));
		Host.surface(hw.findViewById(R.id.mainview));
		assertTrue(Host.until(hw::isFinishing, 4000));
		assertEquals("Can't be played!!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(hw).getNextStartedActivity());
	}

	@Test
	public void pauseButtonPausesAndRestartsTheMediaPlayer() throws Exception {
		// Each click flips both MediaPlayer's state and the button image.
		VitalSystemView a = open(60000);
		a.findViewById(R.id.pause).performClick();
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.play_btn, image(a, R.id.pause));
		a.findViewById(R.id.pause).performClick();
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.pause_btn, image(a, R.id.pause));
	}

	@Test
	public void seekBarTapsAndHoldingForwardMoveThePosition() throws Exception {
		// A 5 s interval makes rewind and forward steps of 5000 ms: 30000 to 25000, then back to
		// 30000.
		Host.pref("pref_seek_interval_key", "5");
		VitalSystemView a = open(600000);
		// The player is paused first, so the position moves only by seeks, never by playback.
		a.findViewById(R.id.pause).performClick();
		// Calling the listener's start and stop around setProgress stands for a finger drag; the
		// position is read only after the stop.
		SeekBar.OnSeekBarChangeListener drag = shadowOf(a.mSeekBar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(a.mSeekBar);
		a.mSeekBar.setProgress(30000);
		drag.onStopTrackingTouch(a.mSeekBar);
		play(0);
		assertEquals(30000, mp.getCurrentPosition());
		a.findViewById(R.id.rewind).performClick();
		play(0);
		assertEquals(25000, mp.getCurrentPosition());
		View forward = a.findViewById(R.id.forward);
		long t = SystemClock.uptimeMillis();
		// Down and up 50 ms apart is a tap, well under the long-press timeout, so forward takes a
		// single step.
		forward.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		forward.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		play(0);
		assertEquals(30000, mp.getCurrentPosition());

		// Held down: the long press starts the scan, 250 ms a step, at 10x the time held.
		forward.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		play(1000);
		int held = a.mSeekBar.getProgress();
		assertTrue(held > 30000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals("750 ms past the long press", held + 7500, mp.getCurrentPosition());
		// Lifting cancels the repeat. Because the player is still paused, a further second of play
		// leaves the position exactly where it was on release.
		forward.dispatchTouchEvent(MotionEvent.obtain(t, t + 1250, MotionEvent.ACTION_UP, 5, 5, 0));
		int released = mp.getCurrentPosition();
		play(1000);
		assertEquals(released, mp.getCurrentPosition());
	}

	@Test
	public void touchZonesSetVolumeScreenSizeAndBrightnessAndATapTogglesTheOverlay() throws Exception {
		VitalSystemView a = open(60000);
		View surface = a.findViewById(R.id.mainview);
		// The touches land at fractions of the display size the activity measured: the left sixth,
		// the upper middle, the right sixth and near the bottom.
		int w = a.mDWidth, h = a.mDHeight;
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// An upward drag (negative dy) on the left raises the volume by one, from 5 to 6.
		Host.touch(a, w / 6, h / 2, -40);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Dragging up in the upper middle makes the surface MATCH_PARENT; dragging down restores
		// the aspect-ratio width.
		Host.touch(a, w / 2, h / 4, -40);
		assertEquals("Screen: Full", text(a, R.id.brlevel));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, surface.getLayoutParams().width);
		Host.touch(a, w / 2, h / 4, 40);
		assertEquals("Screen: Normal", text(a, R.id.brlevel));
		assertEquals(a.mAspectRatioDisplayWidth, surface.getLayoutParams().width);
		// An upward drag on the right sets 70%, which is written to the window attributes as 0.7.
		Host.touch(a, w * 5 / 6, h / 2, -40);
		assertEquals("Brightness: 70%", text(a, R.id.brlevel));
		assertEquals(0.7f, a.getWindow().getAttributes().screenBrightness, 0.001f);
		// Two still taps near the bottom hide the button bar and then show it again.
		Host.touch(a, w / 2, h - 20, 0);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.btnly01).getVisibility());
		Host.touch(a, w / 2, h - 20, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnly01).getVisibility());
	}

	@Test
	public void lockAndPlayInfoFromTheOptionsMenu() throws Exception {
		VitalSystemView a = open(60000);
		// Here the lock is checked on the forward button.
		Host.lockAndUnlock(a, R.id.forward);
		Host.menu(a, "Play info");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.VideoInfoList)).getText().toString().contains("Width : 16\nHeight : 8"));
		// Play info pauses MediaPlayer, and the confirm button starts it again.
		assertFalse(mp.isPlaying());
		d.findViewById(R.id.dlgconfirm).performClick();
		assertTrue(mp.isPlaying());
	}

	@Test
	public void leavingSavesThePositionAndTheSameFileStartsThere() throws Exception {
		VitalSystemView a = open(60000);
		play(4000);
		int left = a.mSeekBar.getProgress();
		assertTrue(left >= 4000);
		Host.leave(a);
		// The seek bar value at leaving is what gets saved, together with the path.
		assertEquals(Integer.toString(left), Files.readString(Host.SAVED_POS.toPath()));
		assertEquals(path, Files.readString(Host.SAVED_PATH.toPath()));
		// A new activity on the same path reads the saved files, so after one looper pass it
		// starts at or past left.
		open(60000);
		play(0);
		assertTrue(mp.getCurrentPosition() >= left);
	}

	@Test
	public void leavingEndsItsTimersAndThePollingThread() throws Exception {
		// Threads that were alive before the test are left out, so only threads the player made
		// are checked.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		VitalSystemView a = open(60000);
		play(500);
		Host.leave(a);
		// 300 ms of real time lets the threads see the stop before the scan.
		Host.run(300);
		// A Timer with a task left, and the polling thread between polls, wait with a timeout.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			String stack = Arrays.toString(t.getValue());
			// A new thread still in TIMED_WAITING inside a Timer or the player's run method means
			// leaving did not end it; its stack is the failure message.
			assertFalse(stack, !before.contains(t.getKey()) && t.getKey().getState() == Thread.State.TIMED_WAITING
					&& (stack.contains("TimerThread") || stack.contains("VitalSystemView.run")));
		}
	}
}
