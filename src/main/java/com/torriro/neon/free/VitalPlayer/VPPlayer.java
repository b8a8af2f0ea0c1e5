/*
 * Plays a media file on a SurfaceView by driving a native library loaded when the class
 * initializes. SetDataSource opens the file natively, copies stream details out of an int array
 * and starts the demuxing thread. When the surface is first changed after a successful open, the
 * surface goes to native code and the video and audio threads start. The audio thread writes
 * 16-bit PCM to an AudioTrack and, every 500 ms, posts the playback position and subtitle text to
 * the parent Handler. mPlayStatus is shared by all threads (0 stopped, 1 playing, 2 paused), and
 * Close, run when the surface is destroyed, sets it to 0 and tears everything down.
 */
package com.torriro.neon.free.VitalPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

public class VPPlayer extends SurfaceView implements SurfaceHolder.Callback {
	static {
		// Runs once when the class initializes, so the native setters called from init in either
		// constructor are already bound.
		System.loadLibrary("vitalplayer");
	}
	/**
	 * mOpenSuccess becomes 1 only after OpenMediaFile returns 0, and the duration, info and
	 * snapshot getters check it. The video size comes from mMediaInfo[0] and [1].
	 */
	int mDispWidth, mDispHeight, mVideoWidth, mVideoHeight, mOpenSuccess, mAudioBitRate;
	// Volatile: the audio thread spins on it while paused and has to see Resume set it.
	volatile int mPlayStatus;
	/**
	 * Surface buffer size and ratios computed in surfaceCreated; ToggleAspectRatio and
	 * SetAspectRatio switch back to this size when the aspect flag returns to 1.
	 */
	int mAspectRatioDisplayWidth, mAspectRatioDisplayHeight;
	float mAspectRatioDisplay, mAspectRatioVideo;
	float mInAspectRatioDisplay;
	/**
	 * mVideoAspectRatioOn is 1 while the surface uses the display-aspect size and 0 while it uses
	 * the native video size. mAlreadyDispChaned makes the thread start in surfaceChanged run once.
	 * mGetCurPosCount counts 500 ms ticks and is then parked at -1.
	 */
	int mVideoAspectRatioOn, mAlreadyDispChaned, mGetCurPosCount;
	int mStartPosition;
	int mDisplayDuration, mAudioChannel, mIsExistVideoFrame, mIsExistAudioFrame, mSubReaderFormat;
	/**
	 * Filled by OpenMediaFile; SetDataSource reads indices 0 to 8 and leaves index 9 unread.
	 */
	int[] mMediaInfo;
	/**
	 * Brightness and saturation depths are kept between 0 and 8 by the Up and Down methods and
	 * start at 4.
	 */
	int nBrightnessDepth, nSaturationDepth, nGrayScaled;
	float mVideoFps;
	String mVideoDecoderName, mAudioDecoderName, mDemuxerName;
	VideoPlayThread mVideothread;
	AudioPlayThread mAudiothread;
	DemuxingThread mDemuxingthread;
	AudioTrack mAudioTrack;
	Handler mHandler;
	/**
	 * Charset name picked by SetCharEncoding at the start of the audio thread and used for
	 * subtitle text when mSubReaderFormat is 0.
	 */
	String CharEn;

	private SurfaceHolder mSurfaceHolder;
	/**
	 * Both constructors end in init, which registers this view as its own surface callback and
	 * creates the three threads.
	 */
	public VPPlayer(Context context) {
		super(context);
		init();
	}

