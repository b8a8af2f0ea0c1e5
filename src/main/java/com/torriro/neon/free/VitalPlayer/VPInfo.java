package com.torriro.neon.free.VitalPlayer;

public class VPInfo {
  static {
	System.loadLibrary("vitalplayer");
  }
  /**
   * Returns an object whose counts, sizes and names start at zero or empty strings; duration and
   * bm keep Java defaults.
   */
  public VPMediaInfo GetMediaFileInfo(String FileName, int nFrameCount)
  {
	VPMediaInfo sMediaInfo = new VPMediaInfo();
	sMediaInfo.isVideoFrame = 0;
	sMediaInfo.isAudioFrame = 0;
	sMediaInfo.sVideoCodecName = "";
	sMediaInfo.sAudioCodecName = "";
	sMediaInfo.sDemuxerName = "";
	sMediaInfo.VideoWidth = 0;
	sMediaInfo.VideoHeight = 0;
	sMediaInfo.bitrate = 0;
	sMediaInfo.fps = 0;

	int MediaInfo[] = new int[10];
	this.GetMediaFileInfo(FileName, nFrameCount, MediaInfo);
    return sMediaInfo;
  }
  private native int GetMediaFileInfo(String FileName, int nFrameCount, int[] MediaInfo);
}
