package com.c.a.a.a;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps an adapter and hands every call on to it. Each row slides up into the list bound by
 * a(...) the first time it is shown.
 */
public class a_2 extends BaseAdapter {
    private final BaseAdapter adapter;
    private final SparseBooleanArray shown = new SparseBooleanArray();
    private AbsListView listView;

    public a_2(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        if (listView != null && !shown.get(position)) {
            shown.put(position, true);
            Animation slideUp = new TranslateAnimation(0, 0, listView.getHeight() / 4f, 0);
            slideUp.setDuration(300);
            view.startAnimation(slideUp);
        }
        return view;
    }
}
