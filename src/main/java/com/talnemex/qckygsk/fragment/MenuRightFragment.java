/*
 * Builds a side menu of eight clickable rows and routes each tap either to the current screen or
 * to another activity. onCreateView inflates the layout, then initUI looks up the rows and
 * registers the fragment itself as their one click listener, and onClick switches on the clicked
 * view's id. For each row it checks whether the hosting activity is already the target class. If
 * so, it only closes the sliding menu through a static field on that class; otherwise it starts
 * the target with an Intent. The gonglue and jieshuo rows both lead to HomePageActivity and differ
 * only by which static radio button is checked or which "type" extra is sent.
 */
package com.talnemex.qckygsk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.activity.DianpingActivity;
import com.talnemex.qckygsk.activity.GailanActivity;
import com.talnemex.qckygsk.activity.HomePageActivity;
import com.talnemex.qckygsk.activity.JiudianActivity;
import com.talnemex.qckygsk.activity.LuxianActivity;
import com.talnemex.qckygsk.activity.MeishiActivity;
import com.talnemex.qckygsk.activity.WendaActivity;

/*
左边右拉的菜单
 */
public class MenuRightFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout. initUI looks up every row through it, so it must be assigned
     * before initUI runs.
     */
    private View mView;
    /**
     * One field per menu row; each is used only to attach the shared click listener.
     */
    private LinearLayout mBtngonglue;
    private LinearLayout mBtnjieshuo;
    private LinearLayout mBtngailan;
    private LinearLayout mBtnluxian;
    private LinearLayout mBtnmeishi;
    private LinearLayout mBtnjiudian;
    private LinearLayout mBtnwenda;
    private LinearLayout mBtndianping;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root's layout parameters be resolved against
        // it.
        mView = inflater.inflate(R.layout.right_fm_layout, container,false);
        // Runs only after mView is set, since every findViewById below goes through it.
        initUI();
        return mView;
    }

    private void initUI() {
        // Each cast assumes the layout declares this id on a LinearLayout. A missing id returns
        // null, and the matching setOnClickListener call below would then throw.
        mBtngonglue = (LinearLayout) mView.findViewById(R.id.gonglue);
        mBtnjieshuo = (LinearLayout) mView.findViewById(R.id.jieshuo);
        mBtngailan = (LinearLayout) mView.findViewById(R.id.gailan);
        mBtnluxian = (LinearLayout) mView.findViewById(R.id.luxian);
        mBtnmeishi = (LinearLayout) mView.findViewById(R.id.meishi);
        mBtnjiudian = (LinearLayout) mView.findViewById(R.id.jiudian);
        mBtnwenda = (LinearLayout) mView.findViewById(R.id.wenda);
        mBtndianping = (LinearLayout) mView.findViewById(R.id.dianping);

        // All eight rows share this fragment as their listener, so onClick tells them apart only
        // by view id.
        mBtngonglue.setOnClickListener(this);
        mBtnjieshuo.setOnClickListener(this);
        mBtngailan.setOnClickListener(this);
        mBtnluxian.setOnClickListener(this);
        mBtnmeishi.setOnClickListener(this);
        mBtnjiudian.setOnClickListener(this);
        mBtnwenda.setOnClickListener(this);
        mBtndianping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here match no case, so nothing happens.
        switch (v.getId()) {
            case R.id.gonglue:
                //攻略
                if (getActivity() instanceof HomePageActivity){
                    // No new activity is started in this branch. The static slidingMenu and radio
                    // button of HomePageActivity are used directly, so they must already hold live
                    // views from the running host.
                    HomePageActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                    HomePageActivity.mradioGonglue.setChecked(true);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }else {
                    //不是HomePageActivity,就启动HomePageActivity
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    // The home page learns which tab to open from the "type" string extra. This
                    // branch sends 攻略 and the jieshuo branch sends 解说.
                    intent.putExtra("type", "攻略");
                    startActivity(intent);
                }
                break;
            case R.id.jieshuo:
                //解说
                if (getActivity() instanceof HomePageActivity){
                    HomePageActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                    // Same as the gonglue branch, except that the jieshuo radio button is checked
                    // instead.
                    HomePageActivity.mradioJieshuo.setChecked(true);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }else {
                    //不是HomePageActivity,就启动HomePageActivity
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("type", "解说");
                    startActivity(intent);
                }
                break;
            case R.id.gailan:
                //概览
                if (getActivity() instanceof GailanActivity){
                    // Only the menu is closed here, and no transition is applied, because the
                    // current activity stays on screen.
                    GailanActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                }else {
                    //不是GailanActivity,就启动GailanActivity
                    Intent intent = new Intent(getActivity(), GailanActivity.class);
                    // A new activity is started on each tap from another screen. No intent flags
                    // are set here.
                    startActivity(intent);
                    // Calling this right after startActivity applies the left_in and right_out
                    // animations to this switch.
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);//设置切换效果
                }
                break;
            case R.id.luxian:
                //路线
                if (getActivity() instanceof LuxianActivity){
                    // Same pattern as gailan: reuse the open LuxianActivity through its static
                    // slidingMenu, otherwise start it.
                    LuxianActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                }else {
                    //不是LuxianActivity,就启动LuxianActivity
                    Intent intent = new Intent(getActivity(), LuxianActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case R.id.meishi:
                //美食
                if (getActivity() instanceof MeishiActivity){
                    // Depends on MeishiActivity.slidingMenu being set whenever MeishiActivity is
                    // the host.
                    MeishiActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                }else {
                    //不是MeishiActivity,就启动MeishiActivity
                    Intent intent = new Intent(getActivity(), MeishiActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case R.id.jiudian:
                //酒店信息
                if (getActivity() instanceof JiudianActivity){
                    // Same check-then-start pattern, with JiudianActivity as the target.
                    JiudianActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                }else {
                    //不是JiudianActivity,就启动JiudianActivity
                    Intent intent = new Intent(getActivity(), JiudianActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case R.id.wenda:
                //问答
                if (getActivity() instanceof WendaActivity){
                    // Same pattern for WendaActivity, whose static slidingMenu must be set while
                    // it hosts this fragment.
                    WendaActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                }else {
                    //不是WendaActivity,就启动WendaActivity
                    Intent intent = new Intent(getActivity(), WendaActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case R.id.dianping:
                //点评
                if (getActivity() instanceof DianpingActivity){
                    // The last case follows the same rule for DianpingActivity, so every row other
                    // than gonglue and jieshuo behaves alike.
                    DianpingActivity.slidingMenu.showContent();//关闭左边的menu，显示中间content
                }else {
                    //不是DianpingActivity,就启动DianpingActivity
                    Intent intent = new Intent(getActivity(), DianpingActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
        }

    }

}
