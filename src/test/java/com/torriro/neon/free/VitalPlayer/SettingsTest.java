/*
 * Changes settings through the preference objects of the VitalSettings screen, then starts the
 * software player on a 30-frame clip and checks that each change took effect. ListPreference and
 * CheckBoxPreference store their new values in the default shared preferences. The player started
 * next reads them from there, so Settings never has to be closed.
 */
package com.torriro.neon.free.VitalPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen VitalSettings and the players that read it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Host {
	@Test
	public void valuesChangedInSettingsAreAppliedByThePlayerStartedNext() throws Exception {
		VitalSettings s = Host.start(VitalSettings.class, new Intent());
		ListPreference charset = (ListPreference) s.findPreference("pref_char_encode_key");
		// The character-set list offers 161 entries, with MS949 as the entry shown by default.
		assertEquals(161, charset.getEntries().length);
		assertEquals("MS949", charset.getEntry());
		((ListPreference) s.findPreference("pref_seekbar_key")).setValueIndex(1);
		((ListPreference) s.findPreference("pref_font_color_key")).setValueIndex(2);
		((ListPreference) s.findPreference("pref_font_size_key")).setValueIndex(0);
		((ListPreference) s.findPreference("pref_font_type_key")).setValueIndex(1);
		((CheckBoxPreference) s.findPreference("pref_font_hide_key")).setChecked(false);

		// Seek bar index 1 switches to the second control layout: btnly01 is gone, btnly02 shows,
		// and mSeekBar is progress2 with its own total-time label.
		VitalView a = Host.play(Host.y4m(dir.newFile("clip.y4m"), 30).getPath());
		assertEquals(View.GONE, a.findViewById(R.id.btnly01).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnly02).getVisibility());
		assertSame(a.findViewById(R.id.progress2), a.mSeekBar);
		assertEquals("0:03", text(a, R.id.totaltime2));
		TextView subtitle = a.findViewById(R.id.subtitle);
		// Font color index 2 gives red, size index 0 gives 35 px and type index 1 gives italic;
		// with hide unchecked, the subtitle view still starts INVISIBLE.
		assertEquals(Color.RED, subtitle.getCurrentTextColor());
		assertEquals(35f, subtitle.getTextSize(), 0.01f);
		assertTrue(subtitle.getTypeface().isItalic());
		assertEquals(View.INVISIBLE, subtitle.getVisibility());
	}
}
