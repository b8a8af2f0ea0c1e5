/*
 * Runs full-screen video playback around a VPPlayer view, with on-screen controls, a seek bar,
 * subtitle text and gesture controls. onCreate reads the saved resume files and preferences, opens
 * the media at a chosen start position, picks one of two control layouts, wires the buttons and
 * seek bar, and starts timers. The player is given mHandler, and the timer ticks arrive as
 * messages on it, so every view update goes through the UI thread. Touches pass through a
 * GestureDetector: onDown picks a screen zone and onScroll changes volume, aspect ratio or
 * brightness for that zone, while onTouchEvent toggles the overlay on a plain tap. onDestroy
 * writes the current position and path to two text files, so the next launch of the same path
 * resumes there.
 */
package com.torriro.neon.free.VitalPlayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnGestureListener itself, so the GestureDetector built in onCreate calls onDown and
 * onScroll on this activity.
 */
public class VitalView extends Activity implements GestureDetector.OnGestureListener {
	static final String tag = "VolumeTest";
	private int mCurtime;
	/**
	 * Media duration in milliseconds from GetMediaDuration. It sets the seek bar maximum, the
	 * choice of short or long time format, and the end-of-media threshold in onDestroy.
	 */
	private int mMaxtime;
	/**
	 * Last seek-bar value seen by onProgressChanged, sent to MediaSeekToTime when the user lets go
	 * of the thumb.
	 */
	private int mProgress;
	private int mBatLevel;
	/**
	 * Resume position read from ProgPos.txt. It stays 0 when the file is missing or unparsable,
	 * and 0 turns resume off in onCreate.
	 */
	private int mLastFilePos;
	/**
	 * Start position from the intent's connectpos extra, or 0 when that extra does not parse as a
	 * number.
	 */
	private int ConnecIntPos;

	private ImageButton mPauseButton;
	private ImageButton mTvIcon;
	private ImageButton mRewind;
	private ImageButton mForward;
	private ImageButton mZoomOut;
	private TextView mSubTitle;
	private TextView mCurrentTime;
	private TextView mTotalTime;
	private TextView mBatinfo;
	private TextView mBrLevel;
	private TextView mCurrentTime2;
	private TextView mTotalTime2;
	private ImageButton mBrDownBtn;
	private ImageButton mBrUpBtn;
	private ImageButton mColorDownBtn;
	private ImageButton mColorUpBtn;
	private TextView mColorLevel;
	/**
	 * One argument array reused by every makeTimeString call, which fills all five slots before
	 * formatting.
	 */
	private static final Object[] sTimeArgs = new Object[5];
	private ImageView mBatLvlImg;
	private TextView mTimetxt;
	private String mLastFilename;
	LinearLayout ctrlbtnll01;
	LinearLayout ctrlbtnll02;
	LinearLayout seekbarll01;
	LinearLayout seekbarll02;
	/**
	 * Screen size in pixels from DisplayMetrics, used for the seek bar width and for the touch
	 * zones in onDown.
	 */
	int deviceWidth;
	int deviceHeight;

	private VPPlayer mVPPlayer;
	public VPInfo mVitalInfo;
	public VPMediaInfo mVitalMediaInfo;

	private SharedPreferences mPrefs;
	private LinearLayout ly;
	private LinearLayout mSeekbarly;
	private LinearLayout mAdly;
	private LinearLayout mBtnly;
	private LinearLayout subly;
	private LinearLayout brighttxt;
	private LinearLayout brightll;
	private android.view.View mainScreen;

	private GestureDetector gestureDetector;

	// Intent Value
	private String strPath;
	private String ConnecPath;
	private String ConnecPos;

	// Preference Variable
	private String fsize;
	private String fcolor;

	// Preference Default Value
	private int mSeekint;
	private String seekinterval;
	private int intsbtype;

	private String PPosfilename;
	private String Pathfilename;

	private PowerManager pmg;
	/**
	 * Tracks which zoom icon is shown; each doZoomAction call flips it.
	 */
	private Boolean bZoomOut = true;
	/**
	 * Becomes false while the screen is locked from the options menu, and onTouchEvent then
	 * ignores touches.
	 */
	private Boolean bScreen = true;

	private PowerManager.WakeLock wakeLock = null;
	/**
	 * True while the user drags the seek bar, so progress messages do not move the thumb under the
	 * finger.
	 */
	private boolean iseekto = false;
	public SeekBar mSeekBar = null;
	/**
	 * Whether the control overlay is visible; each plain tap in onTouchEvent flips it.
	 */
	private boolean bProg = true;
	private int count = 0;
	/**
	 * Set by the pause button. The info dialog resumes playback on close only when it is false.
	 */
	private Boolean bPause = false;
	private Boolean bDlgCancel = false;
	private int mColorCnt = 0;
	/**
	 * Brightness step shown in the overlay, starting at 4 (40%). onScroll keeps it within 0..9 and
	 * shows step 9 as 100%.
	 */
	private int mBrCnt = 4;
	private int mVolindex;
	private String battLevel;
	private Intent bat;
	String mDefLang;

	Timer visitm = new Timer();
	boolean bvisitm = true;

