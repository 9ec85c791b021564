/*
 * Hands the Activity to Cocos2dxHelper.initialize once the platform's onCreate has run, so the
 * helper gets a created Activity.
 */
package com.raldanex.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's base Activity: on creation it starts Cocos2dxHelper with itself as context and game
 * callback.
 */
public class Cocos2dxActivity extends Activity implements Cocos2dxHelper.GameCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.initialize(this, this);
	}
}
