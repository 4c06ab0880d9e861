/*
 * Immutable value for one match: both teams, the venue, the result and the time, all as strings,
 * filled from the schedule reply in ScheduleActivty and read back through the getters.
 */
package match.tip.cricperf;

public class Schedule {
    private String teamOne, teamTwo, matchVenue, matchResult, matchTime;

    public Schedule(String teamOne, String teamTwo, String matchVenue, String matchResult, String matchTime) {
        this.teamOne = teamOne;
        this.teamTwo = teamTwo;
        this.matchVenue = matchVenue;
        this.matchResult = matchResult;
        this.matchTime = matchTime;
    }

    public String getTeamOne() { return teamOne; }
    public String getTeamTwo() { return teamTwo; }
    public String getMatchVenue() { return matchVenue; }
    public String getMatchResult() { return matchResult; }
    public String getMatchTime() { return matchTime; }
}
