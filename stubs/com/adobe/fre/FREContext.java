// Stand-in for the Adobe AIR runtime's FREContext: status events go to the log under tag
// "FREContext", where the AIR app would receive them.
package com.adobe.fre;

import android.content.res.Resources;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {
	private FREObject actionScriptData;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public void dispatchStatusEventAsync(String code, String level)
			throws IllegalArgumentException, IllegalStateException {
		// Logs at once; AIR queues the event for ActionScript instead, so tests need no idle.
		Log.i("FREContext", "status event " + code + " " + level);
	}

	/** The stand-in packages no extension resources, so every name is missing. */
	public int getResourceId(String name) throws IllegalArgumentException,
			Resources.NotFoundException, IllegalStateException {
		throw new Resources.NotFoundException(name);
	}

	public void setActionScriptData(FREObject data)
			throws FREWrongThreadException, IllegalArgumentException, IllegalStateException {
		actionScriptData = data;
	}
}
