/*
 * Feeds the filter screen's font list: each row is a TextView whose typeface is loaded from the
 * asset path at the same index in fonts.
 */
package jad.photo.bindi.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Font grid of the filter screen: each cell shows a sample in one font, given as an asset path.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    Context context;
    String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must itself be a TextView, since ViewHolder casts itemView to it
        // directly.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new Typeface is created from the asset on every bind, including each time a recycled
        // row is rebound.
        holder.sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
    }

    @Override
    public int getItemCount() {
        // There is one row per asset path, so fonts must not be null.
        return fonts.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sample;

        ViewHolder(View itemView) {
            super(itemView);
            sample = (TextView) itemView;
        }
    }
}
