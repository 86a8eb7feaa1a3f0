/*
 * Binds a list of AnswerRecord objects to result_analysis_item rows held by QuestionViewHolder,
 * one row per record in list order.
 */
package app.recycler;

import soltelin.physics.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AnswerRecord;

import java.util.List;

/**
 * One row per answered question: its number and text, the chosen and the correct answer, and an
 * icon that tells a right answer from a wrong one.
 */
public class ResultAnalysisAdapter extends RecyclerView.Adapter<QuestionViewHolder>
{
    private final Context context;
    private final List<AnswerRecord> records;
    
    public ResultAnalysisAdapter(Context context, List<AnswerRecord> records)
    {
        this.context = context;
        // The list is kept by reference, so later changes to it need a notify call before the rows
        // update.
        this.records = records;
    }
    
    @Override
    public int getItemCount()
    {
        return records.size();
    }
    
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.result_analysis_item, parent, false));
    }
    
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position)
    {
        AnswerRecord record = records.get(position);
        // The icon comes from the stored correct flag, not from comparing the two answer texts.
        holder.questionIcon.setImageResource(record.isCorrect() ? R.drawable.answer_right : R.drawable.answer_wrong);
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        holder.questionNumberText.setText(String.valueOf(record.getQuestionNumber()));
        holder.questionText.setText(record.getQuestionText());
        holder.yourAnswerText.setText(record.getYourAnswer());
        holder.correctAnswerText.setText(record.getCorrectAnswer());
    }
}
