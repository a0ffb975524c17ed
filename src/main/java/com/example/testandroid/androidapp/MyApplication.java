/*
 * Application subclass that sets up process-wide state once at start-up. It publishes itself
 * through a static accessor, creates a shared bitmap cache sized from the heap limit, raises the
 * guide flag when the installed version code is higher than the stored one, and registers activity
 * lifecycle callbacks. uploadClientInfo posts a form describing this client to a remote endpoint,
 * adding saved coordinates only when both are present.
 */
package com.example.testandroid.androidapp;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.AppVersionUtils;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

import java.util.HashMap;

public class MyApplication extends Application {
	private static MyApplication instance;
	/**
	 * Returns null until onCreate has run, because that is the only place the field is set.
	 */
	public static MyApplication getInstance(){
		return instance;
	}
	public static LruCache<String, Bitmap> bitmapCache;
	int launchCount=0;
	
	  public void uploadClientInfo(String pid,String operateType){
		  String lat = PreferenceUtils.getString(this, "lat", "");
		  String lng = PreferenceUtils.getString(this, "lng", "");
		  final HashMap<String,String> clientInfo =new HashMap<String ,String>();
		  clientInfo.put("pid", pid);
		  clientInfo.put("type", "Android");
		  clientInfo.put("version", AppVersionUtils.getVersionName(this));
		  clientInfo.put("operatetype", operateType);
		  // The preference defaults are empty strings, so coordinates are sent only when both lat
		  // and lng have been saved; a lone value is dropped.
		  if(!"".equals(lat)&&!"".equals(lng)){
			  clientInfo.put("lat", lat);
			  clientInfo.put("lng", lng);
		  }
		  String url = "http://weather1.forecast.example/security/clientinfo";
		  HttpRequests.postForm(url, clientInfo, new AppCallbackListener(MyApplication.this));
	  }
	  
	@Override
    public void onCreate() {
        super.onCreate();
        
        instance = this;
        // The cache limit is one eighth of the heap limit in bytes, e.g. a maxMemory of 268435456
        // gives 33554432.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        bitmapCache = new BitmapCache(this, maxMemory);
       int currentVersionCode = AppVersionUtils.getVersionCode(this);
       int oldverionCode = PreferenceUtils.getInt(this, "versioncode", 0);
       // The stored code defaults to 0, so a fresh install also raises the guide flag; saving the
       // new code makes this fire once per upgrade.
       if(currentVersionCode>oldverionCode){
    	   PreferenceUtils.putBoolean2(this, "isShowGuide", true);
    	   PreferenceUtils.putInt2(this, "versioncode", currentVersionCode);
       }
       registerActivityLifecycleCallbacks(
               new ForegroundLifecycleCallbacks(this));
	
    }
}
