/*
 * Runs the home screen, which lists the main sections from a string array and routes each tap to
 * notes, statistics, the about screen or a dialog that picks a quiz length. onCreate loads the
 * banner ad and toolbar, counts the launch in AppPrefs and copies the quiz database out of the
 * assets. Until the intro notice has been accepted it shows only the intro dialog; after that each
 * launch posts one of two notifications, chosen by whether the launch count is even, and requests
 * a rating dialog. prefs is assigned in onCreate before recordLaunch, the intro dialog or the
 * launch check read it.
 */
package soltelin.physics.activities;

import soltelin.physics.R;
import soltelin.physics.quiz.MainQuizActivity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsKeys;
import app.core.AssetImageLoader;
import app.core.data.AppPrefs;
import app.core.data.QuizStats;
import app.recycler.SectionAdapter;
import app.recycler.SectionClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.codemybrainsout.ratingdialog.RatingDialog;

import java.util.Arrays;
import java.util.List;

public class MainSectionsActivity extends AppCompatActivity implements SectionClickListener {
	
	private RecyclerView mainRecycler;
	private RecyclerView.LayoutManager layoutManager;
	private SectionAdapter sectionAdapter;
	/**
	 * Labels from R.array.main_sections, handed to the adapter that draws the list.
	 */
	private List<String> sections;
	/**
	 * Created in onCreate; recordLaunch, the intro dialog's button and the launch-count check all
	 * read or write through it.
	 */
	private AppPrefs prefs;
	
	/**
	 * The first launch sets the count to 1 and every later one adds 1 to the stored value, e.g. a
	 * stored 3 becomes 4; the new total is then sent to Firebase Analytics as a user property
	 * string.
	 */
	private void recordLaunch() {
		
	    if (prefs.isFirstLaunch()) {
	    	prefs.setLaunchCount(1);
	    } else {
	    	prefs.setLaunchCount(prefs.getLaunchCount() + 1);
	    } 
	    
	    // Set analytics properties here
	    FirebaseAnalytics mAnalytics = FirebaseAnalytics.getInstance(this);
	   mAnalytics.setUserProperty(AnalyticsKeys.LAUNCH_COUNT, Integer.toString(prefs.getLaunchCount()));
	}
	
