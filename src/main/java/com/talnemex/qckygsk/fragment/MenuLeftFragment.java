/*
 * Handles the left slide-out menu. Clicks on its four rows go through onClick, which either moves
 * between HomePageActivity and AboutUsActivity or starts a simulated clean or download. Each task
 * starts a worker thread that waits one second and then posts a message to the fragment's Handler.
 * The Handler shows a short notice and queues a second message that closes the notice one second
 * later. The fields progressDialog, dialog2 and dialogd2 are shared between the click path and the
 * handler.
 */
package com.talnemex.qckygsk.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.activity.AboutUsActivity;
import com.talnemex.qckygsk.activity.HomePageActivity;

public class MenuLeftFragment extends Fragment implements View.OnClickListener {

	private View mView;
	private LinearLayout mHome;
	private LinearLayout mAboutUs;
	private LinearLayout mClear, mDownload;
	ProgressDialog progressDialog;
	AlertDialog dialog2;
	/* 下载提示 */
	AlertDialog dialogd2;
	/**
	 * Created with the no-argument constructor, so it uses the looper of the thread that builds
	 * the fragment, normally the main thread. That is why the dialogs can be touched in
	 * handleMessage.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (getActivity() == null) { // 界面已关闭，提示随之关闭
				return;
			}
			switch (msg.what) {
			// Posted by cleanData's thread. It replaces the progress dialog with a notice and
			// queues 273 to itself, so the notice closes after 1000 ms.
			case 17: // 清理成功提示
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				AlertDialog.Builder dialog3 = new AlertDialog.Builder(getActivity());
				dialog3.setMessage("清理成功");
				dialog2 = dialog3.show();
				// 通过Handler对象获得Message对象
				Message msgg = handler.obtainMessage();
				msgg.what = 273;
				handler.sendMessageDelayed(msgg, 1000);
				break;
			case 273:
				// Depends on case 17 having stored the notice in dialog2 before 273 was queued.
				dialog2.dismiss();
				break;
			// Posted by download's thread. It follows the same show-then-close pattern as case 17.
			case 34:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				AlertDialog.Builder d3 = new AlertDialog.Builder(getActivity());
				d3.setMessage("已下载!");
				dialogd2 = d3.show();
				Message msgd = handler.obtainMessage();
				msgd.what = 546;
				msgd.obj = dialogd2; // 每条提示关闭它自己
				handler.sendMessageDelayed(msgd, 1000);
				break;
			case 546:
				((AlertDialog) msg.obj).dismiss();
				break;

			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing the container with false takes layout parameters from the parent but leaves
		// attaching to the fragment manager.
		mView = inflater.inflate(R.layout.left_fm_layout, container, false);
		initUI();

		return mView;
	}

	private void initUI() {
		mHome = (LinearLayout) mView.findViewById(R.id.home);
		mAboutUs = (LinearLayout) mView.findViewById(R.id.about_us);
		mClear = (LinearLayout) mView.findViewById(R.id.clear);
		mDownload = (LinearLayout) mView.findViewById(R.id.download);
		mHome.setOnClickListener(this);
		mAboutUs.setOnClickListener(this);
		mClear.setOnClickListener(this);
		mDownload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home: // 旅游攻略
			// When the menu sits inside HomePageActivity, no new activity is started. The
			// activity's static slidingMenu and mradioGonglue are used to switch to the guide tab
			// in place. Otherwise HomePageActivity is started with the extra "type" set to "攻略".
			if (getActivity() instanceof HomePageActivity) {
				HomePageActivity.slidingMenu.showContent();
				HomePageActivity.mradioGonglue.setChecked(true);
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

			} else {
				Intent intent = new Intent(getActivity(), HomePageActivity.class);
				intent.putExtra("type", "攻略");
				startActivity(intent);
			}
			break;
		case R.id.about_us: // 关于我们
			// Same pattern as the home row: it reuses AboutUsActivity if it is already the host,
			// otherwise starts it.
			if (getActivity() instanceof AboutUsActivity) {
				AboutUsActivity.slidingMenu.showContent();
			} else {
				Intent intentt = new Intent(getActivity(), AboutUsActivity.class);
				startActivity(intentt);
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

			}
			break;
		case R.id.clear:
			cleanData();
			break;
		case R.id.download:
			download();
			break;

		default:
			break;
		}

	}

	/* 模拟清理数据 */
	private void cleanData() {
		// Kept in a field so the handler can dismiss it when message 17 arrives.
		progressDialog = ProgressDialog.show(getActivity(), "", "清理缓存中...");
		new Thread() {
			public void run() {
				try {
					sleep(1000); // 休眠1秒钟
					// Built off the main thread. Sending it through handler moves the dialog work
					// back onto the handler's thread.
					Message msg = new Message();
					msg.what = 17;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/************** 模拟下载 ****************/

	private void download() {
		// No progress dialog is shown for a download. Only the notice from case 34 appears after
		// the one-second wait.
		new Thread() {
			public void run() {
				try {
					sleep(1000); // 休眠1秒钟
					Message msg = new Message();
					msg.what = 34;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
