/*
 * Plays a video file full screen through the platform MediaPlayer and shows subtitle text fetched
 * from a native library for the current position. onCreate builds the controls from preferences,
 * holds a wake lock, starts a Timer for battery and clock updates, and starts the polling thread.
 * surfaceCreated picks the source and start position (the explicit connect position, or the
 * position onDestroy saved for the same path), prepares the player and schedules a 3 s check that
 * may hand off to VitalView. Playback starts once onPrepared and onVideoSizeChanged have both
 * fired. From then on run posts the position every 100 ms to handler, and touch gestures change
 * volume, zoom or brightness by screen zone.
 */
package com.torriro.neon.free.VitalPlayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the player, surface, touch and gesture callbacks itself, plus Runnable for the
 * polling thread, so every callback works on the same fields below.
 */
public class VitalSystemView extends Activity implements MediaPlayer.OnBufferingUpdateListener,
MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, 
MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable,
View.OnTouchListener,View.OnLongClickListener, GestureDetector.OnGestureListener,
MediaPlayer.OnErrorListener
{
    static {
        // Loads the native library behind OpenSubFile and GetCurPosSubTitleSystem; the static
        // block runs before either native method can be called.
        System.loadLibrary("vitalplayer");
    }

    /**
     * Called with the media path just before setDataSource; its result goes into mRetSub, where 0
     * makes handler decode text with CharEn, 1 makes it decode as UTF-8, and any other value makes
     * it skip subtitles.
     */
    private native int OpenSubFile(String filepath);
    /**
     * Fills str with bytes for the position pos in ms and returns how many are valid; handler
     * passes the 2048-byte byteSubT and copies only that many bytes.
     */
    private native int GetCurPosSubTitleSystem(int pos, byte[] str);
	
	
    /**
     * Set by onVideoSizeChanged and zeroed again by doCleanUp.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    public VPInfo  mVitalInfo;
    public VPMediaInfo  mVitalMediaInfo ;
    private SurfaceHolder holder;
    private MediaPlayer mMediaPlayer;
    
    private GestureDetector gestureDetector;
	
    private TextView mSubTitle;
    private TextView mBatinfo;
    private TextView mTimetxt;
    private TextView mBrLevel;
    private TextView mColorLevel;
    private ImageButton mZoomOut;
    private ImageButton mPauseButton;
    private RepeatingImageButton mPrevButton;
    private RepeatingImageButton mNextButton;
    private ImageButton mForward;
    private ImageButton mRewind;
    private SurfaceView mSurfaceView;
    private ImageButton mColorUpBtn;
    private ImageButton mColorDownBtn;
    private ImageButton mBrUpBtn;
    private ImageButton mBrDownBtn;
    private ImageButton mTvIcon;
    /**
     * Window attributes object that setBrightness fetches, changes and writes back.
     */
    WindowManager.LayoutParams lp;
    ActivityManager am;
    FileDescriptor fd;
    /**
     * Created in onCreate and shared by the battery, clock and mediatask jobs; onPause and
     * onDestroy cancel it.
     */
    Timer timer;
    /**
     * UI-thread handler for timer messages, chosen by what: 1024 battery text, 2002 clock, 2006
     * playback-start check, 512 and 2000 hide the overlay, 128 seek bar and subtitle. Timer tasks
     * run on the Timer thread, so they post here instead of touching views.
     */
    public Handler mHandler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg) 
        {
        	if (msg.what==128)
        	{
        		// Applied only while iseekto is false, that is while polling is off; with polling
        		// on, handler sets the seek bar instead.
        		if (iseekto==false)
        		{
        			mSeekBar.setProgress(msg.arg1);
        			mSubTitle.setText((String) msg.obj);
        		}
        	}
        	else if (msg.what==129)
        	{
        		mSubTitle.setText("1234");
        	}
            else if(msg.what == 256)
            {
            	
            }
            else if (msg.what == 512)
            {
            	// Hides the overlay only if it is showing, keeping bProg in step with what
            	// onTouchEvent toggles.
            	if (bProg==true) 
            	{
            		subly.setVisibility(View.INVISIBLE);
            		mPauseButton.setVisibility(View.INVISIBLE);
            		mBatinfo.setVisibility(View.INVISIBLE);
            		mBatLvlImg.setVisibility(View.INVISIBLE);
            		bProg = false;
            	}
            }
            else if (msg.what==1024)
            {
            	// The icon is a view, so the battery is read here on the UI thread.
            	battLevel=GetBatteryInfo();
            	mBatinfo.setText(battLevel); 	
            }
            else if (msg.what==2000)
            {
            	subly.setVisibility(View.INVISIBLE);
        		mPauseButton.setVisibility(View.INVISIBLE);
        		mBatinfo.setVisibility(View.INVISIBLE);
        		mBatLvlImg.setVisibility(View.INVISIBLE);
        		bProg=false;
            }
            else if(msg.what == 2002)
            {
            	
            	// Month-day and 24-hour clock text for now; tmtask posts this message every
            	// second.
            	SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");   
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间   
                String   strDate   =   formatter.format(curDate);
                mTimetxt.setText(strDate);
            	
            }
            else if (msg.what ==2006)
            {
            	// bExitPrepare is still true only if startVideoPlayback has not run during the 3 s
            	// since prepare returned, so playback is treated as failed.
            	if (bExitPrepare==true)
            	{
            		// Mode "0" hands the same path to VitalView and releases this player; other
            		// modes only report the failure. Either way the activity finishes.
            		if(VitalActivity.codecmode.equals("0"))
                    {
						Toast.makeText(VitalSystemView.this, "Not play hardware codec, move to software codec !!", Toast.LENGTH_LONG).show();
                		Intent intent = new Intent(VitalSystemView.this,VitalView.class);
    	            	intent.putExtra("playpath", strPath );
                		startActivity(intent);
                		releaseMediaPlayer();
                		doCleanUp();
                        timer.cancel();
                        iseekto=false;
                        releaseMediaPlayer();
                    }
                    else
                    {
                        Toast.makeText(VitalSystemView.this, "Can't be played!!", Toast.LENGTH_SHORT).show();
                    }
            		finish();
            	}
            	else
            	{
            		// Playback had started and cleared the flag; mediatask runs once, so setting
            		// it back leads to no further check.
            		bExitPrepare=true;
            	}
            	
            }
        }
    };
    
    /**
     * Maps a step count to window brightness: (value+1)*10 percent clamped to 10–100, so value 6
     * gives 70, stored as 0.7f, and value 10 gives 110, clamped to 100. The screen is also kept
     * on.
     */
    private void setBrightness(int value)
    {
    	int brval=(value+1)*10;
    	if (brval<10)
    	{
    		brval=10;
    	}
    	else if (brval>100)
    	{
    		brval=100;
    	}
    	// The attribute copy has to go back through setAttributes for the change to take effect.
    	lp = getWindow().getAttributes();
	    lp.screenBrightness = brval/100.0F;
	    lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().setAttributes(lp);
    }
    
    /**
     * Applies the current step first and only then raises mBrCnt, which stops at 10; starting from
     * 6 it sets 70% and leaves mBrCnt at 7.
     */
    private OnClickListener mBrUpListener = new OnClickListener() {
        public void onClick(View v) 
        {
        	brighttxt.setVisibility(LinearLayout.VISIBLE);
        	if (mBrCnt<10)
        	{
        		setBrightness(mBrCnt);
        		mBrCnt++;
        	}
         
        	
        	
        }
    };
    
    /**
     * Applies the current step, then lowers mBrCnt while it is above 0; starting from 6 it sets
     * 70% and leaves mBrCnt at 5.
     */
    private OnClickListener mBrDownListener = new OnClickListener() {
        public void onClick(View v) 
        {
        	brighttxt.setVisibility(LinearLayout.VISIBLE);
        	if (mBrCnt>0)
        	{
        		setBrightness(mBrCnt);
        		mBrCnt--;
        	}
            
        	
        }
    };
    
    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
        
        }
    };
    /**
     * Jumps back mSeekint seconds from the seek bar position, which is in ms because setMax uses
     * the duration; with 10 s and progress 65000 it seeks to 55000.
     */
    private OnClickListener mPrevListener = new OnClickListener() {
        public void onClick(View v) {
        	GetPos = mSeekBar.getProgress();
			mMediaPlayer.seekTo(GetPos-(mSeekint*1000));
        
        }
    };
    
    /**
     * Called repeatedly while the rewind button is held; howlong becomes scanBackward's delta, so
     * longer holds seek farther.
     */
    private RepeatingImageButton.RepeatListener mRewListener = new RepeatingImageButton.RepeatListener() {
    	
        public void onRepeat(View v, long howlong, int repcnt) {
            scanBackward(repcnt, howlong);
        }
    };
    
    /**
     * Forward counterpart of mPrevListener; with 10 s and progress 65000 it seeks to 75000.
     */
    private OnClickListener mNextListener = new OnClickListener() {
        public void onClick(View v) {
        	GetPos = mSeekBar.getProgress();
			mMediaPlayer.seekTo(GetPos+(mSeekint*1000));
        }
    };
    private RepeatingImageButton.RepeatListener mFfwdListener = new RepeatingImageButton.RepeatListener() {
    	
        public void onRepeat(View v, long howlong, int repcnt) {
            scanForward(repcnt, howlong);
        }
    };
    
    private OnClickListener mRewindListener = new OnClickListener() {
        public void onClick(View v) {
        }
    };
    
    private OnClickListener mForwardListener = new OnClickListener() {
        public void onClick(View v) {
        }
    };
    
    /**
     * One-shot task scheduled 3000 ms after prepare succeeds; its message 2006 decides whether
     * playback ever started.
     */
    TimerTask mediatask = new TimerTask() {

    	public void run() {
    		Message msg = Message.obtain(mHandler, 2006, 0, 0, 0);
			mHandler.sendMessage(msg);
    	}
    };
    /**
     * Static state for makeTimeString; sTimeArgs is one array refilled on each call.
     */
    static StringBuilder        sFormatBuilder      = new StringBuilder();
    static Formatter            sFormatter          = new Formatter();
    private static final Object[] sTimeArgs      = new Object[5];
    private String fsize;
    private String fcolor;
    private int intsbtype;
    private int GetPos;
    /**
     * Preference index for the subtitle charset; SetCharEncoding turns it into CharEn.
     */
    static String charEncd;
    /**
     * Assigned in onCreate from one of two layouts chosen by intsbtype; after surfaceCreated its
     * max is the duration in ms.
     */
    public SeekBar mSeekBar=null;
    /**
     * True while the overlay controls are visible.
     */
    private boolean bProg = true;
    private int mProgress;
    private int mMaxtime;
    private int mCurtime;
    static String durationformat;
    /**
     * Duration in ms from getDuration, set in surfaceCreated; it is the seek bar max, the end test
     * in run and the near-end rule in onDestroy.
     */
    private int Maxcount=0;
    private PowerManager pmg;
    private LinearLayout mBtnly;
    private LinearLayout mSeekbarly;
    LinearLayout ctrlbtnll01;
    LinearLayout ctrlbtnll02;
    LinearLayout seekbarll01;
    LinearLayout seekbarll02;
    private LinearLayout subly;
    private LinearLayout mAdly;
    
    private LinearLayout brighttxt;
    private LinearLayout brightll;
    private LinearLayout ly ;
    /**
     * True after the pause button paused playback; the info dialog resumes on close only when it
     * is false.
     */
    private Boolean bPause = false;
    private Boolean bZoomOut = true;
    /**
     * False while the menu lock is on, which makes onTouchEvent ignore touches.
     */
    private Boolean bScreen = true;
    
    private View mainScreen;
    private WakeLock wakeLock = null;
    /**
     * Gates position polling: run reads the position only while it is true. It becomes true when
     * playback starts or a seek-bar drag ends, and false while a drag is in progress, so that
     * progress changes seek the player directly.
     */
    private boolean iseekto = false;
    private ImageView mBatLvlImg;
    private Boolean bDlgCancel = false;
    TextView videoinfo;
    private int mColorCnt = 0;
    /**
     * Brightness step from 0 to 10 shared by the buttons and the right-zone gesture; 6 maps to 70%
     * through setBrightness.
     */
    private int mBrCnt = 6;
    private int mVolindex;
    private Intent bat;
    private int mBatLevel;
    private String battLevel;
	private String strPath = null;
	private String mFilename = null;
	private String mFilename2 = null;
	private String mLastFilename;
	/**
	 * Resume position read from ProgPos.txt; 0 means there is nothing to resume.
	 */
	private int mLastFilePos =0;
    private String ConnecPath = null;
    private String ConnecPos = null;
    /**
     * Parsed from the connectpos extra; a value that is not a number gives 0.
     */
    private int ConnecIntPos =0;
    private boolean bTvIcon = true;
    private String seekinterval;
    private int mSeekint;
    String mDefLang;
    private SharedPreferences mPrefs;
    
	/**
	 * Returns false so the touched view still handles the event normally.
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
	
	boolean bvisitm = true;
	
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        Window win = getWindow();
        // requestWindowFeature has to come before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
   			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.systemview);
        
        // Hides ad3 when the display language name equals one of the three listed forms, otherwise
        // hides adc3; the single | evaluates all three equals calls.
        mDefLang=getResources().getConfiguration().locale.getDisplayLanguage();
        if(mDefLang.equals("Korean") | mDefLang.equals("KOREAN") | mDefLang.equals("한국어"))
        {
        	View ad3=findViewById(R.id.ad3);    
		    ad3.setVisibility(View.GONE);
        }
        else
        {
        	View adc3=findViewById(R.id.adc3);
			adc3.setVisibility(View.GONE);
        }
	    
        gestureDetector = new GestureDetector(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mAudioMgr = (AudioManager) getBaseContext().getSystemService(AUDIO_SERVICE);
        
        // Preference values are stored as strings and parsed below, each with its own fallback.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String fsize = mPrefs.getString("pref_font_size_key", "2");
        String fcolor = mPrefs.getString("pref_font_color_key", "0");
        String ftype = mPrefs.getString("pref_font_type_key", "0");
        seekinterval = mPrefs.getString("pref_seek_interval_key", "10");
        String seekbartype = mPrefs.getString("pref_seekbar_key", "0");
        charEncd = mPrefs.getString("pref_char_encode_key", "0");
        bMdaPre = false;
        LinearLayout.LayoutParams lp ;
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int deviceWidth = displayMetrics.widthPixels;
		int deviceHeight = displayMetrics.heightPixels;

        // A seek interval that is not a number falls back to 10 s.
        try
        {
        	mSeekint=Integer.parseInt(seekinterval);
        }
        catch(NumberFormatException n)
        {
        	mSeekint=10;
        }
		// Subtitle visibility preference, shown by default.
		Boolean bsub = mPrefs.getBoolean("pref_font_hide_key", true);
		mSurfaceView=(SurfaceView)findViewById(R.id.mainview);
		mTimetxt=(TextView)findViewById(R.id.clock);
		mBatLvlImg=(ImageView)findViewById(R.id.stat_bat);
		holder = mSurfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mDWidth=mSurfaceView.getWidth();
        mDHeight=mSurfaceView.getHeight();
        // playpath is the file to play; connectpath together with connectpos takes priority in
        // surfaceCreated and brings an explicit start position.
        Intent intent = getIntent();
	    strPath = intent.getStringExtra("playpath" );
	    mFilename = intent.getStringExtra("filename" );
	    ConnecPath = intent.getStringExtra("connectpath" );
	    ConnecPos = intent.getStringExtra("connectpos" );
	    if (ConnecPos!=null)
	    {
	    	try
	        {
	    		ConnecIntPos=Integer.parseInt(ConnecPos);
	        }
	        catch(NumberFormatException n)
	        {
	        	ConnecIntPos=0;
	        }
	    }
	    
	    // Chooses between two control layouts; a value that does not parse gives 0.
	    try
	    {
	    	intsbtype=Integer.valueOf(seekbartype);
	    }
	    catch(Exception e)
	    {
	    	intsbtype=0;
	    }
	    
	    // Type 0 hides the second button and seek bar rows and uses progress1; type 1 hides the
	    // first rows and uses progress2. The widgets looked up below follow the same choice.
	    if (intsbtype==0)
	    {
	    	 ctrlbtnll02=(LinearLayout)findViewById(R.id.btnly02);
		     ctrlbtnll02.setVisibility(View.GONE);
		     seekbarll02=(LinearLayout)findViewById(R.id.seekbarly2);
		     seekbarll02.setVisibility(View.GONE);
		     mSeekBar = (SeekBar)this.findViewById(R.id.progress1);
		     // Seek bar width is the screen width minus 100 px; the third argument is the layout
		     // weight.
		     lp = new LinearLayout.LayoutParams( deviceWidth-100, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
		     mSeekBar.setLayoutParams(lp);
	    }
	    else if (intsbtype==1)
	    {
	    	ctrlbtnll01=(LinearLayout)findViewById(R.id.btnly01);
	        ctrlbtnll01.setVisibility(View.GONE);
	        seekbarll01=(LinearLayout)findViewById(R.id.seekbarly1);
	        seekbarll01.setVisibility(View.GONE);
	        mSeekBar = (SeekBar)this.findViewById(R.id.progress2);
	        lp = new LinearLayout.LayoutParams( deviceWidth-100, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
		    mSeekBar.setLayoutParams(lp);
	    }
	  
	  // Short format below one hour (3600000 ms); surfaceCreated chooses again once the real
	  // duration is known.
	  durationformat = getResources().getString((mMaxtime < 3600000) ?
              R.string.durationformatshort : R.string.durationformatlong);
	  
	  if (intsbtype==0)
	  {
		  mPauseButton = (ImageButton) findViewById(R.id.pause);
	  }
	  else
	  {
		  mPauseButton=(ImageButton) findViewById(R.id.pause2);
	  }
	  
      mPauseButton.requestFocus();
      mPauseButton.setOnClickListener(mPauseListener);
      if (intsbtype==0)
      {
    	  mRewind = (ImageButton) findViewById(R.id.rewind);
          mRewind.requestFocus();
          mRewind.setOnClickListener(mPrevListener);
      }
      else
      {
    	  mRewind=(ImageButton) findViewById(R.id.rewind2);
          mRewind.requestFocus();
          mRewind.setOnClickListener(mPrevListener);
      }
      if (intsbtype==0)
      {
    	  mForward = (ImageButton) findViewById(R.id.forward);
          mForward.requestFocus();
          mForward.setOnClickListener(mNextListener);
      }
      else
      {
    	  mForward = (ImageButton) findViewById(R.id.forward2);
          mForward.requestFocus();
          mForward.setOnClickListener(mNextListener);
      }
      // The rewind and forward views are cast to RepeatingImageButton, so the layouts must declare
      // them with that type or the cast throws ClassCastException; the same views also carry the
      // single-tap jump listeners.
      mPrevButton = (RepeatingImageButton) mRewind;
      mPrevButton.setRepeatListener(mRewListener, 250);
      mNextButton = (RepeatingImageButton) mForward;
      mNextButton.setRepeatListener(mFfwdListener, 250);
      
      mBrLevel = (TextView)findViewById(R.id.brlevel);
      subly = (LinearLayout)findViewById(R.id.sublay01);
      // A fully transparent background lets the video show behind the subtitle row.
      subly.setBackgroundColor(Color.argb(0, 0, 0, 0));
      if (intsbtype==0)
      { 
    	  mBtnly = (LinearLayout)findViewById(R.id.btnly01);
          mSeekbarly=(LinearLayout)findViewById(R.id.seekbarly1);
      }
      else
      {
    	  mBtnly = (LinearLayout)findViewById(R.id.btnly02);
          mSeekbarly=(LinearLayout)findViewById(R.id.seekbarly2);
      }
      
      mAdly=(LinearLayout)findViewById(R.id.adly3);
      brighttxt = (LinearLayout)findViewById(R.id.brleveltxt); 
      // Both labels start from mMaxtime and 0; surfaceCreated rewrites the total from the real
      // duration.
      if (intsbtype==0)
      {
    	  mTotalTime = (TextView)findViewById(R.id.totaltime);
          mTotalTime.setText(makeTimeString(mMaxtime / 1000));
          mCurrentTime = (TextView)findViewById(R.id.currenttime);
          mCurrentTime.setText(makeTimeString(0));
      }
      else
      {
          mTotalTime2 = (TextView)findViewById(R.id.totaltime2);
          mTotalTime2.setText(makeTimeString(mMaxtime / 1000));
          mCurrentTime2 = (TextView)findViewById(R.id.currenttime2);
          mCurrentTime2.setText(makeTimeString(0));
      }
      
       
        
        mSubTitle = (TextView)findViewById(R.id.subtitle);
	    mSubTitle.setText(" ");
	    // Applies the subtitle preferences in turn: size, color, typeface, then visibility.
	    setFontSize(fsize, mSubTitle);
	    setFontColor(fcolor, mSubTitle);
	    setFontType(ftype, mSubTitle);
	    setFontDisplay(bsub, mSubTitle);
	   
	    battLevel=GetBatteryInfo();
	    
	    mBatinfo=(TextView)findViewById(R.id.batlevel);
	    mBatinfo.setText(battLevel);
		
        // Drag protocol: starting a touch sets iseekto false so each progress change seeks the
        // player, and releasing sets it true so polling takes over again. Progress that handler
        // sets while iseekto is true does not seek.
        mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
        {
	    @Override
	    public void onStopTrackingTouch(SeekBar seekBar) 
	    {
	    	iseekto = true;
	    }
	    @Override
	    public void onStartTrackingTouch(SeekBar seekBar) {
	    	iseekto = false;
	    }
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
   {
			if (iseekto==false)
			{
				mMediaPlayer.seekTo(progress);
			}
   }
   });
        pmg=(PowerManager)getSystemService(Context.POWER_SERVICE); 
        // Screen-bright wake lock held while the activity lives; onDestroy releases it if it is
        // still held.
        wakeLock=pmg.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Vital Player");
		wakeLock.acquire();
		
    	// Runs on the Timer thread 10 ms after scheduling and then every 60000 ms, posting 1024 so
    	// the battery is read on the UI thread.
    	TimerTask Battask = new TimerTask() {

  			public void run() {
  				Message msg = Message.obtain(mHandler, 1024,0,0,0);
  				mHandler.sendMessage(msg);
  			}
  		};
  		
  		timer = new Timer(); 
  	   	timer.schedule(Battask, 10,60000);
  	   	
  	   	TimerTask tmtask = new TimerTask() 
  	   	{

  	   		public void run() 
  	   		{
  	   			Message msg = Message.obtain(mHandler, 2002,0,0,0);
  	   			mHandler.sendMessage(msg);
  	   		}
  	   	};
  		// The clock text is refreshed every second through message 2002. Both tasks share this
  		// Timer, which onPause and onDestroy cancel.
  		timer.schedule(tmtask, 10, 1000);    
  	   	
  	   	// Starts the polling loop in run on its own thread.
  	   	new Thread(this).start();
		 	
    }
    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
    
	/**
	 * With the screen unlocked, feeds events to the gesture detector and, on finger up, either
	 * toggles the overlay (a plain tap) or hides the level label (after a scroll). Returns true in
	 * every case, so the activity consumes all touches it receives.
	 */
	public boolean onTouchEvent(MotionEvent event) 
    {
	    int keyAction = event.getAction();
		
		if (bScreen==true)
		{
			gestureDetector.onTouchEvent(event);
			if (keyAction==MotionEvent.ACTION_UP)
			{
				// bScroll is set by onScroll during this gesture, so only a tap without movement
				// toggles the overlay.
				if (bScroll==false)
				{
					if (bProg==true) 
	            	{
						mBatinfo.setVisibility(View.INVISIBLE);
	            		mBtnly.setVisibility(View.INVISIBLE);
	            		mSeekbarly.setVisibility(View.INVISIBLE);
	            		mBatLvlImg.setVisibility(View.INVISIBLE);
	            		mTimetxt.setVisibility(View.INVISIBLE);
	            		mAdly.setVisibility(View.INVISIBLE);
	            		bProg = false;
	            	}
					else
					{
						 // The battery text is refreshed each time the overlay is shown.
						 String battLevel=GetBatteryInfo();
					    mBatinfo.setText(battLevel);
					   mBtnly.setVisibility(View.VISIBLE);
					   mSeekbarly.setVisibility(View.VISIBLE);
					   mBatLvlImg.setVisibility(View.VISIBLE);
					  	   mTimetxt.setVisibility(View.VISIBLE);
					  	   mBatinfo.setVisibility(View.VISIBLE);
					  	   mAdly.setVisibility(View.VISIBLE);
						  bProg=true;
					}
					
				}
				else
				{
					mBrLevel.setVisibility(View.INVISIBLE);
				}
				// Cleared so the next gesture starts as a tap.
				bScroll=false;
			}
			
		}
    	
    	
    	return true;
    }
    
    /**
     * Seeks back from the seek bar position by an amount that grows with delta: 10 ms per ms below
     * 5000, then 50000 plus 40 per ms beyond that. Delta 2000 gives 20000 ms back, delta 7000
     * gives 130000, and both pieces meet at 50000 when delta is 5000.
     */
    private void scanBackward(int repcnt, long delta) {
    	GetPos = mSeekBar.getProgress();
		if(delta < 5000) {
			// seek at 10x speed for the first 5 seconds
			mMediaPlayer.seekTo((int)(GetPos - delta * 10));
		} else {
			// seek at 40x after that
			mMediaPlayer.seekTo((int)(GetPos-(50000 + (delta-5000)*40)));
		}
		
	}

    /**
     * Same amounts as scanBackward, added to the position instead of subtracted.
     */
    private void scanForward(int repcnt, long delta) {
    	GetPos = mSeekBar.getProgress();
        if(delta < 5000) {
            // seek at 10x speed for the first 5 seconds
            mMediaPlayer.seekTo((int)(GetPos + delta * 10));
        } else {
            // seek at 40x after that
            mMediaPlayer.seekTo((int)(GetPos+(50000 + (delta-5000)*40)));
        }
    	
    }
    /**
     * Toggles by the player's own isPlaying state and records the result in bPause; layout type 0
     * uses the plain icons and type 1 the _trans ones, and any other type changes nothing.
     */
    private void doPauseResume() 
    {
    	if (intsbtype==0)
    	{
    	    if (mMediaPlayer.isPlaying())
    	    {
				mMediaPlayer.pause();
				mPauseButton.setBackgroundColor(Color.TRANSPARENT);
	            mPauseButton.setImageResource(R.drawable.play_btn);  
	            bPause = true;
    	    }
    	    else
    	    {
    	    	mMediaPlayer.start();
    	    	mPauseButton.setBackgroundColor(Color.TRANSPARENT);
            	mPauseButton.setImageResource(R.drawable.pause_btn);
            	bPause = false;
            	
    	    }
    	}
    	else if (intsbtype==1)
    	{
    		if (mMediaPlayer.isPlaying())
    	    {
				mMediaPlayer.pause();
				mPauseButton.setBackgroundColor(Color.TRANSPARENT);
	            mPauseButton.setImageResource(R.drawable.play_btn_trans);  
	            bPause = true;
    	    }
    	    else
    	    {
    	    	mMediaPlayer.start();
    	    	mPauseButton.setBackgroundColor(Color.TRANSPARENT);
            	mPauseButton.setImageResource(R.drawable.pause_btn_trans);
            	bPause = false;
            	
    	    }
    	}

    }
    
    /**
     * Returns the battery level as text such as 55% and sets the icon by range: above 70, 31–70,
     * 11–30, and everything else, which includes -1 when the level extra is missing.
     */
    private String GetBatteryInfo()
    {
    	// With a null receiver, registerReceiver registers nothing and returns the last sticky
    	// battery broadcast.
    	bat = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        mBatLevel = bat.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        String battLevel=String.valueOf(mBatLevel)+"%";

       
        // Any exception from updating the icon is swallowed so the percentage text is still
        // returned.
        try
        {
	        if(mBatLevel<=100 && mBatLevel>70)
	        {
	        	mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
	        	mBatLvlImg.setImageResource(R.drawable.batt_img);
	        }
	        else if(mBatLevel<=70 && mBatLevel>30)
	        {
	        	mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
	        	mBatLvlImg.setImageResource(R.drawable.batt_img2);
	        }
	        else if(mBatLevel<=30 && mBatLevel>10)
	        {
	        	mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
	        	mBatLvlImg.setImageResource(R.drawable.batt_img1);
	        }
	        else
	        {
	        	mBatLvlImg.setBackgroundColor(Color.TRANSPARENT);
	        	mBatLvlImg.setImageResource(R.drawable.batt_img0);
	        }
        }
        catch(Exception e)
        {
        	
        }
        return battLevel;
    }
    
    /**
     * Maps the size preference to a text size in sp: 0 to 35, 1 to 30, 2 to 25, 3 to 20. Text that
     * is not a number parses as 0 and gets 35; other numbers leave the size unchanged.
     */
    private static void setFontSize(String fontsize, TextView mSubTitle)
    {
    	int fsize=0;
    	
    	try
    	{
    		fsize=Integer.parseInt(fontsize);
    	}
    	catch(NumberFormatException n)
    	{
    		
    	}

    	switch (fsize)
    	{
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
    	default:
    		break;
    	
    	}
    	
    }
    
    /**
     * Maps 0–10 to fixed colors, such as 1 yellow and 4 black; text that is not a number becomes
     * 0, white, and numbers outside 0–10 keep the current color.
     */
    private static void setFontColor(String fontcolor, TextView mSubTitle)
    {
    	int fcolor=0;
    	
    	try
    	{
    		fcolor=Integer.parseInt(fontcolor);
    	}
    	catch(NumberFormatException n)
    	{
    		
    	}

    	switch (fcolor)
    	{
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
    	default:
    		break;
    	}
    }
    
    /**
     * 0 gives the default bold typeface and 1 bold italic; text that is not a number acts as 0.
     */
    private static void setFontType(String fonttype, TextView mSubTitle)
    {
    	int fcolor=0;
    	
    	try
    	{
    		fcolor=Integer.parseInt(fonttype);
    	}
    	catch(NumberFormatException n)
    	{
    		
    	}

    	switch (fcolor)
    	{
    	case 0:
    		mSubTitle.setTypeface(Typeface.DEFAULT_BOLD);
    		break;
    	case 1:
    		mSubTitle.setTypeface(Typeface.DEFAULT_BOLD,Typeface.ITALIC);
    		break;
    	default:
    		break;
    	
    	}
    }
    
    /**
     * INVISIBLE keeps the subtitle's space in the layout while hiding it.
     */
    private void setFontDisplay(Boolean bSubtitles, TextView mSubTitle)
    {
    	if (bSubtitles==true)
    	{
    		mSubTitle.setVisibility(View.VISIBLE);
    	}
    	else 
    	{
    		mSubTitle.setVisibility(View.INVISIBLE);
    	}
    }
    /**
     * Fills the shared argument array and formats it with durationformat, the short or long
     * resource picked by duration. For 3725 s the arguments are 1 hour, 62 total minutes, 2
     * minutes past the hour, 3725 and 5 seconds, and the resource string decides which of them
     * appear.
     */
    public static String makeTimeString(long secs) 
    {
        sFormatBuilder.setLength(0);

        final Object[] timeArgs = sTimeArgs;
        timeArgs[0] = secs / 3600;
        timeArgs[1] = secs / 60;
        timeArgs[2] = (secs / 60) % 60;
        timeArgs[3] = secs;
        timeArgs[4] = secs % 60;

        return String.format(durationformat, timeArgs);
    }
    
    Timer visitm = new Timer();
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
    
		super.onCreateOptionsMenu(menu);
		// The lock item toggles bScreen and the enabled state of the pause, rewind, forward and
		// seek controls; both items use id 0 and act only through their own click listeners.
		menu.add(0, 0, 0,R.string.vitallock).setOnMenuItemClickListener(
			new MenuItem.OnMenuItemClickListener() 
			{
			public boolean onMenuItemClick(MenuItem item)
			{
				if (bScreen==true)
				{
					Toast.makeText(VitalSystemView.this, "Screen Lock !!" , Toast.LENGTH_SHORT).show();
					mPauseButton.setEnabled(false);
			        mRewind.setEnabled(false);
			        mForward.setEnabled(false);
			        mSeekBar.setEnabled(false);
					bScreen=false;
					
				}
				else
				{
					Toast.makeText(VitalSystemView.this, "Screen UnLock !!" , Toast.LENGTH_SHORT).show();
					mPauseButton.setEnabled(true);
			        mRewind.setEnabled(true);
			        mForward.setEnabled(true);
			        mSeekBar.setEnabled(true);
					bScreen=true;
				}
                
				return true;
			}
		}).setAlphabeticShortcut('L').setIcon(R.drawable.ic_menu_login);
		menu.add(0, 0, 0,R.string.playinfo).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() 
				{
				public boolean onMenuItemClick(MenuItem item)
				{
					
					CreateInfoDialog();
					// Playback pauses while the dialog is open, but bPause is left as it was so
					// the dialog can tell whether to resume.
					mMediaPlayer.pause();
                    
					return true;
				}
			}).setAlphabeticShortcut('I').setIcon(R.drawable.ic_menu_info_details);
		
		return true;
	}
	
    /**
     * Shows the path, the video size from the player and a fixed codec line. The confirm button
     * and cancel both resume only when bPause is false; after a pause-button press bPause is true,
     * so the video stays paused when the dialog closes.
     */
    protected void CreateInfoDialog() 
    {
	 final Dialog d = new Dialog(this);
	 Window window = d.getWindow();
     window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
   			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
     window.setBackgroundDrawableResource(R.drawable.dialogbg);
     d.setTitle("  Video Information");
     
     d.setContentView(R.layout.videoinfo);
     Button dlgBtn = (Button) d.findViewById(R.id.dlgconfirm);
     bDlgCancel=true;
     videoinfo = (TextView)d.findViewById(R.id.VideoInfoList);
     videoinfo.setText(""+"file : "+strPath+"\n"+
    		 			  "Width : "+Integer.toString(mMediaPlayer.getVideoWidth())+"\n"+
			              "Height : "+Integer.toString(mMediaPlayer.getVideoHeight())+"\n"+
			              "Video Codec : Hardware");
     d.show();
     
   dlgBtn.setOnClickListener(new OnClickListener()  
   {      
 
  public void onClick(View v) 
  {         
	  if (!bPause)
      {
		  mMediaPlayer.start();
		   bPause = false;
      }
   d.dismiss();        
   }     
  });
   d.setOnCancelListener(new OnCancelListener()
   {

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		if (!bPause)
        {
			mMediaPlayer.start();
          bPause = false;
        }
	}
   });
   }
    
	/**
	 * Returns the first line of the file, or null for an empty file or any IOException such as a
	 * missing file; surfaceCreated reads both resume files with it.
	 */
	private String ReadLastFilename(String filename)
	{
		String str = null;
		  // Open the file for reading; it is closed however the read ends.
		  try (BufferedReader in=new BufferedReader(new FileReader(filename)))
		  {
		    // Read the first line of the file
		    str = in.readLine();
		    
		    if(str!=null)
		    {
		    	in.close();
		    	return str;
		    }
		    else
		    {
		    	return null;
		    }
		  }
		  catch(IOException e)
		  {
			  return null;	    
		  }
	}
    @Override
	public void onStart()
	{
		super.onStart();
		
		
	}
    @Override
	public void onResume()
	{
		super.onResume();
	
		
	}
    
    /**
     * Leaving the screen ends playback: the player is released, the Timer stopped and the activity
     * finished, so a later start resumes only from the files onDestroy writes.
     */
    @Override
	public void onPause()
	{
		super.onPause();		
		releaseMediaPlayer();
        doCleanUp();
        timer.cancel();
        iseekto=false;
        finish();
	}
	
    /**
     * The null check lets onPause, onDestroy, run and message 2006 all call this; nulling the
     * field makes a second call do nothing.
     */
    private void releaseMediaPlayer()
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    
    /**
     * Clearing both readiness flags means startVideoPlayback needs fresh onPrepared and
     * onVideoSizeChanged calls.
     */
    private void doCleanUp()
    {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mIsVideoReadyToBePlayed = false;
        mIsVideoSizeKnown = false;
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	// Same paths as the PPosfilename and Pathfilename fields that surfaceCreated reads.
    	String PPosfilename = "/sdcard/DCIM/Vital/ProgPos.txt";
    	String Pathfilename= "/sdcard/DCIM/Vital/PathName.txt";
    	String playdir = "/sdcard/DCIM/Vital";
    	File ConPlay = new File(playdir);
		// The folder is created first so saveData can create the files inside it.
		if (!ConPlay.exists())
		{
			ConPlay.mkdirs();
		}
        
    	if(wakeLock!=null && wakeLock.isHeld())
    	{
    		wakeLock.release();
    	}
    	
	   		// The progress is the position in ms, because the seek bar max is the duration.
	   		ProgPos=mSeekBar.getProgress();
	   		
	   		// Near the end: store 1 so the next start does not resume at the end
	   		if(ProgPos >= Maxcount - 2000)
	   		{
	   			// With Maxcount 120000, progress 118500 is at least 118000, so 1 is saved; a
	   			// stored 0 would mean no resume at all.
	   			ProgPos=1;
	   		}
	   		
    	String ProgPosdata = Integer.toString(ProgPos);
	    
	    // A position of 0 is not written, so an earlier ProgPos.txt stays as it was.
	    if(ProgPos!=0)
   		{
   			saveData(ProgPosdata,PPosfilename);	
   		}			
	    
	    // The saved path is connectpath when present, otherwise playpath, and is written only
	    // together with a nonzero position.
	    if(ProgPos!=0 && ConnecPath!=null)
	    {
	    	saveData(ConnecPath,Pathfilename);
	    }
	    else if (ProgPos!=0 && strPath!=null)
	    {
	    	saveData(strPath,Pathfilename);
	    }
	    
	   // When VitalActivity.mURI is set, restartPackage is requested for this app's own package.
	   if (VitalActivity.mURI!=null)
	   {
		   ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE); 
		   am.restartPackage(getPackageName());
	   }
	  
	   
		// Repeats onPause's release; with the player already null this does nothing, and cancel on
		// a cancelled Timer has no effect.
		releaseMediaPlayer();
        doCleanUp();
        timer.cancel();

    }
    
    /**
     * Writes data as the whole file content, replacing what was there; failures are logged under a
     * tag instead of being thrown.
     */
    public void saveData(String data, String filename)
    {
        FileWriter fw=null;
        PrintWriter pw = null;
        try {
			fw = new FileWriter(new File(filename));
			pw = new PrintWriter(fw);
   		pw.write(data);
   	 }
   	 catch(Exception e)
   	 {
   		Log.d("File Write Exception", e.toString());
   	 }
       finally {
       	
       	try 
   		{
   		if( fw != null ) 
   		fw.close();
   		if( pw != null ) 
   		pw.close(); 
   		}
       	catch( Exception ex ) 
   		{ 
   		Log.d("close Exception", ex.toString());  } 
   		}	
    }
 
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width,
            int height)
    {
       
    }
    /**
     * Runs once the surface exists, since setDisplay needs the holder. Reads the resume files,
     * chooses the data source, prepares the player synchronously, then sets the seek bar, the
     * start position and the total time.
     */
    public void surfaceCreated(SurfaceHolder holder) 
    {
    	boolean bexist1=new File(Pathfilename).exists();
    	
	    
    	if(bexist1)
        {
	    	  try
	    	  {
	    		  mLastFilename = ReadLastFilename(Pathfilename);
	    	  }
	    	  catch(Exception e)
	    	  {
	    		  mLastFilename = null;
	    	  }
    	}
    	
	    boolean bexist2=new File(PPosfilename).exists();
	    
	    if(bexist2)
	    {
	    	  try
	    	  {
	    		  // A null line from ReadLastFilename makes parseInt throw NumberFormatException,
	    		  // which leaves 0, meaning no resume.
	    		  mLastFilePos = Integer.parseInt(ReadLastFilename(PPosfilename));
	    	  }
	    	  catch(NumberFormatException e)
	    	  {
	    		  mLastFilePos=0;
	    	  }
    	}
    	
    	mMediaPlayer = new MediaPlayer();
    	
    	try 
        {
    		// Source choice: an explicit connect path and position first; else playpath, marked as
    		// resumed when it equals the saved path and a saved position exists; else playpath
    		// from the start.
    		if (ConnecPath!=null && ConnecPos!=null)
    		{
    			// OpenSubFile runs on the same path before playback so handler can fetch subtitles
    			// for it.
    			mRetSub = OpenSubFile(ConnecPath) ;
    			try 
    			{
    				mMediaPlayer.setDataSource(ConnecPath);
    				} catch (Exception e)
    				{
    					
    				Toast.makeText(VitalSystemView.this, "Invalid file !!", Toast.LENGTH_SHORT).show();
    				finish();
    				}
    				
    		}
    		else
    		{
    			if(mLastFilePos!=0 && mLastFilename!=null && mLastFilename.equals(strPath))
    			{
    				mRetSub = OpenSubFile(strPath) ;
    				try
    				{
    					mMediaPlayer.setDataSource(strPath);
    					// Marks that this start resumes a saved position.
    					bLastPos = true; 
    				} catch (Exception e)
    				{
    					Toast.makeText(VitalSystemView.this, "Invalid file !!", Toast.LENGTH_SHORT).show();
    					finish();
    				} 
    			}
    			else if (strPath!=null)
    			{
    				mRetSub = OpenSubFile(strPath) ;
    				try
    				{
    					mMediaPlayer.setDataSource(strPath);
    				} catch (Exception e)
    				{
    					Toast.makeText(VitalSystemView.this, "Invalid file !!", Toast.LENGTH_SHORT).show();
    					finish();
    				} 
    			}
    			
    		}
    		
  		} catch (IllegalArgumentException e)
        {
  			Toast.makeText(VitalSystemView.this, "Invalid file !!", Toast.LENGTH_SHORT).show();
  			finish();
  			e.printStackTrace();
        } catch (IllegalStateException e)
        {
  			Toast.makeText(VitalSystemView.this, "Invalid file !!", Toast.LENGTH_SHORT).show();
  			finish();
  			e.printStackTrace();
        } catch (Exception e)
        {
  			Toast.makeText(VitalSystemView.this, "Invalid file !!", Toast.LENGTH_SHORT).show();
        	finish();
  			e.printStackTrace();
        }
   
        // The video renders into this activity's SurfaceView.
        mMediaPlayer.setDisplay(holder);
        try
        {
        	// prepare blocks until the player is ready; only when it returns is the 3 s mediatask
        	// check scheduled.
        	mMediaPlayer.prepare();
		   	// mediatask goes on the battery and clock Timer. It is one field and runs once. A
		   	// TimerTask can be scheduled only once, so scheduling this same instance again would
		   	// throw IllegalStateException.
		   	timer.schedule(mediatask, 3000);
        } catch (IllegalStateException e)
        {
        	// On prepare failure, codecmode "0" clears bExitPrepare and moves to VitalView with
        	// the same path, "2" only reports, and any other mode just prints the trace.
        	if (VitalActivity.codecmode.equals("0"))
        	{
        		bExitPrepare=false;
        		Toast.makeText(VitalSystemView.this, "Not play hardware codec, move to software codec !!", Toast.LENGTH_LONG).show();
        		Intent intent = new Intent(this,VitalView.class);
                intent.putExtra("playpath", strPath );
        		startActivity(intent);
        		finish();
        		
        	}
        	else if (VitalActivity.codecmode.equals("2"))
        	{
                Toast.makeText(VitalSystemView.this, "Can't be played !!", Toast.LENGTH_SHORT).show();
                finish();
        	}
			e.printStackTrace();
        } catch (IOException e)
        {
        	if (VitalActivity.codecmode.equals("0"))
        	{
        		bExitPrepare=false;
        		Toast.makeText(VitalSystemView.this, "Not play hardware codec, move to software codec !!", Toast.LENGTH_LONG).show();
        		Intent intent = new Intent(this,VitalView.class);
                intent.putExtra("playpath", strPath );
        		startActivity(intent);
        		finish();
        	}
        	else if (VitalActivity.codecmode.equals("2"))
        	{
                Toast.makeText(VitalSystemView.this, "Can't be played !!", Toast.LENGTH_SHORT).show();
                finish();
        	}
			
			e.printStackTrace();
        }
        
        
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // getDuration is in ms; 5400000, for example, is 90 minutes and later selects the long
        // time format.
        Maxcount=mMediaPlayer.getDuration();
        // setMax reports progress 0 to the listener, which seeks while iseekto is false, so it
        // comes before the seek to the start position.
        mSeekBar.setMax(Maxcount);
        // Start position: connectpos when it was given, else the saved position for the same file.
        if (ConnecPath!=null && ConnecPos!=null)
		{
        	mMediaPlayer.seekTo(ConnecIntPos);
		}
		else
		{
			if (mLastFilePos!=0 && mLastFilename!=null && mLastFilename.equals(strPath))
			{
				mMediaPlayer.seekTo(mLastFilePos);
			}
		}

        // Chosen again from the real duration, so a 90-minute file switches to the long format.
        durationformat = getResources().getString((Maxcount < 3600000) ?
                R.string.durationformatshort : R.string.durationformatlong);
        
        if (intsbtype==0)
        {
        	mTotalTime.setText(makeTimeString(Maxcount / 1000));
        }
        else
        {
        	mTotalTime2.setText(makeTimeString(Maxcount / 1000));
        }
        
    }
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
    	
 	    mSeekBar.getProgress();
    }
    
    int nCurPos = 0, nLastPos = 0;
    Boolean bLastPos = false;
    Boolean bPauseFlag = false;
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
	    
	    
	     
    }
    
    int ProgPos = 0;
    public void onCompletion(MediaPlayer mp) 
    {
    	
    }
    
    /**
     * Not handled here: a file that fails before it plays is caught by the 3 s check (2006).
     */
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
    	return false;
    }
    
    

    private boolean mIsVideoSizeKnown = false;
    private boolean mIsVideoReadyToBePlayed = false;

    /**
     * Whichever of onPrepared and onVideoSizeChanged arrives second starts playback; each sets its
     * own flag and then checks both.
     */
    public void onPrepared(MediaPlayer mediaplayer) 
    {
	    mIsVideoReadyToBePlayed = true;
	
	    bMdaPre = true;
        if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown)
        {
            startVideoPlayback();
        }
        
    }
    
    /**
     * Clears bExitPrepare so the 2006 check sees success, starts the player, fits the surface to
     * the video's aspect ratio and then turns on polling.
     */
    private void startVideoPlayback() 
    {
    	bExitPrepare = false;
    	
        mMediaPlayer.start();
        
        mVWidth=mMediaPlayer.getVideoWidth();
	    mVHeight=mMediaPlayer.getVideoHeight();
        // The surface size is read here, after layout, and also sets the touch zones in onDown.
        mDWidth=mSurfaceView.getWidth();
        mDHeight=mSurfaceView.getHeight();
	    // Comparing the width/height ratios decides which side of the surface the video fills.
	    mAspectRatioDisplay=(float) mDWidth / (float) mDHeight;
	    mAspectRatioVideo=(float) mVWidth / (float) mVHeight;
	    mInAspectRatioDisplay=(float) mDHeight / (float) mDWidth;
	    mInAspectRatioVideo=(float) mVHeight / (float) mVWidth;
	    	// Fit the video into the surface while keeping its aspect ratio
	    	if (mAspectRatioDisplay<mAspectRatioVideo)
	    	{
	    		// Video wider than the surface: full width and scaled height, so a 1280x720
	    		// surface with 1920x800 video gives 1280x533.
	    		mAspectRatioDisplayWidth = mDWidth;
	    		mAspectRatioDisplayHeight = (int) (mDWidth* mInAspectRatioVideo);
	    	}
	    	else
	    	{
	    		// Otherwise full height and scaled width: a 1280x720 surface with 640x480 video
	    		// gives 960x720.
	    		mAspectRatioDisplayWidth = (int) (mDHeight* mAspectRatioVideo);
	    		// Drops an odd pixel so the width is even, turning 959 into 958.
	    		mAspectRatioDisplayWidth -= mAspectRatioDisplayWidth%2;
	    		mAspectRatioDisplayHeight = mDHeight;
	    	}
	    
		// CENTER places the fitted surface in the middle of its parent.
		android.widget.FrameLayout.LayoutParams p = new android.widget.FrameLayout.LayoutParams
			(mAspectRatioDisplayWidth, mAspectRatioDisplayHeight, Gravity.CENTER);
		mSurfaceView.setLayoutParams(p);
		
		// Turns on polling in run, which then posts the position every 100 ms.
		iseekto=true;
	
    }
    
    Boolean bMdaPre = false;
    
    public void onVideoSizeChanged (MediaPlayer mp, int width, int height)
    {
        // Zero sizes are ignored, so a source that never reports a nonzero size does not start
        // playback from here.
        if (width != 0 && height != 0)
        {
        	
        	mIsVideoSizeKnown = true;
        	mVideoWidth = width;
        	mVideoHeight = height;
        
        	if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown)
        	{
        		startVideoPlayback();
        	}
        }
    }
   
    /**
     * Maps the charEncd preference index to a Java charset name in CharEn, used by handler when
     * mRetSub is 0; index 3 gives EUC-KR, and an index without a case falls back to MS949, the
     * same as 0.
     */
    private void SetCharEncoding()
    {
    	// Runs on the polling thread before its loop begins.
    	int charVal=Integer.parseInt(charEncd);
    	
    	switch (charVal)
    	{
    	case 0:
    		CharEn="MS949";
    	break;
    	
    	case 1:
    		CharEn="Big5-HKSCS";
    	break;
    
    	case 2:
    		CharEn="EUC-JP";
    	break;
    	
    	case 3:
    		CharEn="EUC-KR";
   	 	break;
   	 
    	case 4:
    		CharEn="GB18030";
   	 	break;
    	case 5:
    		CharEn="GB2312";
   	 	break;
   	 	
    	case 6:
    		CharEn="GBK";
   	 	break;
   	 	
    	case 7:
    		CharEn="IBM-THai";
   	 	break;
   	 	
    	case 8:
    		CharEn="IBM00858";
   	 	break;
   	 	
    	case 9:
    		CharEn="IBM01140";
   	 	break;
   	 	
    	case 10:
    		CharEn="IBM01141";
	 	break;
	 	
    	case 11:
    		CharEn="IBM01142";
   	 	break;
   	 	
    	case 12:
    		CharEn="IBM01143";
   	 	break;
   	 	
    	case 13:
    		CharEn="IBM01144";
	 	break;
	 	
    	case 14:
    		CharEn="IBM01145";
	 	break;
	 	
    	case 15:
    		CharEn="IBM01146";
   	 	break;
   	 	
    	case 16:
    		CharEn="IBM01147";
   	 	break;
   	 	
    	case 17:
    		CharEn="IBM01148";
   	 	break;
   	 	
    	case 18:
    		CharEn="IBM01149";
   	 	break;
   	 	
    	case 19:
    		CharEn="IBM037";
   	 	break;
   	 	
    	case 20:
    		CharEn="IBM1026";
   	 	break;
   	 	
    	case 21:
    		CharEn="IBM1047";
   	 	break;
   	 	
    	case 22:
    		CharEn="IBM273";
   	 	break;
   	 	
    	case 23:
    		CharEn="IBM277";
   	 	break;
   	 	
    	case 24:
    		CharEn="IBM278";
   	 	break;
   	 	
    	case 25:
    		CharEn="IBM280";
	 	break;
	 	
    	case 26:
    		CharEn="IBM284";
	 	break;
	 	
    	case 27:
    		CharEn="IBM285";
   	 	break;
   	 	
    	case 28:
    		CharEn="IBM297";
   	 	break;
   	 	
    	case 29:
    		CharEn="IBM420";
   	 	break;
   	 	
    	case 30:
    		CharEn="IBM424";
   	 	break;
   	 	
    	case 31:
    		CharEn="IBM437";
   	 	break;
   	 	
    	case 32:
    		CharEn="IBM500";
   	 	break;
   	 	
    	case 33:
    		CharEn="IBM775";
   	 	break;
   	 	
    	case 34:
    		CharEn="IBM850";
   	 	break;
   	 	
    	case 35:
    		CharEn="IBM852";
   	 	break;
   	 	
    	case 36:
    		CharEn="IBM855";
   	 	break;
	 	
    	case 37:
    		CharEn="IBM857";
   	 	break;
   	 	
    	case 38:
    		CharEn="IBM860";
   	 	break;
   	 	
    	case 39:
    		CharEn="IBM861";
   	 	break;
   	 	
    	case 40:
    		CharEn="IBM862";
   	 	break;
   	 	
    	case 41:
    		CharEn="IBM863";
   	 	break;
   	 	
    	case 42:
    		CharEn="IBM864";
   	 	break;
   	 	
    	case 43:
    		CharEn="IBM865";
   	 	break;
   	 	
    	case 44:
    		CharEn="IBM866";
   	 	break;
   	 	
    	case 45:
    		CharEn="IBM868";
   	 	break;
   	 	
    	case 46:
    		CharEn="IBM869";
   	 	break;
   	 	
    	case 47:
    		CharEn="IBM870";
   	 	break;
   	 	
    	case 48:
    		CharEn="IBM871";
   	 	break;
   	 	
    	case 49:
    		CharEn="IBM918";
   	 	break;
   	 	
    	case 50:
    		CharEn="ISO-2022-CN";
   	 	break;
   	 	
    	case 51:
    		CharEn="ISO-2022-JP";
   	 	break;
	 	
    	case 52:
    		CharEn="ISO-2022-JP-2";
   	 	break;
   	 	
    	case 53:
    		CharEn="ISO-2022-KR";
   	 	break;
   	 	
    	case 54:
    		CharEn="ISO-8859-1";
   	 	break;
	 	
    	case 55:
    		CharEn="ISO-8859-13";
   	 	break;
	 	
    	case 56:
    		CharEn="ISO-8859-15";
   	 	break;
	 	
    	case 57:
    		CharEn="ISO-8859-2";
   	 	break;
	 	
    	case 58:
    		CharEn="ISO-8859-3";
   	 	break;
	 	
    	case 59:
    		CharEn="ISO-8859-4";
   	 	break;
   	 	
    	case 60:
    		CharEn="ISO-8859-5";
   	 	break;
   	 	
    	case 61:
    		CharEn="ISO-8859-6";
   	 	break;
   	 	
    	case 62:
    		CharEn="ISO-8859-7";
   	 	break;
   	 	
    	case 63:
    		CharEn="ISO-8859-8";
   	 	break;
   	 	
    	case 64:
    		CharEn="ISO-8859-9";
   	 	break;
   	 	
    	case 65:
    		CharEn="JIS_X0201";
   	 	break;
	 	
    	case 66:
    		CharEn="JIS_X0212-1990";
	 	break;
   	 	
    	case 67:
    		CharEn="KOI8-R";
	 	break;
   	 	
    	case 68:
    		CharEn="KOI8-U";
   	 	break;
   	 	
    	case 69:
    		CharEn="Shift_JIS";
   	 	break;
	 	
    	case 70:
    		CharEn="TIS-620";
	 	break;
   	 	
    	case 71:
    		CharEn="US-ASCII";
   	 	break;
   	 	
    	case 72:
    		CharEn="UTF-16";
   	 	break;
   	 	
    	case 73:
    		CharEn="UTF-16BE";
   	 	break;
	 	
    	case 74:
    		CharEn="UTF-16LE";
   	 	break;
	 	
    	case 75:
    		CharEn="UTF-32";
	 	break;
   	 	
    	case 76:
    		CharEn="UTF-32BE";
   	 	break;
   	 	
    	case 77:
    		CharEn="UTF-32LE";
   	 	break;
   	 	
    	case 78:
    		CharEn="windows-1250";
   	 	break;
   	 	
    	case 79:
    		CharEn="windows-1251";
   	 	break;
   	 	
    	case 80:
    		CharEn="windows-1252";
   	 	break;
   	 	
    	case 81:
    		CharEn="windows-1253";
   	 	break;
   	 	
    	case 82:
    		CharEn="windows-1254";
   	 	break;
   	 	
    	case 83:
    		CharEn="windows-1255";
   	 	break;
   	 	
    	case 84:
    		CharEn="windows-1256";
   	 	break;
   	 	
    	case 85:
    		CharEn="windows-1257";
   	 	break;
   	 	
    	case 86:
    		CharEn="windows-1258";
   	 	break;
   	 	
   	 	
   	 	
    	case 87:
    		CharEn="windows-31j";
   	 	break;
	 	
    	case 88:
    		CharEn="x-Big5-Solaris";
	 	break;
	 	
    	case 89:
    		CharEn="x-euc-jp-linux";
   	 	break;
   	 	
    	case 90:
    		CharEn="x-EUC-TW";
   	 	break;
	 	
    	case 91:
    		CharEn="x-eucJP-Open";
	 	break;
	 	
    	case 92:
    		CharEn="x-IBM1006";
   	 	break;
   	 	
    	case 93:
    		CharEn="x-IBM1025";
   	 	break;
   	 	
    	case 94:
    		CharEn="x-IBM1046";
   	 	break;
   	 	
    	case 95:
    		CharEn="x-IBM1097";
   	 	break;
   	 	
    	case 96:
    		CharEn="x-IBM1098";
   	 	break;
   	 	
    	case 97:
    		CharEn="x-IBM1112";
   	 	break;
   	 	
    	case 98:
    		CharEn="x-IBM1122";
   	 	break;
   	 	
    	case 99:
    		CharEn="x-IBM1123";
   	 	break;
   	 	
    	case 100:
    		CharEn="x-IBM1124";
	 	break;
	 	
    	case 101:
    		CharEn="x-IBM1381";
	 	break;
   	 	
    	case 102:
    		CharEn="x-IBM1383";
   	 	break;
   	 	
    	case 103:
    		CharEn="x-IBM33722";
   	 	break;
   	 	
    	case 104:
    		CharEn="x-IBM737";
   	 	break;
   	 	
    	case 105:
    		CharEn="x-IBM834";
   	 	break;
   	 	
    	case 106:
    		CharEn="x-IBM856";
   	 	break;
	 	
    	case 107:
    		CharEn="x-IBM874";
	 	break;
   	 	
    	case 108:
    		CharEn="x-IBM875";
   	 	break;
	 	
    	case 109:
    		CharEn="x-IBM921";
	 	break;
	 	
    	case 110:
    		CharEn="x-IBM922";
   	 	break;
   	 	
    	case 111:
    		CharEn="x-IBM930";
   	 	break;
   	 	
    	case 112:
    		CharEn="x-IBM933";
   	 	break;
   	 	
    	case 113:
    		CharEn="x-IBM935";
   	 	break;
   	 	
    	case 114:
    		CharEn="x-IBM937";
   	 	break;
   	 	
    	case 115:
    		CharEn="x-IBM939";
   	 	break;
   	 	
    	case 116:
    		CharEn="x-IBM942";
   	 	break;
   	 	
    	case 117:
    		CharEn="x-IBM942C";
   	 	break;
	 	
    	case 118:
    		CharEn="x-IBM943";
	 	break;
   	 	
    	case 119:
    		CharEn="x-IBM948";
   	 	break;
   	 	
    	case 120:
    		CharEn="x-IBM949";
   	 	break;
   	 	
    	case 121:
    		CharEn="x-IBM949C";
   	 	break;
   	 	
    	case 122:
    		CharEn="x-IBM950";
   	 	break;
   	 	
    	case 123:
    		CharEn="x-IBM964";
   	 	break;
   	 	
    	case 124:
    		CharEn="x-IBM970";
   	 	break;
   	 	
    	case 125:
    		CharEn="x-ISCII91";
   	 	break;
	 	
    	case 126:
    		CharEn="x-ISO-2022-CN-CNS";
	 	break;
   	 	
    	case 127:
    		CharEn="x-ISO-2022-CN-GB";
   	 	break;
	 	
    	case 128:
    		CharEn="x-iso-8859-11";
	 	break;
   	 	
    	case 129:
    		CharEn="x-JIS0208";
   	 	break;
	 	
    	case 130:
    		CharEn="x-JISAutoDetect";
	 	break;
   	 	
    	case 131:
    		CharEn="x-Johab";
	 	break;
   	 	
    	case 132:
    		CharEn="x-MacArabic";
   	 	break;
   	 	
    	case 133:
    		CharEn="x-MacCentralEurope";
   	 	break;
   	 	
    	case 134:
    		CharEn="x-MacCroatian";
   	 	break;
   	 	
   	 	case 135:
    		CharEn="x-MacCyrillic";
   	 	break;
   	 	
    	case 136:
    		CharEn="x-MacDingbat";
   	 	break;
   	 	
    	case 137:
    		CharEn="x-MacGreek";
   	 	break;
   	 	
    	case 138:
    		CharEn="x-MacHebrew";
   	 	break;
   	 	
    	case 139:
    		CharEn="x-MacIceland";
   	 	break;
   	 	
    	case 140:
    		CharEn="x-MacRoman";
   	 	break;
	 	
    	case 141:
    		CharEn="x-MacRomania";
	 	break;
   	 	
    	case 142:
    		CharEn="x-MacSymbol";
   	 	break;
   	 	
    	case 143:
    		CharEn="x-MacThai";
   	 	break;
   	 	
    	case 144:
    		CharEn="x-MacTurkish";
   	 	break;
   	 	
    	case 145:
    		CharEn="x-MacUkraine";
   	 	break;
   	 	
    	case 146:
    		CharEn="x-MS932_0213";
   	 	break;
   	 	
    	case 147:
    		CharEn="x-MS950-HKSCS";
   	 	break;
   	 	
    	case 148:
    		CharEn="x-mswin-936";
   	 	break;
   	 	
    	case 149:
    		CharEn="x-PCK";
   	 	break;
   	 	
    	case 150:
    		CharEn="x-SJIS_0213";
   	 	break;
   	 	
    	case 151:
    		CharEn="x-UTF-16LE-BOM";
   	 	break;
   	 	
    	case 152:
    		CharEn="x-UTF-32BE-BOM";
   	 	break;
   	 	
    	case 153:
    		CharEn="x-UTF-32LE-BOM";
   	 	break;
   	 	
    	case 154:
    		CharEn="x-windows-50220";
   	 	break;
	 	
    	case 155:
    		CharEn="x-windows-50221";
	 	break;
   	 	
    	case 156:
    		CharEn="x-windows-874";
   	 	break;
   	 	
    	case 157:
    		CharEn="x-windows-949";
   	 	break;
   	 	
    	case 158:
    		CharEn="x-windows-950";
   	 	break;
	 	
    	case 159:
    		CharEn="x-windows-iso2022jp";
	 	break;
	 	
    	case 160:
    		CharEn="Big5";
   	 	break;
   	 	
    	default:
    		CharEn="MS949";
    		break;
    		
		
    	}
    }
    
    	/**
    	 * Zone flags set by onDown and read by onScroll during the same gesture.
    	 */
    	boolean bVolume = false;
    	boolean bZoomAct = false;
    	boolean bFunction = false;
    	String brlvl = "Brightness: ";
    	String Vollvl = "Volume: ";
        AudioManager  mAudioMgr;
    	/**
    	 * Set by onScroll, then read and cleared by onTouchEvent when the finger lifts.
    	 */
    	boolean bScroll = false;
    	/**
    	 * bVolinc and bFuncinc flip on every qualifying scroll event, so only every other event
    	 * changes volume or brightness.
    	 */
    	boolean bVolinc = true;
    	boolean bFuncinc = true;
    	/**
    	 * Fit-to-surface results from startVideoPlayback, reused by the zoom gesture's Normal
    	 * mode.
    	 */
    	float mAspectRatioDisplay;
    	int mAspectRatioDisplayWidth;
    	int mAspectRatioDisplayHeight;
    	float mAspectRatioVideo;
        float mInAspectRatioDisplay;
        float mInAspectRatioVideo;
    	int mDWidth;
    	int mDHeight;
    	int mVWidth;
    	int mVHeight;
        
    	
    	
    	// Left third of the screen controls volume, the center zoom, the right third brightness
    	@Override
    	public boolean onDown(MotionEvent e) 
    	{
    		float eX = e.getX(); 
    		float eY = e.getY(); 
    		
    		// The left and right zones stop 90 px above the surface bottom; the center zone covers
    		// only the top 60%.
    		float eLY = this.mDHeight - 90; 
    		// Integer division: on a 1280 px wide surface the left zone ends at 426 and the center
    		// zone at 844.8. With mDWidth 0 no zone can match, since eX must be above 0 and at
    		// most 0.
    		float dLeftX = mDWidth/3; 
    		float dCenterX = (float) (mDWidth * 0.66); 
    		float dRightX = this.mDWidth; 
    		float dCenterY = (float) (mDHeight * 0.60);
    		float dtop = 0;
    		bVolume = false;
    		 bFunction = false;
    		 bZoomAct = false;
    		

    			if ( eX > 0 && eX <= dLeftX && eY > dtop && eY < eLY )
    			{
    				bVolume = true; 
    				
    			} 
    			else	if ( eX > dLeftX && eX <= dCenterX && eY > dtop && eY < dCenterY )
    			{	
    				bZoomAct = true; 
    			}
    			else	if ( eX > dCenterX && eX <= dRightX && eY > dtop && eY < eLY )
    			{
    				bFunction = true; 
    			} 
    			
    			// Returns false; onTouchEvent does not use the detector's result.
    			return false;
    	}

    	@Override
    	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
    	{
    		return false;
    	}

    	@Override
    	public void onLongPress(MotionEvent e) 
    	{
    		
    	}

    	/**
    	 * distanceY is the previous y minus the current y, so a positive value means the finger
    	 * moved up. Each action runs only when its zone flag was set by onDown.
    	 */
    	@Override
    	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
    	{
    		bScroll = true;
    		if ( bVolume == true)
    		{
    			mBrLevel.setVisibility(LinearLayout.VISIBLE);
    			if ( distanceY > 0 )
    			{
    				// Moves of 10 px or less in one event are ignored.
    				if (distanceY>10)
    				{
    					if (bVolinc)
    					{
    						mAudioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
    						mVolindex = mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    						// The stream volume index is scaled to a percentage by 6.666 plus 1,
    						// so index 9 shows 61%.
    						mVolindex = (int) ((mVolindex*6.6666666666)+1);
    						String sVol = Vollvl + Integer.toString(mVolindex) + "%";
    						mBrLevel.setText(sVol);
    						bVolinc = false;
    						
    					}
    					else
    					{
    						bVolinc = true;
    					}
    					
    				}
    				
    			} 
    			else if ( distanceY < 0 )
    			{

    				if (distanceY<-10)
    				{
    					if (bVolinc)
    					{
    						mAudioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
    						mVolindex = mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    						// Same scaling without the +1, so index 9 shows 60%.
    						mVolindex = (int) ((mVolindex*6.6666666666));
    						String sVol = Vollvl + Integer.toString(mVolindex) + "%";
    						mBrLevel.setText(sVol);
    						bVolinc = false;
    						
    					}
    					else
    					{
    						bVolinc = true;
    					}
    				}
    				
    				
    			}
    			
    		}
    		
    		// Zoom makes one change per gesture because bZoomAct is cleared: up fills the parent,
    		// down returns to the fitted size.
    		if ( bZoomAct == true)
    		{
    			mBrLevel.setVisibility(LinearLayout.VISIBLE);
    			if ( distanceY > 0 )
    			{
    				android.widget.FrameLayout.LayoutParams p = new android.widget.FrameLayout.LayoutParams
					(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.CENTER);
    				mSurfaceView.setLayoutParams(p);
    				mBrLevel.setText("Screen: Full");
    				bZoomAct = false;
    				
    			} 
    			else
    			{
        			android.widget.FrameLayout.LayoutParams p = new android.widget.FrameLayout.LayoutParams
    					(this.mAspectRatioDisplayWidth, this.mAspectRatioDisplayHeight, Gravity.CENTER);

        			mSurfaceView.setLayoutParams(p);
        			mBrLevel.setText("Screen: Normal");
    				bZoomAct = false;
    				
    			}
    		}
    		
    		if ( bFunction == true)
    		{
    			mBrLevel.setVisibility(LinearLayout.VISIBLE);
    			if ( distanceY > 0 )
    			{
    				if (distanceY>10)
    				{
    					if (bFuncinc)
    					{
    						// Applies the current step before changing mBrCnt, so from 6 upward it
    						// sets 70% and then shows 70% for the new count 7; at 10 it sets 100%,
    						// since 110 is clamped.
    						setBrightness(mBrCnt);
    						if (mBrCnt>=10)
    						{
    							String sFunc = brlvl + Integer.toString(mBrCnt*10) + "%";
    		    	    		mBrLevel.setText(sFunc);
    						}
    						else
    						{
    							mBrCnt++;
    							String sFunc = brlvl + Integer.toString(mBrCnt*10) + "%";
    		    	    		mBrLevel.setText(sFunc);
    						}
    						bFuncinc = false;
    						
    					}
    					else
    					{
    						bFuncinc = true;
    					}
    					
    				}
    	    		
    				
    			} 
    			else if ( distanceY < 0 )
    			{
    				if (distanceY<-10)
    				{
    					if (bFuncinc)
    					{
    						// Going down from 6, it applies 70% and then shows 50% for the new
    						// count 5.
    						setBrightness(mBrCnt);
    						if (mBrCnt<=0)
    						{
    							String sFunc = brlvl + Integer.toString(mBrCnt*10) + "%";
    		    	    		mBrLevel.setText(sFunc);
    						}
    						else
    						{
    							mBrCnt--;
    							String sFunc = brlvl + Integer.toString(mBrCnt*10) + "%";
    		    	    		mBrLevel.setText(sFunc);
    						}
    						bFuncinc = false;
    						
    					}
    					else
    					{
    						bFuncinc = true;
    					}
    				}
    				
    	    		
    			}
    		}
    		return false;
    	}

    	@Override
    	public void onShowPress(MotionEvent e) {
    		
    	}

    	@Override
    	public boolean onSingleTapUp(MotionEvent e) {
    		return false;
    	}

    	@Override
    	public boolean onLongClick(View v) {
    		return false;
    	}

		static final String        tag          = "VolumeTest";
        // Receives the playback position from the polling thread and updates subtitle, seek bar and time
        public Handler handler = new Handler() 
        { 
        // Runs on the UI thread for each position that run posts, with msg.what holding the
        // position in ms.
        public void handleMessage(Message msg) 
        { 
            super.handleMessage(msg); 
            // mRetSub 0 decodes with CharEn, 1 as UTF-8; other values leave the subtitle text as
            // it is.
            if ((mRetSub==0) || (mRetSub==1))
            {
            	// The native call fills byteSubT and returns the valid length; only that many
            	// bytes are copied, and a length of 0 or less gives a new two-byte array.
            	SubTLength = GetCurPosSubTitleSystem(msg.what,byteSubT);
            	
            	if (SubTLength>0)
            	{
            		SubTitleByte = new byte[SubTLength];
            		System.arraycopy(byteSubT,0,SubTitleByte,0, SubTLength);
            	}
            	else
            	{
            		SubTitleByte = new byte[2];
            	}
            	
            	if (mRetSub==0)
        		{
        			try 
        			{
    					mSubToStr = new String(SubTitleByte,CharEn);
    				} catch (UnsupportedEncodingException e) {
    					e.printStackTrace();
    				}
        		}
        		else
        		{
        			try 
        			{
    					mSubToStr = new String(SubTitleByte,"UTF-8");
    				} catch (UnsupportedEncodingException e) {
    					e.printStackTrace();
    				}
        		}
        		mSubTitle.setText(mSubToStr);
            }
            
            try
            {
            	// If setting the seek bar throws, polling is switched off and the time label is
            	// not updated.
            	mSeekBar.setProgress(msg.what);
            }
            catch(Exception e)
            {
            	iseekto = false;
            	return;
            }
   		    
            // Current time in whole seconds, so 65400 ms is formatted as 65 s.
            if (intsbtype==0)
            {
            	mCurrentTime.setText(makeTimeString(msg.what / 1000));
            }
            else
            {
            	mCurrentTime2.setText(makeTimeString(msg.what / 1000));
            }
   		    mSeekBar.invalidate();
      } 
     }; 
   private TextView mTotalTime;
   private TextView mCurrentTime;
   private TextView mTotalTime2;
   private TextView mCurrentTime2;
   int mRetSub;
   /**
    * One 2048-byte buffer reused for every native subtitle call.
    */
   byte[] byteSubT = new byte[2048];
   String mSubToStr=null;
   int SubTLength;
   byte[] SubTitleByte;
   String CharEn;
   
   /**
    * Starts true; startVideoPlayback clears it, and message 2006, 3 s after prepare, treats a
    * value still true as failed playback.
    */
   Boolean bExitPrepare = true;
   /**
    * Resume files written by onDestroy and read by surfaceCreated.
    */
   private String PPosfilename = "/sdcard/DCIM/Vital/ProgPos.txt";
   private String Pathfilename= "/sdcard/DCIM/Vital/PathName.txt";
    /**
     * Polling loop on the thread started in onCreate; it reads the position every 100 ms and posts
     * it to handler.
     */
    public void run() 
    {
    	// CharEn is set before any position is posted, so handler has a charset for its first
    	// message.
    	SetCharEncoding();
    	
        // Once the activity is finishing, polling ends.
        while(!isFinishing())
        {
        	try
        	{
	        	if (iseekto==true)
	           	{
	           	  // The position is read only after playback has started or a seek-bar drag has
	           	  // ended.
	           	  nCurPos = mMediaPlayer.getCurrentPosition();
	       
	       		  // Within one second of the end the activity finishes. With Maxcount 120000 this
	       		  // happens once the position reaches 119000 ms.
	       		  if(nCurPos + 1000 >= Maxcount)
	       		  {
	       			releaseMediaPlayer();
	       			doCleanUp();
	       			timer.cancel();
	       			iseekto=false;
	       			finish();
	   	        	return;
	       		  }
	       		  
	       		 
	       		  // A new Message carries the position in what; the 100 ms sleep below sets the
	       		  // update rate.
	       		  Message msg = new Message();
	       		  msg.what = nCurPos;
	       		  handler.sendMessage(msg);
	           		
	           	} 	
	      		Thread.sleep(100); 
        	}
		    catch(Exception ex)
		    {
			// Errors are printed and the loop goes on.
			ex.printStackTrace();
		    }
        } 
    }
    
    class cPathTimeInfo {
        String filepath;
        String timeinfo;
    }
    
}
