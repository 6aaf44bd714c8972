/*
 * Fills a meishi_item row for each place to eat: the name as it is, and the address and phone
 * through their format strings.
 */
package com.talnemex.qckygsk.adapter;

import android.content.Context;
import android.view.View;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.bean.MeishiBean;

import java.util.List;

public class MeishiAdapter extends MyBaseAdapter<MeishiBean> {

	public MeishiAdapter(Context context, List<MeishiBean> list) {
		super(context, list, R.layout.meishi_item);
	}

	@Override
	protected void bind(View row, MeishiBean bean) {
		text(row, R.id.name, bean.getName());
		text(row, R.id.address, context.getString(R.string.address, bean.getAddress()));
		text(row, R.id.phone, context.getString(R.string.phone, bean.getPhone()));
	}
}
