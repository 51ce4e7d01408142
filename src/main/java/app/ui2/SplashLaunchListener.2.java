package app.ui2;

import android.util.Log;

import br.com.dormerix.zonaazul.activity.SplashActivity;

import media.PlaybackListener;

/**
 * Watches splash playback and tells the activity when the splash has finished.
 */
public final class SplashLaunchListener implements PlaybackListener {

    public final SplashActivity activity;

    public SplashLaunchListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final Exception ex) {}

    @Override
    public final void onComplete() {
        final SplashActivity activity = this.activity;
        // Clear the playing flag before checkReady so the readiness check sees the finished
        // splash.
        activity.splashScreenIsPlaying.setValue(false);
        Log.i("LAUNCH>>>", "onComplete: " + activity.splashScreenIsPlaying.getValue());
        activity.checkReady();
    }

    @Override
    public final void onLoad() {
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