	/**
	 * The handler is created while the activity is constructed on the main thread, so it is bound
	 * to the main looper and each branch may touch views.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 128: playback progress, 129: subtitle, 256: completed,
			// 1024: battery level, 2002: system time
			if (msg.what == 128) {
				// Skipped during a drag so the thumb stays where the user holds it. The subtitle
				// text travels in msg.obj together with the progress.
				if (!iseekto) {
					mSeekBar.setProgress(msg.arg1);
					mSubTitle.setText((String) msg.obj);
				}
			} else if (msg.what == 129) {
				mSubTitle.setText("1234");
			} else if (msg.what == 256) {
				// Completion closes the activity; onDestroy then saves the position.
				VitalView.this.finish();
			} else if (msg.what == 1024) {
				// The icon is a view, so the battery is read here and not on the timer thread.
				VitalView.this.battLevel = GetBatteryInfo();
				mBatinfo.setText(VitalView.this.battLevel);
			} else if (msg.what == 2002) {
				// Formats the overlay clock as month-day and 24-hour time with seconds.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"MM-dd HH:mm:ss");
				Date curDate = new Date(System.currentTimeMillis());
				String strDate = formatter.format(curDate);
				mTimetxt.setText(strDate);
			}

		}
	};

	String mTitlePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		mDefLang = getResources().getConfiguration().locale.getDisplayLanguage();
		// Hides one of the two ad views depending on whether the display language reads as Korean
		// under its English or native names; the other ad view stays visible.
		if( mDefLang.equals("Korean") | mDefLang.equals("KOREAN") | mDefLang.equals("한국어") ) {       
			View mad = findViewById(R.id.ad2);
			mad.setVisibility(View.GONE);
		}else {
			View mad = findViewById(R.id.adc2);
			mad.setVisibility(View.GONE);
		}
		// Uses this activity as the listener. onTouchEvent is the method that feeds events to the
		// detector.
		gestureDetector = new GestureDetector(this);

		// This is the Player stream type
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Kept for the volume gestures in onScroll.
		mAudioMgr = (AudioManager) this.getBaseContext().getSystemService(
				Context.AUDIO_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;

		// ProgPos.txt holds the last position in milliseconds and PathName.txt holds the path it
		// belongs to. onDestroy writes both through saveData.
		PPosfilename = "/sdcard/DCIM/Vital/ProgPos.txt";
		Pathfilename = "/sdcard/DCIM/Vital/PathName.txt";
		boolean bexist1 = new File(Pathfilename).exists();

		if (bexist1) {
			try {
				// ReadLastFilename returns null for an empty file or a read error. In that case
				// the saved path matches no playpath.
				mLastFilename = ReadLastFilename(Pathfilename);
			} catch (Exception E) {
				mLastFilename = null;
			}
		}
		boolean bexist2 = new File(PPosfilename).exists();

		if (bexist2) {
			try {
				// An empty file gives a null line, and parseInt throws NumberFormatException on
				// it, so an empty or malformed position falls back to 0.
				mLastFilePos = Integer.parseInt(ReadLastFilename(PPosfilename));
			} catch (NumberFormatException ex) {
				mLastFilePos = 0;
			}
		}

		// Preferences are stored as strings and parsed below. The second argument of each call is
		// the value used when the key was never set.
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String vmode = mPrefs.getString("pref_video_mode_key", "1");
		String fsize = mPrefs.getString("pref_font_size_key", "2");
		String fcolor = mPrefs.getString("pref_font_color_key", "0");
		String ftype = mPrefs.getString("pref_font_type_key", "0");
		seekinterval = mPrefs.getString("pref_seek_interval_key", "10");
		String seekbartype = mPrefs.getString("pref_seekbar_key", "0");
		Boolean graymode = mPrefs.getBoolean(
				"pref_set_gray_scale_key", false);
		charEncd = mPrefs.getString("pref_char_encode_key", "0");


		int iVmode = Integer.parseInt(vmode);

		try {
			// Seek interval in seconds for the rewind and forward buttons; a non-numeric value
			// falls back to 10.
			mSeekint = Integer.parseInt(seekinterval);
		} catch (NumberFormatException ex) {
			mSeekint = 10;
		}

		Boolean bsub = mPrefs
				.getBoolean("pref_font_hide_key", true);

		mVPPlayer = (VPPlayer) findViewById(R.id.mainview);
		mBatLvlImg = (ImageView) findViewById(R.id.stat_bat);
		mTimetxt = (TextView) findViewById(R.id.clock);

		// Passes mHandler to the player; the message codes it receives are handled in
		// handleMessage above.
		mVPPlayer.SetParentHandle(mHandler);
		Intent intent = getIntent();
		strPath = intent.getStringExtra("playpath");
		mTitlePath = strPath;
		ConnecPath = intent.getStringExtra("connectpath");
		ConnecPos = intent.getStringExtra("connectpos");

		// Parsed before the branch below reads it. A bad number becomes 0.
		if (ConnecPos != null) {
			try {
				ConnecIntPos = Integer.parseInt(ConnecPos);
			} catch (NumberFormatException ex) {
				ConnecIntPos = 0;
			}
		}

		// The start position is chosen in this order: the intent's connect path and position, then
		// the saved position if the saved path equals playpath, otherwise 0. For example, when
		// PathName.txt holds the same path as playpath and ProgPos.txt holds 53000, playback opens
		// at 53000. A non-zero return from SetDataSource ends the activity with a toast.
		// mTitlePath is the name the info dialog shows.
		if (ConnecPath != null && ConnecPos != null) {
			mTitlePath = ConnecPath;
			if (mVPPlayer.SetDataSource(ConnecPath, ConnecIntPos, iVmode) != 0) {
				Toast.makeText(this, "Invalid file !!", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		} else if (mLastFilePos != 0 && mLastFilename != null
				&& mLastFilename.equals(strPath)) {
			mTitlePath = strPath;
			if (mVPPlayer.SetDataSource(strPath, mLastFilePos, iVmode) != 0) {
				Toast.makeText(this, "Invalid file !!", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		} else if (strPath != null) {
			if (mVPPlayer.SetDataSource(strPath, 0, iVmode) != 0) {
				Toast.makeText(this, "Invalid file !!", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		}
		
		// The grayscale preference is passed to the player as 1 or 0.
		if (graymode) {
			mVPPlayer.SetGrayScales(1);
		} else {
			mVPPlayer.SetGrayScales(0);
		}
		
		// Type 0 uses the first set of buttons and seek bar, type 1 the second, and the unused
		// pair of layouts is hidden.
		try {
			intsbtype = Integer.valueOf(seekbartype);
		} catch (Exception e) {
			intsbtype = 0;
		}

		if (intsbtype == 0) {
			ctrlbtnll02 = (LinearLayout) findViewById(R.id.btnly02);
			ctrlbtnll02.setVisibility(View.GONE);
			seekbarll02 = (LinearLayout) findViewById(R.id.seekbarly2);
			seekbarll02.setVisibility(View.GONE);
			mSeekBar = (SeekBar) findViewById(R.id.progress1);
			// The width comes from deviceHeight minus 60 pixels, with layout weight 17. For a
			// height of 480 this gives 420 px.
			android.widget.LinearLayout.LayoutParams sbp = new LinearLayout.LayoutParams(
					(deviceHeight - 60), LinearLayout.LayoutParams.WRAP_CONTENT, 17);
			mSeekBar.setLayoutParams(sbp);
		} else if (intsbtype == 1) {
			ctrlbtnll01 = (LinearLayout) findViewById(R.id.btnly01);
			ctrlbtnll01.setVisibility(View.GONE);
			seekbarll01 = (LinearLayout) findViewById(R.id.seekbarly1);
			seekbarll01.setVisibility(View.GONE);
			mSeekBar = (SeekBar) findViewById(R.id.progress2);
			android.widget.LinearLayout.LayoutParams sbp = new LinearLayout.LayoutParams(
					(deviceHeight - 60), LinearLayout.LayoutParams.WRAP_CONTENT, 17);
			mSeekBar.setLayoutParams(sbp);
		}

		// Timing Info of Playing media
		mMaxtime = mVPPlayer.GetMediaDuration();
		// Durations of an hour (3600000 ms) or longer use the long format resource, shorter ones
		// the short resource. makeTimeString reads this static, so it has to be set before the
		// first time label is built.
		durationformat = getResources().getString(
				(mMaxtime < 3600000) ? R.string.durationformatshort
						: R.string.durationformatlong);
		// Pause or Play Button
		if (intsbtype == 0) {
			mPauseButton = (ImageButton) findViewById(R.id.pause);
		} else {
			mPauseButton = (ImageButton) findViewById(R.id.pause2);
		}
		mPauseButton.requestFocus();
		mPauseButton.setOnClickListener(mPauseListener);

		// Rewind Button
		if (intsbtype == 0) {
			mRewind = (ImageButton) findViewById(R.id.rewind);
		} else {
			mRewind = (ImageButton) findViewById(R.id.rewind2);
		}
		mRewind.requestFocus();
		mRewind.setOnClickListener(mRewindListener);
		// Forward Button
		if (intsbtype == 0) {
			mForward = (ImageButton) findViewById(R.id.forward);
		} else {
			mForward = (ImageButton) findViewById(R.id.forward2);
		}
		mForward.requestFocus();

		mForward.setOnClickListener(mForwardListener);

		mBrLevel = (TextView) findViewById(R.id.brlevel);
		subly = (LinearLayout) findViewById(R.id.sublay01);
		// Alpha 0 leaves the subtitle layout with a fully transparent background.
		subly.setBackgroundColor(Color.argb(0, 0, 0, 0));
		if (intsbtype == 0) {
			mBtnly = (LinearLayout) findViewById(R.id.btnly01);
			mSeekbarly = (LinearLayout) findViewById(R.id.seekbarly1);
		} else {
			mBtnly = (LinearLayout) findViewById(R.id.btnly02);
			mSeekbarly = (LinearLayout) findViewById(R.id.seekbarly2);
		}
		mAdly = (LinearLayout) findViewById(R.id.adly2);
		brighttxt = (LinearLayout) findViewById(R.id.brleveltxt);

		if (intsbtype == 0) {
			mTotalTime = (TextView) findViewById(R.id.totaltime);
			// Labels take seconds: an mMaxtime of 5400000 ms becomes 5400 for makeTimeString.
			mTotalTime.setText(makeTimeString(mMaxtime / 1000));
			mCurrentTime = (TextView) findViewById(R.id.currenttime);
			mCurrentTime.setText(makeTimeString(0));
		} else {
			mTotalTime2 = (TextView) findViewById(R.id.totaltime2);
			mTotalTime2.setText(makeTimeString(mMaxtime / 1000));
			mCurrentTime2 = (TextView) findViewById(R.id.currenttime2);
			mCurrentTime2.setText(makeTimeString(0));

		}
		mSubTitle = (TextView) findViewById(R.id.subtitle);
		mSubTitle.setText(" ");
		// Subtitle size, color, typeface and visibility come from the preference strings read
		// above.
		setFontSize(fsize, mSubTitle);
		setFontColor(fcolor, mSubTitle);
		setFontType(ftype, mSubTitle);
		setFontDisplay(bsub, mSubTitle);
		battLevel = GetBatteryInfo();
		mBatinfo = (TextView) findViewById(R.id.batlevel);
		mBatinfo.setText(battLevel);
		// With the maximum set to the duration, seek bar values are positions in milliseconds.
		mSeekBar.setMax(mMaxtime);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks only on release, to the last value from onProgressChanged. Pending
				// progress messages are removed so a stale position cannot pull the thumb back
				// right after the seek.
				mVPPlayer.MediaSeekToTime(mProgress);
				iseekto = false;
				mHandler.removeMessages(128);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				iseekto = true;
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Also runs when the handler calls setProgress, so the current-time label follows
				// playback as well as drags.
				mProgress = progress;
				if (intsbtype == 0) {
					mCurrentTime.setText(makeTimeString(progress / 1000));
				} else {
					mCurrentTime2.setText(makeTimeString(progress / 1000));
				}
			}
		});

		pmg = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The screen-bright wake lock keeps the display on during playback; onDestroy releases it.
		wakeLock = pmg.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK), "Vital Player");
		wakeLock.acquire();

		// Timer tasks run on the timer's background thread, so they only post messages and leave
		// view work to mHandler.
		final TimerTask Battask = new TimerTask() {
			public void run() {
				Message msg = Message.obtain(mHandler,
						1024, 0, 0, 0);
				mHandler.sendMessage(msg);
			}
		};
		timer = new Timer();
		// The battery refresh first runs 10 ms after start and then every 2 minutes (2 * 60 * 1000
		// ms).
		timer.schedule(Battask, 10, 2 * 60 * 1000);

		final TimerTask tmtask = new TimerTask() {
			public void run() {
				Message msg = Message.obtain(mHandler,
						2002, 0, 0, 0);
				mHandler.sendMessage(msg);
			}
		};
		// The same timer also refreshes the clock every 1000 ms. Cancelling the timer in onDestroy
		// stops both tasks.
		timer.schedule(tmtask, 10, 1000);

	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Releasing Back closes the player before the default key handling runs.
			mVPPlayer.Close();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Every event goes to the gesture detector first, so onDown and onScroll have set their flags
	 * before the ACTION_UP check. A release without a scroll toggles the overlay, and a release
	 * after a scroll only hides the level text. Returning true keeps the later events of the
	 * gesture coming here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int keyAction = event.getAction();

		if (bScreen) {
			gestureDetector.onTouchEvent(event);
			if (keyAction == MotionEvent.ACTION_UP) {

				if (bScroll == false) {
					if (bProg) {
						mBatinfo.setVisibility(View.INVISIBLE);
						mBtnly.setVisibility(View.INVISIBLE);
						mSeekbarly.setVisibility(View.INVISIBLE);
						mBatLvlImg.setVisibility(View.INVISIBLE);
						mTimetxt.setVisibility(View.INVISIBLE);
						mAdly.setVisibility(View.INVISIBLE);
						bProg = false;
					} else {
						// Refreshes the battery text and icon before the overlay is shown again.
						battLevel = GetBatteryInfo();
						mBatinfo.setText(battLevel);
						mBtnly.setVisibility(View.VISIBLE);
						mSeekbarly.setVisibility(View.VISIBLE);
						mBatLvlImg.setVisibility(View.VISIBLE);
						mTimetxt.setVisibility(View.VISIBLE);
						mBatinfo.setVisibility(View.VISIBLE);
						mAdly.setVisibility(View.VISIBLE);
						bProg = true;
					}
				} else {
					mBrLevel.setVisibility(View.INVISIBLE);
				}
				// Reset so the next touch counts as a tap unless it scrolls.
				bScroll = false;
			}
		}
		return true;

	}

	/**
	 * Decides from the player's status and not from bPause, then shows the icon set of the active
	 * layout; the second layout uses the _trans icons.
	 */
	private void doPauseResume() {
		// play status 1 means playing
		if (intsbtype == 0) {
			if (mVPPlayer.mPlayStatus == 1) {
				mVPPlayer.PauseMedia();
				mPauseButton.setBackgroundColor(Color.TRANSPARENT);
				mPauseButton.setImageResource(R.drawable.play_btn);
				bPause = true;
			} else {
				mVPPlayer.ResumeMedia();
				mPauseButton.setBackgroundColor(Color.TRANSPARENT);
				mPauseButton.setImageResource(R.drawable.pause_btn);
				bPause = false;
			}
		} else if (intsbtype == 1) {
			if (mVPPlayer.mPlayStatus == 1) {
				mVPPlayer.PauseMedia();
				mPauseButton.setBackgroundColor(Color.TRANSPARENT);
				mPauseButton.setImageResource(R.drawable.play_btn_trans);
				bPause = true;
			} else {
				mVPPlayer.ResumeMedia();
				mPauseButton.setBackgroundColor(Color.TRANSPARENT);
				mPauseButton.setImageResource(R.drawable.pause_btn_trans);
				bPause = false;
			}
		}
	}

