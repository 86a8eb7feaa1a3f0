// Stand-in for Firebase Analytics, which no registry here serves: it logs each user property it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics
{
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    
    public static FirebaseAnalytics getInstance(Context context)
    {
        return INSTANCE;
    }
    
    public void setUserProperty(String name, String value)
    {
        // Nothing is checked or sent anywhere; the value only reaches logcat.
        Log.i("FirebaseAnalytics", name + "=" + value);
    }
}
