/*
 * Mutable tally filled during one quiz. addCorrect adds to the running count, and getRecords
 * returns the live list, so changes a caller makes to it show up here.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The count of correct answers in one quiz and a record of every answer, passed on as JSON.
 */
public class QuizScore
{
    private int correctCount;
    private List<AnswerRecord> records = new ArrayList<>();
    
    public void addCorrect(int count)
    {
        correctCount += count;
    }
    
    public void addRecord(AnswerRecord record)
    {
        records.add(record);
    }
    
    public int getCorrectCount()
    {
        return correctCount;
    }
    
    public List<AnswerRecord> getRecords()
    {
        return records;
    }
}