	/**
	 * Both branches toggle the player's aspect ratio; they differ only in the icon shown and the
	 * new bZoomOut value.
	 */
	private void doZoomAction() {
		if (bZoomOut) {
			mZoomOut.setBackgroundColor(Color.TRANSPARENT);
			mZoomOut.setImageResource(R.drawable.zoom_in);
			bZoomOut = false;
			mVPPlayer.ToggleAspectRatio();

		} else {
			mZoomOut.setBackgroundColor(Color.TRANSPARENT);
			mZoomOut.setImageResource(R.drawable.zoom_out);
			bZoomOut = true;
			mVPPlayer.ToggleAspectRatio();
		}
	}

	private View.OnClickListener mPauseListener = new View.OnClickListener() {
		public void onClick(View v) {

			doPauseResume();
		}
	};

	private View.OnClickListener mTVIconListener = new View.OnClickListener() {
		public void onClick(View v) {

			doTvIconAction();
		}
	};

	private boolean bTvIcon = true;

	/**
	 * Each call toggles the player's grayscale and shows the icon for the new state.
	 */
	private void doTvIconAction() {
		if (bTvIcon) {
			mTvIcon.setBackgroundColor(Color.TRANSPARENT);
			mTvIcon.setImageResource(R.drawable.tvicon_color);
			bTvIcon = false;
			mVPPlayer.ToggleGrayScale();
		} else {
			mTvIcon.setBackgroundColor(Color.TRANSPARENT);
			mTvIcon.setImageResource(R.drawable.tvicon_gray);
			bTvIcon = true;
			mVPPlayer.ToggleGrayScale();
		}
	}

