/*
 * Says whether the screen diagonal reaches six inches; AdManager uses this to choose the tablet
 * interstitial ad unit.
 */
package com.rendavel.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

	// Banner
	public static String bannerAdUnitID = "YOUR_BANNER_AD_UNIT_ID";
	
	// Full
	public static String fullAdUnitID = "YOUR_FULL_AD_UNIT_ID";
	public static String fullTabletAdUnitID = "YOUR_FULL_TABLET_AD_UNIT_ID";

	public static boolean isTablet(Context c){
		boolean xlarge = false;
		try{
			DisplayMetrics metrics = c.getResources().getDisplayMetrics();
			
			float x = (float)metrics.widthPixels / metrics.xdpi;
			float y = (float)metrics.heightPixels / metrics.ydpi;

			double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			// Example: 1080 by 1920 pixels at 480 dpi gives 2.25 by 4 inches, a 4.59 inch
			// diagonal, so false; any exception also yields false.
			xlarge = (screenInches >= 6);
			
		} catch(Throwable t) { }

		return xlarge;
	}
}
