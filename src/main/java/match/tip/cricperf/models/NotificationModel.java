/*
 * Holds a notification's title and message; ArrayAdapter shows it through toString as two lines.
 */
package match.tip.cricperf.models;

public class NotificationModel {
    private String title, message;

    public NotificationModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /** The list row's text. */
    @Override
    public String toString() { return title + "\n" + message; }
}
