/*
 * Runs the game Activity and drives several ad networks around it: Chartboost, StartApp, an InMobi
 * banner in its own window, and AdMob through Cocos2dxHelper. Lifecycle and focus callbacks
 * forward to Chartboost, the analytics SessionAgent and StartApp, and post codes to the static
 * messageHandler, which toggles the banner and picks random interstitials. The static instance
 * must be set by onCreate before any static helper runs, because the network check and the AdMob
 * interstitial use it. A back press that shows a Chartboost ad sets pendingInterstitial, and the
 * delegate's dismissal callbacks then exit the app.
 */
package com.raldanex.lib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;

import com.analytics.agent.SessionAgent;
import com.adobe.fre.FREContext;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.inmobi.monetization.IMBanner;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class Cocos2dxSound extends Cocos2dxActivity {
	/**
	 * When set, it receives "GameStatus" events with "Pause" and "Resume" from onPause and
	 * onResume.
	 */
	public static FREContext freContext = null;
	
	/**
	 * Cleared while Chartboost More Apps is on screen, so regaining focus then hides the banner
	 * instead of showing it.
	 */
	public static boolean focusResumeEnabled = true;
	/**
	 * Picks the locked orientation in onCreate; onConfigurationChanged requests it again when the
	 * device reports the other one.
	 */
	public static boolean landscape = true;
	public static Cocos2dxSound instance = null;
	
	/**
	 * Set only by onBackPressed when it shows a Chartboost ad; a dismissal callback clears it and
	 * calls exitApp, so the app exits after the ad.
	 */
	public static boolean pendingInterstitial = false;
	
    /**
     * Read by Cocos2dxHelper when it creates the AdMob interstitial.
     */
    public static String adUnitId = "YOUR_ADMOB_AD_UNIT_ID";
    public static WindowManager windowManager = null;
    public static LayoutParams layoutParams = null;
	public static IMBanner banner = null;
	public static String bannerAppId ="YOUR_INMOBI_APP_ID";
	
	private static StartAppAd startAppAd = null;

	// 4 hides the banner, 5 shows it, 3 shows an interstitial
	public static Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 4) {
				hideBanner();
			} else if (msg.what == 5) {
				showBanner();
			}	
			
			if (msg.what == 1 || msg.what == 2) {
				
			} else if (msg.what == 3) {
				// Both paths of showRandomInterstitial use instance, through the interstitial's
				// context or the network check, so message 3 is ignored until onCreate has run.
				if (instance != null) {
					showRandomInterstitial();
				}
			}
		}
	};
	
	public static boolean adsOnResume = true;
	public static boolean adsEnabled = false;
		
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		// The latest Activity created is stored, so a recreated game replaces the destroyed one.
		instance = this;
		
		if (landscape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ;
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The delegate is attached before Chartboost.onCreate, so events from that point onward
		// reach chartboostDelegate, which the field initializer has already built.
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(chartboostDelegate);
		Chartboost.onCreate(this);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
	    startAppAd = new StartAppAd(this);
        
		// 15 is the 320x50 ad unit
		banner = new IMBanner(instance, bannerAppId, 15);

		// Converts the 320x50 dp banner size to pixels; with density 2.0 the window is 640x100 px.
		float density = getResources().getDisplayMetrics().density;
      	
        // An application window on the Activity's token needs no overlay permission.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
       
		LayoutParams params = new LayoutParams();
        params.type = LayoutParams.TYPE_APPLICATION;          
        params.format = PixelFormat.RGBA_8888;                  
        params.width = (int) (320 * density);
        params.height = (int) (50 * density);
        // Not focusable, so key events stay with the game. Not touch modal, so touches outside the
        // banner pass to the window behind it.
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.alpha = 0.7f;                            
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        windowManager.addView(banner, params);
        
        banner.setRefreshInterval(45);
   	    banner.loadBanner();
        banner.setVisibility(IMBanner.VISIBLE);
        
        Handler handler = new Handler();
		Runnable requestInterstitial = new Runnable() {
		    public void run() {
		    	Cocos2dxHelper.loadInterstitialAd();
		    }
		};
		// The first AdMob request goes to the main thread 5000 ms after creation, once the
		// activity is set up.
		handler.postDelayed(requestInterstitial, 5000);     
    }  	
	
	@Override
	public void onStart() {
	    super.onStart();
        com.analytics.agent.AgentConfig.setAppKey("YOUR_ANALYTICS_APP_KEY");

        Chartboost.onStart(this);
        // Prefetches all three Chartboost ad types, so the has checks in onBackPressed and
        // showInterstitialAd can find one ready.
        Chartboost.cacheInterstitial("Default");
        Chartboost.cacheMoreApps("Default");
        Chartboost.cacheRewardedVideo("Default");
	}
	
    @Override
    public void onPause() {
    	super.onPause();

        Chartboost.onPause(this);
        SessionAgent.onPause(this);
        
		// Posting with zero delay queues the banner change for after this callback returns,
		// instead of running it inline.
		messageHandler.sendEmptyMessageDelayed(4, 0);
		
		if (freContext != null) {
			freContext.dispatchStatusEventAsync("GameStatus","Pause");
		}
		
		if (adsEnabled) {
			messageHandler.sendEmptyMessageDelayed(1, 0);
		}
		
		if (startAppAd != null) {
			startAppAd.onPause();
		}
    }
    
    @Override
    public void onResume() {
    	super.onResume();

        Chartboost.onResume(this);
        SessionAgent.onResume(this);

		// Shows the banner again, reversing the hide queued by onPause.
		messageHandler.sendEmptyMessageDelayed(5, 0);
		
		if (freContext != null) {
			freContext.dispatchStatusEventAsync("GameStatus","Resume");
		}
		
		if (adsEnabled && adsOnResume) {
			messageHandler.sendEmptyMessageDelayed(2, 0);
		}
		
		if (startAppAd != null) {
			startAppAd.onResume();
		}		
    }    
    
    @Override
    public void onStop()
    {
    	super.onStop();

        Chartboost.onStop(this);
        
        if (adsEnabled && adsOnResume) {
        	messageHandler.sendEmptyMessageDelayed(2, 0);
		}
    }  
    
    @Override
    public void onDestroy()
    {
		if (banner != null) {
			// The banner window must be removed before the activity goes away. Nulling the field
			// turns later showBanner and hideBanner calls into no-ops.
			windowManager.removeView(banner);
			banner = null;
		}

        Chartboost.onDestroy(this);

		super.onDestroy(); 
    }    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Both keys are consumed by returning true: Menu shows a StartApp ad and Back goes through
    	// the Chartboost chain in onBackPressed.
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		showStartAppAd();

    		return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}	 
    	
		return super.onKeyDown(keyCode, event);
    }  
    
    @Override
    public void onBackPressed() {
      // Let Chartboost handle the back key first; otherwise show an ad and exit once it is dismissed, or exit directly.
      if (Chartboost.onBackPressed()) {
      
      } else if (Chartboost.hasInterstitial("Default")) {
    	  // The first ready type is shown, checked in the order interstitial, More Apps, rewarded
    	  // video. Each of these has a dismissal callback that sees the flag and exits.
    	  pendingInterstitial = true;
    	  Chartboost.showInterstitial("Default");
      } else if (Chartboost.hasMoreApps("Default")) {
    	  pendingInterstitial = true;
    	  Chartboost.showMoreApps("Default");
      } else if (Chartboost.hasRewardedVideo("Default")) {
    	  pendingInterstitial = true;
    	  Chartboost.showRewardedVideo("Default");
      } else {
      	  exitApp();
      }
    }    

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();		
		// Down, move and up are consumed here and never reach the superclass; other actions, such
		// as cancel, fall through.
		if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
			return true;
		}
		
		return super.onTouchEvent(event);
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// On focus gain the banner is shown unless More Apps cleared focusResumeEnabled; on focus
		// loss it is always hidden.
		if (hasFocus) {
			if (!focusResumeEnabled) {
				messageHandler.sendEmptyMessageDelayed(4, 0);
			} else {
				messageHandler.sendEmptyMessageDelayed(5, 0);
			}
			if (adsEnabled && adsOnResume) {
				messageHandler.sendEmptyMessageDelayed(2, 0);
			}
		} else {
			messageHandler.sendEmptyMessageDelayed(4, 0);
			
			if (adsEnabled) {
				messageHandler.sendEmptyMessageDelayed(1, 0);
			}
		}
	}	
	
	/**
	 * Records the session exit, finishes the activity, then kills the process, so no static state
	 * survives into a later launch.
	 */
	private static void exitApp() {
		SessionAgent.onExit(instance);
		instance.finish();
	    android.os.Process.killProcess(android.os.Process.myPid());
	}	
	
    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts; getActiveNetworkInfo returns null when
        // no network is active.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    
    public static void showRandomInterstitial() {	
    	Random r = new Random();
    	// nextInt(3) yields 0, 1 or 2, so AdMob is used one time in three and Chartboost two times
    	// in three.
    	int choice = r.nextInt(3);
    	
    	if (choice == 0) {
        	Cocos2dxHelper.loadInterstitialAd();
    	} else {  
    		showInterstitialAd();
    	}		

    }
    
    public static void showRandomAds() {
    	Random r = new Random();
    	int choice = r.nextInt(3);
    	
    	if (choice == 0) {
        	Cocos2dxHelper.loadInterstitialAd();
    	} else {      		
            // Caching only starts a request, and the show step that follows uses whatever ad is
            // already available.
            if (isNetworkAvailable()) {
                Chartboost.cacheInterstitial("Default");
                Chartboost.cacheMoreApps("Default");
            }
            
            // More Apps is preferred here, the reverse of the order in showInterstitialAd; if
            // neither is ready, nothing is shown.
            if (Chartboost.hasMoreApps("Default")) {
            	Chartboost.showMoreApps("Default");
            } else if (Chartboost.hasInterstitial("Default")) {
            	Chartboost.showInterstitial("Default");
            }
    	}
    }
    
    public static void showInterstitialAd() {	
        if(isNetworkAvailable()) {
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheMoreApps("Default");
            Chartboost.cacheRewardedVideo("Default");
        }
        
        // Checked in the order interstitial, More Apps, rewarded video; nothing is shown when none
        // is ready.
        if (Chartboost.hasInterstitial("Default")) {
        	Chartboost.showInterstitial("Default");
        } else if (Chartboost.hasMoreApps("Default")) {
        	Chartboost.showMoreApps("Default");
        } else if (Chartboost.hasRewardedVideo("Default")) {
        	Chartboost.showRewardedVideo("Default");
        }
    }    
    
    /**
     * The null check covers calls made before onCreate and after onDestroy.
     */
    public static void showBanner() {
		if (banner != null) {
    	   	banner.setVisibility(IMBanner.VISIBLE);
		}
    }
	
	public static void hideBanner() {
		if (banner != null) {
	    	banner.setVisibility(IMBanner.INVISIBLE);
		}
	}
	
	public FrameLayout frameLayout = null;
	
	/**
	 * Shows the current StartApp ad and then loads the next one for the following call; startAppAd
	 * is created in onCreate.
	 */
	public static void showStartAppAd() {
		startAppAd.showAd();
		startAppAd.loadAd();
	}
	
	public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
	    @Override
	    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	    
	    	super.didFailToLoadInterstitial(location, error);
	    }

	    @Override
	    public void didDismissInterstitial(String location) {
	  
			// Shows the banner again after didDisplayInterstitial hid it.
			Cocos2dxSound.showBanner();
			
			if (pendingInterstitial) {
				pendingInterstitial = false;
				Cocos2dxSound.exitApp();
			}
	    }

	    @Override
	    public void didDisplayInterstitial(String location) {
	    	Cocos2dxSound.hideBanner();
	    	super.didDisplayInterstitial(location);
	    }

	    // ----------------------------------------------------------------------------------------------------

	    /*
	     * Interstitial Delegate Protocol (More Apps)
	     */

	    @Override 
	    public void didDismissMoreApps(String location) {
	 
			Cocos2dxSound.showBanner();
			// Restores focus handling, so a later focus gain shows the banner again.
			focusResumeEnabled = true;
			
			if (pendingInterstitial) {
				pendingInterstitial = false;
				Cocos2dxSound.exitApp();
			}
	    }    

	    @Override 
	    public void didDisplayMoreApps(String location) {
	    	// Blocks focus changes during More Apps from showing the banner again.
	    	Cocos2dxSound.focusResumeEnabled = false;
	    	
	    	Cocos2dxSound.hideBanner();
	    	super.didDisplayMoreApps(location);
	    }

	    @Override
	    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
	    
	    	// A failed More Apps load falls back to a StartApp ad, as does a failed rewarded video
	    	// below.
	    	Cocos2dxSound.showStartAppAd();
	    	super.didFailToLoadMoreApps(location, error);
	    }

	    // ----------------------------------------------------------------------------------------------------

	    /*
	     * Rewarded Video Delegate Protocol
	     */

	    @Override
	    public boolean shouldDisplayRewardedVideo(String location) {
	   
	    	return super.shouldDisplayRewardedVideo(location);
	    }

	    @Override
	    public void didCacheRewardedVideo(String location) {
	
	    	super.didCacheRewardedVideo(location);
	    }

	    @Override
	    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {

	    	Cocos2dxSound.showStartAppAd();
	    	super.didFailToLoadRewardedVideo(location, error);
	    }

	    @Override
	    public void didCloseRewardedVideo(String location) {
	    
	    	super.didCloseRewardedVideo(location);
	    }

	    @Override
	    public void didClickRewardedVideo(String location) {
	    
	    	super.didClickRewardedVideo(location);
	    }

	    @Override
	    public void didDismissRewardedVideo(String location) {
	    
	    	super.didDismissRewardedVideo(location);
	    	
	    	// This dismissal is handled after the superclass call, unlike the other two dismissal
	    	// callbacks.
	    	if (pendingInterstitial) {
				pendingInterstitial = false;
				Cocos2dxSound.exitApp();
			}
	    }

	    @Override
	    public void didCompleteRewardedVideo(String location, int reward) {
	
	    	super.didCompleteRewardedVideo(location, reward);
	    }

	    @Override
	    public void didDisplayRewardedVideo(String location) {
	   
	    	super.didDisplayRewardedVideo(location);
	    }
	};
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    
	    // Keeps the chosen lock: with landscape true and the device reporting portrait, landscape
	    // is requested again, and the reverse holds when landscape is false.
	    if(getResources().getConfiguration().orientation ==
	                    Configuration.ORIENTATION_LANDSCAPE) {
	        if (!landscape) {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }        
	    } else if(getResources().getConfiguration().orientation ==
	                    Configuration.ORIENTATION_PORTRAIT) {
	        if (landscape) {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        }
	    }
	    
	    super.onConfigurationChanged(newConfig);
	}	
	
}
