/*
 * Adds a note string to a match; SportsMonkFixturesAdptr shows it below the row.
 */
package match.tip.sm;

/**
 * A fixture is a match with a note, such as its result.
 */
public class SportsMonkFixturesModal extends SportsMonkLiveMatchModal {
    private String note;

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
