/*
 * Plain field holder for a playing file's streams, codecs, frame size, audio channels, bitrate and
 * fps.
 */
package com.torriro.neon.free.VitalPlayer;

class VPPlayingMediaInfo {
	long duration;
	int isExistVideoFrame;
	int isExistAudioFrame;
	String sVideoCodecName;
	String sAudioCodecName;
	String sDemuxerName;
	int VideoWidth;
	int VideoHeight;
	int AudioChannelCount;
	int AudioBitrate;
	float fps;
}
