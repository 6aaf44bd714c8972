/*
 * Shows six restaurant entries in the layout's ListView through a MeishiAdapter, each with a name,
 * address and phone number set from string literals. It inflates the same fm_layout as the hotel
 * list, so both screens share one list layout and differ only in bean type and adapter.
 */
package com.talnemex.qckygsk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.adapter.MeishiAdapter;
import com.talnemex.qckygsk.bean.MeishiBean;

import java.util.ArrayList;
import java.util.List;

public class MeishiFragment extends Fragment {
	private View mView;
	private ListView listView;
	private List<MeishiBean> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fm_layout, null);
		listView = (ListView) mView.findViewById(R.id.list);
		// The list is rebuilt from scratch whenever the view is recreated.
		list = new ArrayList<MeishiBean>();
		// These beans get only a name, an address and a phone number. Any other MeishiBean fields
		// are not set here.
		MeishiBean m1 = new MeishiBean();
		m1.setName("小媳妇凉粉(浑源县店)");
		m1.setAddress("山西省大同市浑源县永安西街");
		m1.setPhone("0352-8334238");
		MeishiBean m2 = new MeishiBean();
		m2.setName("老柴削面(和平店)");
		m2.setAddress("和平佳苑13-2-6号");
		m2.setPhone("0352-7153379");
		MeishiBean m3 = new MeishiBean();
		m3.setName("禾甸三六九粗粮馆");
		m3.setAddress("城区新胜东街");
		m3.setPhone("0352-7681222");
		MeishiBean m4 = new MeishiBean();
		m4.setName("凤临阁");
		m4.setAddress("城区下寺坡街凤临阁院(近华严寺)");
		m4.setPhone("0352-2059699");
		MeishiBean m5 = new MeishiBean();
		m5.setName("兔头王胖来来");
		m5.setAddress("城区小皮巷1号院东侧");
		m5.setPhone("0352-2060153");
		MeishiBean m6 = new MeishiBean();
		m6.setName("林姥姥风味食府(新开南路店)");
		m6.setAddress("城区新开南路9号");
		m6.setPhone("0352-2025266");
		// The order of these adds is the on-screen order, from m1 at the top to m6 at the bottom.
		list.add(m1);
		list.add(m2);
		list.add(m3);
		list.add(m4);
		list.add(m5);
		list.add(m6);
		MeishiAdapter adapter = new MeishiAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		return mView;
	}

}
