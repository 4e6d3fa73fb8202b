// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: it shows the game's
// GL view, logs what would go to the ad and leaderboard services, and starts the share chooser.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private static Activity sActivity;

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        setContentView(onCreateView());
    }

    /** Ad stand-in: shows no ad. */
    public void setupAds(String keyA, String keyM, String fullscreenKeyA, String fullscreenKeyM, String extra) {
        Log.i(TAG, "ads not shown; keys: " + keyA + ", " + keyM + ", " + fullscreenKeyA + ", " + fullscreenKeyM + ", " + extra);
    }

    /** Leaderboard stand-in: logs the score and the leaderboard id. */
    public static void submitScore(int score, String leaderboardId) {
        Log.i(TAG, "score " + score + " to leaderboard " + leaderboardId);
    }

    public static void share(String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        sActivity.startActivity(Intent.createChooser(intent, null));
    }
}