	private View.OnClickListener mRewindListener = new View.OnClickListener() {
		public void onClick(View v) {
			doRewindAction(mSeekint);
		}
	};

	private View.OnClickListener mForwardListener = new View.OnClickListener() {
		public void onClick(View v) {
			doFowardAction(mSeekint);
		}
	};

	/**
	 * Seconds are converted to a relative move in milliseconds: an mSeekint of 10 gives -10000.
	 */
	private void doRewindAction(int seekinter) {

		mVPPlayer.MediaMoveToTime(-(seekinter * 1000));
	}

	/**
	 * Positive offset in milliseconds, for example 10 s gives +10000.
	 */
	private void doFowardAction(int seekinter) {
		mVPPlayer.MediaMoveToTime((seekinter * 1000));
	}

	/**
	 * ACTION_BATTERY_CHANGED is sticky, so registering a null receiver returns the last broadcast
	 * without subscribing. Levels 71-100, 31-70 and 11-30 get their own icons; anything else,
	 * including the -1 default when the extra is absent, gets the lowest icon. The return value is
	 * the text, such as 85%.
	 */
	private String GetBatteryInfo() {
		bat = this.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		mBatLevel = bat.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		String sBattLevel = Integer.toString(mBatLevel) + "%";

		// Errors while setting the icon are swallowed, so the level text is still returned to both
		// callers.
		try {
			if (mBatLevel <= 100 && mBatLevel > 70) {
				mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
				mBatLvlImg.setImageResource(R.drawable.batt_img);
			} else if (mBatLevel <= 70 && mBatLevel > 30) {
				mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
				mBatLvlImg.setImageResource(R.drawable.batt_img2);
			} else if (mBatLevel <= 30 && mBatLevel > 10) {
				mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
				mBatLvlImg.setImageResource(R.drawable.batt_img1);
			} else {
				mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
				mBatLvlImg.setImageResource(R.drawable.batt_img0);
			}

		} catch (Exception e) {
		}
		return sBattLevel;
	}

