/*
 * Saves snapshots of views as JPEG files named img<num>.jpg in a TokTokKpop folder under the
 * public Pictures directory. Both capture overloads copy a view's drawing cache into a bitmap and
 * hand it to onCapture, which writes the file, asks the media scanner to index it and shows a
 * toast. fileExists checks the same name, so callers can tell whether a number was already saved.
 * getInstance must be called first, since it stores the context used for broadcasts and toasts.
 */
package com.syvovel.toktokkpop.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvovel.toktokkpop.R;

import java.io.File;
import java.io.FileOutputStream;

public class CaptureManager {

	private static Context mContext;
	public static CaptureManager captureManager;
	
	/**
	 * Creates the shared instance only once but replaces mContext on every call, so the latest
	 * caller's context is the one onCapture uses.
	 */
	public static CaptureManager getInstance(Context context) {
		if (captureManager == null) {
			captureManager = new CaptureManager();
		}
		
		mContext = context;
		return captureManager;
	}

	// captures the title view inside the card
    public void capture(LinearLayout container, int num) {
        // Looks inside the card view for its title, so only the title area ends up in the image.
        View find = container.findViewById(R.id.card);
        find = find.findViewById(R.id.title);

        // The drawing cache is built only while caching is enabled, so the bitmap is taken from it
        // before caching is switched off again.
        find.setDrawingCacheEnabled(true);
        Bitmap bitmap1 = Bitmap.createBitmap(find.getDrawingCache());
        find.setDrawingCacheEnabled(false);
        try {
            onCapture(bitmap1, num);
        } catch (Exception ignored) {}

    }

    // captures the given view as a whole
    public void capture(View container, int num) {
        container.setDrawingCacheEnabled(true);
        Bitmap bitmap1 = Bitmap.createBitmap(container.getDrawingCache());
        container.setDrawingCacheEnabled(false);
        try {
            onCapture(bitmap1, num);
        } catch (Exception ignored) {}

    }

    private void onCapture(Bitmap bitmap, int num) throws Exception {
        // Uses the same naming rule as fileExists: num 3 gives img3.jpg, and a second save with
        // the same num writes over it.
        String fileName = "img"+num+".jpg";

        File file = new File(getFilePath(), fileName);

        // try-with-resources closes the stream when compress or flush fails too.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();

            // Broadcasting the file URI lets the media scanner add the new image to the gallery.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(mContext, "Image saved.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Log.e("###CAPTURE_ERROR","error: "+e.toString());
            // A half-written file would count as saved in fileExists.
            file.delete();
            Toast.makeText(mContext, "Image not saved.", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean fileExists(int num) {
        String fileName = "img"+num+".jpg";

        File file = new File(getFilePath(), fileName);
        return file.exists();
    }

    /**
     * mkdir creates only the last folder level, so the Pictures directory itself must already
     * exist.
     */
    public String getFilePath() {
        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(filepath + "/TokTokKpop");
        if (!file.exists())
            file.mkdir();
        return file.getAbsolutePath();
    }

}
