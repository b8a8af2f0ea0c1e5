package com.torriro.neon.free.VitalPlayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Launcher. A file opened with the app from another app (a VIEW intent) goes straight to the
 * player that the decode-mode setting picks; the options menu opens Settings and continues the
 * last file from its saved position.
 */
public class VitalActivity extends Activity {
	/** The URI of a VIEW intent, else null; the players restart the package on exit when set. */
	static Uri mURI;
	/** The decode mode: "0" hardware then software, "1" software, "2" hardware only. */
	static String codecmode = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mURI = Intent.ACTION_VIEW.equals(intent.getAction()) ? intent.getData() : null;
		if (mURI != null) {
			StartPlayer(mURI.getPath(), null);
			finish();
		}
	}

	/**
	 * The setting is read again before each start, so a change made in Settings counts.
	 */
	private void StartPlayer(String path, String pos) {
		codecmode = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"pref_decode_mode_key", "0");
		Intent intent = new Intent(this,
				codecmode.equals("1") ? VitalView.class : VitalSystemView.class);
		intent.putExtra("playpath", path);
		if (pos != null) {
			intent.putExtra("connectpath", path);
			intent.putExtra("connectpos", pos);
		}
		startActivity(intent);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, R.string.vitalsettings).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						startActivity(new Intent(VitalActivity.this, VitalSettings.class));
						return true;
					}
				});
		menu.add(0, 0, 0, R.string.connecplay).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// The players write these two files on exit.
						String path = ReadFirstLine("/sdcard/DCIM/Vital/PathName.txt");
						String pos = ReadFirstLine("/sdcard/DCIM/Vital/ProgPos.txt");
						if (path == null || pos == null) {
							Toast.makeText(VitalActivity.this, "No saved play position !!",
									Toast.LENGTH_SHORT).show();
						} else {
							StartPlayer(path, pos);
						}
						return true;
					}
				});
		return true;
	}

	private String ReadFirstLine(String filename) {
		try (BufferedReader in = new BufferedReader(new FileReader(filename))) {
			return in.readLine();
		} catch (IOException e) {
			return null;
		}
	}
}
