/*
 * Builds the fetch_number address from Utils.domainName once, when the class loads.
 */
package match.tip.cricperf;

public class ConstantUrl {
    /** The index of the wanted number is appended. */
    public static String fetch_number = Utils.domainName + "fetch_number.php?index=";
}
