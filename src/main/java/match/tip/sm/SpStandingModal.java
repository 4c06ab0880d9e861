/*
 * Holds one row of the standings table for SportMonkStandingAdptr, which shows the seven text
 * values in order and loads tesmImage as the team logo.
 */
package match.tip.sm;

/**
 * One standings row. The values stay strings, so row 0 can carry the column labels.
 */
public class SpStandingModal {
    /**
     * All strings, counts and points included, so the adapter sets them directly and the header
     * row can use the same fields for labels; unset fields stay null, which a TextView shows as
     * empty.
     */
    private String tesmImage, teamName, played, win, lose, noResult, pts, netRunRate;

    public String getTesmImage() { return tesmImage; }
    public void setTesmImage(String tesmImage) { this.tesmImage = tesmImage; }
    public String getTeamName() { return teamName; }
    public void setTeamName(String teamName) { this.teamName = teamName; }
    public String getPlayed() { return played; }
    public void setPlayed(String played) { this.played = played; }
    public String getWin() { return win; }
    public void setWin(String win) { this.win = win; }
    public String getLose() { return lose; }
    public void setLose(String lose) { this.lose = lose; }
    public String getNoResult() { return noResult; }
    public void setNoResult(String noResult) { this.noResult = noResult; }
    public String getPts() { return pts; }
    public void setPts(String pts) { this.pts = pts; }
    public String getNetRunRate() { return netRunRate; }
    public void setNetRunRate(String netRunRate) { this.netRunRate = netRunRate; }
}
