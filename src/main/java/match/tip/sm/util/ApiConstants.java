/*
 * Fixed addresses are built once as constants, while season addresses are built on each call from
 * the id passed in.
 */
package match.tip.sm.util;

/**
 * Addresses of the cricket data API. All stand on BASE_URL, which the system property "api.base"
 * can point elsewhere before this class is first used.
 */
public class ApiConstants {
    public static final String BASE_URL = System.getProperty("api.base", "https://cricket.sportmonks.com/api/v2.0/");
    /**
     * Shared by live scores and fixtures, so both replies carry the runs, league and team data
     * that the match rows need.
     */
    private static final String MATCH_INCLUDES = "include=runs,league,localteam,visitorteam";
    public static final String GET_LIVE_MATCHES = BASE_URL + "livescores?" + MATCH_INCLUDES;
    public static final String GET_TEAM_RANKINGS = BASE_URL + "team-rankings";
    public static final String GET_LEAGUES = BASE_URL + "leagues";

    public static String GET_FIXTURE_SEASON_BY_ID(String seasonId) {
        // For example, id 423 gives BASE_URL +
        // fixtures?season_id=423&include=runs,league,localteam,visitorteam, so callers add further
        // filters with &.
        return BASE_URL + "fixtures?season_id=" + seasonId + "&" + MATCH_INCLUDES;
    }

    public static String GET_STANDING_BY_SEASON_ID(String seasonId) {
        return BASE_URL + "standings/season/" + seasonId + "?include=team";
    }
}
