package com.ixnotro;

import android.content.Context;

import com.ixnotro.utils.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class Ixnotro
{
    /**
     * The first app of the bundled list (raw resource json, a JSON array); null when it is empty.
     */
    public static App getFeaturedApp(Context context) throws IOException, JSONException {
        JSONArray apps;
        // The stream is closed before the text is parsed; malformed JSON or a top level that is
        // not an array throws JSONException.
        try (InputStream in = context.getResources().openRawResource(R.raw.json)) {
            apps = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
        }
        if (apps.length() == 0) return null;
        JSONObject app = apps.getJSONObject(0);
        // Only entry 0 is read, and getString throws JSONException when that entry lacks any of
        // the three keys.
        return new App(app.getString("packageName"), app.getString("title"), app.getString("iconPath"));
    }
}
