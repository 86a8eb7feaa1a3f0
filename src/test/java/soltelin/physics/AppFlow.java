/*
 * Shared Robolectric helpers that walk through the real screens: launch Home, accept its intro
 * dialog, tap a visible list row, and open whatever activity the last tap started. After each step
 * the main looper is idled, so posted work and dialogs settle before a test reads the UI.
 */
package soltelin.physics;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import soltelin.physics.activities.MainSectionsActivity;

/**
 * Drives the app as a person would: starts the launcher screen, taps cards and follows started screens.
 */
final class AppFlow
{
    static MainSectionsActivity launchHome()
    {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // onCreate work and first layout are done before this returns.
        MainSectionsActivity home = Robolectric.buildActivity(MainSectionsActivity.class).setup().get();
        idle();
        return home;
    }
    
    /** Launches Home and accepts the intro notice, as a first-time user does. */
    static MainSectionsActivity launchHomeAndAccept()
    {
        MainSectionsActivity home = launchHome();
        // Assumes the latest dialog is the intro, which holds only on a launch where the intro has
        // not been accepted yet.
        Dialog intro = ShadowDialog.getLatestDialog();
        ((CheckBox) intro.findViewById(R.id.checkbox)).setChecked(true);
        intro.findViewById(R.id.btn_1btn_footer).performClick();
        return home;
    }
    
    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
    
    /** Taps the row of a list whose text view textId shows text. */
    static void tapRow(Activity activity, int textId, String text)
    {
        RecyclerView list = activity.findViewById(R.id.recyclerview_main);
        // Only rows currently laid out as children are searched, so a row scrolled off screen
        // cannot be tapped.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text))
            {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("No row shows " + text);
    }
    
    static Intent nextStarted(Activity activity)
    {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started screens in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }
    
    /** Opens the screen that activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openNext(Activity activity) throws ClassNotFoundException
    {
        Intent intent = nextStarted(activity);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the started intent passes its extras, such as QUIZ_NUMBER, on to the new
        // activity.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }
}