	public VPPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Every position, subtitle and end message from the audio thread goes to this handler, so it
	 * has to be set before playback starts.
	 */
	public void SetParentHandle(Handler parent_handler){
		mHandler = parent_handler;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		// Later surface changes only update the stored display size; the block below runs once per
		// opened file.
		mDispWidth = width;
		mDispHeight = height;
		// Needs SetDataSource to have succeeded first. The one-shot flag matters because a Thread
		// can be started only once, and a second start would throw IllegalThreadStateException.
		if(mOpenSuccess != 0 && mAlreadyDispChaned == 0) {
			mAlreadyDispChaned = 1;
			// Build.VERSION.SDK is the API level as a string. On level 9 or higher the native
			// display setup gets mode 1, and below that it gets mode 0.
			if(Integer.parseInt(Build.VERSION.SDK)>= Build.VERSION_CODES.GINGERBREAD) {
				DisplaySetting(holder.getSurface(), 1);
			} else {
				DisplaySetting(holder.getSurface(), 0);
			}
			// The audio loop runs only while mPlayStatus is nonzero, so it is set here before
			// either thread starts, whichever of the two runs first.
			mPlayStatus = 1;
			// With no video stream the video thread never starts. The audio thread always starts,
			// because it also reports position and subtitles.
			if(mIsExistVideoFrame==1) {
				mVideothread.start();
			}
			mAudiothread.start();
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Relies on SetDataSource having set the video size. If both are still 0, the video ratio
		// is NaN, the comparison fails, and the else branch yields a 0 by 0 buffer.
		mDispWidth = this.getWidth();
		mDispHeight = this.getHeight();
		mAspectRatioDisplay = (float)mDispWidth / mDispHeight;
		mAspectRatioVideo = (float)mVideoWidth / mVideoHeight;
		mInAspectRatioDisplay = (float)mDispHeight / mDispWidth;
		// Keeps the display's aspect at the video's resolution. Display 480x800 (0.6) with video
		// 640x480 (1.333) takes this branch and gives 640 by (int)(640*1.667)=1066.
		if(mAspectRatioDisplay < mAspectRatioVideo) {
			mAspectRatioDisplayWidth = mVideoWidth;
			mAspectRatioDisplayHeight = (int)(mVideoWidth * mInAspectRatioDisplay);
		} else {
			// Display 800x480 (1.667) with video 640x480 gives (int)(480*1.667)=800, which is
			// already even, by 480. An odd result such as 801 would be trimmed to 800.
			mAspectRatioDisplayWidth = (int)(mVideoHeight * mAspectRatioDisplay);
			mAspectRatioDisplayWidth = mAspectRatioDisplayWidth - (mAspectRatioDisplayWidth%2);
			mAspectRatioDisplayHeight = mVideoHeight;
		}
		holder.setFixedSize(mAspectRatioDisplayWidth, mAspectRatioDisplayHeight);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Close();
	}
	
	/**
	 * Native brightness and saturation start at depth 4, and both the aspect flag and the play
	 * status start in their off or initial states.
	 */
	private void init() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		mVideothread = new VideoPlayThread();
		mAudiothread = new AudioPlayThread();
		mDemuxingthread = new DemuxingThread();
		mMediaInfo = new int[10];
		this.setFocusable(true);
		mOpenSuccess = 0;
		mPlayStatus = 0;
		mVideoAspectRatioOn = 1;
		mAlreadyDispChaned = 0;
		mGetCurPosCount = 0;
		nBrightnessDepth = 4;
		nSaturationDepth = 4;
		SetBrightness(nBrightnessDepth);
		SetSaturation(nSaturationDepth);
		nGrayScaled = 0;
	}

	/**
	 * Does nothing unless a file was opened. The native file state is cleared first; the threads
	 * then end on it and on status 0 (they are only interrupted, since Android does not stop a
	 * Thread), and the audio track is stopped and released. An exception from interrupting the
	 * video thread or stopping the audio track returns early and skips the remaining steps. Any
	 * other exception is swallowed.
	 */
	public void Close() {
		if(mOpenSuccess!=0) {
			
			ClearMediaFile();
			try{
				if (mIsExistVideoFrame==1){
					try {
						mVideothread.interrupt();
					} catch (SecurityException e) {
						return;
					}
				}
				// Status 0 ends the audio loop, and after it seek, move, aspect and grayscale
				// calls return -1.
				mPlayStatus = 0;
				if (mIsExistAudioFrame==1){
					try{
						mAudioTrack.pause();
						mAudioTrack.stop();
						mAudioTrack.release();
					}catch(IllegalStateException e){
						return;
					}
				}
				try {
					mAudiothread.interrupt();
					mDemuxingthread.interrupt();
				} catch (SecurityException e) {

				}
			}catch(Exception e){
				
			}
		}
	}

