package com.syvovel.toktokkpop.util;

import android.os.Environment;

import java.io.File;

public class FileManager {

	/**
	 * Makes the folder on external storage if it is missing and returns its path.
	 */
	public String makeExternalStorageDir(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), name);
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
