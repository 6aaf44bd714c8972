/*
 * Each bind call sets the row's picture, name, name colour and duration from the bean, rebuilding
 * every field because MyBaseAdapter reuses rows.
 */
package com.talnemex.qckygsk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.bean.JieshuoBean;

import java.util.List;
import java.util.Locale;

/**
 * The narration tracks: picture, name and duration; the playing track's name is marked in colour.
 */
public class JieshuoAdapter extends MyBaseAdapter<JieshuoBean> {

	public JieshuoAdapter(Context context, List<JieshuoBean> list) {
		super(context, list, R.layout.jieshuo_item);
	}

	@Override
	protected void bind(View row, JieshuoBean bean) {
		((ImageView) row.findViewById(R.id.pic)).setImageResource(bean.getRes_pic());
		// text returns the TextView, so the colour lands on the same view; it is set on both
		// branches so a reused row cannot keep the playing colour.
		text(row, R.id.name, bean.getName()).setTextColor(context.getResources()
				.getColor(bean.isIsplay() ? R.color.playing : R.color.text));
		// The duration is taken as milliseconds and cut to whole seconds: 3725000 gives s=3725,
		// shown as 01:02:05; hours do not wrap, so 100 hours prints three digits.
		int s = bean.getDuration() / 1000;
		text(row, R.id.duration, String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
	}
}