	public int SetDataSource(String strFileName, int nMediaPos, int nQuality) {

		// mMediaInfo is filled by the native open, and any nonzero result is returned to the
		// caller unchanged, leaving mOpenSuccess at 0.
		int nRet = OpenMediaFile(strFileName, nQuality, mMediaInfo);
		if(nRet != 0) {
			Log.e("VitalPlayer","failed to open media data");
		} else {
			// Demuxing starts at once, before any surface exists, while the video and audio
			// threads wait for surfaceChanged.
			mDemuxingthread.start();
			mVideoWidth = mMediaInfo[0];
			mVideoHeight = mMediaInfo[1];
			mOpenSuccess = 1;
			mAudioBitRate = mMediaInfo[2];
			mAudioChannel = mMediaInfo[3];
			mDisplayDuration = mMediaInfo[4];
			// The frame rate arrives scaled by 100, so 2997 becomes 29.97.
			mVideoFps = (float)mMediaInfo[5] / 100;
			mSubReaderFormat = mMediaInfo[6];
			mDemuxerName = GetMediaFileDemuxerName();
			mVideoDecoderName = GetMediaFileVideoDecoderName();
			mAudioDecoderName = GetMediaFileAudioDecoderName();
			mIsExistVideoFrame = mMediaInfo[7];
			mIsExistAudioFrame = mMediaInfo[8];
			// Kept for the video thread, which seeks here only when the value is greater than 0.
			mStartPosition = nMediaPos;
			nRet = 0;
		}
		return nRet;
	}

	public class VideoPlayThread extends Thread {
		public void run() {
			// Set before the seek because MediaSeekToTime returns -1 while the status is 0.
			mPlayStatus = 1;
			if(mStartPosition > 0){
				MediaSeekToTime(mStartPosition);
			}
			// After this native call returns, the thread sleeps 100 ms and ends.
			PlayMediaFile();
			try {
				Thread.sleep(100);
			} catch(Exception e) {

			}
		}
	}

	public class AudioPlayThread extends Thread {
		public void run() {
			int nSize;
			int nCurPosTime;
			byte[] byteSubT = new byte[2048];
			byte[] SubTitleByte;
			SetCharEncoding();
			if(mIsExistAudioFrame==1){
				// mAudioBitRate is passed as the sample-rate argument. A channel count of 1
				// selects mono, and 2 or any other count selects stereo. The buffer is the minimum
				// size AudioTrack reports for that format.
				if(mAudioChannel == 2) {
					int nMinBufferSize  = AudioTrack.getMinBufferSize(mAudioBitRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
					mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,mAudioBitRate,AudioFormat.CHANNEL_CONFIGURATION_STEREO,AudioFormat.ENCODING_PCM_16BIT,nMinBufferSize,AudioTrack.MODE_STREAM); 
				} else if (mAudioChannel == 1) {
					int nMinBufferSize  = AudioTrack.getMinBufferSize(mAudioBitRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
					mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,mAudioBitRate,AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT,nMinBufferSize,AudioTrack.MODE_STREAM); 
				} else {
					int nMinBufferSize  = AudioTrack.getMinBufferSize(mAudioBitRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
					mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,mAudioBitRate,AudioFormat.CHANNEL_CONFIGURATION_STEREO,AudioFormat.ENCODING_PCM_16BIT,nMinBufferSize,AudioTrack.MODE_STREAM); 
				}
			}
			byte[] byteData = new byte[4096];
			if(mIsExistAudioFrame==1){
				// With audio present but no track built, the thread ends without reporting
				// position or subtitles.
				if(mAudioTrack == null) {
					return;
				}
				mAudioTrack.play();
			}
			// Start of the current 500 ms reporting window; it is reset each time a report is
			// sent.
			long start = System.currentTimeMillis();
			// Status 2 keeps the loop spinning without reading data, and status 0 lets it end.
			while (mPlayStatus != 0) {
				try {
					if(mPlayStatus == 1){
						// Reads up to 4096 bytes of decoded audio; only a positive count is
						// written to the track.
						nSize = GetAudioData(4096,byteData);
						if(nSize > 0)
							mAudioTrack.write(byteData, 0, nSize);
						// A return of -10 sends message 256 to the handler and leaves the loop for
						// good.
						if(nSize ==-10){
							Message msg = Message.obtain(mHandler, 256,0,0, Integer.valueOf(0));
							mHandler.sendMessage(msg);
							break;
						}
						if(System.currentTimeMillis() - start >= 500) {
							// Counts reporting ticks. On the fifth (about 2.5 s in) message 512 is
							// sent once, and the counter is parked at -1 so the count stops.
							if(mGetCurPosCount>=0){
								mGetCurPosCount++;
							}
							if(mGetCurPosCount == 5) {
								Message msg = Message.obtain(mHandler, 512,0,0, 0);
								mHandler.sendMessage(msg);
								mGetCurPosCount = -1;
							}
							start = System.currentTimeMillis();
							nCurPosTime = GetCurPosMediaFile();
							// The native call fills the 2048-byte scratch buffer and returns the
							// length. The text is copied into an exact-size array so decoding
							// stops at that length. With no text, a 2-byte zero array is decoded.
							int SubTLength = GetCurPosSubTitle(byteSubT);
							if(SubTLength>0){
								SubTitleByte = new byte[SubTLength];
								System.arraycopy(byteSubT, 0 , SubTitleByte, 0, SubTLength);
							}else{
								SubTitleByte = new byte[2];
							}
							// Format 0 decodes with the user-selected charset and any other format
							// with UTF-8. Message 128 carries the position in arg1 and the text in
							// obj.
							if(mSubReaderFormat==0){
								Message msg = Message.obtain(mHandler, 128,nCurPosTime,0, new String(SubTitleByte, CharEn));
								mHandler.sendMessage(msg);
							}else{
								Message msg = Message.obtain(mHandler, 128,nCurPosTime,0, new String(SubTitleByte, "UTF-8"));
								mHandler.sendMessage(msg);
							}
						}
					}
				} catch(Exception e) {

				}
			}
		}
	}
	