	/**
	 * Maps the preference index to a text size in sp: 0→35, 1→30, 2→25, 3→20. An unparsable string
	 * counts as 0, and other numbers leave the size unchanged.
	 */
	private static void setFontSize(String fontsize, TextView mSubTitle) {
		int fsize = 0;
		try {
			fsize = Integer.parseInt(fontsize);
		} catch (NumberFormatException ex) {
			fsize = 0;
		}
		switch (fsize) {
		case 0:
			mSubTitle.setTextSize(35);
			break;
		case 1:
			mSubTitle.setTextSize(30);
			break;
		case 2:
			mSubTitle.setTextSize(25);
			break;
		case 3:
			mSubTitle.setTextSize(20);
			break;
		}
	}

	/**
	 * Indexes 0 to 10 each select a color, with white for 0 and for unparsable strings. Any other
	 * number keeps the current color.
	 */
	private static void setFontColor(String fontcolor, TextView mSubTitle) {
		int fcolor = 0;
		try {
			fcolor = Integer.parseInt(fontcolor);
		} catch (NumberFormatException ex) {
			fcolor = 0;
		}
		switch (fcolor) {
		case 0:
			mSubTitle.setTextColor(Color.WHITE);
			break;
		case 1:
			mSubTitle.setTextColor(Color.YELLOW);
			break;
		case 2:
			mSubTitle.setTextColor(Color.RED);
			break;
		case 3:
			mSubTitle.setTextColor(Color.BLUE);
			break;
		case 4:
			mSubTitle.setTextColor(Color.BLACK);
			break;
		case 5:
			mSubTitle.setTextColor(Color.CYAN);
			break;
		case 6:
			mSubTitle.setTextColor(Color.DKGRAY);
			break;
		case 7:
			mSubTitle.setTextColor(Color.GRAY);
			break;
		case 8:
			mSubTitle.setTextColor(Color.GREEN);
			break;
		case 9:
			mSubTitle.setTextColor(Color.LTGRAY);
			break;
		case 10:
			mSubTitle.setTextColor(Color.MAGENTA);
			break;
		}
	}

