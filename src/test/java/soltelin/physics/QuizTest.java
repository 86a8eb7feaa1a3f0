/*
 * Plays whole quizzes through the real screens and checks what they store and show: the question
 * counter, the right or wrong option chosen for each question, the score passed to the result
 * screen, the saved statistics, the quit dialog, the result circles, the analysis rows and the
 * stats screen. Answers are picked by looking up each shown question in the same quiz.db the app
 * reads, so the number of right answers is exact.
 */
package soltelin.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltelin.physics.AppFlow.idle;
import static soltelin.physics.AppFlow.launchHomeAndAccept;
import static soltelin.physics.AppFlow.openNext;
import static soltelin.physics.AppFlow.tapRow;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pavlospt.CircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.data.QuizStats;
import app.data.QuestionLoader;
import app.model.Question;
import soltelin.physics.activities.MainSectionsActivity;
import soltelin.physics.activities.StatsActivity;
import soltelin.physics.quiz.MainQuizActivity;
import soltelin.physics.quiz.QuizResultActivity;
import soltelin.physics.quiz.ResultAnalysisActivity;

@RunWith(RobolectricTestRunner.class)
public class QuizTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The four radio buttons, in the order they are tried when picking an answer.
     */
    private static final int[] OPTIONS = {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four};
    
    /** Starts a quiz of 20 from Home's quiz menu, as a person does. */
    private MainQuizActivity startQuiz(MainSectionsActivity home) throws Exception
    {
        tapRow(home, R.id.scrollVwTv, "multiple choice quiz");
        // btn_quiz10 starts a 20-question quiz, as HomeTest checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quiz10).performClick();
        return openNext(home);
    }
    
    /** Answers every question, the first `right` ones correctly, and returns the questions shown. */
    private Set<String> answer(MainQuizActivity quiz, int right)
    {
        // Maps question text to correct-answer text; if two rows share the same text, only the
        // last row's answer is kept.
        Map<String, String> key = new HashMap<>();
        for (Question q : new QuestionLoader(context).loadQuestions())
        {
            key.put(q.getQuestionText(), q.getCorrectAnswer());
        }
        Set<String> shown = new HashSet<>();
        // Runs until the quiz finishes itself after the last Next, so the loop never counts
        // questions on its own.
        for (int i = 0; !quiz.isFinishing(); i++)
        {
            assertEquals("Question " + (i + 1) + " of 20", ((TextView) quiz.findViewById(R.id.question_number)).getText().toString());
            String question = ((TextView) quiz.findViewById(R.id.question)).getText().toString();
            shown.add(question);
            for (int id : OPTIONS)
            {
                RadioButton option = quiz.findViewById(id);
                // Picks the first option whose match with the key equals i < right. With right set
                // to 10, questions 1 to 10 get the correct option and questions 11 to 20 get the
                // first wrong one.
                if (option.getText().toString().equals(key.get(question)) == (i < right))
                {
                    option.setChecked(true);
                    break;
                }
            }
            quiz.findViewById(R.id.next_quiz).performClick();
        }
        return shown;
    }
    
    @Test
    public void quizAsksDistinctQuestionsAndSavesTheScoreBeforeTheResult() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        MainQuizActivity quiz = startQuiz(home);
        // The attempt is saved when the quiz opens, before any answer is given.
        assertEquals(1, new QuizStats(context).getAttemptCount());
        
        quiz.findViewById(R.id.next_quiz).performClick();
        // Pressing Next with nothing chosen only shows a toast and stays on question 1.
        assertEquals("You must select an answer", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1 of 20", ((TextView) quiz.findViewById(R.id.question_number)).getText().toString());
        
        // Twenty distinct texts show that no question repeats; 10 right out of 20 then gives the
        // score string 50.0.
        assertEquals(20, answer(quiz, 10).size());
        QuizResultActivity result = openNext(quiz);
        assertEquals("50.0", result.getIntent().getStringExtra("TOTAL_SCORE"));
        QuizStats stats = new QuizStats(context);
        assertEquals(1, stats.getCompletedCount());
        assertEquals(1, stats.getPassCount());
        // A score of exactly 50 counts as a pass and becomes both the best and the worst score
        // after the first quiz.
        assertEquals(50, stats.getBestScore());
        assertEquals(50, stats.getWorstScore());
    }
    
    @Test
    public void laterScoresMoveHighAndLowAndBelowFiftyIsAFail() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        // Scores of 10, 9 and 19 right out of 20 give 50, 45 and 95: two passes, one fail, a best
        // of 95 and a worst of 45.
        answer(startQuiz(home), 10);
        answer(startQuiz(home), 9);
        answer(startQuiz(home), 19);
        QuizStats stats = new QuizStats(context);
        assertEquals(3, stats.getAttemptCount());
        assertEquals(2, stats.getPassCount());
        assertEquals(1, stats.getFailCount());
        assertEquals(95, stats.getBestScore());
        assertEquals(45, stats.getWorstScore());
        
        // A score of 0 lowers the worst to 0, and a later 95 leaves it there.
        answer(startQuiz(home), 0);
        answer(startQuiz(home), 19);
        assertEquals(0, new QuizStats(context).getWorstScore());
    }
    
    @Test
    public void quizWithNoQuestionsSaysNoQuizYet() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        // Asking for 0 questions starts the quiz screen directly, bypassing the menu.
        home.startActivity(new android.content.Intent(home, MainQuizActivity.class).putExtra("QUIZ_NUMBER", 0));
        MainQuizActivity quiz = openNext(home);
        assertEquals("No quiz yet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, quiz.findViewById(R.id.answer_one).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.next_quiz).getVisibility());
        // With no questions, the answer and Next views are hidden and no attempt is recorded.
        assertEquals(0, new QuizStats(context).getAttemptCount());
    }
    
    @Test
    public void backAsksBeforeQuittingTheQuiz() throws Exception
    {
        MainQuizActivity quiz = startQuiz(launchHomeAndAccept());
        quiz.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you Sure you want to quit this quiz?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels and keeps the quiz open; the positive button below quits it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quiz.isFinishing());
        
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(quiz.isFinishing());
    }
    
    @Test
    public void resultShowsScoreCirclesAndOpensTheAnalysis() throws Exception
    {
        MainQuizActivity quiz = startQuiz(launchHomeAndAccept());
        answer(quiz, 15);
        QuizResultActivity result = openNext(quiz);
        // 15 right out of 20 is 75% passed and 25% failed; the circle labels are read from
        // CircleView's private titleText field.
        assertEquals("75%", ReflectionHelpers.getField((CircleView) result.findViewById(R.id.pass), "titleText"));
        assertEquals("25%", ReflectionHelpers.getField((CircleView) result.findViewById(R.id.fail), "titleText"));
        
        result.findViewById(R.id.view_result).performClick();
        // The result screen finishes as it starts the analysis, and peek leaves that intent
        // queued.
        assertTrue(result.isFinishing());
        assertEquals(ResultAnalysisActivity.class.getName(), shadowOf(result).peekNextStartedActivity().getComponent().getClassName());
    }
    
    @Test
    public void analysisListsEveryAnswerWithARightOrWrongIcon() throws Exception
    {
        MainQuizActivity quiz = startQuiz(launchHomeAndAccept());
        // One right answer makes row 0 correct and row 1 wrong, since rows follow the answer
        // order.
        answer(quiz, 1);
        QuizResultActivity result = openNext(quiz);
        result.findViewById(R.id.view_result).performClick();
        ResultAnalysisActivity analysis = openNext(result);
        
        RecyclerView rows = analysis.findViewById(R.id.recyclerview_main);
        assertEquals(20, rows.getAdapter().getItemCount());
        View right = rows.getChildAt(0);
        View wrong = rows.getChildAt(1);
        // A right row shows identical chosen and correct texts, while a wrong row shows different
        // ones.
        assertEquals(((TextView) right.findViewById(R.id.your_answer)).getText(), ((TextView) right.findViewById(R.id.correct_answer)).getText());
        assertFalse(((TextView) wrong.findViewById(R.id.your_answer)).getText().equals(((TextView) wrong.findViewById(R.id.correct_answer)).getText()));
        assertEquals(R.drawable.answer_right, shadowOf(((ImageView) right.findViewById(R.id.question_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.answer_wrong, shadowOf(((ImageView) wrong.findViewById(R.id.question_icon)).getDrawable()).getCreatedFromResId());
        assertFalse(((TextView) right.findViewById(R.id.real_question)).getText().toString().isEmpty());
    }
    
    @Test
    public void statsShowWhatTheQuizzesStored() throws Exception
    {
        MainSectionsActivity home = launchHomeAndAccept();
        answer(startQuiz(home), 16);
        answer(startQuiz(home), 4);
        // The third quiz is started but not answered, giving 3 attempts and 2 completed; 16 right
        // is a pass at 80, and 4 right is a fail at 20.
        startQuiz(home);
        
        tapRow(home, R.id.scrollVwTv, "my stats");
        StatsActivity stats = openNext(home);
        int[] ids = {R.id.tv_attempts, R.id.tv_attempts_complete, R.id.tv_passes, R.id.tv_fails, R.id.tv_best, R.id.tv_worst};
        String[] shown = {"3", "2", "1", "1", "80", "20"};
        for (int i = 0; i < ids.length; i++)
        {
            assertEquals(shown[i], ((TextView) stats.findViewById(ids[i])).getText().toString());
        }
    }
}