	public class DemuxingThread extends Thread {
		public void run() {
			Demuxing();
		}
	}
	
	/**
	 * Only a playing player (status 1) can pause; any other status returns -1 and changes nothing.
	 * The track is paused before native playback.
	 */
	public int PauseMedia() {
		int nRet;
		if(mPlayStatus != 1)
			nRet = -1;
		else {
			mPlayStatus = 2;
			if (mIsExistAudioFrame==1)
				mAudioTrack.pause();
			PauseMediaFile();
			nRet = 0;
		}
		return nRet;
	}

	/**
	 * The mirror of PauseMedia: only status 2 resumes, and the track restarts before native
	 * playback.
	 */
	public int ResumeMedia() {
		int nRet;
		if(mPlayStatus != 2)
			nRet = -1;
		else {
			mPlayStatus = 1;
			if (mIsExistAudioFrame==1)
				mAudioTrack.play();
			ResumeMediaFile();
			nRet = 0;
		}
		return nRet;
	}
	/**
	 * Returns the duration read at open time, or -1 if no file was opened successfully.
	 */
	public int GetMediaDuration() {
		int nRet;
		if(mOpenSuccess != 1) {
			nRet = -1;
		} else {
			nRet = mDisplayDuration;
		}
		return nRet;
	}
	/**
	 * Both seek and move pass the time straight to native code and return its result. The only
	 * Java check is that the status is not 0.
	 */
	public int MediaSeekToTime(int nMiliSec) {
		int nRet;
		if(mPlayStatus == 0) {
			nRet = -1;
		} else {
			nRet = SeekMediaFile(nMiliSec);
		}
		return nRet;
	}
	public int MediaMoveToTime(int nMiliSec) {
		int nRet;
		if(mPlayStatus == 0) {
			nRet = -1;
		} else {
			nRet = MoveMediaFile(nMiliSec);
		}
		return nRet;
	}
	
	/**
	 * Flips between the native video size and the display-aspect size from surfaceCreated by
	 * resizing the surface buffer.
	 */
	public int ToggleAspectRatio() {
		int nRet;
		SurfaceHolder holder;
		if(mPlayStatus==0) {
			nRet = -1;
		} else {
			if(mVideoAspectRatioOn==1){
				holder = getHolder();
				holder.setFixedSize(mVideoWidth, mVideoHeight);
				mVideoAspectRatioOn = 0;
			} else {
				holder = getHolder();
				holder.setFixedSize(mAspectRatioDisplayWidth, mAspectRatioDisplayHeight);
				mVideoAspectRatioOn = 1;
			}
			nRet = 0;
		}
		return nRet;
	}

	public int SetAspectRatio(int nRatio) {
		int nRet;
		SurfaceHolder holder;
		if(mPlayStatus==0) {
			nRet = -1;
		} else {
			// Only an exact match counts as no change. Any other value flips the flag, so
			// SetAspectRatio(5) while the flag is 1 switches it to 0.
			if(mVideoAspectRatioOn == nRatio) {
				nRet = 0;
			} else {
				if(mVideoAspectRatioOn==1){
					holder = getHolder();
					holder.setFixedSize(mVideoWidth, mVideoHeight);
					mVideoAspectRatioOn = 0;
				} else {
					holder = getHolder();
					holder.setFixedSize(mAspectRatioDisplayWidth, mAspectRatioDisplayHeight);
					mVideoAspectRatioOn = 1;
				}
				nRet = 0;
			}
		}
		return nRet;
	}
	
