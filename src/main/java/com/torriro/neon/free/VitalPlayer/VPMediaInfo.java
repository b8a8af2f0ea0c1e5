/*
 * Plain holder that VPInfo.GetMediaFileInfo fills from the native probe; fps arrives scaled down
 * by 100.
 */
package com.torriro.neon.free.VitalPlayer;

import android.graphics.Bitmap;

class VPMediaInfo {
	long duration;
	int  isVideoFrame;
	int  isAudioFrame;
	String  sVideoCodecName;
	String  sAudioCodecName;
	String  sDemuxerName;
	int  VideoWidth;
	int  VideoHeight;
	int bitrate;
	float fps;
	Bitmap bm;	
}
