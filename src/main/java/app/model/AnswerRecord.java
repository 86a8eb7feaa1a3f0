/*
 * Immutable snapshot of one answered question: its number and text, the chosen option, the correct
 * option and whether they matched.
 */
package app.model;

/**
 * What was answered to one question, kept for the result analysis.
 */
public class AnswerRecord
{
    private final int questionNumber;
    private final String questionText;
    private final String yourAnswer;
    private final String correctAnswer;
    /**
     * Stored as the caller gives it rather than recomputed from the two answer strings, so it
     * holds whatever the quiz decided when the answer was given.
     */
    private final boolean correct;
    
    public AnswerRecord(int questionNumber, String questionText, String yourAnswer, String correctAnswer, boolean correct)
    {
        this.questionNumber = questionNumber;
        this.questionText = questionText;
        this.yourAnswer = yourAnswer;
        this.correctAnswer = correctAnswer;
        this.correct = correct;
    }
    
    public int getQuestionNumber()
    {
        return questionNumber;
    }
    
    public String getQuestionText()
    {
        return questionText;
    }
    
    public String getYourAnswer()
    {
        return yourAnswer;
    }
    
    public String getCorrectAnswer()
    {
        return correctAnswer;
    }
    
    public boolean isCorrect()
    {
        return correct;
    }
}
