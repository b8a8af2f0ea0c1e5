/*
 * Stand-in for the native engine (libvitalplayer) of the player. The real engine decodes with a
 * full codec library and draws to the Surface; neither is rebuilt here. This library reads two
 * plain formats itself, WAV (16-bit PCM, mono or stereo: audio only) and Y4M (YUV4MPEG2 4:2:0:
 * video only), and a SAMI (.smi) or SubRip (.srt) subtitle file beside the media file. The clock is
 * the audio handed out (WAV) or the frames shown (Y4M). It serves the natives of VPPlayer, VPInfo
 * and VitalSystemView; all shared state is kept under one mutex.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

#define CLS(name) Java_com_torriro_neon_free_VitalPlayer_##name
#define KIND_NONE 0
#define KIND_WAV 1
#define KIND_Y4M 2

typedef struct {
	int kind;
	int width, height;
	int rate, channels;
	int fpsnum, fpsden;
	long data_off, data_len;  /* WAV: PCM bytes */
	long *frames;             /* Y4M: offset of each frame's pixels */
	int nframes;
} media_t;

typedef struct {
	int start, end;           /* ms; end -1 runs to the next entry */
	char *text;
	int len;
} cue_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static media_t cur;
static FILE *file;
static long audio_pos;        /* PCM bytes handed out */
static int frame_pos;         /* frames shown */
static int paused, stopped;
static int brightness = 4, saturation = 4, gray;
static cue_t *cues;
static int ncues, sub_format = -1;

static int rd16(const unsigned char *p) { return p[0] | (p[1] << 8); }
static long rd32(const unsigned char *p) { return (long)p[0] | ((long)p[1] << 8) | ((long)p[2] << 16) | ((long)p[3] << 24); }

static int probe_wav(FILE *f, media_t *m)
{
	unsigned char h[12], c[8], fmt[16];
	int have_fmt = 0;
	if (fread(h, 1, 12, f) != 12 || memcmp(h, "RIFF", 4) || memcmp(h + 8, "WAVE", 4))
		return -1;
	while (fread(c, 1, 8, f) == 8) {
		long size = rd32(c + 4);
		if (!memcmp(c, "fmt ", 4) && size >= 16) {
			if (fread(fmt, 1, 16, f) != 16)
				return -1;
			have_fmt = 1;
			fseek(f, size - 16 + (size & 1), SEEK_CUR);
		} else if (!memcmp(c, "data", 4)) {
			if (!have_fmt || rd16(fmt) != 1 || rd16(fmt + 14) != 16)
				return -1;
			m->channels = rd16(fmt + 2);
			m->rate = (int)rd32(fmt + 4);
			if ((m->channels != 1 && m->channels != 2) || m->rate <= 0)
				return -1;
			m->data_off = ftell(f);
			fseek(f, 0, SEEK_END);
			if (ftell(f) - m->data_off < size)
				size = ftell(f) - m->data_off;
			m->data_len = size - size % (m->channels * 2);
			m->kind = KIND_WAV;
			return 0;
		} else {
			fseek(f, size + (size & 1), SEEK_CUR);
		}
	}
	return -1;
}

static int probe_y4m(FILE *f, media_t *m)
{
	char line[256], *tok;
	long size, end;
	int n = 0, cap = 64;
	if (!fgets(line, sizeof(line), f) || strncmp(line, "YUV4MPEG2 ", 10))
		return -1;
	m->fpsnum = 25;
	m->fpsden = 1;
	for (tok = strtok(line + 10, " \n"); tok; tok = strtok(NULL, " \n")) {
		if (tok[0] == 'W')
			m->width = atoi(tok + 1);
		else if (tok[0] == 'H')
			m->height = atoi(tok + 1);
		else if (tok[0] == 'F' && sscanf(tok + 1, "%d:%d", &m->fpsnum, &m->fpsden) != 2)
			return -1;
		else if (tok[0] == 'C' && strncmp(tok + 1, "420", 3))
			return -1;
	}
	if (m->width <= 0 || m->height <= 0 || (m->width | m->height) & 1 || m->fpsnum <= 0 || m->fpsden <= 0)
		return -1;
	size = (long)m->width * m->height * 3 / 2;
	m->frames = malloc(cap * sizeof(long));
	while (fgets(line, sizeof(line), f) && !strncmp(line, "FRAME", 5)) {
		long at = ftell(f);
		fseek(f, 0, SEEK_END);
		end = ftell(f);
		if (at + size > end)
			break;
		if (n == cap)
			m->frames = realloc(m->frames, (cap *= 2) * sizeof(long));
		m->frames[n++] = at;
		fseek(f, at + size, SEEK_SET);
	}
	if (n == 0) {
		free(m->frames);
		m->frames = NULL;
		return -1;
	}
	m->nframes = n;
	m->kind = KIND_Y4M;
	return 0;
}

