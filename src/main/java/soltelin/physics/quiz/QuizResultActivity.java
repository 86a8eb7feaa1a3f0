/*
 * Shows the score of a finished quiz as two circles, one with the percentage right and one with
 * the remainder. A button opens the per-question analysis. The screen reads the "TOTAL_SCORE" and
 * "RESULT_OBJECT" string extras from the launching intent. It forwards the JSON unchanged as the
 * "RESULT" extra to ResultAnalysisActivity.
 */
package soltelin.physics.quiz;

import soltelin.physics.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.pavlospt.CircleView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class QuizResultActivity extends AppCompatActivity
{
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        setTitle("Results");
    
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        
        setupToolbar();
        
        // Kept final so the click handler below can forward the same JSON string without parsing
        // it here.
        final String resultJson = getIntent().getExtras().getString("RESULT_OBJECT");
        
        // A string such as "66.0" is parsed and truncated to 66, so the circles show "66%" and
        // "34%".
        double score = Double.parseDouble(getIntent().getExtras().getString("TOTAL_SCORE"));
        int scoreInt = (int) score;
        
        CircleView pass = findViewById(R.id.pass);
        CircleView fail = findViewById(R.id.fail);
        pass.setTitleText(String.valueOf(scoreInt)+"%");
        // The second circle shows the remainder, so the two values always add up to 100.
        fail.setTitleText(String.valueOf(100-scoreInt)+"%");
        
        Button viewResult = findViewById(R.id.view_result);
        viewResult.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent resultAnalysisIntent = new Intent(QuizResultActivity.this, ResultAnalysisActivity.class);
                resultAnalysisIntent.putExtra("RESULT", resultJson);
                startActivity(resultAnalysisIntent);
                // Finishing here means Back from the analysis does not return to this screen.
                finish();
            }
        });
    }
    
    /**
     * Same custom-title toolbar as the quiz screen, with the fixed text "Quiz Results" instead of
     * the app name.
     */
    private void setupToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    
        TextView display = new TextView(this);
        display.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
    
        display.setText("Quiz Results");
        display.setTextSize(24);
        display.setTextColor(Color.WHITE);
    
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(display);
    }
}
