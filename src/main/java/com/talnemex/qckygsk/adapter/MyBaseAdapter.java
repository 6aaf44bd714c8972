package com.talnemex.qckygsk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list adapters' common part: a list of items, each shown in a row of the given layout.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected final Context context;
	/**
	 * The caller's list is held, not copied, so its changes show after notifyDataSetChanged.
	 */
	private final List<T> list;
	private final int rowLayout;

	public MyBaseAdapter(Context context, List<T> list, int rowLayout) {
		this.context = context;
		this.list = list;
		this.rowLayout = rowLayout;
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
		// The position serves as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text, so bind must set every field the row shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
		}
		bind(convertView, getItem(position));
		return convertView;
	}

	/** Shows the item in its row. */
	protected abstract void bind(View row, T item);

	/** Sets the text of the row's TextView with that id. */
	protected TextView text(View row, int id, CharSequence text) {
		TextView view = (TextView) row.findViewById(id);
		view.setText(text);
		return view;
	}
}