	/**
	 * Flips the stored flag between 0 and 1 and sends it to native code; the call is refused while
	 * the status is 0.
	 */
	public int ToggleGrayScale() {
		int nRet;
		if(mPlayStatus==0) {
			nRet = -1;
		} else {
			if(nGrayScaled == 1) {
				nGrayScaled = 0;
			} else {
				nGrayScaled = 1;
			}
			SetGrayScale(nGrayScaled);
			nRet = 0;
		}
		return nRet;
	}
	
	/**
	 * Has no status check and stores any value it is given, so the next ToggleGrayScale treats any
	 * value other than 1 as off and switches to 1.
	 */
	public int SetGrayScales(int nScale) {
		nGrayScaled = nScale;
		SetGrayScale(nGrayScaled);
		return 0;
	}
	
	/**
	 * The depth is clamped at 8 but the native refresh still runs, so calling this at 8 resends 8.
	 * Brightness changes go through RefreshBrightness, while init uses SetBrightness.
	 */
	public void UpBrightness() {
		nBrightnessDepth++;
		if(nBrightnessDepth> 8) {
			nBrightnessDepth = 8;
		}
		RefreshBrightness(nBrightnessDepth);
	}
	/**
	 * Clamped at 0 the same way, with the native refresh always called.
	 */
	public void DownBrightness() {
		nBrightnessDepth--;
		if(nBrightnessDepth<0) {
			nBrightnessDepth = 0;
		}
		RefreshBrightness(nBrightnessDepth);
	}
	
	/**
	 * Saturation uses SetSaturation both here and in init, and is clamped to the 0 to 8 range.
	 */
	public void UpSaturation() {
		nSaturationDepth++;
		if(nSaturationDepth> 8) {
			nSaturationDepth = 8;
		}
		SetSaturation(nSaturationDepth);
	}
	public void DownSaturation() {
		nSaturationDepth--;
		if(nSaturationDepth<0) {
			nSaturationDepth = 0;
		}
		SetSaturation(nSaturationDepth);
	}
	
	/**
	 * Returns a new object on every call. Before a successful open, the name fields read "unknown"
	 * and the numbers are 0; after it, a missing stream's name reads "not Exist" and its numbers
	 * are 0.
	 */
	public VPPlayingMediaInfo GetMediaFileInfo() {
		VPPlayingMediaInfo cFileInfo = new VPPlayingMediaInfo();
		if(mOpenSuccess != 1){
			cFileInfo.sVideoCodecName = "unknown";
			cFileInfo.sAudioCodecName = "unknown";
			cFileInfo.sDemuxerName = "unknown";
			cFileInfo.VideoWidth = 0;
			cFileInfo.VideoHeight = 0;
			cFileInfo.duration = 0;
			cFileInfo.fps = 0;
			cFileInfo.AudioBitrate = 0;
			cFileInfo.AudioChannelCount = 0;
			cFileInfo.isExistVideoFrame = 0;
		} else {
			if(mIsExistVideoFrame == 1){
				cFileInfo.sVideoCodecName = mVideoDecoderName;
				cFileInfo.VideoWidth = mVideoWidth;
				cFileInfo.VideoHeight = mVideoHeight;
				cFileInfo.fps = mVideoFps;
				cFileInfo.isExistVideoFrame = 1;
			} else {
				cFileInfo.sVideoCodecName = "not Exist";
				cFileInfo.VideoWidth = 0;
				cFileInfo.VideoHeight = 0;
				cFileInfo.fps = 0;
				cFileInfo.isExistVideoFrame = 0;
			}
			if(mIsExistAudioFrame == 1) {
				cFileInfo.sAudioCodecName = mAudioDecoderName;
				cFileInfo.isExistAudioFrame = 1;
				cFileInfo.AudioBitrate = mAudioBitRate;
				cFileInfo.AudioChannelCount = mAudioChannel;
			} else {
				cFileInfo.sAudioCodecName = "not Exist";
				cFileInfo.isExistAudioFrame = 0;
				cFileInfo.AudioBitrate = 0;
				cFileInfo.AudioChannelCount = 0;
			}
			cFileInfo.sDemuxerName = mDemuxerName;
			cFileInfo.duration =mDisplayDuration;
		}
		return cFileInfo;
	}
	public Bitmap GetCurrentPlayingImage() {
		Bitmap mCurrentDecodingImage;
		if(mOpenSuccess == 1 && mIsExistVideoFrame==1){
			// RGB_565 uses 2 bytes per pixel, so a 320x240 frame needs 153600 bytes.
			mCurrentDecodingImage = Bitmap.createBitmap(mVideoWidth,mVideoHeight,Bitmap.Config.RGB_565);
			byte[] byteBuffer = new byte[mVideoWidth*mVideoHeight*2];
			ByteBuffer buffer = ByteBuffer.allocate(mVideoWidth*mVideoHeight*2);
			GetCurrentVideoFrame(byteBuffer);
			buffer.put(byteBuffer); 
			// copyPixelsFromBuffer reads from the buffer's current position, which put left at the
			// end, so the position is reset to 0 first.
			buffer.rewind();
			mCurrentDecodingImage.copyPixelsFromBuffer(buffer); 
		}else{
			mCurrentDecodingImage = null;
		}
		return mCurrentDecodingImage;
	}
	
