/*
 * Displays one note page from the app's bundled HTML assets, chosen by the unit name passed in the
 * starting intent. Each opening adds one to the stored link-click count, and a one-time
 * auto-rotate hint shows until acknowledged. Back steps through the web view's history first; on
 * leaving, every fifth counted opening also starts MoreAppsActivity.
 */
package soltelin.physics.activities;

import soltelin.physics.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.data.AppPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class WebViewActivity extends AppCompatActivity {
	
	private AppPrefs prefs;
	private WebView webView = null;
	private Bundle extras = null;
	private String unitName = null;
	private String pageUrl = null;
	
	private void showAutoRotateHint() {
		
		if(!prefs.isRotateHintShown()) {
			
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setIcon(R.mipmap.ic_launcher);
			mBuilder.setTitle(getString(R.string.app_name) + " Quick Help");
			mBuilder.setCancelable(false);
			mBuilder.setMessage("Enable Auto-Rotate on your phone to read notes easier.");
			mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// The positive button closes the dialog on its own, so only the flag needs
					// storing.
					prefs.setRotateHintShown();
				}
			});
			
			mBuilder.show();
		}
		
	}
	
	@Override
	public void onBackPressed() {

		if (webView.canGoBack()) { // Check if there is history
			webView.goBack(); // Go to back page of history
		} else {
			int numClicks = prefs.getLinkClicks();
			// The count was already raised in onCreate; e.g. leaving the tenth opened page gives
			// 10 % 5 == 0 and opens the more-apps screen, while the ninth does not.
			if(numClicks % 5 == 0) {
				Intent goToMoreApps = new Intent(this, MoreAppsActivity.class);
				startActivity(goToMoreApps);
			}
			this.finish(); // Close this screen
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		//-----------------------AdMob-----------------------//
		// Initialize the Google Mobile Ads SDK..
	    MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
	    // Gets the ad view defined in layout/activity_webview.xml.
	    AdView adView = this.findViewById(R.id.adView);
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		// -----------------------AdMob-----------------------//
		
		// Count link clicks
		prefs = new AppPrefs(this);
		// Counted before the page loads, so the value checked on back includes this opening.
		prefs.setLinkClicks(prefs.getLinkClicks()+ 1);
		
		// Show hint about auto-rotate
		showAutoRotateHint();
		
		//---------------------------------------------------//
		// Replace the VM policy with an empty one
		StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
		// An empty VmPolicy removes every VM-level StrictMode check for the whole process from
		// this point on.
		StrictMode.setVmPolicy(policy);
		//---------------------------------------------------//
		
		webView = this.findViewById(R.id.webView1);
	    extras = getIntent().getExtras();
	    // extras must be non-null and hold the unit key; NotesActivity puts it there.
	    unitName = extras.getString(getString(R.string.unit));
	    pageUrl = "file:///android_asset/html/" + unitName + ".htm";
	    
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setSupportZoom(false);
	    webView.getSettings().setBuiltInZoomControls(false);
	   
	    webView.loadUrl(pageUrl);
	}
}
