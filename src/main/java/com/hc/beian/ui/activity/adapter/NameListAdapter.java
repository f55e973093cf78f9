/*
 * Base for the channel lists in the pickers. Subclasses supply only getName, and this class
 * inflates pop_second rows and colours the one at selectedPosition.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hc.beian.R;

import java.util.List;

/**
 * Channel-name list for the pickers, in SecondAdapter's row and colours: the selected row is
 * coloured, the others black.
 */
public abstract class NameListAdapter<T> extends android.widget.BaseAdapter {
    private final Context context;
    private final List<T> list;
    /**
     * -1 means no row is selected, so every row shows black.
     */
    private int selectedPosition = -1;

    public NameListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getName(T item);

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
        // A recycled row keeps the colour from its last use, so text and colour are set again on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_second, parent, false);
        }
        TextView nameTV = convertView.findViewById(R.id.pop_second);
        nameTV.setText(getName(list.get(position)));
        nameTV.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.popyes : R.color.black));
        return convertView;
    }

    /**
     * Only the stored position changes. The caller must refresh the list, for example with
     * notifyDataSetChanged, before the new colour shows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