	/**
	 * 0 or an unparsable string gives default bold, and 1 gives bold italic.
	 */
	private static void setFontType(String fonttype, TextView mSubTitle) {
		int fcolor = 0;
		try {
			fcolor = Integer.parseInt(fonttype);
		} catch (NumberFormatException ex) {
			fcolor = 0;
		}
		switch (fcolor) {
		case 0:
			mSubTitle.setTypeface(Typeface.DEFAULT_BOLD);
			break;
		case 1:
			mSubTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
			break;
		}
	}

	/**
	 * Uses INVISIBLE instead of GONE, so the subtitle view keeps its place in the layout.
	 */
	private void setFontDisplay(Boolean bSubtitles, TextView mSubTitle) {
		if (bSubtitles) {
			mSubTitle.setVisibility(View.VISIBLE);
		} else {
			mSubTitle.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Set in onCreate and, being static, shared by every makeTimeString call.
	 */
	static String durationformat;
	static StringBuilder sFormatBuilder = new StringBuilder();
	static Formatter sFormatter = new Formatter();

	/**
	 * Fills five arguments: hours, total minutes, minutes within the hour, total seconds and
	 * seconds within the minute. The format resource chosen in onCreate can use any of them by
	 * index. For 3725 s the values are 1, 62, 2, 3725, 5.
	 */
	public static String makeTimeString(long secs) {
		sFormatBuilder.setLength(0);
		final Object[] timeArgs = sTimeArgs;
		timeArgs[0] = secs / 3600;
		timeArgs[1] = secs / 60;
		timeArgs[2] = (secs / 60) % 60;
		timeArgs[3] = secs;
		timeArgs[4] = secs % 60;
		return String.format(durationformat, timeArgs);
	}

	/**
	 * All three items share id 0, and each does its work in its own click listener.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem item2;
		item2 = menu.add(0, 0, 0, R.string.vitallock)
				.setOnMenuItemClickListener(
						new MenuItem.OnMenuItemClickListener() {
							public boolean onMenuItemClick(MenuItem item) {
								// Locking disables the three buttons and the seek bar, and bScreen
								// false makes onTouchEvent ignore touches. The same item unlocks.
								if (bScreen) {
									Toast.makeText(VitalView.this,
											"Screen Lock !!",
											Toast.LENGTH_SHORT).show();
									mPauseButton.setEnabled(false);
									mRewind.setEnabled(false);
									mForward.setEnabled(false);
									mSeekBar.setEnabled(false);
									bScreen = false;
								} else {
									Toast.makeText(VitalView.this,
											"Screen UnLock !!",
											Toast.LENGTH_SHORT).show();
									mPauseButton.setEnabled(true);
									mRewind.setEnabled(true);
									mForward.setEnabled(true);
									mSeekBar.setEnabled(true);
									bScreen = true;
								}
								return true;
							}
						}).setAlphabeticShortcut('L');
		item2.setIcon(R.drawable.ic_menu_login);

		item2 = menu.add(0, 0, 0, R.string.playinfo).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// Playback is paused while the dialog is open, and the dialog's close
						// handlers resume it unless the user had paused earlier.
						CreateInfoDialog();
						mVPPlayer.PauseMedia();
						return true;
					}
				});
		item2.setAlphabeticShortcut('I');
		item2.setIcon(R.drawable.ic_menu_info_details);

		item2 = menu.add(0, 0, 0, R.string.scrcapture)
				.setOnMenuItemClickListener(
						new MenuItem.OnMenuItemClickListener() {
							public boolean onMenuItemClick(MenuItem item) {
								// IO errors during the capture are printed to the log and not
								// reported to the user.
								try {
									ScreenCapure();
								} catch (IOException e) {
									e.printStackTrace();
								}
								return false;
							}
						});
		item2.setAlphabeticShortcut('C');
		item2.setIcon(R.drawable.ic_menu_crop);

		return true;
	}

	/**
	 * Takes the current frame from the player; a null bitmap is reported as a non-video file.
	 * Otherwise the frame is written as a JPEG at quality 90 into /sdcard/ScreenCapture, named by
	 * month-day-hour-minute-second. The result tells whether the stream was opened and closed.
	 */
	protected Boolean ScreenCapure() throws IOException {
		Boolean bRes;
		Bitmap bmp;

		bmp = mVPPlayer.GetCurrentPlayingImage();

		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-HH-mm-ss");
		Date curDate = new Date(System.currentTimeMillis());
		String strDate = formatter.format(curDate);
		if (bmp == null) {
			Toast.makeText(this, "Not Video File ", Toast.LENGTH_SHORT).show();
			bRes = false;
		} else {
			File ScrCapture = new File("/sdcard/ScreenCapture/");
			// Creates the capture folder on first use so that opening the output stream can
			// succeed.
			if (!ScrCapture.exists())
				ScrCapture.mkdirs();
			File captureFile = new File(ScrCapture, strDate + ".jpg");

			FileOutputStream fOut;
			try {
				fOut = new FileOutputStream(captureFile);
			} catch (FileNotFoundException e) {
				bRes = false;
				return bRes;
			}
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
			try {
				fOut.flush();
				fOut.close();
				bRes = true;
			} catch (FileNotFoundException e) {
				bRes = false;
			}
			Toast.makeText(this, "Screen Captured!! " + strDate + ".jpg",
					Toast.LENGTH_SHORT).show();
		}
		return bRes;
	}

	/**
	 * Reads the player's media info once and shows it as plain text in a full-screen dialog with a
	 * confirm button.
	 */
	protected void CreateInfoDialog() {
		final Dialog d = new Dialog(this);
		Window window = d.getWindow();
		Button dlgBtn;
		VPPlayingMediaInfo vpinfo = mVPPlayer.GetMediaFileInfo();

		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setBackgroundDrawableResource(R.drawable.dialogbg);
		d.setTitle("  Video Information");
		d.setContentView(R.layout.videoinfo);

		dlgBtn = (Button) d.findViewById(R.id.dlgconfirm);
		bDlgCancel = true;
		videoinfo = (TextView) d.findViewById(R.id.VideoInfoList);
		videoinfo.setText("file : " + mTitlePath + "\nWidth : "
				+ Integer.toString(vpinfo.VideoWidth) + " Height : "
				+ Integer.toString(vpinfo.VideoHeight) + "\nFPS : "
				+ Float.toString(vpinfo.fps) + "\nVideo Codec : "
				+ vpinfo.sVideoCodecName + "\nAudio Codec : "
				+ vpinfo.sAudioCodecName + "\nAudioBitrate : "
				+ Integer.toString(vpinfo.AudioBitrate)
				+ "\nAudioChannelCount : "
				+ Integer.toString(vpinfo.AudioChannelCount)
				+ "\nVideo Codec : Software");
		d.show();
		dlgBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resumes only when the user had not paused before opening the dialog, because the
				// menu item paused playback itself.
				if (!bPause) {
					mVPPlayer.ResumeMedia();
					bPause = false;
				}
				d.dismiss();
			}
		});

