/*
 * Stores app-wide values when initialize is called: the context, the callback, the package name,
 * the files directory path, an OrientationSensor and the AssetManager. initialize also passes the
 * APK path to native code. loadInterstitialAd builds one AdMob interstitial on the current
 * Cocos2dxSound activity, so it may only run after that activity's onCreate has set
 * Cocos2dxSound.instance. A loaded ad is shown at once, and a failed load falls back to StartApp.
 */
package com.raldanex.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Cocos2dxHelper {	
	/**
	 * Created lazily on the first loadInterstitialAd call and reused, so each later call only
	 * requests a fresh ad on the same object.
	 */
	public static InterstitialAd interstitialAd = null;
    private static String packageName;
    private static String filesPath;
    private static OrientationSensor sensorListener;
    private static Context context     = null;
    private static GameCallback callback = null;
    private static AssetManager assets;
	
    public interface GameCallback {
    	
    }
    
    public static void initialize(Context context, GameCallback callback) {
      ApplicationInfo info = context.getApplicationInfo();
      Cocos2dxHelper.context = context;
      Cocos2dxHelper.callback = callback;
      
      packageName = info.packageName;
      filesPath   = context.getFilesDir().getAbsolutePath();
      
      // sourceDir is the path of the installed APK file, which native code needs for reading
      // packaged resources.
      nativeSetApkPath(info.sourceDir);
      sensorListener = new OrientationSensor(context);
      assets = context.getAssets();
    }	

    
    public static void loadInterstitialAd() {		
        if (interstitialAd == null) {
    	   // Cocos2dxSound.instance is the context here, so it must already be set;
    	   // Cocos2dxSound.onCreate meets this by posting this call five seconds after it stores
    	   // itself.
    	   interstitialAd = new InterstitialAd(Cocos2dxSound.instance);
    	   interstitialAd.setAdUnitId(Cocos2dxSound.adUnitId);
    	}

        if (interstitialAd != null) {
    	   AdRequest adRequest = new AdRequest.Builder().build();
    	   interstitialAd.loadAd(adRequest);

    	   AdListener adListener = new AdListener() {

    			@Override
    			public void onAdLoaded() {
    				// If the loaded ad cannot be shown, the Chartboost path in
    				// Cocos2dxSound.showInterstitialAd is tried instead.
    				if (interstitialAd.isLoaded()) {				
    					interstitialAd.show();
    				} else {
                       Cocos2dxSound.showInterstitialAd();
    				}
    			}

    			@Override
    			public void onAdFailedToLoad(int errorCode) {
    			   Cocos2dxSound.showStartAppAd();
    			}
    	   };

    	   interstitialAd.setAdListener(adListener);
    	}
    }
    
 
    private static native void nativeSetApkPath(final String apkPath);
}
