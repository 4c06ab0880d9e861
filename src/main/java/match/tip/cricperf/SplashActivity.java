/*
 * Shows an animated splash image, waits two seconds, then routes the user. An empty stored login
 * id sends the user to LoginActivity; otherwise, if a network exists, a group info request is sent
 * and the dashboard opens only after its response parses. A second path fetches a contact number:
 * WhatsappNumberThread either reuses an index saved under "CRICKET" or asks the server for a list
 * length, picks a random index, saves it and fetches the number at that index. Every path that
 * leaves this screen calls finish(), and failed requests either show a message or do nothing,
 * leaving the user here.
 */
package match.tip.cricperf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import match.tip.sm.GroupInfoParsing;
import match.tip.sm.SportsMonkDashboard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {


    private SharedPreferences.Editor editor;
    /**
     * Static, and assigned only in RetrieveRandomNumberFromPref, so SaveRandomNumberInPref depends
     * on that method having run in this process.
     */
    public static SharedPreferences pref;
    String deviceid;
    /** The queue of the group info request, stopped when this screen is destroyed. */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        ImageView imageView = findViewById(R.id.ttc);
        // The view is wrapped in GlideDrawableImageViewTarget so that an animated drawable is
        // played, not just its first frame.
        Glide.with(SplashActivity.this).load(R.drawable.sup_an).into(new GlideDrawableImageViewTarget(imageView));

        // A Handler built without a Looper uses the current thread's looper, here the main thread,
        // so the routing runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The login id getter returns "" when nothing was stored, so a first launch always
                // goes to LoginActivity.
                if (SharedPreferencesClass.getStoredLoginid(SplashActivity.this).equalsIgnoreCase("")) {
                    Intent aboutPage = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(aboutPage);
                    SplashActivity.this.finish();
                } else {
                    try {
                        if (isNetworkConnected()) {

                            // The base URL must end with a slash, since the file name is appended
                            // directly.
                            getGroupInfo(Utils.domainName + "group_info.php");

                        } else {
                            // Without a network the user stays on the splash screen; nothing
                            // retries the request.
                            Toast.makeText(SplashActivity.this, "Please Connect Internet and Try again!!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(SplashActivity.this, "Unable to get data now please try again later", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        }, 2000L);
    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Reads the pixel width of the default display through a fresh DisplayMetrics.
     */
    private int getDisplayWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports any active network; connection state is not tested
        // further.
        return cm.getActiveNetworkInfo() != null;
    }


    void SaveRandomNumberInPref() {
        editor = pref.edit();
        editor.putInt("randomNumber", ConstantData.randomNumber);
        // commit() writes synchronously, so the index is on disk before this returns.
        editor.commit();
    }

    void RetrieveRandomNumberFromPref() {
        pref = this.getSharedPreferences("CRICKET", MODE_PRIVATE);
        // Falls back to index 1 when no index has been saved yet.
        ConstantData.randomNumber = pref.getInt("randomNumber", 1);
    }


    class WhatsappNumberThread extends Thread {
        @Override
        public void run() {
            // Prepares a Looper so this worker thread can host code that needs one, such as
            // Handler or Toast.
            Looper.prepare();
            try {
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                // Both conditions must hold to reuse the saved index; otherwise the list length is
                // fetched again and a fresh index is drawn.
                if (cd.isConnectingToInternet() && deviceid != null) {

                    RetrieveRandomNumberFromPref();

                    RetriveWhatsappNumber(ConstantData.randomNumber);
                } else {
                    // Index 0 is appended to the fetch URL to ask for the length rather than a
                    // number.
                    RetriveLengthOfWhatsapp(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    void RetriveLengthOfWhatsapp(final int index) {

        // Builds a new queue on each call, held only in this local variable.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ConstantUrl.fetch_number + index, new WhatsappLengthListener(), new WhatsappLengthErrorListener());
        // 20000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }


    /**
     * The same URL base as the length request, with the chosen index appended.
     */
    void RetriveWhatsappNumber(final int index) {

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ConstantUrl.fetch_number + index, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("inbox msg url: response=" + response);
                System.out.println(ConstantData.mobileNumb + "  index=" + index);
                try {
                    JSONObject jobj = new JSONObject(response);

                    // The number is read from the path number → data → number; a missing level
                    // throws JSONException, which is caught below, so no navigation happens.
                    jobj = jobj.getJSONObject("number");
                    jobj = jobj.getJSONObject("data");
                    ConstantData.mobileNumb = jobj.getString("number");


                    // deviceid alone decides between SportsMonkDashboard and LoginActivity.
                    if (deviceid != null) {
                        Intent i = new Intent(SplashActivity.this, SportsMonkDashboard.class);
                        startActivity(i);
                        SplashActivity.this.finish();
                    } else {
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(i);
                        SplashActivity.this.finish();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new WhatsappNumberErrorListener());
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    void getGroupInfo(String surl) {
        // Kept in the field so onDestroy can stop it if the screen closes while the request is
        // pending.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        System.out.println("Url" + surl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, surl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("inbox msg url: response=" + response);
                try {
                    JSONObject jobject = new JSONObject(response);
                    // The cast makes a missing or non-array "data" throw, and the catch below then
                    // keeps the user on this screen.
                    JSONArray arry = (JSONArray) jobject.get("data");

                    // Parsing runs before the dashboard starts, so the dashboard can find the
                    // group info already loaded.
                    GroupInfoParsing.parseGroupInfo(response);


                    Intent i = new Intent(SplashActivity.this, SportsMonkDashboard.class);
                    startActivity(i);
                    SplashActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new ErroResClass());

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    class WhatsappLengthListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            System.out.println("inbox msg url: response=" + response);
            try {
                JSONObject jobj = new JSONObject(response);

                // optInt yields 0 when "length" is absent.
                int length = jobj.optInt("length");
                System.out.println("goes welll");
                // Picks an index within 0 to length - 1; for length 5 it is 0 to 4. A length of 0
                // makes randInt pass 0 to Random.nextInt, which throws, and the empty catch ends
                // the chain there.
                ConstantData.randomNumber = Utils.randInt(0, length - 1);
               // The index is saved before the fetch, so a later launch through WhatsappNumberThread
               // reuses it.
               SaveRandomNumberInPref();
                RetriveWhatsappNumber(ConstantData.randomNumber);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Failures of the length request are ignored, so the number is never fetched on that launch.
     */
    class WhatsappLengthErrorListener implements Response.ErrorListener {


        @Override
        public void onErrorResponse(VolleyError error) {

        }
    }

    /**
     * A failed number request is ignored, so no navigation happens from this path.
     */
    class WhatsappNumberErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }

    /**
     * Request failures end here with a message, leaving the user on the splash screen.
     */
    class ErroResClass implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(SplashActivity.this, "Unable to get data now please try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
