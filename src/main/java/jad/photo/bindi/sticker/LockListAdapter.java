package jad.photo.bindi.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The list of added stickers, each row the sticker's image and name.
 */
public class LockListAdapter extends BaseAdapter {
    Context context;
    ArrayList<LockListClass> list;

    public LockListAdapter(Context context, ArrayList<LockListClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_lock_list, parent, false);
        }
        LockListClass item = list.get(position);
        // A copy, so the row does not take over the bounds and callback of the sticker's drawable.
        ((ImageView) convertView.findViewById(R.id.lock_icon)).setImageDrawable(item.icon == null ? null : item.icon.getConstantState().newDrawable());
        ((TextView) convertView.findViewById(R.id.lock_name)).setText(item.stickertext);
        return convertView;
    }
}
