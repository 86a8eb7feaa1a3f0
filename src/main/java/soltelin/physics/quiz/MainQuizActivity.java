/*
 * Runs one multiple-choice quiz. It loads all questions, takes a random subset of the size given
 * by the launching intent's "QUIZ_NUMBER" extra, and shows them one at a time with four radio
 * options. Each Next tap checks the selected option and adds an AnswerRecord to a QuizScore, then
 * either advances or, after the last question, computes a percentage. It then updates the stored
 * high, low, pass and fail figures in QuizStats and starts QuizResultActivity with the score as
 * JSON. currentIndex, currentQuestion and questionCount are shared by the click handler and
 * showCurrentQuestion.
 */
package soltelin.physics.quiz;

import soltelin.physics.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data.QuestionLoader;
import app.model.AnswerRecord;
import app.model.Question;
import app.model.QuizScore;
import app.core.data.QuizStats;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainQuizActivity extends AppCompatActivity
{
    private TextView questionNumberText;
    private TextView questionText;
    private RadioGroup answerOptions;
    private RadioButton optionOne;
    private RadioButton optionTwo;
    private RadioButton optionThree;
    private RadioButton optionFour;
    private Button nextButton;
    
    private List<Question> questions;
    /**
     * Holds every loaded question only until the random subset is picked; it is cleared right
     * after.
     */
    private List<Question> loadedQuestions;
    private Question currentQuestion;
    private int currentIndex = 0;
    private int questionCount;
    
    /**
     * Overwritten from the intent extra in onCreate before it is read.
     */
    private int requestedCount = -5;
    
    private QuizScore quizScore;
    
    private QuizStats quizStorage;
    
    @Override
    public void onBackPressed()
    {
        confirmQuit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main);
    
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        
        setupToolbar();
        quizStorage = new QuizStats(this);
        // Stats are loaded before any update, so the attempt, score and pass or fail counts
        // written later build on the stored values.
        quizStorage.load();
        quizScore = new QuizScore();
        
        questionNumberText = findViewById(R.id.question_number);
        questionText = findViewById(R.id.question);
        answerOptions = findViewById(R.id.answer_options);
        optionOne = findViewById(R.id.answer_one);
        optionTwo = findViewById(R.id.answer_two);
        optionThree = findViewById(R.id.answer_three);
        optionFour = findViewById(R.id.answer_four);
        nextButton = findViewById(R.id.next_quiz);
    
        QuestionLoader questionLoader = new QuestionLoader(this);
        loadedQuestions = questionLoader.loadQuestions();
        
        // getInt returns 0 when the extra is missing, which gives an empty subset and the "No quiz
        // yet" branch.
        requestedCount = getIntent().getExtras().getInt("QUIZ_NUMBER");
        questions = pickRandomQuestions(requestedCount, loadedQuestions);
        
        // Clearing this list leaves questions intact, since pickRandomQuestions shuffled a copy
        // and took its sublist from that copy.
        loadedQuestions.clear();
        
        if(questions.size() > 0)
        {
            questionCount = questions.size();
            // The attempt is counted and saved as soon as a quiz with questions starts, before any
            // answer, so quitting early still counts it.
            quizStorage.recordAttempt();
            quizStorage.save();
            
            showCurrentQuestion();
            
            nextButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A tap with nothing selected only shows a toast; index and score stay
                    // unchanged.
                    if (!optionOne.isChecked() && !optionTwo.isChecked() && !optionThree.isChecked() && !optionFour.isChecked())
                    {
                        Toast.makeText(getApplicationContext(), "You must select an answer", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The answer is compared by the checked button's displayed text, not its
                        // id.
                        if (currentQuestion.checkAnswer(getSelectedAnswerText(answerOptions.getCheckedRadioButtonId())))
                        {
                            quizScore.addCorrect(1);
                            quizScore.addRecord(new AnswerRecord(currentQuestion.getQuestionNumber(), currentQuestion.getQuestionText(), getSelectedAnswerText(answerOptions.getCheckedRadioButtonId()),
                                    currentQuestion.getCorrectAnswer(), true));
                        }
                        else
                        {
                            quizScore.addRecord(new AnswerRecord(currentQuestion.getQuestionNumber(), currentQuestion.getQuestionText(), getSelectedAnswerText(answerOptions.getCheckedRadioButtonId()),
                                    currentQuestion.getCorrectAnswer(), false));
                        }
            
                        // With questionCount 5, taps on indices 0 to 3 advance; the tap on index 4
                        // ends the quiz.
                        if (currentIndex < questionCount - 1)
                        {
                            currentIndex++;
                            showCurrentQuestion();
                        }
                        else
                        {
                            Intent quizResultIntent = new Intent(MainQuizActivity.this, QuizResultActivity.class);
                            // The whole QuizScore, records included, travels as a JSON string
                            // extra that ResultAnalysisActivity later parses back.
                            String resultJson = new GsonBuilder().create().toJson(quizScore);
                            quizResultIntent.putExtra("RESULT_OBJECT", resultJson);
                
                            // The division happens in int before widening, so 2 correct out of 3
                            // gives 200 / 3 = 66 and totalScore is 66.0.
                            double totalScore = (quizScore.getCorrectCount() * 100) / questionCount;
                            // Sent as a string such as "66.0", which QuizResultActivity reads back
                            // with Double.parseDouble.
                            quizResultIntent.putExtra("TOTAL_SCORE", String.valueOf(totalScore));
                
                            int scoreInt = (int) totalScore;
                            saveScore(scoreInt);
                
                            // Show result
                            startActivity(quizResultIntent);
                            // Finishing here removes the quiz from the back stack, so Back on the
                            // results screen does not return to the finished quiz.
                            finish();
                        }
                    }
                }
            });
        }
        else // Show no question found
        {
            // With no questions, the options and Next button are hidden, so no click handler is
            // ever needed.
            optionOne.setVisibility(View.GONE);
            optionTwo.setVisibility(View.GONE);
            optionThree.setVisibility(View.GONE);
            optionFour.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            Toast.makeText(this, "No quiz yet", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void showCurrentQuestion()
    {
        // Clears the previous pick first, so it is not carried into the next question.
        clearSelection();
        // currentIndex 0 with 10 questions shows "Question 1 of 10".
        questionNumberText.setText("Question " + Integer.toString(currentIndex + 1) + " of " + questionCount);
    
        currentQuestion = questions.get(currentIndex);
        
        questionText.setText(currentQuestion.getQuestionText());
        optionOne.setText(currentQuestion.getOptionOne());
        optionTwo.setText(currentQuestion.getOptionTwo());
        optionThree.setText(currentQuestion.getOptionThree());
        optionFour.setText(currentQuestion.getOptionFour());
    }
    
    private List<Question> pickRandomQuestions(int count, List<Question> allQuestions)
    {
        // The shuffle works on a copy, so the caller's list keeps its order. subList accepts a
        // count from 0 up to the list size.
        List<Question> shuffledQuestions = new ArrayList<>(allQuestions);
        Collections.shuffle(shuffledQuestions);
        return shuffledQuestions.subList(0, count);
    }
    
    private void saveScore(int score)
    {
        // Both stored values are read before any write, so the comparisons below use the figures
        // as they were before this quiz.
        int high = quizStorage.getHighScore();
        int low = quizStorage.getLowScore();
        
        // Update high and low score
        if(score > high)
        {
            quizStorage.setHighScore(score);
        }
        
        // Before the first finished quiz there is no low yet, so this score is written as the low
        // whatever its value.
        if(quizStorage.getCompletedCount() == 0)
        {
            quizStorage.setLowScore(score);
        }
        
        // On the first finished quiz, the low has already been set to this score above, so this
        // check can only set the same value again.
        if(score < low)
        {
            quizStorage.setLowScore(score);
        }
        
        // Update passes and fails
        if(score >= 50) // if equal to or more than 50%
        {
            quizStorage.recordPass();
        }
        else
        {
            quizStorage.recordFail();
        }
        
        // One save after all updates writes the high, low and pass or fail changes together.
        quizStorage.save();
    }
    
    /**
     * Maps a checked id to its button's text. An id that matches no button, such as -1 when
     * nothing is checked, yields "". The caller uses this only after confirming a button is
     * checked.
     */
    private String getSelectedAnswerText(int id)
    {
        String answerText = "";
        
        if(id == R.id.answer_one)
        {
            answerText = optionOne.getText().toString();
        }
    
        if(id == R.id.answer_two)
        {
            answerText = optionTwo.getText().toString();
        }
    
        if(id == R.id.answer_three)
        {
            answerText = optionThree.getText().toString();
        }
    
        if(id == R.id.answer_four)
        {
            answerText = optionFour.getText().toString();
        }
        
        return answerText;
    }
    /**
     * Replaces the toolbar title with a white 24sp TextView showing the app name. Passing only
     * DISPLAY_SHOW_CUSTOM to setDisplayOptions replaces all other flags, which hides the default
     * title.
     */
    private void setupToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    
        TextView display = new TextView(this);
        display.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
    
        display.setText(getString(R.string.app_name));
        display.setTextSize(24);
        display.setTextColor(Color.WHITE);
    
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(display);
    }
    
    private void confirmQuit()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to quit this quiz?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getResources().getString(R.string.app_name));
        // The dialog cannot be cancelled by tapping outside it, so it closes only through YES or
        // NO. NO just dismisses it and the quiz continues.
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Leaves without saving a score; the attempt recorded at start stays counted.
                finish();
            }
        });
    
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
        
            }
        });
    
        builder.show();
    }

    private void clearSelection()
    {
        answerOptions.clearCheck();
    }
}
