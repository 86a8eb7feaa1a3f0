/*
 * Immutable row of the questions table. checkAnswer compares a chosen option's text with the
 * stored correct text, so grading depends on the answer column matching one option exactly.
 */
package app.model;

/**
 * One multiple-choice question with four options, one of which is the correct answer.
 */
public class Question
{
    /**
     * QuestionLoader fills this from the table's id column.
     */
    private final int questionNumber;
    private final String questionText;
    private final String optionOne;
    private final String optionTwo;
    private final String optionThree;
    private final String optionFour;
    private final String correctAnswer;
    
    public Question(int questionNumber, String questionText, String optionOne, String optionTwo,
                    String optionThree, String optionFour, String correctAnswer)
    {
        this.questionNumber = questionNumber;
        this.questionText = questionText;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.correctAnswer = correctAnswer;
    }
    
    /**
     * True when the chosen option's text is the correct answer.
     */
    public boolean checkAnswer(String answer)
    {
        // Called on the stored answer, so a null argument simply gives false. The match is exact
        // and case-sensitive: "Joule" does not match "joule".
        return correctAnswer.equals(answer);
    }
    
    public int getQuestionNumber()
    {
        return questionNumber;
    }
    
    public String getQuestionText()
    {
        return questionText;
    }
    
    public String getOptionOne()
    {
        return optionOne;
    }
    
    public String getOptionTwo()
    {
        return optionTwo;
    }
    
    public String getOptionThree()
    {
        return optionThree;
    }
    
    public String getOptionFour()
    {
        return optionFour;
    }
    
    public String getCorrectAnswer()
    {
        return correctAnswer;
    }
}
