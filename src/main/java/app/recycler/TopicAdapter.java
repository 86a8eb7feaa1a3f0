/*
 * Shows topic strings as plain text cards in a RecyclerView and reports a tapped topic through the
 * same SectionClickListener used for sections. Unlike the section list, it draws no icon and no
 * alternating background. Each bind only sets the text and a click handler for that position.
 */
package app.recycler;

import soltelin.physics.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder>
{
    private final List<String> topics;
    private final Context context;
    private SectionClickListener listener;
    
    public static class TopicViewHolder extends RecyclerView.ViewHolder
    {
        public TextView topicText;
        public CardView topicCard;
        
        public TopicViewHolder(View v)
        {
            super(v);
            topicText = v.findViewById(R.id.tv_topic);
            topicCard = v.findViewById(R.id.cv_topic);
        }
    }
    
    public TopicAdapter(Context context, List<String> topics, SectionClickListener listener)
    {
        this.context = context;
        this.topics = topics;
        this.listener = listener;
    }
    
    @Override
    public int getItemCount()
    {
        // The given list's size is the row count; the list is used as passed in, with no copy.
        return this.topics.size();
    }
    
    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position)
    {
        holder.topicText.setText(topics.get(position));
        
        // The listener is set again on each bind, so a recycled card always reports the topic of
        // the row it now shows.
        holder.topicCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String clickedTopic = topics.get(position);
                // Topic taps go through onSectionClick, so the listener gets the topic string the
                // same way it gets a section title and cannot tell them apart by callback.
                listener.onSectionClick(clickedTopic);
            }
        });
    }
    
    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View rowView = LayoutInflater.from(context).inflate(R.layout.main_recyclerview_item, parent, false);
        return new TopicViewHolder(rowView);
    }
}
