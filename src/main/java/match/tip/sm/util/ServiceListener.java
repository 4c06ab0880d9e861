/*
 * Callback through which a request's result returns to its screen.
 */
package match.tip.sm.util;

/**
 * Gets the body that PostServiceTask fetched, or "TIMEDOUT" when the request failed.
 */
public interface ServiceListener {
    void responseListener(String response) throws Exception;
}
