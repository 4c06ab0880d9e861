/*
 * Parses the reply of group_info.php into static fields that last for the whole process and that
 * other screens read later.
 */
package match.tip.sm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contact numbers and invite codes of group_info.php, kept for the dashboard.
 */
public class GroupInfoParsing {
    public static String exchange_no = "";
    public static String premium_ser_no = "";
    public static String whats_grp_link = "";
    public static String teleg_link = "";

    /** Reads the first element of the reply's "data" array. */
    public static void parseGroupInfo(String response) throws JSONException {
        // Throws when data is missing or empty; the fields are assigned one by one, so a missing
        // later key leaves the earlier ones updated and the rest unchanged.
        JSONObject info = new JSONObject(response).getJSONArray("data").getJSONObject(0);
        exchange_no = info.getString("exchange_no");
        premium_ser_no = info.getString("premium_ser_no");
        whats_grp_link = info.getString("whats_grp_link");
        teleg_link = info.getString("teleg_link");
    }
}
