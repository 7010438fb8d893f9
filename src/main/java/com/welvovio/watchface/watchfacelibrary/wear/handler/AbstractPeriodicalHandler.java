package com.welvovio.watchface.watchfacelibrary.wear.handler;

import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

import java.util.Date;

/** 
 * Handler that can be used to call task with some period. Call is triggered by {@link OnTimeChangedListener} 
 */
public abstract class AbstractPeriodicalHandler implements OnTimeChangedListener{


	/**
	 * False until a subclass sets it; while false no task runs.
	 */
	protected boolean active;

	private Runnable task;
	private long period;

	/**
	 * set initial data
	 * does not set active to TRUE, That has to be done manually by overriding constructor
	 * @param task what task to execute
	 * @param period period after which task will be executed
	 */
	public AbstractPeriodicalHandler(Runnable task, long period) {
		this.task = task;
		this.period = period;
	}

	private long lastTime;
	@Override
	public void onTimeChanged(WatchFaceTime oldTime,
			WatchFaceTime curTime) {
		if (active) {
			long now = new Date().getTime();
			// Uses the wall clock, so setting the clock back delays the next run.
			if (now - lastTime > period) {
				lastTime = now;
				// Each run gets its own thread, off the caller's thread; runs can overlap if the
				// task takes longer than the period.
				new Thread(task).start();
			}
		}
	}
}
