/*
 * Shows the quiz statistics stored by QuizStats, writing each count or score as plain text into
 * its own TextView. The values are read once in onCreate, so they show the stored figures as they
 * were when the screen was created. Back closes the screen directly.
 */
package soltelin.physics.activities;

import soltelin.physics.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.data.QuizStats;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class StatsActivity extends AppCompatActivity {
	
	private QuizStats stats;
		
	/**
	 * Needs the layout set first, so it runs after setContentView; the custom TextView replaces
	 * the default toolbar title with Statistics.
	 */
	private void setupToolbar() {
		
		Toolbar mToolbar = findViewById(R.id.toolbar);
		this.setSupportActionBar(mToolbar);
		
		TextView mToolbarText = new TextView(this);
		mToolbarText.setLayoutParams(new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mToolbarText.setText("Statistics");
		mToolbarText.setTextSize(24.0f);
		mToolbarText.setTextColor(Color.WHITE);
		
		this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getSupportActionBar().setCustomView(mToolbarText);
	}
	
	@Override
	public void onBackPressed() {
		// Back finishes the activity without calling the default handler; either way this screen
		// closes and the previous one shows.
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stats);
		
		
		//-----------------------AdMob-----------------------//
		// Initialize the Google Mobile Ads SDK..
	    MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
	    // Gets the ad view defined in activity_stats.xml.
	    AdView adView = findViewById(R.id.adView);
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		//-----------------------AdMob-----------------------//
	    
	    setupToolbar();
	    
	    // QuizStats is built with this activity as its context; each getter's int becomes text
	    // through String.valueOf, so e.g. a best score of 17 shows as 17.
	    stats = new QuizStats(this);
	    TextView attemptsResult = this.findViewById(R.id.tv_attempts);
	    attemptsResult.setText(String.valueOf(stats.getAttemptCount()));
	    
	    TextView completeResult = this.findViewById(R.id.tv_attempts_complete);
	    completeResult.setText(String.valueOf(stats.getCompletedCount()));
	    
	    TextView passResult = this.findViewById(R.id.tv_passes);
	    passResult.setText(String.valueOf(stats.getPassCount()));
	    
	    TextView failResult = this.findViewById(R.id.tv_fails);
	    failResult.setText(String.valueOf(stats.getFailCount()));
	    
	    TextView bestResult = this.findViewById(R.id.tv_best);
	    bestResult.setText(String.valueOf(stats.getBestScore()));
	    
	    TextView worstResult = this.findViewById(R.id.tv_worst);
	    worstResult.setText(String.valueOf(stats.getWorstScore()));
	}
}
