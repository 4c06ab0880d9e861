/*
 * Holds one match as strings: round, type, id and league details, then each side's name, logo,
 * runs, wickets and overs; SportsMonkLiveMatchAdptr reads the league name and the team fields.
 */
package match.tip.sm;

/**
 * One match. A side without a runs entry keeps "0" runs, wickets and overs.
 */
public class SportsMonkLiveMatchModal {
    private String round, type, matchId, leagueName, leagueImage;
    /**
     * Runs, wickets and overs start as "0", so a side the parser never sets prints 0/0 (0) instead
     * of null/null (null).
     */
    private String teamOneName, teamOneImage, teamOneScore = "0", teamOneWicket = "0", teamOneOvers = "0";
    /**
     * The second side gets the same defaults; a setter given null replaces the default, and the
     * row then prints null.
     */
    private String teamTwoName, teamTwoImage, teamTwoScore = "0", teamTwoWicket = "0", teamTwoOvers = "0";

    public void setRound(String round) { this.round = round; }
    public void setType(String type) { this.type = type; }
    public void setMatchId(String matchId) { this.matchId = matchId; }
    public String getLeagueName() { return leagueName; }
    public void setLeagueName(String leagueName) { this.leagueName = leagueName; }
    public void setLeagueImage(String leagueImage) { this.leagueImage = leagueImage; }
    public String getTeamOneName() { return teamOneName; }
    public void setTeamOneName(String teamOneName) { this.teamOneName = teamOneName; }
    public String getTeamOneImage() { return teamOneImage; }
    public void setTeamOneImage(String teamOneImage) { this.teamOneImage = teamOneImage; }
    public String getTeamOneScore() { return teamOneScore; }
    /**
     * Values stay text with no numeric check, so whatever string the reply carried is shown as it
     * is.
     */
    public void setTeamOneScore(String teamOneScore) { this.teamOneScore = teamOneScore; }
    public String getTeamOneWicket() { return teamOneWicket; }
    public void setTeamOneWicket(String teamOneWicket) { this.teamOneWicket = teamOneWicket; }
    public String getTeamOneOvers() { return teamOneOvers; }
    public void setTeamOneOvers(String teamOneOvers) { this.teamOneOvers = teamOneOvers; }
    public String getTeamTwoName() { return teamTwoName; }
    public void setTeamTwoName(String teamTwoName) { this.teamTwoName = teamTwoName; }
    public String getTeamTwoImage() { return teamTwoImage; }
    public void setTeamTwoImage(String teamTwoImage) { this.teamTwoImage = teamTwoImage; }
    public String getTeamTwoScore() { return teamTwoScore; }
    public void setTeamTwoScore(String teamTwoScore) { this.teamTwoScore = teamTwoScore; }
    public String getTeamTwoWicket() { return teamTwoWicket; }
    public void setTeamTwoWicket(String teamTwoWicket) { this.teamTwoWicket = teamTwoWicket; }
    public String getTeamTwoOvers() { return teamTwoOvers; }
    public void setTeamTwoOvers(String teamTwoOvers) { this.teamTwoOvers = teamTwoOvers; }
}
