/*
 * Runs the engine's probe (VPInfo) and player (VPPlayer) under Robolectric with no activity around
 * them, on files made in the temporary folder. One test checks each detail the probe reports for a
 * good clip and for a zero-length file. The other checks that loading a source does not start
 * playback, so the seek, pause, resume, aspect and gray-scale calls still answer -1.
 */
package com.torriro.neon.free.VitalPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VPPlayer and VPInfo on the engine, outside a screen. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest extends Host {
	@Test
	public void probeFillsInTheFilesDetailsAndLeavesABadFileAtZero() throws Exception {
		// Host.y4m writes 10 frames at 10 fps with no audio, which gives the 1000 ms, 10.0 fps and
		// audio 0 checked below.
		VPMediaInfo info = new VPInfo().GetMediaFileInfo(Host.y4m(dir.newFile("clip.y4m"), 10).getPath(), 1);
		assertEquals("16x8 10.0 fps 1000 ms video 1 audio 0", info.VideoWidth + "x" + info.VideoHeight + " " + info.fps
				+ " fps " + info.duration + " ms video " + info.isVideoFrame + " audio " + info.isAudioFrame);
		// An empty file still yields an info object, with each checked field at zero, empty or
		// null.
		info = new VPInfo().GetMediaFileInfo(dir.newFile("empty.avi").getPath(), 1);
		assertEquals(0, info.isVideoFrame + info.isAudioFrame + info.VideoWidth + info.VideoHeight + info.bitrate);
		assertEquals(0f, info.fps, 0f);
		assertEquals("", info.sVideoCodecName + info.sAudioCodecName + info.sDemuxerName);
		assertEquals(0L, info.duration);
		assertNull(info.bm);
	}

	@Test
	public void aPlayerThatIsNotPlayingRefusesToSeekPauseOrResize() throws Exception {
		VPPlayer p = new VPPlayer(RuntimeEnvironment.getApplication());
		// Before any SetDataSource, the duration is -1 and the demuxer name is "unknown".
		assertEquals(-1, p.GetMediaDuration());
		assertEquals("unknown", p.GetMediaFileInfo().sDemuxerName);
		// An empty file is refused with a nonzero code and leaves the duration at -1.
		assertNotEquals(0, p.SetDataSource(dir.newFile("empty.y4m").getPath(), 0, 1));
		assertEquals(-1, p.GetMediaDuration());
		// SetDataSource returns 0 here and fills in the duration and demuxer, but nothing plays
		// yet, so each control below returns -1.
		assertEquals(0, p.SetDataSource(Host.y4m(dir.newFile("clip.y4m"), 10).getPath(), 0, 1));
		assertEquals(1000, p.GetMediaDuration());
		assertEquals("yuv4mpegpipe", p.GetMediaFileInfo().sDemuxerName);
		assertEquals(-1, p.MediaSeekToTime(500));
		assertEquals(-1, p.MediaMoveToTime(500));
		assertEquals(-1, p.PauseMedia());
		assertEquals(-1, p.ResumeMedia());
		assertEquals(-1, p.ToggleAspectRatio());
		assertEquals(-1, p.SetAspectRatio(0));
		assertEquals(-1, p.ToggleGrayScale());
		p.Close();
	}
}
