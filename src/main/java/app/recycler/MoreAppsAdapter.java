/*
 * Feeds a RecyclerView with one row per entry of two parallel string-array resources, names and
 * links. Each row shows the name, an icon read from the app's assets and a tappable layout. The
 * constructor reads both arrays once. onCreateViewHolder inflates a row and caches its views in
 * the holder, and onBindViewHolder fills them by position. A tap hands the link at the same index
 * to the AppLinkListener given at construction, so the two arrays must line up entry for entry.
 */
package app.recycler;

import soltelin.physics.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AssetImageLoader;

import java.util.Arrays;
import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppViewHolder>
{
    /**
     * The row count comes from this list alone, so appLinks must hold at least as many entries for
     * every row's tap to find a link.
     */
    private final List<String> appNames;
    private final List<String> appLinks;
    private final Context context;
    private final AppLinkListener linkListener;
    
    public static class MoreAppViewHolder extends RecyclerView.ViewHolder
    {
        public TextView appNameText;
        public LinearLayout appLayout;
        public ImageView appIcon;
        
        public MoreAppViewHolder(View v)
        {
            super(v);
            appNameText = v.findViewById(R.id.tv_more);
            appLayout = v.findViewById(R.id.more_apps_linlay);
            appIcon = v.findViewById(R.id.imgvw_more);
        }
    }
    
    public MoreAppsAdapter(Context context, AppLinkListener listener)
    {
        this.context = context;
        this.linkListener = listener;
        
        // Both arrays are read once here; the lists are fixed-size views over the resource arrays
        // and are never changed afterwards.
        appNames = Arrays.asList(context.getResources().getStringArray(R.array.app_names));
        appLinks = Arrays.asList(context.getResources().getStringArray(R.array.app_links));
    }
    
    @Override
    public int getItemCount()
    {
        return this.appNames.size();
    }
    
    @Override
    public void onBindViewHolder(MoreAppViewHolder holder, final int position)
    {
        holder.appNameText.setText(appNames.get(position));
        
        // The icon path is built from the display name itself: a name "Chemistry" loads
        // "moreapps/Chemistry.png". Names must therefore match asset file names exactly, including
        // case.
        String fileName = "moreapps/" + appNames.get(position) + ".png";
        Bitmap bmp = AssetImageLoader.loadBitmap(context, fileName);
        holder.appIcon.setImageBitmap(bmp);
    
        holder.appLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The adapter only reports the link string for the tapped row; what happens with
                // it is up to the listener.
                linkListener.onAppLinkClick(appLinks.get(position));
            }
        });
    }
    
    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved against it.
        View rowView = LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false);
        return new MoreAppViewHolder(rowView);
    }
}
