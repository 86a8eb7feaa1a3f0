/*
 * Covers the launcher screen end to end: section cards, the launch counter and its analytics, the
 * one-time intro notice, launch notifications, the rating dialog, section and quiz-menu
 * navigation, and the back key. Robolectric gives each test a fresh application, so preferences,
 * logs and the copied database start empty, and the counts below begin at zero.
 */
package soltelin.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltelin.physics.AppFlow.idle;
import static soltelin.physics.AppFlow.launchHome;
import static soltelin.physics.AppFlow.launchHomeAndAccept;
import static soltelin.physics.AppFlow.nextStarted;
import static soltelin.physics.AppFlow.tapRow;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.data.AppPrefs;
import app.core.data.QuizStats;
import soltelin.physics.activities.AboutActivity;
import soltelin.physics.activities.MainSectionsActivity;
import soltelin.physics.activities.MoreAppsActivity;
import soltelin.physics.activities.NotesActivity;
import soltelin.physics.activities.StatsActivity;
import soltelin.physics.quiz.MainQuizActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    
    /**
     * Reads analytics reports back from the FirebaseAnalytics log tag, keeping the values of
     * key=value messages in logged order. For the key launch_count, "launch_count=3" yields "3".
     */
    private List<String> analytics(String key)
    {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
        {
            if (item.msg.startsWith(key + "="))
            {
                // Skips the key and the equals sign, hence length + 1.
                values.add(item.msg.substring(key.length() + 1));
            }
        }
        return values;
    }
    
    @Test
    public void homeListsSectionCardsCountsTheLaunchAndCopiesTheQuizDatabase()
    {
        MainSectionsActivity home = launchHome();
        
        RecyclerView list = home.findViewById(R.id.recyclerview_main);
        String[] sections = context.getResources().getStringArray(R.array.main_sections);
        // There is one card per entry of main_sections, and every card must be laid out, since
        // only laid-out children are counted.
        assertEquals(sections.length, list.getChildCount());
        for (int i = 0; i < sections.length; i++)
        {
            assertEquals(sections[i], ((TextView) list.getChildAt(i).findViewById(R.id.scrollVwTv)).getText().toString());
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.srollVwImgVw)).getDrawable());
            // Cards alternate backgrounds by position: 0, 2 and 4 use primary_gradient, and 1, 3
            // and 5 use accent_gradient.
            int gradient = i % 2 == 0 ? R.drawable.primary_gradient : R.drawable.accent_gradient;
            assertEquals(gradient, shadowOf(list.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        // One launch stores 1, reports launch_count=1 once, and leaves a non-empty quiz.db copied
        // from the assets.
        assertEquals(1, new AppPrefs(context).getLaunchCount());
        assertEquals(List.of("1"), analytics("launch_count"));
        assertTrue(context.getDatabasePath("quiz.db").length() > 0);
    }
    
    @Test
    public void eachLaterLaunchAddsOneToTheCount()
    {
        launchHome();
        launchHome();
        launchHome();
        assertEquals(3, new AppPrefs(context).getLaunchCount());
        // Every launch reports its new count, so three launches log 1, 2 and 3 in that order.
        assertEquals(List.of("1", "2", "3"), analytics("launch_count"));
    }
    
    @Test
    public void introNoticeStaysUntilTickedThenNotShownAgain()
    {
        launchHome();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.intro_title), ((TextView) intro.findViewById(R.id.tv_1btn_footer_1)).getText().toString());
        
        // Pressing the button without ticking the box only shows a toast; the dialog stays open
        // and nothing is stored.
        intro.findViewById(R.id.btn_1btn_footer).performClick();
        assertEquals("Please read the notice", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isShowing());
        assertFalse(new AppPrefs(context).isIntroAccepted());
        
        ((CheckBox) intro.findViewById(R.id.checkbox)).setChecked(true);
        intro.findViewById(R.id.btn_1btn_footer).performClick();
        assertFalse(intro.isShowing());
        assertTrue(new AppPrefs(context).isIntroAccepted());
        
        launchHome();
        // On the next launch the newest dialog has no checkbox, so the intro is not shown a second
        // time.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.checkbox));
    }
    
    @Test
    public void acceptedLaunchPostsQuizNotificationOnEvenCountAndAppsNotificationOnOdd()
    {
        launchHomeAndAccept();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Launch 1 ends with the intro accepted and posts nothing.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        QuizStats stats = new QuizStats(context);
        // A stored high score of 70 must appear in the text of the next notification.
        stats.setHighScore(70);
        stats.save();
        
        launchHome();
        // Launch 2, an even count, posts notification id 0, which opens the quiz with QUIZ_NUMBER
        // 20.
        Notification quiz = shadowOf(manager).getNotification(0);
        assertTrue(quiz.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().endsWith("Your best score is 70."));
        Intent quizIntent = shadowOf(quiz.contentIntent).getSavedIntent();
        assertEquals(MainQuizActivity.class.getName(), quizIntent.getComponent().getClassName());
        assertEquals(20, quizIntent.getIntExtra("QUIZ_NUMBER", 0));
        
        launchHome();
        // Launch 3, an odd count, posts under the same id 0, so the lookup now finds the apps
        // notification pointing at MoreAppsActivity.
        Notification apps = shadowOf(manager).getNotification(0);
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(apps.contentIntent).getSavedIntent().getComponent().getClassName());
    }
    
    @Test
    public void feedbackFormTextIsLogged()
    {
        launchHomeAndAccept();
        // The second launch, after the intro was accepted, shows the rating dialog.
        launchHome();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        
        ((RatingBar) rating.findViewById(R.id.dialog_rating_rating_bar)).setRating(1);
        ((EditText) rating.findViewById(R.id.dialog_rating_feedback)).setText("More questions please");
        rating.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(context.getString(R.string.app_name)))
        {
            // The submitted text is logged under the app-name tag with a "Feedback:" prefix; any
            // matching line passes the check.
            logged |= item.msg.equals("Feedback:More questions please");
        }
        assertTrue(logged);
    }
    
    @Test
    public void sectionTapsOpenTheirScreens()
    {
        MainSectionsActivity home = launchHomeAndAccept();
        
        tapRow(home, R.id.scrollVwTv, "about us");
        // Each tap starts one screen, and nextStarted consumes that intent, so the next check sees
        // only the result of the next tap.
        assertEquals(AboutActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tapRow(home, R.id.scrollVwTv, "physics notes");
        assertEquals(NotesActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tapRow(home, R.id.scrollVwTv, "my stats");
        assertEquals(StatsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        
        tapRow(home, R.id.scrollVwTv, "multiple choice quiz");
        // The quiz card starts nothing itself and opens the quiz menu dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_quiz10).isShown());
    }
    
    @Test
    public void quizMenuButtonsStartQuizWithTwentyTwentyFiveAndForty()
    {
        MainSectionsActivity home = launchHomeAndAccept();
        // Buttons and counts are paired by index: the button with id btn_quiz10 reads "20
        // Questions" and starts a quiz of 20, btn_quiz20 gives 25, and btn_quiz25 gives 40.
        int[] buttons = {R.id.btn_quiz10, R.id.btn_quiz20, R.id.btn_quiz25};
        int[] counts = {20, 25, 40};
        for (int i = 0; i < buttons.length; i++)
        {
            tapRow(home, R.id.scrollVwTv, "multiple choice quiz");
            Dialog menu = ShadowDialog.getLatestDialog();
            assertEquals(counts[i] + " Questions", ((TextView) menu.findViewById(buttons[i])).getText().toString());
            menu.findViewById(buttons[i]).performClick();
            idle();
            // A tap closes the menu, so each round of the loop reopens it from the card.
            assertFalse(menu.isShowing());
            Intent quiz = nextStarted(home);
            assertEquals(MainQuizActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(counts[i], quiz.getIntExtra("QUIZ_NUMBER", 0));
        }
    }
    
    @Test
    public void backOnHomeSendsLinkClicksAndCloses()
    {
        // Stored before launch so that the back key has a known value, 7, to report as
        // link_clicks.
        new AppPrefs(context).setLinkClicks(7);
        MainSectionsActivity home = launchHomeAndAccept();
        home.onBackPressed();
        assertEquals(List.of("7"), analytics("link_clicks"));
        assertTrue(home.isFinishing());
    }
}
