/*
 * Holds the same two strings that AppPrefs uses as its launch-count and link-click preference
 * keys.
 */
package app.core;

/**
 * Names of the user properties the app hands to analytics.
 */
public final class AnalyticsKeys
{
    public static final String LAUNCH_COUNT = "launch_count";
    public static final String LINK_CLICKS = "link_clicks";
}
