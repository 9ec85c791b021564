/*
 * Runs the game under Robolectric as a manual walkthrough that prints to the console rather than
 * asserting anything.
 */
package com.raldanex.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalvara.extension.android.googleservices.GoogleFreExtension;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not run by the plain test command: Android launches Cocos2dxSound, then this plays
 * the AIR runtime and calls the functions named in the system property "calls" (comma-separated),
 * then pauses and resumes the Activity. The stand-ins' logs and AIR's status events are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		// Sends Android log output to standard output, so the stubs' logs print as they happen.
		ShadowLog.stream = System.out;
		ActivityController<Cocos2dxSound> android = Robolectric.buildActivity(Cocos2dxSound.class).setup();
		FREExtension extension = new GoogleFreExtension();
		// Initialized once, before the context is made.
		extension.initialize();
		FREContext context = extension.createContext("");
		Map<String, FREFunction> functions = context.getFunctions();
		// For example, -Dcalls=Key_Show,Showinterstitial gives two names. An unset property gives
		// one empty string, which is skipped below.
		for (String name : System.getProperty("calls", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			FREFunction function = functions.get(name);
			// An unknown name is reported and the loop goes on.
			if (function == null) {
				System.out.println("AIR: the context has no function '" + name + "'");
				continue;
			}
			System.out.println("AIR calls " + name);
			function.call(context, new FREObject[0]);
			// Runs what the call posted before the state is printed.
			shadowOf(Looper.getMainLooper()).idle();
			printState();
		}
		System.out.println("Android pauses and resumes the game");
		android.pause().resume();
		// Advances the main looper clock five seconds and runs whatever falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		printState();
	}

	private static void printState() {
		// Reads the static banner, so the game must still have one.
		System.out.println("  banner " + (Cocos2dxSound.banner.getVisibility() == View.VISIBLE ? "visible" : "hidden")
				+ ", adsEnabled " + Cocos2dxSound.adsEnabled);
	}
}
