/*
 * Drives VitalView, the software player whose surface view is the VPPlayer engine, with real time
 * passing, since its position moves on the player's own threads. Host supplies the clips: Y4M
 * video at 10 fps and 16-bit WAV audio, with SRT or SAMI subtitles written beside them under the
 * same base name. playing() waits until the seek bar moves, so a test begins from a running
 * player, and engine() reaches the VPPlayer to read its state fields. The tests cover subtitles
 * and character sets, bad files, pause, seeking, touch zones, the menu, frame capture and picture
 * controls, saved positions and the status overlay.
 */
package com.torriro.neon.free.VitalPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The software player VitalView on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SoftwarePlayerTest extends Host {
	static int progress(VitalView a) {
		return a.mSeekBar.getProgress();
	}

	/** The software player, once its position has moved. */
	static VitalView playing(String path) throws InterruptedException {
		VitalView a = Host.play(path);
		// Allows up to 2 s of real time for the first nonzero position, so a player that never
		// starts fails here rather than in a later assert.
		assertTrue(Host.until(() -> progress(a) > 0, 2000));
		return a;
	}

	static VPPlayer engine(VitalView a) {
		// The engine is the view with id mainview, as Host.leave also expects.
		return a.findViewById(R.id.mainview);
	}

	@Test
	public void playsAY4mWithItsSrtToTheEnd() throws Exception {
		File clip = Host.y4m(dir.newFile("clip.y4m"), 30);
		// 30 frames at 10 fps is 3 s, shown as 0:03. The cue runs from 0.2 s to 2 s, and its two
		// lines come back joined by a newline.
		Host.write(dir.newFile("clip.srt"), "1\n00:00:00,200 --> 00:00:02,000\nHello\nthere\n\n", "UTF-8");
		VitalView a = Host.play(clip.getPath());
		assertEquals("0:03", text(a, R.id.totaltime));
		assertTrue(Host.until(() -> text(a, R.id.subtitle).equals("Hello\nthere"), 3000));
		Host.inWindow(a, R.id.subtitle, R.id.currenttime, R.id.progress1, R.id.totaltime, R.id.rewind, R.id.pause, R.id.forward);
		assertTrue(Host.until(() -> text(a, R.id.currenttime).equals("0:01"), 3000));
		assertTrue(progress(a) >= 1000);
		// Having shown its cue, the player must finish by itself within 4 s.
		assertTrue(Host.until(a::isFinishing, 4000));
		Host.leave(a);
		// After the clip plays to its end, the saved position is "1" and the saved path is the
		// clip's.
		assertEquals("1", Files.readString(Host.SAVED_POS.toPath()));
		assertEquals(clip.getPath(), Files.readString(Host.SAVED_PATH.toPath()));
	}

	@Test
	public void playsAWavWithItsSmiInTheChosenCharacterSet() throws Exception {
		// Character-set setting "3" is the one under which the EUC-KR file below reads back as the
		// expected text.
		Host.pref("pref_char_encode_key", "3");
		File clip = Host.wav(dir.newFile("song.wav"), 2000);
		// The <br> inside the first cue, at 100 ms, comes back as a line break.
		Host.write(dir.newFile("song.smi"), "<SAMI><BODY>\n<SYNC Start=100><P Class=KRCC>안녕<br>하세요\n"
				+ "<SYNC Start=1800><P Class=KRCC>&nbsp;\n</BODY></SAMI>", "EUC-KR");
		VitalView a = Host.play(clip.getPath());
		// The WAV holds 16 bytes per ms (8000 Hz, 2 bytes a sample), so 2000 ms shows as 0:02.
		assertEquals("0:02", text(a, R.id.totaltime));
		assertTrue(Host.until(() -> text(a, R.id.subtitle).equals("안녕\n하세요"), 3000));
		assertTrue(Host.until(a::isFinishing, 4000));
		// Read after finishing, so the position reached at least 1500 of the 2000 ms.
		assertTrue(progress(a) >= 1500);
	}

	@Test
	public void anUnreadableFileSaysSoAndFinishes() throws Exception {
		// Text under an .avi name is refused: a toast, the activity finishing at once and the
		// engine's duration left at -1.
		VitalView a = Host.play(Host.write(dir.newFile("movie.avi"), "not a media file", "UTF-8").getPath());
		assertEquals("Invalid file !!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals(-1, engine(a).GetMediaDuration());
	}

	@Test
	public void pauseHoldsTheClockAndSwapsTheButtonImage() throws Exception {
		// 60 frames is 6 s, enough to pause mid-play; there is no subtitle file, so the subtitle
		// text is blank.
		VitalView a = playing(Host.y4m(dir.newFile("clip.y4m"), 60).getPath());
		assertEquals("", text(a, R.id.subtitle).trim());
		a.findViewById(R.id.pause).performClick();
		assertEquals(R.drawable.play_btn, image(a, R.id.pause));
		// The first 600 ms let a position read before the pause land; the next 1200 ms must leave
		// it unchanged.
		Host.run(600);
		int held = progress(a);
		Host.run(1200);
		assertEquals(held, progress(a));
		a.findViewById(R.id.pause).performClick();
		assertEquals(R.drawable.pause_btn, image(a, R.id.pause));
		assertTrue(Host.until(() -> progress(a) > held, 2000));
	}

	@Test
	public void seekBarAndRewindForwardMoveThePosition() throws Exception {
		Host.pref("pref_seek_interval_key", "5");
		// 200 frames is 20 s, which leaves room to seek to 12 s.
		VitalView a = playing(Host.y4m(dir.newFile("clip.y4m"), 200).getPath());
		SeekBar.OnSeekBarChangeListener drag = shadowOf(a.mSeekBar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(a.mSeekBar);
		a.mSeekBar.setProgress(12000);
		// While dragging, the time label follows the bar at once, before any seek.
		assertEquals("0:12", text(a, R.id.currenttime));
		drag.onStopTrackingTouch(a.mSeekBar);
		// A position read just before the seek may still land; the next one is from 12 s on.
		Host.run(700);
		assertTrue(progress(a) >= 12000);
		a.findViewById(R.id.rewind).performClick();
		// From at least 12000, a 5000 ms rewind gives 7000 plus whatever has played since, hence
		// the window from 7000 to 9000.
		assertTrue(Host.until(() -> progress(a) < 9000, 2000));
		assertTrue(progress(a) >= 7000);
		a.findViewById(R.id.forward).performClick();
		assertTrue(Host.until(() -> progress(a) >= 12000, 2000));
	}

	@Test
	public void touchZonesSetVolumeScreenSizeAndBrightnessAndATapTogglesTheOverlay() throws Exception {
		VitalView a = playing(Host.y4m(dir.newFile("clip.y4m"), 60).getPath());
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// The touches use fixed coordinates: x 50 for volume, 160 for screen size and the overlay,
		// 280 for brightness, with y 300 as the low tap.
		Host.touch(a, 50, 200, -40);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(text(a, R.id.brlevel).startsWith("Volume: "));
		// The label text changes, yet the label is INVISIBLE once the finger has lifted.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.brlevel).getVisibility());
		Host.touch(a, 160, 100, -40);
		assertEquals("Screen: Full", text(a, R.id.brlevel));
		// mVideoAspectRatioOn reads 0 at full screen and 1 at normal.
		assertEquals(0, engine(a).mVideoAspectRatioOn);
		Host.touch(a, 160, 100, 40);
		assertEquals("Screen: Normal", text(a, R.id.brlevel));
		assertEquals(1, engine(a).mVideoAspectRatioOn);
		Host.touch(a, 280, 200, -40);
		// In this player one upward drag gives 50%, stored as depth 5 on the engine rather than as
		// a window attribute.
		assertEquals("Brightness: 50%", text(a, R.id.brlevel));
		assertEquals(5, engine(a).nBrightnessDepth);
		// A low tap in the middle hides both the button bar and the seek bar row.
		Host.touch(a, 160, 300, 0);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.btnly01).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.seekbarly1).getVisibility());
		Host.touch(a, 160, 300, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnly01).getVisibility());
	}

	@Test
	public void lockAndPlayInfoFromTheOptionsMenu() throws Exception {
		VitalView a = playing(Host.y4m(dir.newFile("clip.y4m"), 60).getPath());
		// Here the lock is checked on the pause button.
		Host.lockAndUnlock(a, R.id.pause);

		Host.menu(a, "Play info");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.VideoInfoList)).getText().toString().contains("Width : 16 Height : 8\nFPS : 10.0\nVideo Codec : rawvideo"));
		// mPlayStatus is 2 while the dialog is open and 1 after confirm.
		assertEquals(2, engine(a).mPlayStatus);
		d.findViewById(R.id.dlgconfirm).performClick();
		assertEquals(1, engine(a).mPlayStatus);
		assertFalse(d.isShowing());

		a.findViewById(R.id.pause).performClick();
		Host.menu(a, "Play info");
		// When the dialog was opened while already paused, cancelling it leaves mPlayStatus at 2.
		ShadowDialog.getLatestDialog().cancel();
		assertEquals(2, engine(a).mPlayStatus);
	}

	/** Screen capture from the menu: the JPEG's pixel in the middle. */
	static int capture(VitalView a) throws Exception {
		// Each capture writes one JPEG; it is deleted after reading, so the next capture again
		// finds exactly one file.
		Host.menu(a, "Screen capture");
		File[] shots = Host.CAPTURES.listFiles();
		assertEquals(1, shots.length);
		assertTrue(shots[0].getName().endsWith(".jpg"));
		byte[] jpeg = Files.readAllBytes(shots[0].toPath());
		Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		shots[0].delete();
		assertEquals(16, b.getWidth());
		// (8, 4) is the middle of the 16x8 frame.
		return b.getPixel(8, 4);
	}

	@Test
	public void pictureControlsChangeTheCapturedFrame() throws Exception {
		File clip = Host.y4m(dir.newFile("clip.y4m"), 60);
		VitalView a = playing(clip.getPath());
		// Pausing keeps the same frame on screen, so only the picture controls change between
		// captures.
		a.findViewById(R.id.pause).performClick();
		int plain = capture(a);
		// The clip's fixed chroma makes the plain frame clearly redder than it is green.
		assertTrue(Color.red(plain) > Color.green(plain) + 40);
		Host.touch(a, 280, 200, -40);
		int bright = capture(a);
		// The brightness drag raises green by more than 8; UpSaturation then widens red minus
		// green by more than 20.
		assertTrue(Color.green(bright) > Color.green(plain) + 8);
		engine(a).UpSaturation();
		int saturated = capture(a);
		assertTrue(Color.red(saturated) - Color.green(saturated) > Color.red(bright) - Color.green(bright) + 20);
		// The first activity is ended before the gray-scale run, and the new preference is read by
		// the player started next.
		Host.leave(a);

		Host.pref("pref_set_gray_scale_key", true);
		VitalView gray = playing(clip.getPath());
		int g = capture(gray);
		// In gray scale, red and blue each fall within 8 of green.
		assertTrue(Math.abs(Color.red(g) - Color.green(g)) < 8 && Math.abs(Color.blue(g) - Color.green(g)) < 8);
	}

	@Test
	public void anAudioFileHasNoFrameToCapture() throws Exception {
		VitalView a = playing(Host.wav(dir.newFile("song.wav"), 3000).getPath());
		Host.menu(a, "Screen capture");
		// A WAV has no video frame, so capture shows a toast and creates no capture directory.
		assertEquals("Not Video File ", ShadowToast.getTextOfLatestToast());
		assertNull(Host.CAPTURES.listFiles());
		VPPlayingMediaInfo info = engine(a).GetMediaFileInfo();
		// The playing info reports no video codec, and for audio the WAV's codec, 8000 and one
		// channel.
		assertEquals("not Exist", info.sVideoCodecName);
		assertEquals("pcm_s16le", info.sAudioCodecName);
		assertEquals(8000, info.AudioBitrate);
		assertEquals(1, info.AudioChannelCount);
	}

	@Test
	public void leavingSavesThePositionAndTheSameFileStartsThere() throws Exception {
		File clip = Host.y4m(dir.newFile("clip.y4m"), 100);
		Host.leave(Host.play(clip.getPath()));
		// Leaving at once, before any position, writes neither file.
		assertFalse(Host.SAVED_POS.exists());
		assertFalse(Host.SAVED_PATH.exists());

		VitalView a = Host.play(clip.getPath());
		assertTrue(Host.until(() -> progress(a) >= 1000, 3000));
		int left = progress(a);
		Host.leave(a);
		// Once past 1 s, the position saved on leaving is exactly what the seek bar showed.
		assertEquals(Integer.toString(left), Files.readString(Host.SAVED_POS.toPath()));
		assertEquals(clip.getPath(), Files.readString(Host.SAVED_PATH.toPath()));

		VitalView again = playing(clip.getPath());
		// The reopened player is already at or past where the last one left off.
		assertTrue(progress(again) >= left);
	}

	@Test
	public void overlayShowsTheBatteryLevelAndTheClock() throws Exception {
		VitalView a = Host.play(Host.y4m(dir.newFile("clip.y4m"), 60).getPath());
		// The 80% comes from the battery broadcast Host sends before each test.
		assertEquals("80%", text(a, R.id.batlevel));
		// The clock appears within 2 s as two digits, a dash, two digits, then a time of hours,
		// minutes and seconds.
		assertTrue(Host.until(() -> text(a, R.id.clock)
				.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"), 2000));
		// The overlay is toggled twice before the new 25% level and the batt_img1 icon are read.
		Host.battery(25);
		Host.touch(a, 160, 300, 0);
		Host.touch(a, 160, 300, 0);
		assertEquals("25%", text(a, R.id.batlevel));
		assertEquals(R.drawable.batt_img1, image(a, R.id.stat_bat));
	}
}
