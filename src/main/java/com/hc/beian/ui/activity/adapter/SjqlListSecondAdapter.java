/*
 * Binds a list of ChildListBean2 entries to an expandable list, where each entry is one group row
 * and its childList supplies that group's child rows. Each row layout holds a selected block and a
 * default block, and the name is written into both. Group rows show the selected block while
 * expanded and the default block while collapsed. Child rows choose by the child's select flag.
 * Both row kinds reuse convertView through a holder stored in the view tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.beian.R;
import com.hc.beian.bean.ChannelTreeListBean;

import java.util.List;

public class SjqlListSecondAdapter extends BaseExpandableListAdapter {
    protected Context mContext;
    /**
     * Stored as passed, not copied, so later changes to this list show on the next rebind.
     */
    protected List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> mDatas;
    public SjqlListSecondAdapter(Context context, List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }
    @Override
    public int getGroupCount() {
        return mDatas.size();
    }
    @Override
    public int getChildrenCount(int i) {
        // Every group's childList must be non-null, or counting its children throws.
        return mDatas.get(i).childList.size();
    }
    @Override
    public Object getGroup(int i) {
        return mDatas.get(i);
    }
    @Override
    public Object getChild(int i, int i1) {
        return mDatas.get(i).childList.get(i1);
    }
    @Override
    public long getGroupId(int i) {
        return i;
    }
    @Override
    public long getChildId(int groupPostion, int childPosition) {
        // The child id is its position alone, so children in different groups share ids; the first
        // child of every group gets id 0.
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    //二级列表
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final SjqlListSecondAdapter.GroupViewHolder groupViewHolder;
        // A null convertView means nothing can be recycled, so a row is inflated and its views are
        // looked up once. Passing false attaches no view to the parent; the parent only supplies
        // layout params.
        if (convertView == null) {
            groupViewHolder = new SjqlListSecondAdapter.GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sjql_second_list, parent, false);
            groupViewHolder.selectTitleView = convertView.findViewById(R.id.item_select_name);
            groupViewHolder.defaultTitleView = convertView.findViewById(R.id.item_default_name);
            groupViewHolder.selectView = convertView.findViewById(R.id.item_select);
            groupViewHolder.defaultView = convertView.findViewById(R.id.item_default);
            // The holder rides on the view's tag so a recycled row skips the lookups in the else
            // branch.
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (SjqlListSecondAdapter.GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.selectTitleView.setText(mDatas.get(groupPosition).name);
        groupViewHolder.defaultTitleView.setText(mDatas.get(groupPosition).name);

        // Both branches set both blocks, because a recycled row keeps the visibility left by its
        // previous group.
        if (isExpanded) {
            groupViewHolder.selectView.setVisibility(View.VISIBLE);
            groupViewHolder.defaultView.setVisibility(View.GONE);
        } else {
            groupViewHolder.defaultView.setVisibility(View.VISIBLE);
            groupViewHolder.selectView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class GroupViewHolder {
        TextView selectTitleView;
        TextView defaultTitleView;
        LinearLayout selectView;
        LinearLayout defaultView;
    }

    //三级列表
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

   final SjqlListSecondAdapter.ChildViewHolder childViewHolder;

        if (convertView == null) {
            childViewHolder = new SjqlListSecondAdapter.ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sjql_second_item, parent, false);
            childViewHolder.item_select_name = convertView.findViewById(R.id.item_select_name);
            childViewHolder.item_default_name = convertView.findViewById(R.id.item_default_name);
            childViewHolder.item_select = convertView.findViewById(R.id.item_select);
            childViewHolder.item_default = convertView.findViewById(R.id.item_default);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (SjqlListSecondAdapter.ChildViewHolder) convertView.getTag();
        }
        childViewHolder.item_select_name.setText(mDatas.get(groupPosition).childList.get(childPosition).name);
        childViewHolder.item_default_name.setText(mDatas.get(groupPosition).childList.get(childPosition).name);
        // The select flag on the child bean decides the block; the adapter never changes it here.
        if(mDatas.get(groupPosition).childList.get(childPosition).select){

            childViewHolder.item_select.setVisibility(View.VISIBLE);
            childViewHolder.item_default.setVisibility(View.GONE);
        }else {
            childViewHolder.item_select.setVisibility(View.GONE);
            childViewHolder.item_default.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    static class ChildViewHolder {
        TextView item_select_name;
        TextView item_default_name;
        LinearLayout item_select;
        LinearLayout item_default;
    }
    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive click events.
        return true;
    }

}
