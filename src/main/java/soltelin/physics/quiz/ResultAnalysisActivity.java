/*
 * Lists each answered question of a finished quiz. It takes the QuizScore JSON from the "RESULT"
 * extra and parses it back with Gson. The record list goes to a ResultAnalysisAdapter shown in a
 * vertical RecyclerView. Nothing is recomputed; the screen only displays what MainQuizActivity
 * recorded.
 */
package soltelin.physics.quiz;

import soltelin.physics.R;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AnswerRecord;
import app.model.QuizScore;
import app.recycler.ResultAnalysisAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.gson.GsonBuilder;

import java.util.List;

public class ResultAnalysisActivity extends AppCompatActivity
{
    private RecyclerView resultList;
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        setTitle("Results Analysis");
        
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        
        setupToolbar();
        
        resultList = findViewById(R.id.recyclerview_main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(linearLayoutManager);
        // The adapter gets its list once and never changes it, so RecyclerView can skip
        // re-measuring its own size when content updates.
        resultList.setHasFixedSize(true);
        
        // The key here is "RESULT", the name QuizResultActivity forwards the JSON under, not the
        // "RESULT_OBJECT" key the quiz screen used.
        String resultJson = getIntent().getExtras().getString("RESULT");
        
        // Gson maps the JSON back onto QuizScore by field name. Only the records are kept; the
        // correct-answer count is not used on this screen.
        List<AnswerRecord> recordList = new GsonBuilder().create().fromJson(resultJson, QuizScore.class).getRecords();
        
        // The adapter gets this activity as its context and the records in the order they were
        // answered.
        ResultAnalysisAdapter adapter = new ResultAnalysisAdapter(this, recordList);
        resultList.setAdapter(adapter);
    }
    
    /**
     * Builds the same white custom title as the results screen, so both screens show "Quiz
     * Results" in the toolbar.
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
