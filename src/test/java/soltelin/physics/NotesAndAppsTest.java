/*
 * Exercises the notes list, the notes page viewer, the more-apps grid and the about screen, each
 * reached through Home as a user would. The page test tracks a count of opened pages: the rotate
 * hint shows until OK is pressed, and leaving the fifth page starts the more-apps screen.
 */
package soltelin.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltelin.physics.AppFlow.idle;
import static soltelin.physics.AppFlow.launchHomeAndAccept;
import static soltelin.physics.AppFlow.nextStarted;
import static soltelin.physics.AppFlow.openNext;
import static soltelin.physics.AppFlow.tapRow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import soltelin.physics.activities.AboutActivity;
import soltelin.physics.activities.MainSectionsActivity;
import soltelin.physics.activities.MoreAppsActivity;
import soltelin.physics.activities.NotesActivity;
import soltelin.physics.activities.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class NotesAndAppsTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    
    private NotesActivity openNotes() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        tapRow(home, R.id.scrollVwTv, "physics notes");
        // Home starts NotesActivity, and openNext builds it from that intent.
        return openNext(home);
    }
    
    private WebViewActivity openPage(NotesActivity notes, String topic) throws Exception
    {
        // Topic rows are matched on their tv_topic text.
        tapRow(notes, R.id.tv_topic, topic);
        return openNext(notes);
    }
    
    private static String message(Dialog dialog)
    {
        // Reads the message view of an AlertDialog, which uses the platform id
        // android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
    
    @Test
    public void notesListTopicsAndOpenEachTopicsPage() throws Exception
    {
        NotesActivity notes = openNotes();
        String[] topics = context.getResources().getStringArray(R.array.topics);
        RecyclerView list = notes.findViewById(R.id.recyclerview_main);
        // Counted through the adapter rather than the children, because a long topic list may not
        // be fully laid out.
        assertEquals(topics.length, list.getAdapter().getItemCount());
        
        for (String topic : topics)
        {
            // Opening throws if html/<topic>.htm is missing, so every topic in the array must have
            // a page in the assets.
            context.getAssets().open("html/" + topic + ".htm").close();
        }
        WebViewActivity page = openPage(notes, "Motion");
        // The topic travels under an extra key taken from the unit string resource, and it selects
        // the asset page loaded into the WebView.
        assertEquals("Motion", page.getIntent().getStringExtra(context.getString(R.string.unit)));
        assertEquals("file:///android_asset/html/Motion.htm", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
    
    @Test
    public void pagesAreCountedHintStaysUntilOkAndEveryFifthBackOpensMoreApps() throws Exception
    {
        NotesActivity notes = openNotes();
        WebViewActivity page = openPage(notes, "Waves");
        // Page 1 shows the rotate hint; backing out of it only finishes the page and starts
        // nothing.
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable Auto-Rotate on your phone to read notes easier.", message(hint));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        
        page = openPage(notes, "Waves");
        // Page 2 shows the hint again because it was never confirmed; pressing OK stops it for
        // good.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        
        for (int i = 3; i <= 5; i++)
        {
            // Resetting first means a null latest dialog shows that pages 3 to 5 displayed no
            // dialog.
            ShadowDialog.reset();
            page = openPage(notes, "Energy");
            assertNull(ShadowDialog.getLatestDialog());
        }
        WebView web = page.findViewById(R.id.webView1);
        // While the WebView can go back, the back key steps back inside it and the page stays
        // open.
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        
        // With no history left, leaving page 5 finishes it and starts MoreAppsActivity.
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(MoreAppsActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }
    
    @Test
    public void moreAppsGridShowsHintUntilOkAndOpensThePairedLink() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        tapRow(home, R.id.scrollVwTv, "about us");
        AboutActivity about = openNext(home);
        about.findViewById(R.id.moreBtn).performClick();
        MoreAppsActivity apps = openNext(about);
        
        Dialog hint = ShadowDialog.getLatestDialog();
        // The more-apps hint uses the appcompat alert title view, which is why the appcompat R id
        // is used here.
        assertEquals("Get More Revision Apps", ((TextView) hint.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        RecyclerView grid = apps.findViewById(R.id.recyclerview_main);
        // The grid has two columns, with one cell per app name.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] names = context.getResources().getStringArray(R.array.app_names);
        String[] links = context.getResources().getStringArray(R.array.app_links);
        assertEquals(names.length, grid.getAdapter().getItemCount());
        
        // Names and links are paired by index, so tapping the third name must open the third link
        // with ACTION_VIEW.
        tapRow(apps, R.id.tv_more, names[2]);
        Intent view = nextStarted(apps);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(links[2], view.getDataString());
        
        ((AlertDialog) hint).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After OK on the hint, opening the grid again shows no dialog.
        ShadowDialog.reset();
        about.findViewById(R.id.moreBtn).performClick();
        openNext(about);
        assertNull(ShadowDialog.getLatestDialog());
    }
    
    @Test
    public void aboutShowsVersionAndTheAboutAndLicenceText() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        tapRow(home, R.id.scrollVwTv, "about us");
        AboutActivity about = openNext(home);
        assertEquals("version 20 build 3.3.a", ((TextView) about.findViewById(R.id.tv_app_ver)).getText().toString());
        
        about.findViewById(R.id.abtBtn).performClick();
        idle();
        // The about dialog joins the about text and the licence text with one blank line between
        // them.
        assertEquals(context.getString(R.string.about_text) + "\n\n" + context.getString(R.string.licenses_text),
                message(ShadowDialog.getLatestDialog()));
    }
}
