package com.torriro.neon.free.VitalPlayer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * ImageButton that, while it is held down after a long press, calls its RepeatListener every
 * interval ms with the time held and the repeat count, until it is released. A short tap stays a
 * click.
 */
public class RepeatingImageButton extends ImageButton {
	private RepeatListener mListener;
	private long mInterval;
	private long mStartTime;
	private int mRepeatCount;

	public interface RepeatListener {
		/**
		 * howlong is the time in ms since the long press began; repcnt counts the calls from 0.
		 */
		void onRepeat(View v, long howlong, int repcnt);
	}

	public RepeatingImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}

	public void setRepeatListener(RepeatListener listener, long interval) {
		mListener = listener;
		mInterval = interval;
	}

	@Override
	public boolean performLongClick() {
		mStartTime = SystemClock.elapsedRealtime();
		mRepeatCount = 0;
		post(mRepeater);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(mRepeater);
		}
		return super.onTouchEvent(event);
	}

	private Runnable mRepeater = new Runnable() {
		public void run() {
			mListener.onRepeat(RepeatingImageButton.this,
					SystemClock.elapsedRealtime() - mStartTime, mRepeatCount++);
			postDelayed(this, mInterval);
		}
	};
}
