package com.talnemex.qckygsk.adapter;

import android.content.Context;
import android.view.View;

import com.talnemex.qckygsk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each entry is a map of one question (the key) to its answer (the value).
 */
public class WendaAdapter extends MyBaseAdapter<HashMap<String, String>> {

	public WendaAdapter(Context context, List<HashMap<String, String>> list) {
		super(context, list, R.layout.wenda_item);
	}

	@Override
	protected void bind(View row, HashMap<String, String> entry) {
		// Only the first entry is shown. An empty map throws NoSuchElementException, and with
		// several entries the one shown depends on hash order.
		Map.Entry<String, String> qa = entry.entrySet().iterator().next();
		text(row, R.id.question, qa.getKey());
		text(row, R.id.answer, qa.getValue());
	}
}
