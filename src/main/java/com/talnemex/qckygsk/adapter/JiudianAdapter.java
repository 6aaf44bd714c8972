/*
 * Fills a jiudian_item row for each hotel: the name and description as they are, and the other
 * five fields through format strings.
 */
package com.talnemex.qckygsk.adapter;

import android.content.Context;
import android.view.View;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.bean.JiudianBean;

import java.util.List;

public class JiudianAdapter extends MyBaseAdapter<JiudianBean> {

	public JiudianAdapter(Context context, List<JiudianBean> list) {
		super(context, list, R.layout.jiudian_item);
	}

	@Override
	protected void bind(View row, JiudianBean bean) {
		text(row, R.id.name, bean.getName());
		// The price is a String passed as a format argument, so the resource decides any currency
		// sign or unit around it.
		text(row, R.id.price, context.getString(R.string.price, bean.getPrice()));
		text(row, R.id.address, context.getString(R.string.address, bean.getAddress()));
		text(row, R.id.phone, context.getString(R.string.phone, bean.getPhone()));
		text(row, R.id.tingche, context.getString(R.string.tingche, bean.getTingche()));
		text(row, R.id.sheshi, context.getString(R.string.sheshi, bean.getSheshi()));
		text(row, R.id.jianjie, bean.getJianjie());
	}
}
