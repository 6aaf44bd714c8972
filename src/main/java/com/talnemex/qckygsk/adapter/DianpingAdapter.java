/*
 * Fills a dianping_item row for each review, showing the date and comment text as they are.
 */
package com.talnemex.qckygsk.adapter;

import android.content.Context;
import android.view.View;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.bean.DianpingBean;

import java.util.List;

public class DianpingAdapter extends MyBaseAdapter<DianpingBean> {

	public DianpingAdapter(Context context, List<DianpingBean> list) {
		super(context, list, R.layout.dianping_item);
	}

	@Override
	protected void bind(View row, DianpingBean bean) {
		text(row, R.id.date, bean.getDate());
		// The three int scores go in as arguments to string resources, so each resource's format
		// decides how its score reads.
		text(row, R.id.jingse, context.getString(R.string.jingse, bean.getJingse()));
		text(row, R.id.quwei, context.getString(R.string.quwei, bean.getQuwei()));
		text(row, R.id.xingjiabi, context.getString(R.string.xingjiabi, bean.getXingjiabi()));
		text(row, R.id.pinglun, bean.getPinglun());
	}
}
