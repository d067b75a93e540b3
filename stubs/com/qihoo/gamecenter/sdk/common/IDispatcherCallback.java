// Stand-in for the 360 game SDK's callback type (not served by any registry).
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
