/*
 * Reports, through one lazily created shared instance, whether external storage is mounted with
 * write access; read-only or removed storage gives false.
 */
package com.syvovel.toktokkpop.util;

import android.os.Environment;

public class DeviceStateUtility {

	public static DeviceStateUtility sInstance;
	
	public static DeviceStateUtility getsInstance() {
		
		if (sInstance == null) {
			sInstance = new DeviceStateUtility();
		}
		
		return sInstance;
	}
	
	public boolean isExternalStorageAvailable() {
		
		boolean result = false;
			
		String state = Environment.getExternalStorageState();
		if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			result = true;
		}
		
		return result;
	}
	
}
