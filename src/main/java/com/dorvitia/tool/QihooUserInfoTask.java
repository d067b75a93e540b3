/*
 * Each doRequest starts its own thread, which builds the query, reads the whole body and parses
 * it, then posts the outcome to a Handler on the main looper. doCancel only sets a flag that is
 * checked at delivery, so the request still runs to its end. The flag is never reset, so after a
 * cancel no later doRequest on the same object delivers either.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the app server, off the main thread, which 360 user an access token belongs to, and hands
 * the answer to the listener on the main thread.
 */
public class QihooUserInfoTask {
	/** 应用服务器获取用户信息的地址 */
	public static String userInfoUrl = "http://localhost:8080/user_info";

	/**
	 * volatile, so a cancel set on any thread is seen by the check on the main thread.
	 */
	private volatile boolean cancelled;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, final String accessToken, final String appKey,
			final QihooUserInfoListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				QihooUserInfo info = null;
				try {
					URL url = new URL(userInfoUrl + "?app_key=" + URLEncoder.encode(appKey, "UTF-8")
							+ "&token=" + URLEncoder.encode(accessToken, "UTF-8"));
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Each limit is 10 s; a timeout throws and ends in a null result.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					// read returns -1 at the end of the stream, which stops the loop.
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					// An error status makes getInputStream throw, and so does a body without a
					// "data" object; both give null, while a "data" object without id gives an
					// invalid user.
					info = new QihooUserInfo(new JSONObject(out.toString("UTF-8")).getJSONObject("data"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final QihooUserInfo result = info;
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Checked at delivery, so a cancel that comes after the answer was posted
						// still drops it.
						if (!cancelled) {
							listener.onGotUserInfo(result);
						}
					}
				});
			}
		}).start();
	}

	public void doCancel() {
		cancelled = true;
	}
}
