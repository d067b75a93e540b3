/*
 * The callback of QihooUserInfoTask, run on the main thread and only while the task is not
 * cancelled.
 */
package com.dorvitia.tool;

public interface QihooUserInfoListener {
	/**
	 * userInfo is null when the app server could not be asked.
	 */
	public void onGotUserInfo(QihooUserInfo userInfo);
}