/* Opens and reads the headers; the file stays open on success. */
static FILE *probe(const char *path, media_t *m)
{
	FILE *f = fopen(path, "rb");
	memset(m, 0, sizeof(*m));
	if (!f)
		return NULL;
	if (probe_wav(f, m) == 0)
		return f;
	rewind(f);
	memset(m, 0, sizeof(*m));
	if (probe_y4m(f, m) == 0)
		return f;
	fclose(f);
	return NULL;
}

static int duration_of(const media_t *m)
{
	if (m->kind == KIND_WAV)
		return (int)(m->data_len * 1000 / ((long)m->rate * m->channels * 2));
	if (m->kind == KIND_Y4M)
		return (int)((long)m->nframes * 1000 * m->fpsden / m->fpsnum);
	return 0;
}

/* Position of the clock in ms; called with the lock held. */
static int clock_ms(void)
{
	if (cur.kind == KIND_WAV)
		return (int)(audio_pos * 1000 / ((long)cur.rate * cur.channels * 2));
	if (cur.kind == KIND_Y4M)
		return (int)((long)frame_pos * 1000 * cur.fpsden / cur.fpsnum);
	return 0;
}

/* Sets the clock to ms, kept within the length; called with the lock held. */
static int set_clock(long ms)
{
	long len = duration_of(&cur);
	if (cur.kind == KIND_NONE)
		return -1;
	if (ms < 0)
		ms = 0;
	if (ms > len)
		ms = len;
	if (cur.kind == KIND_WAV) {
		long block = cur.channels * 2;
		audio_pos = ms * cur.rate / 1000 * block;
		if (audio_pos > cur.data_len)
			audio_pos = cur.data_len;
	} else {
		frame_pos = (int)(ms * cur.fpsnum / (1000L * cur.fpsden));
		if (frame_pos > cur.nframes)
			frame_pos = cur.nframes;
	}
	return 0;
}

static void free_subs(void)
{
	int i;
	for (i = 0; i < ncues; i++)
		free(cues[i].text);
	free(cues);
	cues = NULL;
	ncues = 0;
	sub_format = -1;
}

static void add_cue(int start, int end, const char *text, int len)
{
	cues = realloc(cues, (ncues + 1) * sizeof(cue_t));
	cues[ncues].start = start;
	cues[ncues].end = end;
	cues[ncues].text = malloc(len + 1);
	memcpy(cues[ncues].text, text, len);
	cues[ncues].len = len;
	ncues++;
}

static char *read_all(const char *path, long *len)
{
	FILE *f = fopen(path, "rb");
	char *buf;
	if (!f)
		return NULL;
	fseek(f, 0, SEEK_END);
	*len = ftell(f);
	rewind(f);
	buf = malloc(*len + 1);
	*len = (long)fread(buf, 1, *len, f);
	buf[*len] = 0;
	fclose(f);
	return buf;
}

/* SAMI: each <SYNC Start=ms> block lasts until the next; tags are dropped, <br> breaks the line. */
static void parse_smi(const char *s, long len)
{
	const char *p = s, *end = s + len;
	char *out = malloc(len + 1);
	while ((p = strcasestr(p, "<sync")) != NULL) {
		const char *st = strcasestr(p, "start="), *gt = strchr(p, '>'), *q;
		int start, n = 0;
		if (!gt || !st || st > gt)
			break;
		start = atoi(st + 6 + (st[6] == '"'));
		for (q = gt + 1; q < end && strncasecmp(q, "<sync", 5); q++) {
			if (*q == '<') {
				if (!strncasecmp(q, "<br", 3))
					out[n++] = '\n';
				while (q < end && *q != '>')
					q++;
			} else if (!strncasecmp(q, "&nbsp;", 6)) {
				out[n++] = ' ';
				q += 5;
			} else if (*q != '\r' && *q != '\n') {
				out[n++] = *q;
			}
		}
		if (ncues > 0 && cues[ncues - 1].end < 0)
			cues[ncues - 1].end = start;
		add_cue(start, -1, out, n);
		p = q;
	}
	free(out);
}

