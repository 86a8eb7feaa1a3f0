/*
 * Lists the note topics from R.array.topics in a vertical list under a banner ad and the app name
 * as title. Tapping a topic starts WebViewActivity with the topic string as an extra keyed by the
 * R.string.unit text, which WebViewActivity reads back to build the page path. It reuses
 * SectionClickListener, so the adapter reports taps through onSectionClick.
 */
package soltelin.physics.activities;

import soltelin.physics.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.SectionClickListener;
import app.recycler.TopicAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

public class NotesActivity extends AppCompatActivity implements SectionClickListener {
	
	// INIT
		private Toolbar toolbar;
		private TextView titleView;
		private RecyclerView topicList;
		private TopicAdapter topicAdapter;
		private RecyclerView.LayoutManager layoutManager;
		/**
		 * Fixed-size list view of the string array resource; each entry also serves as the name of
		 * its note page.
		 */
		private List<String> topics;
	
	private void setupToolbar() {
		
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		titleView = new TextView(this);
		ActionBar.LayoutParams mlp= new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(mlp);
		titleView.setText(getString(R.string.app_name));
		titleView.setTextSize(24.0f);
		titleView.setTextColor(Color.WHITE);
		
		// Set Options in ActionBar
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(titleView);
	}
	
	
	@Override
	public void onSectionClick(String topic) {
		
		Intent intent = new Intent(this, WebViewActivity.class);
		// The key is the text of R.string.unit, the same key WebViewActivity reads; example: topic
		// Motion leads it to load html/Motion.htm from the assets.
		intent.putExtra(getString(R.string.unit), topic);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared recycler layout also holds the toolbar and adView looked up below.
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
		topics = Arrays.asList(getResources().getStringArray(R.array.topics));
		topicList = findViewById(R.id.recyclerview_main);
		layoutManager = new LinearLayoutManager(this);
		topicList.setLayoutManager(layoutManager);
		// The adapter gets the application context, the topics and this activity as the click
		// listener.
		topicAdapter = new TopicAdapter(getApplicationContext(), topics, this);
		topicList.setAdapter(topicAdapter);
	}

}
