/*
 * Base list adapter that serves count, items and ids straight from the list given at construction,
 * leaving view creation to subclasses.
 */
package com.alroto.appbase;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的BaseAdapter基类，子类只需实现getView
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    // 按位置缓存的条目View
    private SparseArray<View> viewCache = new SparseArray<>();

    public CommonAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }
}
