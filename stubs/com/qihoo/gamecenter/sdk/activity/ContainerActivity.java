// Stand-in for the 360 game SDK's screen (not served by any registry): only the Matrix stand-in
// reads the intents addressed to it, so it is never started.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
