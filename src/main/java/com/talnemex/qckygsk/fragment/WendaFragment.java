/*
 * Shows a fixed list of five question-and-answer pairs in a ListView. onCreateView inflates the
 * layout, builds the data in memory and hands it to WendaAdapter, with the hosting activity as
 * context.
 */
package com.talnemex.qckygsk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.adapter.WendaAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问答
 */
public class WendaFragment extends Fragment {

    private View mView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fm_layout, null);
        listView = (ListView) mView.findViewById(R.id.list);
        // Each list item is a map holding exactly one entry, with the question as key and its
        // answer as value.
        List<HashMap<String,String>> lists = new ArrayList<>();
        HashMap<String,String> mapwen = new HashMap<>();
        mapwen.put("请问如果我包车一天能不能游完云冈石窟，应县木塔和悬空寺？如果能，一般几点能回大同市？包车费用一般多少？", "应县-大同2小时，悬空寺-大同1个半小时，应县到悬空寺1小时，云岗石窟-大同市内半小时，来回1小时。包车一天可以勉强转下来，我还没听说过在大同旅游有这么包车的，我只能估计一天车费在500元左右。");
        HashMap<String,String> mapwen2 = new HashMap<>();
        mapwen2.put("去云冈石窟用预约吗？", "大同火车站前有旅游603路公交车，比较好找，直达云冈石窟景区门口，景区不用预约。");
        HashMap<String,String> mapwen3 = new HashMap<>();
        mapwen3.put("从五台山出发，到云冈石窟，晚上返回太原，不知道是否能够实现？", "大同到太原270公里左右,全程高速,3个小时没问题,因此我认为你在石窟玩三个小时的话,晚上9点之前应该能赶到太原。");
        HashMap<String,String> mapwen4 = new HashMap<>();
        mapwen4.put("如果从北京去大同，只待一天，看云冈石窟和悬空寺，有可能么？", "如果你一早到,包车去悬空寺,中午赶回,下午再去云冈石窟,时间上勉强来得及.但这样走马观花有意思吗,特别是那么精彩的云冈石窟.而且,旺季上悬空寺还会排长队。");
        HashMap<String,String> mapwen5 = new HashMap<>();
        mapwen5.put("3天小长假，北京游太原和大同时间够不够？", "时间不太充裕，会比较赶。但也差不多。第一天  太原到大同，游玩云冈石窟，住在大同。第二天  大同到浑源悬空寺，应县木塔，上高速去乔家大院，住平遥。第三天  游平遥，中餐后返太原火车站。下午坐动车回京。");
        // Items appear in the order they are added, mapwen first and mapwen5 last.
        lists.add(mapwen);
        lists.add(mapwen2);
        lists.add(mapwen3);
        lists.add(mapwen4);
        lists.add(mapwen5);
        // The list and adapter are rebuilt every time the view is created, so nothing is kept
        // between calls.
        WendaAdapter listadapater = new WendaAdapter(getActivity(),lists);
        listView.setAdapter(listadapater);
        return mView;

    }

}