	private void setupToolbar() {
		
		Toolbar mToolbar = findViewById(R.id.toolbar);
		this.setSupportActionBar(mToolbar);
		
		TextView mToolbarText = new TextView(this);
		mToolbarText.setLayoutParams(new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mToolbarText.setText(getString(R.string.app_name));
		mToolbarText.setTextSize(24.0f);
		mToolbarText.setTextColor(Color.WHITE);
		
		this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getSupportActionBar().setCustomView(mToolbarText);
	}
	
	/**
	 * The dialog cannot be closed by back or an outside tap, so the only way out is the button
	 * with the checkbox ticked; that also stores the acceptance, which makes onCreate skip this
	 * dialog on later launches.
	 */
	private void showIntroDialog() {
		
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.check_box_dialog);
		d.setCancelable(false);	
		
		TextView tvWhy = d.findViewById(R.id.tv_1btn_footer_1);
		TextView tvNote = d.findViewById(R.id.tv_1btn_footer_2);
		Button btnOk = d.findViewById(R.id.btn_1btn_footer);
		final CheckBox cbIgnore = d.findViewById(R.id.checkbox);
		
		tvWhy.setText(R.string.intro_title);
		tvNote.setText(R.string.intro_info);
		btnOk.setText("I Understand");
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(cbIgnore.isChecked()) {
					
					prefs.setIntroAccepted();
					d.dismiss();
				} else {
					
					// With the box unticked the dialog stays open and a centred toast asks the
					// user to read the notice.
					Toast toast = Toast.makeText(MainSectionsActivity.this, "Please read the notice", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					}
					
				}
			});
		
		d.show();
	}
	

	
	/**
	 * Each button starts MainQuizActivity with a QUIZ_NUMBER extra and closes the dialog:
	 * btn_quiz10 sends 20, btn_quiz20 sends 25 and btn_quiz25 sends 40.
	 */
	private void showQuizMenu() {
		
		final Dialog d = new Dialog(this);
		d.setContentView(R.layout.quiz_menu_dialog);
		d.setTitle("Set Number of Questions");
		d.setCancelable(true);
		
		ImageView iconMenu = d.findViewById(R.id.quiz_menu_icon);
		iconMenu.setImageResource(R.mipmap.ic_launcher);
		
		Button bTwenty = d.findViewById(R.id.btn_quiz10);
		bTwenty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(), MainQuizActivity.class);
				intent.putExtra("QUIZ_NUMBER", 20);
				startActivity(intent);
				// Dismissing after startActivity means the dialog is gone when the user comes back
				// to this screen.
				d.dismiss();
				}
			});
		
		Button bTwentyFive = d.findViewById(R.id.btn_quiz20);
		bTwentyFive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(), MainQuizActivity.class);
				intent.putExtra("QUIZ_NUMBER", 25);
				startActivity(intent);
				d.dismiss();
				}
			});
		
		Button bForty = d.findViewById(R.id.btn_quiz25);
		bForty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(), MainQuizActivity.class);
				intent.putExtra("QUIZ_NUMBER", 40);
				startActivity(intent);
				d.dismiss();
				}
			});

		d.show();
}
	
	// REVISION APPS NOTIFICATION
	void showRevisionNotification() {
		 NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		    // Notification channels exist only from Android O; on older versions no channel is
		    // created and the builder's channel id has no effect.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		    	// Both notification methods use the channel id default, so they post into one
		    	// channel; creating it again updates its name and description to the latest
		    	// values.
		    	String CHANNEL_ID = "default";// The id of the channel. 
		    	CharSequence name = "Revision Apps";// The user-visible name of the channel.
				int importance = NotificationManager.IMPORTANCE_DEFAULT;
		        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
		        mChannel.setDescription("Revision Apps Alert");
		        notificationManager.createNotificationChannel(mChannel);
		    }

		    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default");
		    builder.setSmallIcon(R.mipmap.ic_launcher);
		    builder.setContentTitle("Zimsec Revision Apps");
		    builder.setContentText("Get more Revision Apps");

		    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
		    style.bigText("Click this notification to view more available Revision Apps you can download.");

		    builder.setStyle(style);
		    builder.setAutoCancel(true);

		    Intent moreAppsIntent = new Intent(getApplicationContext(), MoreAppsActivity.class);
		    // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent for this
		    // target is reused with this intent's extras.
		    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, moreAppsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		    builder.setContentIntent(pendingIntent);
		    // Notification id 0 is shared with showScienceQuizNotification, so posting either
		    // replaces one from the other that is still visible; auto-cancel removes it once
		    // tapped.
		    notificationManager.notify(0, builder.build());
	}
	
	// SCIENCE QUIZ NOTIFICATION
	void showScienceQuizNotification(int bestScore) {
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	    	String CHANNEL_ID = "default";// The id of the channel. 
	    	CharSequence name = "Science Quiz";// The user-visible name of the channel.
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
	        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
	        mChannel.setDescription("Science Quiz Alert");
	        notificationManager.createNotificationChannel(mChannel);
	    	}

	    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default");
	    builder.setSmallIcon(R.mipmap.ic_launcher);
	    builder.setContentTitle(getString(R.string.app_name));
	    builder.setContentText("Try the Science Quiz");

	    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
	    // Example: with a best score of 14 the expanded text ends with Your best score is 14.
	    style.bigText("Try the " + getString(R.string.app_name) + " quiz to see how much you score." + " Your best score is " + bestScore + ".");

	    builder.setStyle(style);
	    builder.setAutoCancel(true);

	    Intent intent = new Intent(getApplicationContext(), MainQuizActivity.class);
		// Tapping the notification opens a 20-question quiz, the same value the first quiz-menu
		// button sends.
		intent.putExtra("QUIZ_NUMBER", 20);
	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    builder.setContentIntent(pendingIntent);
	    notificationManager.notify(0, builder.build()); 
	}
	
	@Override
	public void onSectionClick(String section) {
		
		Intent intent;
		
		// Labels are matched by case-sensitive substring in this order, so a label holding two
		// keys goes to the first; multiple choice opens the quiz dialog instead of an activity,
		// and an unmatched label does nothing.
		if(section.contains("about us")) {
			
			intent = new Intent(this, AboutActivity.class);
		} 
		else if(section.contains("multiple choice")) {
			showQuizMenu();
			return;
		}
		else if(section.contains("notes")) {
			intent = new Intent(getApplicationContext(), NotesActivity.class);
		}
		else if(section.contains("my stats")) {
			intent = new Intent(getApplicationContext(), StatsActivity.class);
		}
		else {
			return;
		}
		
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A fresh AppPrefs reads the link-click count that WebViewActivity raises, and reports it
		// to analytics as the home screen closes.
		AppPrefs mAppPrefs = new AppPrefs(this);
		FirebaseAnalytics.getInstance(this).setUserProperty(AnalyticsKeys.LINK_CLICKS, Integer.toString(mAppPrefs.getLinkClicks()));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recyclerview);
		
		//-----------------------AdMob-----------------------//
		// Initialize the Google Mobile Ads SDK..
	    MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
	    // Gets the ad view defined in layout/activity_recyclerview.xml.
	    AdView adView = findViewById(R.id.adView);
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		//-----------------------AdMob-----------------------//
	    
	   
	    // Load prefs
	    prefs= new AppPrefs(this);
	    
		 // The toolbar lookup needs the layout set at the top of onCreate.
		 setupToolbar();
		    
		 // Count this launch
		 recordLaunch();
		 
	    // Take/copy quiz database from assets
		AssetImageLoader.copyAsset(getApplicationContext(), "databases/quiz.db", "quiz.db");
		
	    // Show intro dialog until the notice has been accepted.
		if(!prefs.isIntroAccepted()) {
			
			// While the notice is not yet accepted, no notification and no rating dialog are
			// requested on this launch.
			showIntroDialog();
		} else {
			
			// The count already includes this launch, since recordLaunch ran above; e.g. the
			// fourth launch gives 4, which is even, so the quiz notification is posted, while the
			// fifth posts the revision one.
			int launchNum = prefs.getLaunchCount();
			
			// Show NOTIFICATION every even launch num.
			if(launchNum % 2 == 0) {
				// Get best score
				QuizStats mStats = new QuizStats(this);
				// The stored best score is passed into the quiz notification text.
				int best = mStats.getBestScore();
				// Show science quiz notification
				showScienceQuizNotification(best);
			} else {
				showRevisionNotification();
			}
			
			// Show Feedback Dialog
			RatingDialog.Builder feedback = new RatingDialog.Builder(this);
		    feedback.threshold(3);
		    feedback.ratingBarColor(R.color.colorAccent);
		    feedback.playstoreUrl(getString(R.string.app_link));
		    feedback.onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
				
				@Override
				public void onFormSubmitted(String userInput) {
					
					// Submitted feedback is only written to the log under the app name tag.
					Log.i(getString(R.string.app_name), "Feedback:"+ userInput);
					
				}
			});
		    // Requested on every launch once the intro has been accepted.
		    feedback.build().show();
		}
	    
	    // Get app sections	
	    sections = Arrays.asList(getResources().getStringArray(R.array.main_sections));
	    mainRecycler = findViewById(R.id.recyclerview_main);
	    layoutManager = new LinearLayoutManager(this);
	    mainRecycler.setLayoutManager(layoutManager);
	    // This activity is both the context and the click listener, so list taps reach
	    // onSectionClick.
	    sectionAdapter = new SectionAdapter(this, sections, this);
	    mainRecycler.setAdapter(sectionAdapter);
	}
}
