package com.syvovel.toktokkpop.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one sound from assets at a time. When a sound ends it sends a broadcast with
 * BROADCAST_ACTION.
 */
public class AudioPlayer {

	public static final String BROADCAST_ACTION = "com.syvovel.toktokkpop.AUDIO_COMPLETED";
	private static final String EXTENSION = ".wav";

	private static Context mContext;
	private static AudioPlayer audioPlayer;
	private MediaPlayer mediaPlayer;

	/**
	 * The instance is created once, but each call replaces the shared context.
	 */
	public static AudioPlayer getInstance(Context context) {
		if (audioPlayer == null) {
			audioPlayer = new AudioPlayer();
		}

		mContext = context.getApplicationContext();
		return audioPlayer;
	}

	/**
	 * Plays assets/<name>.wav, stopping whatever plays now.
	 */
	public void play(String name) {
		stop();

		mediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = mContext.getAssets().openFd(name + EXTENSION);
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mContext.sendBroadcast(new Intent(BROADCAST_ACTION));
				}
			});
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			Log.e("###AUDIO_ERROR", "error: " + e.toString());
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
