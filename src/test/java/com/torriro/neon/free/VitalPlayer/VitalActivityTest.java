/*
 * Robolectric tests of the launcher VitalActivity. The first sends a view intent for a generated
 * .y4m clip, checks that the intent resolves to VitalActivity, and checks which player each
 * decode-mode preference forwards it to. The second drives the options menu, first with nothing
 * saved and then with a hand-written saved path and position, and follows the resume into
 * VitalView.
 */
package com.torriro.neon.free.VitalPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher VitalActivity. */
@RunWith(RobolectricTestRunner.class)
public class VitalActivityTest extends Host {
	@Test
	public void aFileOpenedFromAnotherAppPlaysInThePlayerThatTheDecodeModePicks() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Uri uri = Uri.fromFile(Host.y4m(dir.newFile("clip.y4m"), 10));
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/x-yuv4mpeg");
		// The package manager must list VitalActivity first for this MIME type, or other apps
		// could not hand the file to the launcher.
		assertEquals(VitalActivity.class.getName(),
				app.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name);
		String[] modes = { "0", "1", "2" };
		// Index-matched to modes: "0" and "2" both expect VitalSystemView, and only "1" expects
		// VitalView.
		Class<?>[] players = { VitalSystemView.class, VitalView.class, VitalSystemView.class };
		for (int i = 0; i < modes.length; i++) {
			Host.pref("pref_decode_mode_key", modes[i]);
			VitalActivity a = Host.start(VitalActivity.class, view);
			assertTrue(a.isFinishing());
			// mURI is static, so the later main-intent check shows that a plain launch clears the
			// value this loop leaves behind.
			assertEquals(uri, VitalActivity.mURI);
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(players[i].getName(), next.getComponent().getClassName());
			assertEquals(uri.getPath(), next.getStringExtra("playpath"));
			// Only the VitalView path is started and left here, and afterwards the app's package
			// must be reported as the background package.
			if (modes[i].equals("1")) {
				Host.leave(Host.start(VitalView.class, next));
				ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
				assertEquals(app.getPackageName(), shadowOf(am).getBackgroundPackage());
			}
		}
		VitalActivity launcher = Host.start(VitalActivity.class, new Intent(Intent.ACTION_MAIN));
		// A main intent carries no data, so the launcher clears mURI, stays open and starts
		// nothing.
		assertNull(VitalActivity.mURI);
		assertFalse(launcher.isFinishing());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void optionsMenuOpensSettingsAndContinuesTheSavedFile() throws Exception {
		VitalActivity a = Host.start(VitalActivity.class, new Intent(Intent.ACTION_MAIN));
		Host.menu(a, "Continue play");
		// With no saved files, "Continue play" only shows a toast and starts no activity.
		assertEquals("No saved play position !!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		Host.menu(a, "Settings");
		assertEquals(VitalSettings.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		File clip = Host.y4m(dir.newFile("clip.y4m"), 100);
		// Creates the folder for the saved files, since it may not exist yet.
		Host.SAVED_POS.getParentFile().mkdirs();
		Files.writeString(Host.SAVED_PATH.toPath(), clip.getPath());
		Files.writeString(Host.SAVED_POS.toPath(), "6000");
		Host.pref("pref_decode_mode_key", "1");
		Host.menu(a, "Continue play");
		VitalView player = (VitalView) Host.next(a);
		assertEquals(clip.getPath(), player.getIntent().getStringExtra("playpath"));
		// The saved path is forwarded both as playpath and as connectpath, and the saved position
		// is forwarded unchanged as the string connectpos.
		assertEquals(clip.getPath(), player.getIntent().getStringExtra("connectpath"));
		assertEquals("6000", player.getIntent().getStringExtra("connectpos"));
		Host.surface(player.findViewById(R.id.mainview));
		assertTrue(Host.until(() -> player.mSeekBar.getProgress() > 0, 2000));
		// A progress of at least 6000 shows that playback resumed from the saved position rather
		// than from zero.
		assertTrue(player.mSeekBar.getProgress() >= 6000);
	}
}
