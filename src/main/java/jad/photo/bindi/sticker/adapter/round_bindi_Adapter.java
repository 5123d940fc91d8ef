/*
 * Shows one thumbnail per asset path, decoding the asset image each time a cell is bound. The root
 * of the item layout is used directly as the ImageView.
 */
package jad.photo.bindi.sticker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import jad.photo.bindi.sticker.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of sticker thumbnails, one cell per asset path. The other category adapters reuse it.
 */
public class round_bindi_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    String[] paths;

    public round_bindi_Adapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // cell.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // try-with-resources closes the asset stream even when decoding fails; a missing asset is
        // only logged, so a recycled cell keeps the image it showed before.
        try (InputStream in = context.getAssets().open(paths[position])) {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }
}
