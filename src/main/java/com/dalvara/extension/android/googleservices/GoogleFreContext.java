/*
 * Exposes seven native functions to ActionScript through the AIR native-extension bridge, and each
 * one acts only on static members of Cocos2dxSound. getFunctions builds the name-to-function map
 * the runtime uses to dispatch script calls. No function reads its args array, and every one
 * returns null. Four functions store the calling FREContext in the shared static
 * Cocos2dxSound.freContext, so that field holds whichever context called last. The show and hide
 * pair flips Cocos2dxSound.adsEnabled and then posts message code 2 or 1 to
 * Cocos2dxSound.messageHandler.
 */
package com.dalvara.extension.android.googleservices;

import android.content.res.Resources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.raldanex.lib.Cocos2dxSound;

import java.util.HashMap;
import java.util.Map;

public final class GoogleFreContext extends FREContext {

	public static final class KeyDestroyFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			return null;
		}
	}

	public static final class KeyHideFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			// The flag is written before the post, so it is already false by the time message 1 is
			// handled.
			Cocos2dxSound.adsEnabled = false;
			// A zero delay still queues message 1 on the handler's looper instead of running
			// anything inline, and this call returns before it is processed.
			Cocos2dxSound.messageHandler.sendEmptyMessageDelayed(1, 0L);
			return null;
		}
	}

	public static final class KeyShowFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			// Replaces any context stored by an earlier call, before the flag change and the post
			// of message 2.
			Cocos2dxSound.freContext = freContext;
			Cocos2dxSound.adsEnabled = true;
			Cocos2dxSound.messageHandler.sendEmptyMessageDelayed(2, 0L);
			return null;
		}
	}

	public static final class GameMoreFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			Cocos2dxSound.showRandomAds();
			return null;
		}
	}

	public static final class SetPositionFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			// Its only effect is storing the calling context in the shared static field.
			Cocos2dxSound.freContext = freContext;
			return null;
		}
	}

	public static final class ShowHalfInterstitialFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			// Unlike ShowInterstitialFunction, leaves Cocos2dxSound.freContext unchanged.
			Cocos2dxSound.showInterstitialAd();
			return null;
		}
	}

	public static final class ShowInterstitialFunction implements FREFunction {
		@Override
		public final FREObject call(FREContext freContext, FREObject[] args) {
			Cocos2dxSound.freContext = freContext;
			Cocos2dxSound.showInterstitialAd();
			return null;
		}
	}

	@Override
	public final void dispatchStatusEventAsync(String code, String level)
			throws IllegalArgumentException, IllegalStateException {
		super.dispatchStatusEventAsync(code, level);
	}

	/**
	 * Holds no resources of its own, and the static state in Cocos2dxSound is left as it is.
	 */
	@Override
	public final void dispose() {
	}

	@Override
	public final Map<String, FREFunction> getFunctions() {
		// A new map is built on each call. The keys are the exact, case-sensitive names that
		// script code passes, so spellings such as "Key_Destory" must stay as written or those
		// calls stop resolving.
		Map<String, FREFunction> functions = new HashMap<String,FREFunction>();
		functions.put("Showinterstitial", new ShowInterstitialFunction());
		functions.put("Showhalfinterst", new ShowHalfInterstitialFunction());
		functions.put("SetPosition", new SetPositionFunction());
		functions.put("Game_More", new GameMoreFunction());
		functions.put("Key_Destory", new KeyDestroyFunction());
		functions.put("Key_Show", new KeyShowFunction());
		functions.put("Key_Hide", new KeyHideFunction());
		return functions;
	}

	@Override
	public final int getResourceId(String name) throws IllegalArgumentException,
			Resources.NotFoundException, IllegalStateException {
		return super.getResourceId(name);
	}

	@Override
	public final void setActionScriptData(FREObject data)
			throws FREWrongThreadException, IllegalArgumentException,
			IllegalStateException {
		super.setActionScriptData(data);
	}
}
