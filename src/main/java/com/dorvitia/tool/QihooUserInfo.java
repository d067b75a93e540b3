/*
 * Reads id, name and avatar once from a JSON object and exposes them read-only.
 */
package com.dorvitia.tool;

import org.json.JSONObject;

/**
 * The 360 user as the app server describes it.
 */
public class QihooUserInfo {
	private String id, name, avatar;

	public QihooUserInfo(JSONObject data) {
		id = data.optString("id");
		name = data.optString("name");
		avatar = data.optString("avatar");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean isValid() {
		// optString gives "" for a missing id, so an answer without one makes an invalid user
		// instead of failing.
		return id.length() > 0;
	}
}
