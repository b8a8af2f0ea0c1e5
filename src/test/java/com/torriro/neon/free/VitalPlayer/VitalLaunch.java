/*
 * Runs a clip named by the vital.play property through VitalActivity as if another app had opened
 * it, then attaches playback to whichever player the launcher starts. Once per simulated second,
 * for at most 600 seconds or until the player finishes, it prints the time labels, seek-bar
 * progress and subtitle. It then leaves the player and prints the saved position and path files.
 */
package com.torriro.neon.free.VitalPlayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): a file opened with the app from another app, on Robolectric as the
 * device. It does the host's part only, then prints what the player shows once a second.
 * mvn -q test -Dtest=VitalLaunch -Dvital.play=/path/clip.y4m [-Dvital.codec=0|1|2] [-Dvital.duration=ms]
 */
@RunWith(RobolectricTestRunner.class)
public class VitalLaunch {
	@Test
	public void launch() throws Exception {
		String path = new File(System.getProperty("vital.play")).getAbsolutePath();
		// The codec defaults to "0", which sends playback to VitalSystemView.
		Host.pref("pref_decode_mode_key", System.getProperty("vital.codec", "0"));
		Host.battery(100);
		Activity player = Host.next(Host.start(VitalActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)))));
		System.out.println(player.getClass().getSimpleName() + " plays " + path);
		// VitalSystemView needs Host.prepare with a duration (5000 by default), while the other
		// player gets a surface on its main view.
		boolean hardware = player instanceof VitalSystemView;
		if (hardware) {
			Host.prepare((VitalSystemView) player, path, Integer.getInteger("vital.duration", 5000));
		} else {
			Host.surface(player.findViewById(R.id.mainview));
		}
		for (int second = 0; second < 600 && !player.isFinishing(); second++) {
			for (int i = 0; i < 4; i++) {
				if (hardware) {
					// For VitalSystemView, each 250 ms step also advances the main looper, so its
					// posted callbacks run alongside Host.run.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
				}
				Host.run(250);
			}
			System.out.printf("%s / %s  seek bar %d  subtitle [%s]%n", Host.text(player, R.id.currenttime),
					Host.text(player, R.id.totaltime), ((SeekBar) player.findViewById(R.id.progress1)).getProgress(),
					Host.text(player, R.id.subtitle).trim().replace('\n', '|'));
		}
		Host.leave(player);
		// Leaving the player comes first so that the saved files reflect the stop, and read shows
		// a missing file as empty brackets.
		System.out.println("finished; saved position [" + read(Host.SAVED_POS) + "] path [" + read(Host.SAVED_PATH) + "]");
		Host.finishAll();
	}

	private static String read(File f) throws Exception {
		return f.exists() ? Files.readString(f.toPath()) : "";
	}
}
