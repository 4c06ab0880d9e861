/*
 * Performs a blocking HTTP GET and returns the whole body as text; because it blocks, it belongs
 * off the main thread.
 */
package match.tip.sm.util;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Service {

    /**
     * GETs url and returns the body. A failed connection or an error status throws.
     */
    public static String call_services(String url, Activity activity) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fifteen seconds for connecting and fifteen for each read, so a stalled server ends in an
        // exception rather than a hang.
        connection.setReadTimeout(15000 /* milliseconds */);
        connection.setConnectTimeout(15000 /* milliseconds */);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        StringBuilder body = new StringBuilder();
        String line;
        // readLine drops line endings; each is put back as \n, so a non-empty body always ends
        // with one.
        while ((line = bufferedReader.readLine()) != null) {
            body.append(line).append('\n');
        }
        bufferedReader.close();
        return body.toString();
    }
}
