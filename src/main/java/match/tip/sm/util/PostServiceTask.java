/*
 * Runs one service request off the UI thread while a custom progress dialog is shown, then passes
 * the response string to a ServiceListener. Callers set the activity and listener before execute,
 * since onPreExecute shows the dialog on that activity and onPostExecute calls the listener. The
 * progress message is static, so a value set through any task carries over to later tasks.
 */
package match.tip.sm.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.widget.TextView;

import match.tip.cricperf.R;

public class PostServiceTask extends AsyncTask<String, Integer, String> {

    public static String name_text;
    public static TextView name;
    public static String progressMsg = "Connecting....";
    private ProgressDialog progressDialog;
    private ServiceListener serviceListener;
    private Activity activity;

    public PostServiceTask() {
        super();
    }

    public static String getName_text() {
        return name_text;
    }

    public static void setName_text(String name_text) {
        PostServiceTask.name_text = name_text;
    }

    public String getProgressMsg() {
        return progressMsg;
    }

    public void setProgressMsg(String progressMsg) {
        PostServiceTask.progressMsg = progressMsg;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public ServiceListener getServiceListener() {
        return serviceListener;
    }

    public void setServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    /**
     * before making request
     */
    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(getActivity(), "", getProgressMsg());
        progressDialog.setContentView(R.layout.customprogress);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The custom layout replaces the dialog's default message view, so the text is set again
        // on the layout's own title view.
        TextView tV = progressDialog.findViewById(R.id.title_progress);
        tV.setText(getProgressMsg());
    }

    /**
     * request sending
     */
    @Override
    protected String doInBackground(String... params) {
        String response = "";
        try {
            // Only the first parameter is sent; the activity is passed along with it.
            response = Service.call_services(params[0], getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            // Any exception turns the result into "TIMEDOUT", which the listener receives as if it
            // were a response.
            response = "TIMEDOUT";
        }
        return response;
    }

    /**
     * after getting response
     */
    @Override
    protected void onPostExecute(String response) {
        try {
            serviceListener.responseListener(response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Dismissing in finally closes the dialog even when the listener throws.
            progressDialog.dismiss();
        }
    }
}
