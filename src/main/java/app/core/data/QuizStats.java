/*
 * Caches five counters from the private quiz_stats preferences file in fields. The record and set
 * methods change only the fields, and nothing reaches storage until save() writes all five. load()
 * rereads storage and discards unsaved changes, so a caller must save before another instance or a
 * reload reads the values. Two instances are independent copies, and whichever saves last wins.
 */
package app.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Quiz statistics kept in SharedPreferences: attempts, passes, fails and the high and low scores.
 * The values are read when it is made or loaded, and written by save().
 */
public class QuizStats
{
    private static final String ATTEMPTS = "attempts";
    private static final String PASSES = "passes";
    private static final String FAILS = "fails";
    private static final String HIGH_SCORE = "high_score";
    private static final String LOW_SCORE = "low_score";
    
    private final SharedPreferences prefs;
    private int attempts;
    private int passes;
    private int fails;
    private int highScore;
    private int lowScore;
    
    public QuizStats(Context context)
    {
        prefs = context.getSharedPreferences("quiz_stats", Context.MODE_PRIVATE);
        load();
    }
    
    public void load()
    {
        attempts = prefs.getInt(ATTEMPTS, 0);
        passes = prefs.getInt(PASSES, 0);
        fails = prefs.getInt(FAILS, 0);
        // With nothing stored, both high and low read 0, which is the same as a real score of
        // zero.
        highScore = prefs.getInt(HIGH_SCORE, 0);
        lowScore = prefs.getInt(LOW_SCORE, 0);
    }
    
    public void save()
    {
        // One editor carries all five values, so they are applied together rather than one key at
        // a time.
        prefs.edit().putInt(ATTEMPTS, attempts).putInt(PASSES, passes).putInt(FAILS, fails)
                .putInt(HIGH_SCORE, highScore).putInt(LOW_SCORE, lowScore).apply();
    }
    
    public void recordAttempt()
    {
        attempts++;
    }
    
    public void recordPass()
    {
        passes++;
    }
    
    public void recordFail()
    {
        fails++;
    }
    
    public int getHighScore()
    {
        return highScore;
    }
    
    public void setHighScore(int score)
    {
        highScore = score;
    }
    
    public int getLowScore()
    {
        return lowScore;
    }
    
    public void setLowScore(int score)
    {
        lowScore = score;
    }
    
    public int getBestScore()
    {
        // Returns the same field as getHighScore(); getWorstScore() likewise returns lowScore.
        return highScore;
    }
    
    public int getWorstScore()
    {
        return lowScore;
    }
    
    public int getAttemptCount()
    {
        return attempts;
    }
    
    /**
     * Every finished quiz is either a pass or a fail.
     */
    public int getCompletedCount()
    {
        // Attempts count quizzes begun, so this total can be smaller. For example, three quizzes
        // started with one passed and one failed give 3 attempts but 2 completed.
        return passes + fails;
    }
    
    public int getPassCount()
    {
        return passes;
    }
    
    public int getFailCount()
    {
        return fails;
    }
}
