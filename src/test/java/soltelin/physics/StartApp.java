/*
 * Finds the app's launcher activity through the package manager instead of naming it, builds it
 * under Robolectric through the full create, start and resume lifecycle, then walks the children
 * of the main list and prints the text of each row's title view.
 */
package soltelin.physics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the launcher activity as a launcher does and prints the home
 * screen's section titles. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the manifest declares no launcher activity, launch is null and this line throws;
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        ViewGroup sections = activity.findViewById(R.id.recyclerview_main);
        System.out.println("Started " + home.getSimpleName() + ", sections:");
        // Only children attached to the list are visited, so a list that lays out just the rows
        // that fit on screen would leave the rest unprinted.
        for (int i = 0; i < sections.getChildCount(); i++)
        {
            System.out.println("  " + ((TextView) sections.getChildAt(i).findViewById(R.id.scrollVwTv)).getText());
        }
    }
}
