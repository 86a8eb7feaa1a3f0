/*
 * Shows the about screen: a custom white title in the toolbar, a fixed version line, and two
 * buttons. One button joins the about and licence string resources into a single info dialog; the
 * other opens MoreAppsActivity. onCreate sets the layout before initToolbar runs, because the
 * toolbar is looked up in that layout.
 */
package soltelin.physics.activities;

import soltelin.physics.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends AppCompatActivity
{	

	/**
	 * Installs the layout's Toolbar as the support action bar, then replaces its title with a 24sp
	 * white TextView.
	 */
	private void initToolbar()
	{
		Toolbar aboutToolbar = findViewById(R.id.toolbar);

		this.setSupportActionBar(aboutToolbar);

		TextView mToolbarText = new TextView(this);
		mToolbarText.setLayoutParams(new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mToolbarText.setText("About The App");
		mToolbarText.setTextSize(24.0f);
		mToolbarText.setTextColor(Color.WHITE);

		// Setting the options to DISPLAY_SHOW_CUSTOM alone clears the title flag, so only the
		// custom view appears; getSupportActionBar returns the toolbar only because
		// setSupportActionBar ran first.
		this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getSupportActionBar().setCustomView(mToolbarText);
	}
	
	private void showInfoDialog(String message) {
		
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
		aBuilder.setTitle("INFO");
		aBuilder.setMessage(message);
		aBuilder.setCancelable(true);
		// The listener body is empty because the positive button closes the dialog by itself;
		// setCancelable(true) also lets back or an outside tap close it.
		aBuilder.setPositiveButton("OK, GOT IT", new DialogInterface.OnClickListener()
		  {
		    public void onClick(DialogInterface dialog, int id)
		    {
		      
		    }
		  });
		aBuilder.create().show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		initToolbar();
		
		TextView tvAppVer = this.findViewById(R.id.tv_app_ver);
		tvAppVer.setText("version 20 build 3.3.a");
		
		Button btnMoreAppsAbout = this.findViewById(R.id.abtBtn);
		btnMoreAppsAbout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String aboutText = getString(R.string.about_text);
				String licensesText = getString(R.string.licenses_text);
				
				// Two newlines leave one blank line between the about text and the licence text.
				String infoText = aboutText + "\n\n" + licensesText;
				
				showInfoDialog(infoText);
				}
			});
		
		Button btnMoreApps = this.findViewById(R.id.moreBtn);
		btnMoreApps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, MoreAppsActivity.class);
				startActivity(intent);
				}
			});
	}
}
