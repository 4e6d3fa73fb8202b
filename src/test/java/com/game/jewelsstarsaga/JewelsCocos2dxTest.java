/*
 * Robolectric tests that launch the game activity and check its behaviour through shared
 * preferences, recorded dialogs, started intents and log output: the launch counter, score routing
 * by mode, sharing, hex formatting, the rate and featured-app dialogs, and the image loader. The
 * helpers build a fresh activity for each launch. After a dialog click they run pending
 * main-looper work and clear the remembered dialog, so the next check for a dialog starts from
 * null.
 */
package com.game.jewelsstarsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixnotro.images.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JewelsCocos2dxTest {
    /**
     * Package name the featured-app dialog is expected to offer; the tests also use it as the
     * preference key that records the offer was taken.
     */
    private static final String FEATURED = "com.example.featured";

    /**
     * Fresh temporary directory for each test, holding the image files for the loader test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes the activity through create, start and resume, so each call is a new launch that reads
     * and writes the same default preferences.
     */
    private static JewelsCocos2dx launch() {
        return Robolectric.buildActivity(JewelsCocos2dx.class).setup().get();
    }

    private static SharedPreferences prefs(JewelsCocos2dx activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Latest dialog the shadows recorded, or null when none was shown since the last reset.
     */
    private static AlertDialog shownDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The click only posts work, so idling the main looper lets its handler run before preferences
     * are checked; the reset makes the next shownDialog() return null unless a new dialog appears.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
    }

    @Test
    public void launchShowsTheGlViewKeepsTheScreenOnAndCountsLaunches() {
        JewelsCocos2dx activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // howto_pref counts launches: it is 1 after the first launch and 2 after a second activity
        // is built, because both share the default preferences.
        assertEquals(1, prefs(activity).getInt("howto_pref", 0));
        launch();
        assertEquals(2, prefs(activity).getInt("howto_pref", 0));
    }

    @Test
    public void submitScoreReachesTheLeaderboardOfTheMode() {
        launch();
        // Modes 0, 1 and 2 each map to their own leaderboard, and mode 7 is expected to reach the
        // arcade board as well.
        int[] modes = {0, 1, 2, 7};
        String[] ids = {"YOUR_LEADERBOARD_ARCADE", "YOUR_LEADERBOARD_MINERAL", "YOUR_LEADERBOARD_TIMER", "YOUR_LEADERBOARD_ARCADE"};
        for (int i = 0; i < modes.length; i++) {
            JewelsCocos2dx.submitScore(100 + i, modes[i]);
            // Only the newest entry for the tag is compared, so each iteration checks the line its
            // own submit wrote.
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxActivity");
            assertEquals("score " + (100 + i) + " to leaderboard " + ids[i], logs.get(logs.size() - 1).msg);
        }
    }

    @Test
    public void shareStartsATextChooserWithTheShareText() {
        JewelsCocos2dx activity = launch();
        JewelsCocos2dx.share();
        // The send intent arrives wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(JewelsCocos2dx.sShareSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(JewelsCocos2dx.sShareBody, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void byte2HexFormattedGivesColonSeparatedUpperCasePairs() {
        // 10 gives 0A and -1, the byte 0xFF, gives FF, joined by a colon; an empty array gives an
        // empty string with no separator.
        assertEquals("0A:FF", JewelsCocos2dx.byte2HexFormatted(new byte[] {10, -1}));
        assertEquals("", JewelsCocos2dx.byte2HexFormatted(new byte[0]));
    }

    @Test
    public void rateDialogPromptsFromTheFourthUseUntilRated() {
        JewelsCocos2dx activity = launch();
        // The first three calls are expected to show no dialog; the fourth one prompts.
        for (int i = 0; i < 3; i++) {
            JewelsCocos2dx.rateDialog();
            assertNull(shownDialog());
        }
        JewelsCocos2dx.rateDialog();
        assertEquals("Rate Jewel Epic Pro", shadowOf(shownDialog()).getTitle().toString());
        // Declining leaves rated_pref false, so the next call prompts again.
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs(activity).getBoolean("rated_pref", false));

        JewelsCocos2dx.rateDialog();
        // Accepting sets rated_pref and opens the market page of the game's own package.
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs(activity).getBoolean("rated_pref", false));
        assertEquals("market://details?id=com.game.jewelsstarsaga", shadowOf(activity).getNextStartedActivity().getDataString());

        // Once rated_pref is set, no further prompt appears.
        JewelsCocos2dx.rateDialog();
        assertNull(shownDialog());
    }

    @Test
    public void featuredAppDialogShowsOnceRatedUntilDownloadedOrInstalled() {
        JewelsCocos2dx activity = launch();
        // Without rated_pref the featured dialog stays hidden.
        JewelsCocos2dx.showFeatuedAppDialog();
        assertNull(shownDialog());

        prefs(activity).edit().putBoolean("rated_pref", true).commit();
        JewelsCocos2dx.showFeatuedAppDialog();
        assertEquals("Featured Game", shadowOf(shownDialog()).getTitle().toString());
        assertEquals("Install our new game Featured Game for FREE :)", shadowOf(shownDialog()).getMessage().toString());
        // Accepting stores the featured package name as a true flag and opens its market page;
        // while that flag is set the dialog is not shown again.
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs(activity).getBoolean(FEATURED, false));
        assertEquals("market://details?id=" + FEATURED, shadowOf(activity).getNextStartedActivity().getDataString());
        JewelsCocos2dx.showFeatuedAppDialog();
        assertNull(shownDialog());

        // With the flag cleared but the package registered as installed, the dialog is still
        // expected to stay hidden.
        prefs(activity).edit().remove(FEATURED).commit();
        PackageInfo installed = new PackageInfo();
        installed.packageName = FEATURED;
        shadowOf(activity.getPackageManager()).installPackage(installed);
        JewelsCocos2dx.showFeatuedAppDialog();
        assertNull(shownDialog());
    }

    @Test
    public void imageLoaderDecodesAFileAndGivesNullForAMissingOne() throws Exception {
        // A blank 3 by 2 PNG is written to disk and read back through its file URL, so the decoded
        // width and height can be checked.
        File png = tmp.newFile("icon.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        ImageLoader loader = new ImageLoader(launch());
        Bitmap bitmap = loader.getBitmap(png.toURI().toString());
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // A file URL that points to no file makes the loader return null rather than throw.
        assertNull(loader.getBitmap(new File(tmp.getRoot(), "missing.png").toURI().toString()));
    }
}
