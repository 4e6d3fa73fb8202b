/*
 * Hosts the game's Cocos2d-x activity: it loads the native "game" library, builds an RGBA 8888 GL
 * surface, stores itself in the static mCtx and hands itself to the native core in onCreate. The
 * static entry points submitScore, share, showFeatuedAppDialog and rateDialog reach the running
 * activity only through mCtx, so they need onCreate to have run first. State is shared through
 * default SharedPreferences: a launch counter, a usage counter and a "rated_pref" flag written by
 * the rate dialog, which also gates the featured-app dialog, plus a per-package download flag. A
 * helper formats the signing certificate's SHA-1 as colon-separated hex.
 */
package com.game.jewelsstarsaga;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import com.ixnotro.Ixnotro;
import com.ixnotro.images.ImageLoader;
import com.ixnotro.utils.App;
import com.ixnotro.utils.IConstants;
import com.ixnotro.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class JewelsCocos2dx extends Cocos2dxActivity
{
    /**
     * Used as a prefix, so log tags read like "JewelsCocos2dx.submitScore".
     */
    private static final String TAG = JewelsCocos2dx.class.getSimpleName();
    /**
     * Stays null until onCreate assigns it; every static method here dereferences it.
     */
    public static JewelsCocos2dx mCtx;

    static {
        // Runs at class initialisation, so the library is loaded before nativeInitCore can be
        // called.
        System.loadLibrary("game");
    }
    /**
     * Passed with the other three ad keys to setupAds in onCreate, in the order A, M, fullscreen
     * A, fullscreen M.
     */
    public static final String MOPUB_KEY_M = "YOUR_MOPUB_KEY_M";

    public static final String MOPUB_FULLSCREEN_KEY_M = "YOUR_MOPUB_FULLSCREEN_KEY_M";

    public static final String MOPUB_KEY_A = "YOUR_MOPUB_KEY_A";

    public static final String MOPUB_FULLSCREEN_KEY_A = "YOUR_MOPUB_FULLSCREEN_KEY_A";

    public static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";

    public static final String CHARTBOOST_SIGNATURE = "YOUR_CHARTBOOST_SIGNATURE";

    /**
     * Gives the native core a reference to this activity; it is called once from onCreate.
     */
    private native int nativeInitCore(Activity activity);

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The two zeros request no depth or stencil buffer, and the holder format is set to the
        // same 32-bit layout so the window surface matches the EGL config.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // JewelsCocos2dx uses ARGB8888 for PixelFormat
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);

        return glSurfaceView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the game runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assigned before nativeInitCore and showHowTo, which both use mCtx.
        mCtx = this;
        nativeInitCore(mCtx);

        super.setupAds(MOPUB_KEY_A, MOPUB_KEY_M, MOPUB_FULLSCREEN_KEY_A, MOPUB_FULLSCREEN_KEY_M, "");

        // Increments the persisted launch counter on every creation.
        showHowTo();
    }

    public static void submitScore(int score, int mode) {
        Log.i(TAG + ".submitScore", "try to submit score:" + score);
        // The best score is stored right away on the calling thread, while the leaderboard
        // submission is queued to the UI thread.
        mCtx.mBestScore = score;
        mCtx.runOnUiThread(new Runnable() {
            public void run() {
                Log.i(TAG + ".submitScore", "submitting score:" + score);
                // native side only passes the mode index (0, 1 or 2)
                String gameKey;
                // For example, mode 2 goes to the timer leaderboard, and an unknown mode such as 5
                // falls back to the arcade board.
                switch (mode) {
                    case 0:
                        gameKey = mCtx.getString(R.string.leaderboard_arcade);
                        break;
                    case 1:
                        gameKey = mCtx.getString(R.string.leaderboard_mineral);
                        break;
                    case 2:
                        gameKey = mCtx.getString(R.string.leaderboard_timer);
                        break;
                    default:
                        gameKey = mCtx.getString(R.string.leaderboard_arcade);
                        break;
                }
                Cocos2dxActivity.submitScore(score, gameKey);
            }
        });
    }

    /**
     * Uses the static subject and body strings declared at the end of the class.
     */
    public static void share() {
        Cocos2dxActivity.share(sShareSubject, sShareBody);
    }

    private int mBestScore = 0;

    final String HOWTO_PREF_KEY = "howto_pref";

    /**
     * Reads "howto_pref" (0 when absent), adds one and stores it, so the third launch leaves 3;
     * commit writes synchronously before returning.
     */
    private void showHowTo() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mCtx);
        SharedPreferences.Editor editor = prefs.edit();

        int cnt = prefs.getInt(HOWTO_PREF_KEY, 0);
        cnt++;
        editor.putInt(HOWTO_PREF_KEY, cnt);
        editor.commit();
    }

    /**
     * Runs wholly on the UI thread and can end without any dialog: when no featured app exists,
     * when it is already installed, or when the flags below rule it out.
     */
    public static void showFeatuedAppDialog() {
        mCtx.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Any exception in this block is logged under the "error" tag and the dialog
                    // is skipped.
                    final App app = Ixnotro.getFeaturedApp(mCtx);
                    if (app != null) {

                        boolean installed = Utils.isAppInstalled(mCtx, app.getPackageName());

                        if (!installed) {
                            ImageLoader imgLoader = new ImageLoader(mCtx);
                            Bitmap bmp = imgLoader.getBitmap(app.getIconPath());
                            // The preference key is the package name itself, so each featured app
                            // keeps its own downloaded flag.
                            String DOWNLOADED_PREF = app.getPackageName();

                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mCtx);
                            final SharedPreferences.Editor editor = settings.edit();
                            boolean downloaded = settings.getBoolean(DOWNLOADED_PREF, false);

                            String appName = app.getTitle();
                            String rateMsg = "Install our new game " + appName + " for FREE :)";

                            AlertDialog.Builder alert = JewelsCocos2dx.getAlertDialogBuilder(mCtx);
                            // The icon is set only when the loader returned a bitmap; otherwise
                            // the dialog shows without one.
                            if (bmp != null)
                                alert.setIcon(new BitmapDrawable(bmp));
                            alert.setTitle(appName);
                            alert.setMessage(rateMsg);
                            alert.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Recording the tap before opening the market keeps later
                                    // calls from offering this app again.
                                    editor.putBoolean(DOWNLOADED_PREF, true);
                                    editor.commit();

                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(IConstants.CURRENT_MARKET + app.getPackageName()));
                                    mCtx.startActivity(marketIntent);
                                }
                            });
                            alert.setNegativeButton(mCtx.getString(R.string.rate_later), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            });
                            // Shown only if this app was never downloaded through the dialog and
                            // "rated_pref" is true, the flag set by rateDialog's positive button,
                            // so users who never rated never see it.
                            if (!downloaded) {
                                boolean rated = settings.getBoolean("rated_pref", false);
                                Log.e("rated val ", "" + rated);
                                if (rated) {
                                    alert.show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", "" + e.getMessage());
                }
            }
        });
    }

    @SuppressLint({"NewApi"})
    public static AlertDialog.Builder getAlertDialogBuilder(Activity activity) {
        // API levels below Honeycomb have no themed Builder constructor, so the one-argument form is
        // used there. Newer levels pass the Holo light theme.
        return Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB ? new AlertDialog.Builder(activity) : new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
    }

    public static void rateDialog() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mCtx);
        final SharedPreferences.Editor editor = settings.edit();

        boolean rated = settings.getBoolean("rated_pref", false);
        int usage_count = settings.getInt("usage_count_pref", 0);
        // The counter grows on every call, even after the user has rated.
        usage_count++;

        // always update count
        editor.putInt("usage_count_pref", usage_count);
        editor.commit();

        String appName = mCtx.getString(R.string.app_name);
        final String rateMsg = "Please take a moment to rate " + appName + " 5 stars and help further development :)";

            // Removes the "%s" placeholder so the same text serves as the title prefix and the
            // button label.
            String rate = mCtx.getString(R.string.rate).replaceAll("%s", "");

            AlertDialog.Builder alert = JewelsCocos2dx.getAlertDialogBuilder(mCtx);
            alert.setTitle(rate + appName);
            alert.setMessage(rateMsg);
            alert.setPositiveButton(rate, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Setting "rated_pref" stops this dialog for good and lets
                    // showFeatuedAppDialog display.
                    editor.putBoolean("rated_pref", true);
                    editor.commit();


                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(IConstants.CURRENT_MARKET + mCtx.getPackageName()));
                    mCtx.startActivity(marketIntent);

                }
            });
            alert.setNegativeButton(mCtx.getString(R.string.rate_later), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                    dialog.cancel();

                }
            });

            // Trace: calls one to three store counts 1 to 3 and show nothing, and from the fourth
            // call (count 4) the dialog appears until the user rates.
            if (!rated && usage_count > 3) {
                alert.show();
            }
   }

    /**
     * Reads the first signing certificate of this package, parses it as X.509, hashes its encoding
     * with SHA-1 and formats the digest with byte2HexFormatted.
     */
    private String getCertificateSHA1Fingerprint() {

        PackageManager pm = this.getPackageManager();
        String packageName = this.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signature is used when the package carries several.
        byte[] cert = packageInfo.signatures[0].toByteArray();

        InputStream input = new ByteArrayInputStream(cert);

        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, so the 20 bytes become a
            // 59-character string (40 hex digits and 19 colons).
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);

        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        // Logged at verbose level under the ".SHA1" tag as well as returned.
        Log.v(TAG + ".SHA1", hexString);
        return hexString;
    }

    /**
     * Makes each byte two uppercase hex digits and joins them with colons; for example {10, -1}
     * gives "0A:FF", and an empty array gives "".
     */
    public static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);

        for (int i = 0; i < arr.length; ++i) {
            // Sign extension turns a negative byte into eight digits, so -128 gives "ffffff80".
            String h = Integer.toHexString(arr[i]);

            int l = h.length();

            // A single digit gets a leading zero, so 10 ("a") becomes "0a".
            if (l == 1) h = "0" + h;

            // l still holds the length before padding, so only the sign-extended strings are cut
            // to their last two digits, and "ffffff80" becomes "80".
            if (l > 2) h = h.substring(l - 2, l);

            str.append(h.toUpperCase());

            // The separator is skipped after the last byte, so no colon trails.
            if (i < (arr.length - 1)) str.append(':');
        }

        return str.toString();
    }

    /**
     * Subject and body text that share() passes on.
     */
    static String sShareSubject = "Jewel Epic Pro!";
    static String sShareBody = "Hey, \n" + "  I am enjoying amazing Bejeweled like match three game called \"Jewel Epic Pro\"!\n Get it now from :\n";
}