static int srt_time(const char *s, int *ms)
{
	int h, m, sec, milli;
	if (sscanf(s, "%d:%d:%d%*[,.]%d", &h, &m, &sec, &milli) != 4)
		return -1;
	*ms = ((h * 60 + m) * 60 + sec) * 1000 + milli;
	return 0;
}

/* SubRip: a number, "start --> end", then text lines up to a blank line. */
static void parse_srt(char *s)
{
	char *line = s, *next, *arrow;
	int start = 0, stop = 0, n = 0, in_text = 0;
	char *out = malloc(strlen(s) + 1);
	for (; line; line = next) {
		if ((next = strchr(line, '\n')) != NULL)
			*next++ = 0;
		line[strcspn(line, "\r")] = 0;
		if (!*line) {
			if (in_text)
				add_cue(start, stop, out, n);
			in_text = 0;
		} else if (!in_text && (arrow = strstr(line, "-->")) != NULL) {
			if (srt_time(line, &start) == 0 && srt_time(arrow + 3 + strspn(arrow + 3, " "), &stop) == 0) {
				in_text = 1;
				n = 0;
			}
		} else if (in_text) {
			if (n > 0)
				out[n++] = '\n';
			memcpy(out + n, line, strlen(line));
			n += strlen(line);
		}
	}
	if (in_text)
		add_cue(start, stop, out, n);
	free(out);
}

/* Loads the .smi or .srt beside the media file; returns the format (0 SAMI, 1 SubRip, -1 none). */
static int load_subs(const char *media)
{
	char *path = malloc(strlen(media) + 5), *dot, *slash, *text;
	long len;
	free_subs();
	strcpy(path, media);
	dot = strrchr(path, '.');
	slash = strrchr(path, '/');
	if (!dot || (slash && dot < slash))
		dot = path + strlen(path);
	strcpy(dot, ".smi");
	if ((text = read_all(path, &len)) != NULL) {
		parse_smi(text, len);
		sub_format = 0;
	} else {
		strcpy(dot, ".srt");
		if ((text = read_all(path, &len)) != NULL) {
			parse_srt(text);
			sub_format = 1;
		}
	}
	free(text);
	free(path);
	return sub_format;
}

/* Copies the text shown at ms into the Java array; returns its length (0 for none). */
static int subtitle_at(JNIEnv *env, int ms, jbyteArray out)
{
	int i, len = 0;
	for (i = 0; i < ncues; i++) {
		if (ms >= cues[i].start && (cues[i].end < 0 || ms < cues[i].end)) {
			len = cues[i].len;
			if (len > (*env)->GetArrayLength(env, out))
				len = (*env)->GetArrayLength(env, out);
			(*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *)cues[i].text);
			break;
		}
	}
	return len;
}

static void close_media(void)
{
	if (file)
		fclose(file);
	file = NULL;
	free(cur.frames);
	memset(&cur, 0, sizeof(cur));
	audio_pos = 0;
	frame_pos = 0;
}

static void fill_info(JNIEnv *env, jintArray info, const media_t *m, int subs)
{
	jint v[9];
	v[0] = m->width;
	v[1] = m->height;
	v[2] = m->rate;
	v[3] = m->channels;
	v[4] = duration_of(m);
	v[5] = m->kind == KIND_Y4M ? (jint)((long)m->fpsnum * 100 / m->fpsden) : 0;
	v[6] = subs;
	v[7] = m->kind == KIND_Y4M;
	v[8] = m->kind == KIND_WAV;
	(*env)->SetIntArrayRegion(env, info, 0, 9, v);
}

JNIEXPORT jint JNICALL CLS(VPPlayer_OpenMediaFile)(JNIEnv *env, jobject self, jstring name, jint quality, jintArray info)
{
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	int ret = -1;
	pthread_mutex_lock(&lock);
	close_media();
	if ((file = probe(path, &cur)) != NULL) {
		paused = 0;
		stopped = 0;
		fill_info(env, info, &cur, load_subs(path));
		ret = 0;
	} else {
		free_subs();
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, name, path);
	return ret;
}

JNIEXPORT void JNICALL CLS(VPPlayer_ClearMediaFile)(JNIEnv *env, jobject self)
{
	pthread_mutex_lock(&lock);
	stopped = 1;
	close_media();
	free_subs();
	pthread_mutex_unlock(&lock);
}

