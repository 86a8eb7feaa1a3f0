/*
 * Wraps one private SharedPreferences file, app_prefs, with typed getters and setters for a launch
 * counter, a link-click counter and three one-way flags. Every setter writes through apply(), so
 * the new value can be read back at once while the disk write finishes in the background.
 */
package app.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings and counters, kept in SharedPreferences.
 */
public class AppPrefs
{
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String INTRO_ACCEPTED = "intro_accepted";
    /**
     * These are the same key strings as in AnalyticsKeys, so the stored counters and the reported
     * properties share names.
     */
    private static final String LINK_CLICKS = "link_clicks";
    private static final String ROTATE_HINT_SHOWN = "rotate_hint_shown";
    private static final String MORE_APPS_HINT_SHOWN = "more_apps_hint_shown";
    
    private final SharedPreferences prefs;
    
    public AppPrefs(Context context)
    {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
    
    /**
     * True until a launch count has been stored.
     */
    public boolean isFirstLaunch()
    {
        // Tests whether the key is present rather than its value, so even setLaunchCount(0) ends
        // the first launch. On a fresh install, getLaunchCount() still reads 0.
        return !prefs.contains(LAUNCH_COUNT);
    }
    
    public int getLaunchCount()
    {
        return prefs.getInt(LAUNCH_COUNT, 0);
    }
    
    public void setLaunchCount(int count)
    {
        prefs.edit().putInt(LAUNCH_COUNT, count).apply();
    }
    
    public boolean isIntroAccepted()
    {
        return prefs.getBoolean(INTRO_ACCEPTED, false);
    }
    
    public void setIntroAccepted()
    {
        // Only ever sets true, and nothing in this class clears the flag again; the same holds for
        // the two hint flags.
        prefs.edit().putBoolean(INTRO_ACCEPTED, true).apply();
    }
    
    public int getLinkClicks()
    {
        return prefs.getInt(LINK_CLICKS, 0);
    }
    
    public void setLinkClicks(int clicks)
    {
        prefs.edit().putInt(LINK_CLICKS, clicks).apply();
    }
    
    public boolean isRotateHintShown()
    {
        return prefs.getBoolean(ROTATE_HINT_SHOWN, false);
    }
    
    public void setRotateHintShown()
    {
        prefs.edit().putBoolean(ROTATE_HINT_SHOWN, true).apply();
    }
    
    public boolean isMoreAppsHintShown()
    {
        return prefs.getBoolean(MORE_APPS_HINT_SHOWN, false);
    }
    
    public void setMoreAppsHintShown()
    {
        prefs.edit().putBoolean(MORE_APPS_HINT_SHOWN, true).apply();
    }
}
