/*
 * Holds process-wide static values; mobileNumb starts empty and randomNumber at zero.
 */
package match.tip.cricperf;

public class ConstantData {
    public static int randomNumber;
    public static String mobileNumb = "";
}
