/*
 * Holds the five views of one question row: icon, number, question text, the chosen answer and the
 * correct answer. They are looked up once from the row view, so an adapter can fill them on each
 * bind without searching the layout again.
 */
package app.recycler;

import soltelin.physics.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class QuestionViewHolder extends RecyclerView.ViewHolder
{
    public ImageView questionIcon;
    public TextView questionNumberText;
    public TextView questionText;
    public TextView yourAnswerText;
    public TextView correctAnswerText;
    
    public QuestionViewHolder(View v)
    {
        super(v);
        questionIcon = v.findViewById(R.id.question_icon);
        questionNumberText = v.findViewById(R.id.question_number);
        questionText = v.findViewById(R.id.real_question);
        yourAnswerText = v.findViewById(R.id.your_answer);
        correctAnswerText = v.findViewById(R.id.correct_answer);
    }
}
