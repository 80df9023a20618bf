/*
 * Bridges a native KML tour audio player to Android's MediaPlayer. The constructor builds the
 * media player for the entry path, then a native player for the same path, and registers five
 * callbacks through which the native side starts, pauses and queries playback. Every callback runs
 * under this object's monitor and uses the one media player field, which release clears; after
 * that each callback does nothing.
 */
package com.esri.arcgisruntime.internal.ogc.kml;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.esri.arcgisruntime.internal.jni.CompletionListener2;
import com.esri.arcgisruntime.internal.jni.CoreKMLAudioPlayer;
import com.esri.arcgisruntime.internal.jni.CoreUpdateListener;
import com.esri.arcgisruntime.internal.jni.DestroyCallback;
import com.esri.arcgisruntime.internal.jni.NoArgListener;
import com.esri.arcgisruntime.internal.jni.PlayCallback;

import java.io.File;

/**
 * Plays the sound of a KML tour's audio entry with the platform media player and answers the
 * native audio player's callbacks (play, pause, position and duration in seconds, destroy).
 */
public final class KmlAudioPlayer implements KmlAudioPlayerHandle {

  private static final String TAG = "KmlAudioPlayer";

  private final CoreKMLAudioPlayer mCoreAudioPlayer;
  private MediaPlayer mMediaPlayer;

  /**
   * The callbacks live in fields so the same instances stay referenced as long as this object
   * does.
   */
  private final PlayCallback mPlayCallback = this::play;
  private final NoArgListener mPauseCallback = this::pause;
  private final CoreUpdateListener mCurrentPositionCallback = this::reportCurrentPosition;
  private final CompletionListener2 mTotalDurationCallback = this::reportTotalDuration;
  private final DestroyCallback mDestroyCallback = this::release;

  public KmlAudioPlayer(Context context, String entryPath) {
    mMediaPlayer = createPlayer(context, entryPath);
    mCoreAudioPlayer = new CoreKMLAudioPlayer(entryPath);
    mCoreAudioPlayer.setPlayCallback(mPlayCallback);
    mCoreAudioPlayer.setPauseCallback(mPauseCallback);
    mCoreAudioPlayer.setGetCurrentPositionCallback(mCurrentPositionCallback);
    mCoreAudioPlayer.setGetTotalDurationCallback(mTotalDurationCallback);
    mCoreAudioPlayer.setDestroyCallback(mDestroyCallback);
  }

  private static MediaPlayer createPlayer(Context context, String entryPath) {
    // Without a context or a usable path no player is made, and every callback then does nothing.
    if (context == null || entryPath == null || entryPath.isEmpty()) {
      return null;
    }
    File file = new File(entryPath);
    // An existing local file is opened as a file URI; anything else, such as a remote or content
    // address, is parsed as a URI as given.
    Uri uri = file.exists() ? Uri.fromFile(file) : Uri.parse(entryPath);
    MediaPlayer player = MediaPlayer.create(context, uri);
    // MediaPlayer.create gives null when the source cannot be opened; that case is only logged.
    if (player == null) {
      Log.w(TAG, "cannot play " + entryPath);
    }
    return player;
  }

  /**
   * The native audio player that the tour controller synchronizes with the tour.
   */
  public CoreKMLAudioPlayer getDuration() {
    return mCoreAudioPlayer;
  }

  private synchronized void play() {
    if (mMediaPlayer != null) {
      mMediaPlayer.start();
    }
  }

  private synchronized void pause() {
    // Pauses only while playing, so a pause before play or after completion is ignored.
    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
      mMediaPlayer.pause();
    }
  }

  private synchronized void reportCurrentPosition() {
    if (mMediaPlayer != null) {
      // The media player counts milliseconds and the native player seconds: 2500 ms is reported as
      // 2.5.
      mCoreAudioPlayer.setCurrentPosition(mMediaPlayer.getCurrentPosition() / 1000.0);
    }
  }

  private synchronized void reportTotalDuration() {
    if (mMediaPlayer != null) {
      mCoreAudioPlayer.setTotalDuration(mMediaPlayer.getDuration() / 1000.0);
    }
  }

  private synchronized void release() {
    if (mMediaPlayer != null) {
      mMediaPlayer.release();
      // Cleared so that callbacks arriving after release find no player.
      mMediaPlayer = null;
    }
  }
}
