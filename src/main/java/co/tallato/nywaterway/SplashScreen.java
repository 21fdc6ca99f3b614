/*
 * Splash activity that shows a full-screen, center-cropped splash image and, from onCreate, posts
 * NavigateRunnable to a Handler with a 1000 ms delay. onDestroy removes that pending post, so it
 * does not run after the activity is gone. Each start reports the screen to AnalyticsTracker, and
 * each resume starts a new ConnectivityReceiverTask when the SDK reports a login and the network
 * is available.
 */
package co.tallato.nywaterway;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.tallato.android.sdk.TallatoSDK;
import co.tallato.android.sdk.ConnectivityReceiverTask;
import co.tallato.android.util.NetworkUtil;
import co.tallato.nywaterway2.core.AnalyticsTracker;
import co.tallato.white_view_lib.util.DebugUtil;

public class SplashScreen extends Activity {
    /**
     * Kept as one final instance so that removeCallbacks in onDestroy matches the exact Runnable
     * that was posted.
     */
    private final Runnable navigateRunnable = new NavigateRunnable(this);
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View topView = createSplashView();
        setContentView(topView);
        scheduleNavigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The library call runs only when DebugUtil does not report a debug build.
        if (!DebugUtil.isDebug(this)) {
            b.a.a.a.f.a(this, new com.a.a.a_2());
        }
        AnalyticsTracker.trackScreen(this, "Splash Screen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TallatoSDK.isLoggedIn() && NetworkUtil.isNetworkAvailable(this)) {
            ConnectivityReceiverTask connectivityReceiverTask = new ConnectivityReceiverTask(this);
            connectivityReceiverTask.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is null only if destruction happens before onCreate schedules navigation.
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
        super.onDestroy();
    }

    private View createSplashView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.splashscreen);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    private void scheduleNavigation() {
        // A Handler created without a Looper binds to the calling thread's Looper, here the main
        // thread, so the runnable runs on the UI thread after 1000 ms.
        handler = new Handler();
        handler.postDelayed(navigateRunnable, 1000);
    }
}
