/*
 * Opens the copied quiz.db read-only and turns each row of the questions table into a Question, in
 * cursor order. It closes the database before returning the list.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every question from the quiz database that the home screen copies out of the assets.
 */
public class QuestionLoader
{
    private final Context context;
    
    public QuestionLoader(Context context)
    {
        this.context = context;
    }
    
    public List<Question> loadQuestions()
    {
        List<Question> questions = new ArrayList<>();
        // openDatabase throws if the file is missing, so the asset copy must already have run.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("quiz.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT id, question, option_one, option_two, option_three, option_four, answer FROM questions", null))
        {
            while (c.moveToNext())
            {
                // Column indexes follow the SELECT order above: id becomes the question number,
                // and the answer column holds the text of the correct option.
                questions.add(new Question(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        finally
        {
            db.close();
        }
        return questions;
    }
}
