/*
 * Lists section titles in a RecyclerView as cards that alternate between two gradient backgrounds.
 * Each card carries the title and an icon loaded from assets under icons/. The caller supplies the
 * title list and a SectionClickListener. Binding fills a recycled card by position and sets a
 * click handler that passes that title back. The title string is therefore the label, the icon key
 * and the value reported on tap.
 */
package app.recycler;

import soltelin.physics.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AssetImageLoader;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder>
{
    private final List<String> sections;
    private final Context context;
    private SectionClickListener listener;
    
    public static class SectionViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleText;
        public ImageView sectionImage;
        public CardView sectionCard;
        
        public SectionViewHolder(View v)
        {
            super(v);
            titleText = v.findViewById(R.id.scrollVwTv);
            sectionCard = v.findViewById(R.id.scrollVwCard);
            sectionImage = v.findViewById(R.id.srollVwImgVw);
        }
    }
    
    public SectionAdapter(Context context, List<String> sections, SectionClickListener listener)
    {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }
    
    @Override
    public int getItemCount()
    {
        // The caller's list sets the row count directly, so an empty list shows no cards.
        return this.sections.size();
    }
    
    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position)
    {
        // Even positions get the primary gradient and odd ones the accent gradient, so rows 0, 1,
        // 2 show primary, accent, primary. Both branches set a background because a recycled card
        // would otherwise keep the one from its previous row.
        if(position % 2 == 0)
        {
            holder.sectionCard.setBackground(context.getResources().getDrawable(R.drawable.primary_gradient));
        }
        else
        {
            holder.sectionCard.setBackground(context.getResources().getDrawable(R.drawable.accent_gradient));
        }
        
        holder.titleText.setText(sections.get(position));
        
        // The title "Mechanics" resolves to the asset "icons/Mechanics.png", so each section title
        // must match an icon file name exactly.
        String fileName = "icons/" + sections.get(position) + ".png";
        Bitmap bmp = AssetImageLoader.loadBitmap(context, fileName);
        holder.sectionImage.setImageBitmap(bmp);
        
        // The listener is set again on every bind, replacing the one from the card's previous row.
        holder.sectionCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String clickedSection = sections.get(position);
                // The listener receives the title text itself, not an index, so callers identify
                // sections by their display string.
                listener.onSectionClick(clickedSection);
            }
        });
    }
    
    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated without attaching it; RecyclerView adds it to the parent when it
        // lays the row out.
        View rowView = LayoutInflater.from(context).inflate(R.layout.main_section_item, parent, false);
        return new SectionViewHolder(rowView);
    }
}
