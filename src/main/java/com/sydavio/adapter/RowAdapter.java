/*
 * Generic base for list adapters whose rows all share one layout. Subclasses supply a layout id
 * and a bind method. getView inflates a row only when the ListView has none to recycle, then binds
 * the item at that position.
 */
package com.sydavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list whose rows are one layout, filled from their item by bind().
 */
abstract class RowAdapter<T> extends BaseAdapter {
	private final Context context;
	private final int layout;
	/**
	 * Package-visible so subclasses can replace it; getCount and getView read it on every call.
	 */
	List<T> list;

	RowAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	abstract void bind(View row, T item);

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
		// The position doubles as the id, so an item's id changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		// bind also runs on recycled rows, so it must set every view it uses or old values show
		// through.
		bind(convertView, list.get(position));
		return convertView;
	}
}