/* Hands out PCM and sleeps for its play time; 0 without audio, -10 at the end. */
JNIEXPORT jint JNICALL CLS(VPPlayer_GetAudioData)(JNIEnv *env, jobject self, jint size, jbyteArray data)
{
	unsigned char buf[65536];
	long n = 0, us = 10000;
	pthread_mutex_lock(&lock);
	if (cur.kind == KIND_NONE) {
		pthread_mutex_unlock(&lock);
		return -1;
	}
	if ((cur.kind == KIND_WAV && audio_pos >= cur.data_len) || (cur.kind == KIND_Y4M && frame_pos >= cur.nframes)) {
		pthread_mutex_unlock(&lock);
		return -10;
	}
	if (cur.kind == KIND_WAV) {
		long block = cur.channels * 2;
		n = size;
		if (n > (long)sizeof(buf))
			n = sizeof(buf);
		if (n > (*env)->GetArrayLength(env, data))
			n = (*env)->GetArrayLength(env, data);
		if (n > cur.data_len - audio_pos)
			n = cur.data_len - audio_pos;
		n -= n % block;
		fseek(file, cur.data_off + audio_pos, SEEK_SET);
		n = (long)fread(buf, 1, n, file);
		n -= n % block;
		audio_pos += n;
		us = n * 1000000 / ((long)cur.rate * block);
		(*env)->SetByteArrayRegion(env, data, 0, n, (const jbyte *)buf);
	}
	pthread_mutex_unlock(&lock);
	usleep(us);
	return (jint)n;
}

/* Steps the frames at the file's rate until the end or ClearMediaFile. */
JNIEXPORT void JNICALL CLS(VPPlayer_PlayMediaFile)(JNIEnv *env, jobject self)
{
	for (;;) {
		long us;
		pthread_mutex_lock(&lock);
		if (stopped || cur.kind != KIND_Y4M || frame_pos >= cur.nframes) {
			pthread_mutex_unlock(&lock);
			return;
		}
		us = 1000000L * cur.fpsden / cur.fpsnum;
		pthread_mutex_unlock(&lock);
		usleep(us);
		pthread_mutex_lock(&lock);
		if (!paused && cur.kind == KIND_Y4M && frame_pos < cur.nframes)
			frame_pos++;
		pthread_mutex_unlock(&lock);
	}
}

