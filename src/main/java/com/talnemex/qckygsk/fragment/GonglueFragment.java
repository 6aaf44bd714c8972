/*
 * Builds the guide's main screen: an image carousel at the top, three button rows below it, and
 * six image buttons that each open a separate activity. initUI runs from onCreateView after
 * inflation and sizes the carousel from the screen width. The three rows evenly share the height
 * that remains. Every button uses this fragment as its listener, so onClick routes by view id. The
 * carousel's auto-cycling starts in onResume and stops in onStop.
 */
package com.talnemex.qckygsk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.activity.DianpingActivity;
import com.talnemex.qckygsk.activity.GailanActivity;
import com.talnemex.qckygsk.activity.JiudianActivity;
import com.talnemex.qckygsk.activity.LuxianActivity;
import com.talnemex.qckygsk.activity.MeishiActivity;
import com.talnemex.qckygsk.activity.WendaActivity;
import com.talnemex.qckygsk.util.DisplayUtil;

public class GonglueFragment extends Fragment implements OnClickListener {
	/**
	 * Inflated root; initUI looks up every child through it, so it must be set before initUI runs.
	 */
	private View mView;
	/**轮播**/
	private SliderLayout mSliderLayout;
	/**六个按钮**/
	private ImageButton mBtnGailan, mBtnLuxian, mBtnMeishi, mBtnJiudian,
			mBtnWenda, mBtnDianping;

	/**
	 * b1, b2 and b3 are the three rows that get the same computed height in initUI.
	 */
	private LinearLayout btn,b1,b2,b3;

	/**复写onCreateView**/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Passing the container with attachToRoot false resolves the XML root's layout params
		// against it but leaves attaching to the Fragment framework.
		mView = inflater.inflate(R.layout.gonglue_fm_layout, container, false);
		initUI();
		return mView;
	}
	/**初始化界面UI**/
	private void initUI(){
		mSliderLayout = (SliderLayout) mView.findViewById(R.id.slider);
		mBtnGailan = (ImageButton) mView.findViewById(R.id.gailan);
		mBtnLuxian = (ImageButton) mView.findViewById(R.id.luxian);
		mBtnMeishi = (ImageButton) mView.findViewById(R.id.meishi);
		mBtnJiudian = (ImageButton) mView.findViewById(R.id.jiudian);
		mBtnWenda = (ImageButton) mView.findViewById(R.id.wenda);
		mBtnDianping = (ImageButton) mView.findViewById(R.id.dianping);
		btn = (LinearLayout) mView.findViewById(R.id.btn);
		b1 = (LinearLayout) mView.findViewById(R.id.b1);
		b2 = (LinearLayout) mView.findViewById(R.id.b2);
		b3 = (LinearLayout) mView.findViewById(R.id.b3);
		WindowManager wm=(WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		int width=wm.getDefaultDisplay().getWidth();
		int h=wm.getDefaultDisplay().getHeight();
		System.err.println("屏幕height = "+h);
		// The carousel is 67% of the screen width, truncated to an int, e.g. 1080 * 0.67 = 723.6
		// gives 723.
		int height=(int) (width*0.67);
		float weight=height/h;
		LayoutParams params = new LayoutParams(
				width, height, weight);//轮播的自适应界面
		// Each row gets a third of the screen height left after the carousel and the pixel value
		// DisplayUtil.dp2px returns for 110. For example, h = 1920, height = 723 and a 330 result
		// give (1920 - 723 - 330) / 3 = 289.
		LayoutParams params3 = new LayoutParams(
				LayoutParams.MATCH_PARENT, (h-height-DisplayUtil.dp2px(getActivity(), 110))/3);
		mSliderLayout.setLayoutParams(params);
		// All three rows share one params object, so their heights are always the same.
		b1.setLayoutParams(params3);
		b2.setLayoutParams(params3);
		b3.setLayoutParams(params3);

		// Each slide has a caption, a mipmap image cropped to fill through CenterCrop, and a click
		// listener; slides appear in the order addSlider is called below.
		TextSliderView textSliderView = new TextSliderView(getActivity());
		textSliderView.description("主尊大佛")
				.image(R.mipmap.dt01)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {

					}
				});
		TextSliderView textSliderView2 = new TextSliderView(getActivity());
		textSliderView2.description("胁侍菩萨")
				.image(R.mipmap.dt02)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {

					}
				});
		TextSliderView textSliderView3 = new TextSliderView(getActivity());
		textSliderView3.description("露天大佛")
				.image(R.mipmap.dt03)
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(new OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {

					}
				});
		mSliderLayout.addSlider(textSliderView);
		mSliderLayout.addSlider(textSliderView2);
		mSliderLayout.addSlider(textSliderView3);
		// Default page transformer, page indicator at the bottom left, the caption animated by
		// DescriptionAnimation, and 5000 ms between automatic slide changes.
		mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
		mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
		mSliderLayout.setCustomAnimation(new DescriptionAnimation());
		mSliderLayout.setDuration(5000);
		// One shared listener for all six buttons; onClick tells them apart by getId().
		mBtnGailan.setOnClickListener(this);//概览
		mBtnLuxian.setOnClickListener(this);//路线
		mBtnMeishi.setOnClickListener(this);//美食
		mBtnJiudian.setOnClickListener(this);//酒店
		mBtnWenda.setOnClickListener(this);//问答
		mBtnDianping.setOnClickListener(this);//点评
	}

	/**按钮的点击事件**/
	@Override
	public void onClick(View v) {
		// Each matched id starts its own activity through an explicit intent with no extras. Any
		// other id matches no case and does nothing.
		switch(v.getId()){
			case R.id.gailan://点击了概览
				Intent i2 = new Intent(getActivity(), GailanActivity.class);
				startActivity(i2);
				break;
			case R.id.luxian://点击了路线
				Intent i3 = new Intent(getActivity(), LuxianActivity.class);
				startActivity(i3);
				break;
			case R.id.meishi://点击了美食
				Intent i4 = new Intent(getActivity(), MeishiActivity.class);
				startActivity(i4);
				break;
			case R.id.jiudian://点击了酒店
				Intent i5 = new Intent(getActivity(), JiudianActivity.class);
				startActivity(i5);
				break;
			case R.id.wenda://点击了问答
				Intent i = new Intent(getActivity(), WendaActivity.class);
				startActivity(i);
				break;
			case R.id.dianping://点击了点评
				Intent i6 = new Intent(getActivity(), DianpingActivity.class);
				startActivity(i6);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The slider is only assigned in initUI, so the check skips cycling if the view was never
		// created.
		if(mSliderLayout!=null){
			mSliderLayout.startAutoCycle();
		}
	}

	@Override
	public void onStop() {
		// Stops the automatic slide changes before super.onStop(), pairing with the start in
		// onResume, so the slider does not advance while the fragment is not visible.
		if(mSliderLayout!=null){
			mSliderLayout.stopAutoCycle();
		}
		super.onStop();
	}
}
