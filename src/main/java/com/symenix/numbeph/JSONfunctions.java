package com.symenix.numbeph;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document over HTTP.
 */
public class JSONfunctions {

    /** The object that the URL serves, or null when it cannot be fetched or parsed. */
    public static JSONObject getJSONfromURL(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection throws here on an HTTP error status, so such a response also ends
            // in null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                // The try-with-resources has already closed the stream before this runs.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Every failure is caught here, JSON parse errors included, so callers only ever see
            // null.
            Log.e("JSONfunctions", "Cannot read " + url, e);
            return null;
        }
    }
}
