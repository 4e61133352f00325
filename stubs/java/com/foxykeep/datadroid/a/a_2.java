// Stand-in for the DataDroid fork's array adapter: one inflated getLayoutId() row per item, bound by a().
package com.foxykeep.datadroid.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public abstract class a_2 extends BaseAdapter {
    private ArrayList mData;

    public a_2(ArrayList data) {
        mData = data;
    }

    public abstract int getLayoutId();

    public abstract View a(int position, View view, Object item);

    public ArrayList getData() {
        return mData;
    }

    public void a(ArrayList data) {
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
        return a(position, view, getItem(position));
    }
}