	private void SetCharEncoding(){
		// Maps the numeric setting in VitalView.charEncd to a Java charset name. Any index outside
		// 0 to 160 falls back to the default. Integer.parseInt throws NumberFormatException on
		// non-numeric text, before the audio loop's try block.
		switch (Integer.parseInt(VitalView.charEncd)){
			case 0:
				CharEn = "MS949";
				break;
			case 1:
				CharEn = "Big5-HKSCS";
				break;
			case 2:
				CharEn = "EUC-JP";
				break;
			case 3:
				CharEn = "EUC-KR";
				break;
			case 4:
				CharEn = "GB18030";
				break;
			case 5:
				CharEn = "GB2312";
				break;
			case 6:
				CharEn = "GBK";
				break;
			case 7:
				CharEn = "IBM-THai";
				break;
			case 8:
				CharEn = "IBM00858";
				break;
			case 9:
				CharEn = "IBM01140";
				break;
			case 10:
				CharEn = "IBM01141";
				break;
			case 11:
				CharEn = "IBM01142";
				break;
			case 12:
				CharEn = "IBM01143";
				break;
			case 13:
				CharEn = "IBM01144";
				break;
			case 14:
				CharEn = "IBM01145";
				break;
			case 15:
				CharEn = "IBM01146";
				break;
			case 16:
				CharEn = "IBM01147";
				break;
			case 17:
				CharEn = "IBM01148";
				break;
			case 18:
				CharEn = "IBM01149";
				break;
			case 19:
				CharEn = "IBM037";
				break;
			case 20:
				CharEn = "IBM1026";
				break;
			case 21:
				CharEn = "IBM1047";
				break;
			case 22:
				CharEn = "IBM273";
				break;
			case 23:
				CharEn = "IBM277";
				break;
			case 24:
				CharEn = "IBM278";
				break;
			case 25:
				CharEn = "IBM280";
				break;
			case 26:
				CharEn = "IBM284";
				break;
			case 27:
				CharEn = "IBM285";
				break;
			case 28:
				CharEn = "IBM297";
				break;
			case 29:
				CharEn = "IBM420";
				break;
			case 30:
				CharEn = "IBM424";
				break;
			case 31:
				CharEn = "IBM437";
				break;
			case 32:
				CharEn = "IBM500";
				break;
			case 33:
				CharEn = "IBM775";
				break;
			case 34:
				CharEn = "IBM850";
				break;
			case 35:
				CharEn = "IBM852";
				break;
			case 36:
				CharEn = "IBM855";
				break;
			case 37:
				CharEn = "IBM857";
				break;
			case 38:
				CharEn = "IBM860";
				break;
			case 39:
				CharEn = "IBM861";
				break;
			case 40:
				CharEn = "IBM862";
				break;
			case 41:
				CharEn = "IBM863";
				break;
			case 42:
				CharEn = "IBM864";
				break;
			case 43:
				CharEn = "IBM865";
				break;
			case 44:
				CharEn = "IBM866";
				break;
			case 45:
				CharEn = "IBM868";
				break;
			case 46:
				CharEn = "IBM869";
				break;
			case 47:
				CharEn = "IBM870";
				break;
			case 48:
				CharEn = "IBM871";
				break;
			case 49:
				CharEn = "IBM918";
				break;
			case 50:
				CharEn = "ISO-2022-CN";
				break;
			case 51:
				CharEn = "ISO-2022-JP";
				break;
			case 52:
				CharEn = "ISO-2022-JP-2";
				break;
			case 53:
				CharEn = "ISO-2022-KR";
				break;
			case 54:
				CharEn = "ISO-8859-1";
				break;
			case 55:
				CharEn = "ISO-8859-13";
				break;
			case 56:
				CharEn = "ISO-8859-15";
				break;
			case 57:
				CharEn = "ISO-8859-2";
				break;
			case 58:
				CharEn = "ISO-8859-3";
				break;
			case 59:
				CharEn = "ISO-8859-4";
				break;
			case 60:
				CharEn = "ISO-8859-5";
				break;
			case 61:
				CharEn = "ISO-8859-6";
				break;
			case 62:
				CharEn = "ISO-8859-7";
				break;
			case 63:
				CharEn = "ISO-8859-8";
				break;
			case 64:
				CharEn = "ISO-8859-9";
				break;
			case 65:
				CharEn = "JIS_X0201";
				break;
			case 66:
				CharEn = "JIS_X0212-1990";
				break;
			case 67:
				CharEn = "KOI8-R";
				break;
			case 68:
				CharEn = "KOI8-U";
				break;
			case 69:
				CharEn = "Shift_JIS";
				break;
			case 70:
				CharEn = "TIS-620";
				break;
			case 71:
				CharEn = "US-ASCII";
				break;
			case 72:
				CharEn = "UTF-16";
				break;
			case 73:
				CharEn = "UTF-16BE";
				break;
			case 74:
				CharEn = "UTF-16LE";
				break;
			case 75:
				CharEn = "UTF-32";
				break;
			case 76:
				CharEn = "UTF-32BE";
				break;
			case 77:
				CharEn = "UTF-32LE";
				break;
			case 78:
				CharEn = "windows-1250";
				break;
			case 79:
				CharEn = "windows-1251";
				break;
			case 80:
				CharEn = "windows-1252";
				break;
			case 81:
				CharEn = "windows-1253";
				break;
			case 82:
				CharEn = "windows-1254";
				break;
			case 83:
				CharEn = "windows-1255";
				break;
			case 84:
				CharEn = "windows-1256";
				break;
			case 85:
				CharEn = "windows-1257";
				break;
			case 86:
				CharEn = "windows-1258";
				break;
			case 87:
				CharEn = "windows-31j";
				break;
			case 88:
				CharEn = "x-Big5-Solaris";
				break;
			case 89:
				CharEn = "x-euc-jp-linux";
				break;
			case 90:
				CharEn = "x-EUC-TW";
				break;
			case 91:
				CharEn = "x-eucJP-Open";
				break;
			case 92:
				CharEn = "x-IBM1006";
				break;
			case 93:
				CharEn = "x-IBM1025";
				break;
			case 94:
				CharEn = "x-IBM1046";
				break;
			case 95:
				CharEn = "x-IBM1097";
				break;
			case 96:
				CharEn = "x-IBM1098";
				break;
			case 97:
				CharEn = "x-IBM1112";
				break;
			case 98:
				CharEn = "x-IBM1122";
				break;
			case 99:
				CharEn = "x-IBM1123";
				break;
			case 100:
				CharEn = "x-IBM1124";
				break;
			case 101:
				CharEn = "x-IBM1381";
				break;
			case 102:
				CharEn = "x-IBM1383";
				break;
			case 103:
				CharEn = "x-IBM33722";
				break;
			case 104:
				CharEn = "x-IBM737";
				break;
			case 105:
				CharEn = "x-IBM834";
				break;
			case 106:
				CharEn = "x-IBM856";
				break;
			case 107:
				CharEn = "x-IBM874";
				break;
			case 108:
				CharEn = "x-IBM875";
				break;
			case 109:
				CharEn = "x-IBM921";
				break;
			case 110:
				CharEn = "x-IBM922";
				break;
			case 111:
				CharEn = "x-IBM930";
				break;
			case 112:
				CharEn = "x-IBM933";
				break;
			case 113:
				CharEn = "x-IBM935";
				break;
			case 114:
				CharEn = "x-IBM937";
				break;
			case 115:
				CharEn = "x-IBM939";
				break;
			case 116:
				CharEn = "x-IBM942";
				break;
			case 117:
				CharEn = "x-IBM942C";
				break;
			case 118:
				CharEn = "x-IBM943";
				break;
			case 119:
				CharEn = "x-IBM948";
				break;
			case 120:
				CharEn = "x-IBM949";
				break;
			case 121:
				CharEn = "x-IBM949C";
				break;
			case 122:
				CharEn = "x-IBM950";
				break;
			case 123:
				CharEn = "x-IBM964";
				break;
			case 124:
				CharEn = "x-IBM970";
				break;
			case 125:
				CharEn = "x-ISCII91";
				break;
			case 126:
				CharEn = "x-ISO-2022-CN-CNS";
				break;
			case 127:
				CharEn = "x-ISO-2022-CN-GB";
				break;
			case 128:
				CharEn = "x-iso-8859-11";
				break;
			case 129:
				CharEn = "x-JIS0208";
				break;
			case 130:
				CharEn = "x-JISAutoDetect";
				break;
			case 131:
				CharEn = "x-Johab";
				break;
			case 132:
				CharEn = "x-MacArabic";
				break;
			case 133:
				CharEn = "x-MacCentralEurope";
				break;
			case 134:
				CharEn = "x-MacCroatian";
				break;
			case 135:
				CharEn = "x-MacCyrillic";
				break;
			case 136:
				CharEn = "x-MacDingbat";
				break;
			case 137:
				CharEn = "x-MacGreek";
				break;
			case 138:
				CharEn = "x-MacHebrew";
				break;
			case 139:
				CharEn = "x-MacIceland";
				break;
			case 140:
				CharEn = "x-MacRoman";
				break;
			case 141:
				CharEn = "x-MacRomania";
				break;
			case 142:
				CharEn = "x-MacSymbol";
				break;
			case 143:
				CharEn = "x-MacThai";
				break;
			case 144:
				CharEn = "x-MacTurkish";
				break;
			case 145:
				CharEn = "x-MacUkraine";
				break;
			case 146:
				CharEn = "x-MS932_0213";
				break;
			case 147:
				CharEn = "x-MS950-HKSCS";
				break;
			case 148:
				CharEn = "x-mswin-936";
				break;
			case 149:
				CharEn = "x-PCK";
				break;
			case 150:
				CharEn = "x-SJIS_0213";
				break;
			case 151:
				CharEn = "x-UTF-16LE-BOM";
				break;
			case 152:
				CharEn = "x-UTF-32BE-BOM";
				break;
			case 153:
				CharEn = "x-UTF-32LE-BOM";
				break;
			case 154:
				CharEn = "x-windows-50220";
				break;
			case 155:
				CharEn = "x-windows-50221";
				break;
			case 156:
				CharEn = "x-windows-874";
				break;
			case 157:
				CharEn = "x-windows-949";
				break;
			case 158:
				CharEn = "x-windows-950";
				break;
			case 159:
				CharEn = "x-windows-iso2022jp";
				break;
			case 160:
				CharEn = "Big5";
				break;
			default:
				CharEn = "MS949";
				break;
		}
	}
	

	/**
	 * Implemented in the library loaded by the static block and bound to this class by JNI name;
	 * they act on native state shared by all three threads.
	 */
	private native int GetCurrentVideoFrame(byte[] pDataBuffer);
	private native int SetBrightness(int nDepth);
	private native int RefreshBrightness(int nDepth);
	private native int SetGrayScale(int nGray);
	private native int SetSaturation(int nDepth);
	private native int OpenMediaFile(String filename, int nQuality, int[] mInfo);
	private native int GetAudioData(int nSize, byte[] data);
	private native int GetCurPosSubTitle(byte[] SubTitle);
	private native int GetCurPosMediaFile();
	private native void ClearMediaFile();
	private native int SeekMediaFile(int nMiliSec);
	private native int MoveMediaFile(int nMiliSec);
	private native void DisplaySetting(Surface surface, int nMode);
	private native void PlayMediaFile();
	private native void ResumeMediaFile();
	private native void PauseMediaFile();
	private native int Demuxing();
	private native String GetMediaFileDemuxerName();
	private native String GetMediaFileVideoDecoderName();
	private native String GetMediaFileAudioDecoderName();


}
