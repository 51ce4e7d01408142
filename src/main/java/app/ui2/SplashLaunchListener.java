/*
 * Reacts to splash-media playback events for a SplashActivity. Completion marks playback as
 * finished and asks the activity to check whether it can move on. The other events are only
 * logged, and errors are ignored.
 */
package app.ui2;

import android.util.Log;

import app.media.PlaybackListener;
import br.com.dormerix.zonaazul.activity.SplashActivity;

public final class SplashLaunchListener implements PlaybackListener {
    public final SplashActivity activity;

    public SplashLaunchListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete() {
        SplashActivity splashActivity = this.activity;
        // The flag is cleared before checkReady so that the check sees playback as finished; in
        // the other order the check would still see it as playing.
        splashActivity.splashScreenIsPlaying.setValue(Boolean.FALSE);
        Log.i("LAUNCH>>>", "onComplete: " + splashActivity.splashScreenIsPlaying.getValue());
        splashActivity.checkReady();
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final void onLoad() {
        // Loading and playback events only write log lines and do not change the activity's state.
        Log.i("LAUNCH>>>", "onLoad! ");
    }

    @Override
    public final void onLoadError() {
        Log.i("LAUNCH>>>", "onLoadError! ");
    }

    @Override
    public final void onPlay() {
        Log.i("LAUNCH>>>", "onPlay! ");
    }
}
