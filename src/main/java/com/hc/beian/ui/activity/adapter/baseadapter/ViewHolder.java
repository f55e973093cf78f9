/*
 * RecyclerView holder shared by the BaseAdapter subclasses. It keeps the row's root view and
 * caches child views by id, so repeated binds skip findViewById. The setters return the holder
 * itself so calls can be chained.
 */
package com.hc.beian.ui.activity.adapter.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.beian.util.ResourceUtil;

/**
 * @describe 基础适配器viewholder,用集合缓存子控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private View mConvertView;

    /**
     * The key is the view id and the value is the child view found under the root. A SparseArray
     * avoids boxing int keys.
     */
    private SparseArray<View> mViews;

    public ViewHolder(View itemView) {
        super(itemView);

        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static ViewHolder create(Context mContext, int layoutId, ViewGroup parent) {
        View itemView = ResourceUtil.inflate(mContext, layoutId, parent);
        return new ViewHolder(itemView);
    }

    public static ViewHolder create(View itemView) {
        return new ViewHolder(itemView);
    }


    /**
     * On a cache miss the root is searched and the result is stored. A missing id stores null, so
     * later calls search again. The cast is unchecked, so asking for the wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The view found under viewId must be a TextView; returning this lets calls be chained.
     */
    public ViewHolder setText(int viewId, String text) {
        ((TextView) (getView(viewId))).setText(text);
        return this;
    }

    public ViewHolder setBgRes(int viewId, int bgId) {
        getView(viewId).setBackgroundResource(bgId);
        return this;
    }

    public ViewHolder setImage(int viewId, int imgResId) {
        ((ImageView) (getView(viewId))).setImageResource(imgResId);
        return this;
    }
}
