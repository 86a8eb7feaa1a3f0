/*
 * Shows a two-column grid of other apps supplied by MoreAppsAdapter, under a banner ad and a More
 * Apps toolbar title. Tapping a card calls onAppLinkClick, which hands the link to whichever app
 * handles ACTION_VIEW for it. A one-time explanatory dialog appears until its Ok button is
 * pressed, tracked through an AppPrefs flag.
 */
package soltelin.physics.activities;

import soltelin.physics.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.AppPrefs;
import app.recycler.AppLinkListener;
import app.recycler.MoreAppsAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MoreAppsActivity extends AppCompatActivity implements AppLinkListener {
	
	// INIT
	private Toolbar toolbar;
	private TextView titleView;
	private RecyclerView appList;
	private MoreAppsAdapter appAdapter;
	
	/**
	 * The dialog cannot be closed by back or an outside tap, so the flag is set only through Ok,
	 * and until then the dialog appears again on each visit.
	 */
	private void showFirstRunDialog() {
		
		AppPrefs prefs = new AppPrefs(this);
		
		if(!prefs.isMoreAppsHintShown()) {
			
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setIcon(R.mipmap.ic_launcher);
			mBuilder.setTitle("Get More Revision Apps");
			mBuilder.setCancelable(false);
			mBuilder.setMessage("This screen shows more revision apps that you can download for free from Google Play. Just click on the App Card you want.");
			mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// A new AppPrefs inside the listener writes the same stored flag that the
					// outer check read.
					AppPrefs prefs = new AppPrefs(MoreAppsActivity.this);
					prefs.setMoreAppsHintShown();
					dialog.dismiss();
					}
				});
			
			mBuilder.show();
		}
		
	}
	
	private void setupToolbar() {
		
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		titleView = new TextView(this);
		ActionBar.LayoutParams mlp= new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(mlp);
		titleView.setText("More Apps");
		titleView.setTextSize(24.0f);
		titleView.setTextColor(Color.WHITE);
		
		// Set Options in ActionBar
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(titleView);
	}
	
	@Override
	public void onAppLinkClick(String appLink) {
		
		// If no installed app can handle the VIEW intent built from the link, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recyclerview);
		
		//-----------------------AdMob-----------------------//
		// Initialize the Google Mobile Ads SDK..
	    MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
	    // Gets the ad view defined in layout/activity_recyclerview.xml.
	    AdView adView = this.findViewById(R.id.adView);
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		// -----------------------AdMob-----------------------//
		
		setupToolbar();
		showFirstRunDialog();
		
		appList = findViewById(R.id.recyclerview_main);
        // Span count 2 places the app cards in two columns.
        GridLayoutManager appLayoutManager = new GridLayoutManager(this, 2);
        appList.setLayoutManager(appLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip relaying itself out.
        appList.setHasFixedSize(true);
        // The adapter gets the application context and this activity as its link listener, which
        // routes card taps to onAppLinkClick.
        appAdapter = new MoreAppsAdapter(getApplicationContext(), this);
        appList.setAdapter(appAdapter);
	}
}
