package com.torriro.neon.free.VitalPlayer;

public class VPInfo {
  static {
	System.loadLibrary("vitalplayer");
  }
  /**
   * Returns an object whose counts, sizes and names start at zero or empty strings; a file the
   * probe reads then gets its size, audio rate, fps, duration and stream flags (MediaInfo as laid
   * out in VPPlayer). The names stay empty and bm keeps its Java default.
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
	if (this.GetMediaFileInfo(FileName, nFrameCount, MediaInfo) == 0) {
		sMediaInfo.VideoWidth = MediaInfo[0];
		sMediaInfo.VideoHeight = MediaInfo[1];
		sMediaInfo.bitrate = MediaInfo[2];
		sMediaInfo.duration = MediaInfo[4];
		sMediaInfo.fps = (float)MediaInfo[5] / 100;
		sMediaInfo.isVideoFrame = MediaInfo[7];
		sMediaInfo.isAudioFrame = MediaInfo[8];
	}
    return sMediaInfo;
  }
  private native int GetMediaFileInfo(String FileName, int nFrameCount, int[] MediaInfo);
}
