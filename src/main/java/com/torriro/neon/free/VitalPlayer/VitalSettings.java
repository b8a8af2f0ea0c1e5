/*
 * Shows the vital_preferences screen and sets the static mediafile flag whenever Back is pressed
 * there.
 */
package com.torriro.neon.free.VitalPlayer;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

public class VitalSettings extends PreferenceActivity {
	static Boolean mediafile = false;
    @Override
    public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addPreferencesFromResource(R.xml.vital_preferences);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_BACK ) 
		{
			mediafile = true;					
		}
		// The flag is set first, and the key is still passed on, so Back keeps its default
		// behaviour.
		return super.onKeyDown(keyCode, event);
    }		
}