		// Back or an outside touch cancels the dialog and follows the same resume rule as the
		// confirm button. The dialog dismisses itself on cancel.
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (!bPause) {
					mVPPlayer.ResumeMedia();
					bPause = false;
				}
			}
		});

	}

	TextView videoinfo;

	class cPathTimeInfo {
		String filepath;
		String timeinfo;
	}

	/**
	 * Returns only the first line, or null for an empty file or any IO error. try-with-resources
	 * closes the reader in every case.
	 */
	private String ReadLastFilename(String filename) {
		try (BufferedReader in = new BufferedReader(new FileReader(filename))) {
			String str;
			str = in.readLine();
			if (str != null) {
				in.close();
			} else {
				str = null;
			}

			return str;
		} catch (IOException e) {

			return null;
		}
	}
	static String charEncd;

	public void onStart() {
		super.onStart();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
		// Leaving the foreground ends the activity, so onDestroy saves the resume position.
		this.finish();
	}

	Timer timer;

	/**
	 * Creates the resume folder, releases the wake lock, then stores the position. A position
	 * within 2000 ms of the end is saved as 1; for example, an mMaxtime of 600000 and a progress
	 * of 599000 store 1, so the next launch starts at the beginning. A position of 0 writes
	 * neither file. The saved path is the connect path when there is one, otherwise playpath.
	 */
	public void onDestroy() {
		super.onDestroy();
		File ConPlay = new File("/sdcard/DCIM/Vital");
		if (!ConPlay.exists())
			ConPlay.mkdirs();

		if (wakeLock != null) {
			if (wakeLock.isHeld() == true)
				wakeLock.release();
		}

		int ProgPos = mSeekBar.getProgress();
		if (ProgPos >= mMaxtime - 2000)
			ProgPos = 1;
		String ProgPosdata = Integer.toString(ProgPos);
		if (ProgPos != 0)
			saveData(ProgPosdata, PPosfilename);
		if (ProgPos != 0 && ConnecPath != null)
			saveData(ConnecPath, Pathfilename);
		else if (ProgPos != 0 && strPath != null)
			saveData(strPath, Pathfilename);
		// When VitalActivity holds a URI, the package is restarted through ActivityManager.
		if (VitalActivity.mURI != null) {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
		}
		// Stops both the battery task and the clock task.
		timer.cancel();
	}

	/**
	 * Replaces the file's contents with data and no line break, so ReadLastFilename reads it back
	 * as one line. Errors are logged and not thrown.
	 */
	public void saveData(String data, String filename) {
		FileWriter writer = null;
		PrintWriter printer = null;
		try {
			writer = new FileWriter(new File(filename));
			printer = new PrintWriter(writer);
			printer.write(data);

		} catch (Exception fire) { // File 관련 작업중 Exception 처리...
			Log.d("File Write Exception", fire.toString());
		} finally { // 클로징함.
			try {
				if (writer != null)
					writer.close();
				if (printer != null)
					printer.close();
			} catch (Exception fire) {
				Log.d("close Exception", fire.toString());
			}
		}
	}

	AudioManager mAudioMgr;
	boolean bVolume = false;
	boolean bZoomAct = false;
	boolean bFunction = false;
	String brlvl = "Brightness: ";
	String Vollvl = "Volume: ";

	/**
	 * Picks the gesture mode from where the finger lands. For an 800x480 screen: x ≤ 266 with y <
	 * 390 is volume, 266 < x ≤ 528 with y < 288 is aspect ratio, and x > 528 with y < 390 is
	 * brightness. Touches outside these zones set no mode.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		float eX = e.getX();
		float eY = e.getY();
		float deLeftX = deviceWidth / 3;
		float deCenterX = (float) (deviceWidth * 0.66);
		float deRightX = deviceWidth;
		float deHY = deviceHeight - 90;
		float deHCenterY = (float) (deviceHeight * 0.6);

		bVolume = false;
		bFunction = false;
		bZoomAct = false;

		// left third: volume, upper middle: aspect ratio, right third: brightness
		if ((eX > 0) && (eX <= deLeftX) && (eY > 0) && (eY < deHY)) {
			bVolume = true;
		} else if ((eX > deLeftX) && (eX <= deCenterX) && (eY > 0)
				&& (eY < deHCenterY)) {
			bZoomAct = true;
		} else if ((eX > deCenterX) && (eX <= deRightX) && (eY > 0)
				&& (eY < deHY)) {
			bFunction = true;
		}

		// onTouchEvent ignores the detector's result, so this value does not stop later scroll
		// callbacks.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	boolean bScroll = false;
	boolean bVolinc = true;
	boolean bFuncinc = true;
	String sScreen = "Screen: ";

	/**
	 * distanceY is the previous y minus the current y, so a positive value means the finger moved
	 * up. Volume and brightness react only to moves of more than 10 px, and the bVolinc and
	 * bFuncinc flags alternate, so only every other such event takes a step.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		bScroll = true;
		if (bVolume) {
			mBrLevel.setVisibility(View.VISIBLE);
			if (distanceY > 0) {
				if (distanceY > 10) {
					if (bVolinc) {
						mAudioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_RAISE,
								0);
						mVolindex = mAudioMgr
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						// Converts the stream index into the percentage shown: index 3 gives 3 ×
						// 6.6666666666 = 19.99, truncated to 19, plus 1 gives 20%.
						mVolindex = (int) (mVolindex * 6.6666666666) + 1;
						String sVol = Vollvl + Integer.toString(mVolindex) + "%";
						mBrLevel.setText(sVol);
						bVolinc = false;
					} else {
						bVolinc = true;
					}

				}
			} else if (distanceY < -10) {
				{
					if (bVolinc) {
						mAudioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_LOWER,
								0);
						mVolindex = mAudioMgr
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						mVolindex = (int) (mVolindex * 6.6666666666);
						String sVol = Vollvl + Integer.toString(mVolindex) + "%";
						mBrLevel.setText(sVol);
						bVolinc = false;
					} else {
						bVolinc = true;
					}
				}
			}
		}
		// The aspect mode is set once per gesture because bZoomAct is cleared on the first scroll
		// event: upward selects full (0), anything else normal (1).
		if (bZoomAct) {
			mBrLevel.setVisibility(View.VISIBLE);
			if (distanceY > 0) {
				mVPPlayer.SetAspectRatio(0);
				mBrLevel.setText(sScreen + "Full");
				bZoomAct = false;
			} else {
				mVPPlayer.SetAspectRatio(1);
				mBrLevel.setText(sScreen + "Normal");
				bZoomAct = false;
			}
		}
		if (bFunction) {
			mBrLevel.setVisibility(View.VISIBLE);
			if (distanceY > 0) {
				if (distanceY > 10) {
					if(bFuncinc) {
						mVPPlayer.UpBrightness();
						// Step 9 is shown as 100%, and further upward steps only repeat the player
						// call. Starting from 8, one step shows 90% and the next shows 100%.
						if(mBrCnt >= 9) {
							int Brpnt;
							if(mBrCnt == 9) {
								Brpnt = 100;
							} else {
								Brpnt = mBrCnt * 10;
							}
							String sFunc = brlvl + Integer.toString(Brpnt) + "%";
							mBrLevel.setText(sFunc);
						}  else {
							mBrCnt++;
							int Brpnt = mBrCnt * 10;
							String sFunc = brlvl + Integer.toString(Brpnt) + "%";
							mBrLevel.setText(sFunc);
						}
						bFuncinc = false;
					} else {
						bFuncinc = true;
					}
				}
			} else if (distanceY < -10) {
				if(bFuncinc) {
					mVPPlayer.DownBrightness();
					// At 0 the counter stays where it is and 0% is shown, though DownBrightness is
					// still called.
					if(mBrCnt <= 0) {
						int Brpnt = mBrCnt * 10;
						String sFunc = brlvl + Integer.toString(Brpnt) + "%";
						mBrLevel.setText(sFunc);
					} else {
						mBrCnt--;
						int Brpnt = mBrCnt * 10;
						String sFunc = brlvl + Integer.toString(Brpnt) + "%";
						mBrLevel.setText(sFunc);
					}
					bFuncinc = false;
				} else {
					bFuncinc = true;
				}
			}
		}

		// onTouchEvent reads bScroll rather than this result to decide what happens on release.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
