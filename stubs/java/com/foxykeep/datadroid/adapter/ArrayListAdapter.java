// Stand-in for the DataDroid fork's array adapter: one inflated getLayoutId() row per item, bound by
// bindView().
package com.foxykeep.datadroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public abstract class ArrayListAdapter extends BaseAdapter {
    private ArrayList mData;

    public ArrayListAdapter(ArrayList data) {
        mData = data;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View view, Object item);

    public ArrayList getData() {
        return mData;
    }

    public void setData(ArrayList data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return bindView(position, view, getItem(position));
    }
}
