/*
 * ListView adapter for the deepest level of the channel tree, inflating pop_second rows that show
 * each item's name. The selected position is coloured popyes and the others black, but while
 * isChoose is true every row is forced to black. Callers change selectedPosition and isChoose
 * through the setters and must refresh the list themselves.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hc.beian.R;
import com.hc.beian.bean.ChannelTreeListBean;

import java.util.List;

public class SecondAdapter extends android.widget.BaseAdapter {

    /**
     * Starts true, so no highlight is shown until setSelected(false) is called.
     */
    private boolean isChoose = true;

    private Context context;
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> list;
    /**
     * The value -1 means no row is selected, since no position equals it.
     */
    private int selectedPosition = -1;


    public SecondAdapter(Context context, List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> list){
        this.context = context;
        this.list = list;
    }

    public void setSelected(boolean choose) {
        isChoose = choose;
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
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated only when none is recycled. The tag carries its holder so
        // that findViewById runs once per view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_second, null);
            holder.nameTV = convertView.findViewById(R.id.pop_second);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTV.setText(list.get(position).name);

        // The highlight colour is picked by comparing against the stored position.
        if (position == selectedPosition) {
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.popyes));
        } else {
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Applied after the highlight, so it overrides it: with isChoose true the selected row
        // also turns black.
        if (isChoose) {
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    /**
     * Only stores the index and does not redraw. notifyDataSetChanged is needed for the colour to
     * change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    private class ViewHolder {
        public TextView nameTV;
    }
}