JNIEXPORT void JNICALL CLS(VPPlayer_PauseMediaFile)(JNIEnv *env, jobject self)
{
	pthread_mutex_lock(&lock);
	paused = 1;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL CLS(VPPlayer_ResumeMediaFile)(JNIEnv *env, jobject self)
{
	pthread_mutex_lock(&lock);
	paused = 0;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL CLS(VPPlayer_SeekMediaFile)(JNIEnv *env, jobject self, jint ms)
{
	int ret;
	pthread_mutex_lock(&lock);
	ret = set_clock(ms);
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT jint JNICALL CLS(VPPlayer_MoveMediaFile)(JNIEnv *env, jobject self, jint ms)
{
	int ret;
	pthread_mutex_lock(&lock);
	ret = set_clock((long)clock_ms() + ms);
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT jint JNICALL CLS(VPPlayer_GetCurPosMediaFile)(JNIEnv *env, jobject self)
{
	int ms;
	pthread_mutex_lock(&lock);
	ms = clock_ms();
	pthread_mutex_unlock(&lock);
	return ms;
}

JNIEXPORT jint JNICALL CLS(VPPlayer_GetCurPosSubTitle)(JNIEnv *env, jobject self, jbyteArray out)
{
	int len;
	pthread_mutex_lock(&lock);
	len = subtitle_at(env, clock_ms(), out);
	pthread_mutex_unlock(&lock);
	return len;
}

static unsigned char clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

/* The current frame as RGB_565 with gray scale, brightness and saturation (4 unchanged) applied. */
JNIEXPORT jint JNICALL CLS(VPPlayer_GetCurrentVideoFrame)(JNIEnv *env, jobject self, jbyteArray out)
{
	long ysize, x, y;
	unsigned char *yuv, *rgb;
	int w, h, f;
	pthread_mutex_lock(&lock);
	if (cur.kind != KIND_Y4M) {
		pthread_mutex_unlock(&lock);
		return -1;
	}
	w = cur.width;
	h = cur.height;
	ysize = (long)w * h;
	f = frame_pos < cur.nframes ? frame_pos : cur.nframes - 1;
	yuv = malloc(ysize * 3 / 2);
	rgb = malloc(ysize * 2);
	fseek(file, cur.frames[f], SEEK_SET);
	if ((long)fread(yuv, 1, ysize * 3 / 2, file) != ysize * 3 / 2)
		memset(yuv, 128, ysize * 3 / 2);
	for (y = 0; y < h; y++) {
		for (x = 0; x < w; x++) {
			long c = (y / 2) * (w / 2) + x / 2;
			int Y = yuv[y * w + x] + (brightness - 4) * 16;
			int U = (yuv[ysize + c] - 128) * saturation / 4;
			int V = (yuv[ysize + ysize / 4 + c] - 128) * saturation / 4;
			int r, g, b, px;
			if (gray)
				U = V = 0;
			r = clamp(Y + (1402 * V) / 1000);
			g = clamp(Y - (344 * U + 714 * V) / 1000);
			b = clamp(Y + (1772 * U) / 1000);
			px = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
			rgb[(y * w + x) * 2] = px & 0xff;
			rgb[(y * w + x) * 2 + 1] = px >> 8;
		}
	}
	pthread_mutex_unlock(&lock);
	if ((*env)->GetArrayLength(env, out) >= ysize * 2)
		(*env)->SetByteArrayRegion(env, out, 0, ysize * 2, (const jbyte *)rgb);
	free(yuv);
	free(rgb);
	return 0;
}

static jint set_depth(int *which, int value)
{
	pthread_mutex_lock(&lock);
	*which = value;
	pthread_mutex_unlock(&lock);
	return 0;
}

JNIEXPORT jint JNICALL CLS(VPPlayer_SetBrightness)(JNIEnv *env, jobject self, jint depth)
{
	return set_depth(&brightness, depth);
}

JNIEXPORT jint JNICALL CLS(VPPlayer_RefreshBrightness)(JNIEnv *env, jobject self, jint depth)
{
	return set_depth(&brightness, depth);
}

JNIEXPORT jint JNICALL CLS(VPPlayer_SetSaturation)(JNIEnv *env, jobject self, jint depth)
{
	return set_depth(&saturation, depth);
}

JNIEXPORT jint JNICALL CLS(VPPlayer_SetGrayScale)(JNIEnv *env, jobject self, jint on)
{
	return set_depth(&gray, on);
}

/* No window to draw to and no separate reader to drive here. */
JNIEXPORT void JNICALL CLS(VPPlayer_DisplaySetting)(JNIEnv *env, jobject self, jobject surface, jint mode)
{
}

JNIEXPORT jint JNICALL CLS(VPPlayer_Demuxing)(JNIEnv *env, jobject self)
{
	return 0;
}

static int open_kind(void)
{
	int k;
	pthread_mutex_lock(&lock);
	k = cur.kind;
	pthread_mutex_unlock(&lock);
	return k;
}

/* The name when the open file is of that kind, else "". */
static jstring name_of(JNIEnv *env, int kind, const char *name)
{
	return (*env)->NewStringUTF(env, open_kind() == kind ? name : "");
}

JNIEXPORT jstring JNICALL CLS(VPPlayer_GetMediaFileDemuxerName)(JNIEnv *env, jobject self)
{
	static const char *names[] = { "", "wav", "yuv4mpegpipe" };
	return (*env)->NewStringUTF(env, names[open_kind()]);
}

JNIEXPORT jstring JNICALL CLS(VPPlayer_GetMediaFileVideoDecoderName)(JNIEnv *env, jobject self)
{
	return name_of(env, KIND_Y4M, "rawvideo");
}

JNIEXPORT jstring JNICALL CLS(VPPlayer_GetMediaFileAudioDecoderName)(JNIEnv *env, jobject self)
{
	return name_of(env, KIND_WAV, "pcm_s16le");
}

/* The probe: reads the same headers without touching the player's state. */
JNIEXPORT jint JNICALL CLS(VPInfo_GetMediaFileInfo)(JNIEnv *env, jobject self, jstring name, jint count, jintArray info)
{
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	media_t m;
	FILE *f = probe(path, &m);
	(*env)->ReleaseStringUTFChars(env, name, path);
	if (!f)
		return -1;
	fclose(f);
	fill_info(env, info, &m, -1);
	free(m.frames);
	return 0;
}

JNIEXPORT jint JNICALL CLS(VitalSystemView_OpenSubFile)(JNIEnv *env, jobject self, jstring name)
{
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	int ret;
	pthread_mutex_lock(&lock);
	ret = load_subs(path);
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, name, path);
	return ret;
}

JNIEXPORT jint JNICALL CLS(VitalSystemView_GetCurPosSubTitleSystem)(JNIEnv *env, jobject self, jint pos, jbyteArray out)
{
	int len;
	pthread_mutex_lock(&lock);
	len = subtitle_at(env, pos, out);
	pthread_mutex_unlock(&lock);
	return len;
}
