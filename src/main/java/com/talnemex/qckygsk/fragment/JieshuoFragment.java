/*
 * Shows a list of bundled audio-guide tracks under a one-image slider and plays them in a mini
 * player bar. Track 0 always plays; other tracks play at once only when an activation value is
 * cached, otherwise a server lookup decides between playing and a payment dialog (two payment
 * channels, an activation code, or a dial-out contact). A single static MediaPlayer is shared by
 * the UI thread and a one-second Timer thread. The timer pushes progress into the seek bar and
 * `pp`, and a Handler ticker turns `pp` into the elapsed-time text. play() needs `beans` filled by
 * initData and `p` set beforehand, and every new player is created only after the previous one is
 * released.
 */
package com.talnemex.qckygsk.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.talnemex.qckygsk.DazuApp;
import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.UrlConstant;
import com.talnemex.qckygsk.adapter.JieshuoAdapter;
import com.talnemex.qckygsk.bean.JieshuoBean;
import com.talnemex.qckygsk.http.AsyncHttpTask;
import com.talnemex.qckygsk.http.AsyncHttpTask.HttpGsonResponseListener;
import com.talnemex.qckygsk.http.HttpNameValuePairParams;
import com.talnemex.qckygsk.util.ACache;
import com.talnemex.qckygsk.util.PayResult;
import com.talnemex.qckygsk.util.StringUtil;
import com.talnemex.qckygsk.view.ExpandListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also the click listener for the opening image and the player's close, back, pause and next
 * buttons; onClick dispatches on the view id.
 */
public class JieshuoFragment extends Fragment implements OnClickListener {

    private View mView;
    private SliderLayout mSliderLayout;
    private ExpandListView listView;
    private JieshuoAdapter adapter;
    /**
     * Mini player bar; play() reads its visibility to decide whether view_show is shown.
     */
    public LinearLayout mPlayer;
    private SeekBar mJindu;
    private TextView mMp3Name, mMp3Dur;
    private ImageView mClose, mBack, mPause, mNext;
    private ImageView mKaichangbai;
    /**
     * Shown only while the player bar is visible; stop() always hides it.
     */
    private View view_show;
    /**
     * One player for all instances, read by the Timer thread in MyTimerTask and replaced on the UI
     * thread, so volatile makes a swap visible to the timer. Each replacement goes through stop()
     * or an explicit release first.
     */
    public static volatile MediaPlayer mediaPlayer;
    /**
     * True after play, back, next or resume; cleared by close and pause.
     */
    public static boolean isbofang = false;
    /**
     * Ordered track list; index 0 is the opening narration and `p` indexes into it.
     */
    private List<JieshuoBean> beans;
    private IWXAPI mWxApi;
    private LayoutInflater mInflater;
    /**
     * Kept so that item taps skip a new purchase lookup while this dialog is still showing.
     */
    private Dialog pay_d;
    private ScrollView scrollView;
    /**
     * Message `what` used by the payment thread so mHandler routes its result to the payment case.
     */
    private static final int SDK_PAY_FLAG = 1;
    private boolean isShow = false;
    /**
     * Receives the payment SDK result from the worker thread, so the toasts and cache writes run
     * on this Handler's looper rather than the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only the status part of the parsed result is used to pick the toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Stores "dt01", which differs from "0", so the pay check in getBuyRecord
                        // lets playback through unless a later server answer rewrites "pay".
                        ACache.get(getActivity()).put("pay", "dt01");
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getActivity(), "支付失败",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created before anything else because the payment click handlers and isSupportWexinPay
        // call mWxApi.
        mWxApi = WXAPIFactory.createWXAPI(getActivity(), DazuApp.WX_APP_ID);
        // Saved for inflating the payment, activation and contact dialogs later.
        mInflater = inflater;
        mView = inflater.inflate(R.layout.jieshuo_fm_layout, container, false);
        // initUI must run first: initData attaches the adapter to listView, which initUI looks up.
        initUI();
        initData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment becomes visible the page returns to its top.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same reset as in onResume.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also reset when leaving, so the page reopens at its top.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Shows a modal progress dialog, posts the device id to the purchase-record URL, rewrites the
     * cached "pay" flag from the reply, then either opens the payment dialog or plays the track at
     * `position`. Example: code 200 with data [] stores "0" and shows the pay dialog; code 200
     * with one record stores "1" and plays. A JSONException is only printed, so nothing plays.
     */
    private void getBuyRecord(String device_no, final int position) {
        isShow = true;
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.progress_layout);
        dialog.show();
        HttpNameValuePairParams params = new HttpNameValuePairParams();
        // Every request in this class sends the id with the package name appended.
        params.add("device_no", device_no + "com.talnemex.qckygsk");
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(getActivity());
        asyncHttpTask.asyncHttpPostTask(UrlConstant.getBuyRecord, params,
                new HttpGsonResponseListener() {

                    @Override
                    public void onComplete(String result) {
                        // Dismissed before parsing so the spinner goes away even when the reply is
                        // malformed.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // When "data" is absent or JSON null, the cached "pay" keeps
                                // whatever value it held before.
                                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    if (data.length() > 0) {
                                        ACache.get(getActivity()).put("pay", "1");
                                    } else {
                                        ACache.get(getActivity()).put("pay", "0");
                                    }
                                }
                            } else {
                                // -200 is treated as "no purchase"; any other code shows the
                                // server message and leaves the cache untouched.
                                if (code == -200) {
                                    ACache.get(getActivity()).put("pay", "0");
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Read back after the update; only the exact value "0" opens the pay
                            // dialog, while an empty or missing value falls through to playback.
                            String s = ACache.get(getActivity()).getAsString("pay");
                            if (!TextUtils.isEmpty(s) && s.equals("0")) {
                                // Assigned before show() so onItemClick can test isShowing() and
                                // avoid a second lookup.
                                pay_d = new Dialog(getActivity(), R.style.MyDialog);
                                final View view = mInflater.inflate(R.layout.pay_dialog_layout, null);
                                ImageView close = (ImageView) view.findViewById(R.id.close);
                                LinearLayout alipay = (LinearLayout) view.findViewById(R.id.alipay);
                                LinearLayout weixin = (LinearLayout) view.findViewById(R.id.weixin);
                                LinearLayout yzm = (LinearLayout) view.findViewById(R.id.yzm);
                                TextView daili = (TextView) view.findViewById(R.id.daili);

                                pay_d.setContentView(view);
                                pay_d.show();

                                close.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pay_d.dismiss();

                                    }
                                });

                                // Order type 1 with price 10.0 and device type 1, keyed by
                                // StringUtil.md5 of the device serial.
                                alipay.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pay_d.dismiss();
                                        if (StringUtil.isNetworkAvailable(getActivity())) {
                                            // Network is checked on click; without it only a toast
                                            // appears and no order is sent.
                                            submitOrder(1, StringUtil.md5( StringUtil.getSerialNumber(getActivity())), 10.0, 1);
                                        } else {
                                            Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Order type 2; the client-support check runs before the network
                                // check, so a missing client gives its own toast.
                                weixin.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pay_d.dismiss();
                                        if (isSupportWexinPay()) {
                                            if (StringUtil.isNetworkAvailable(getActivity())) {
                                                submitOrder(2, StringUtil.md5( StringUtil.getSerialNumber(getActivity())), 10.0, 1);

                                            } else {
                                                Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "没有微信无法支付", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                                // Opens an activation-code dialog; an empty entry keeps it open
                                // with a prompt, anything else closes it and calls
                                // activateService.
                                yzm.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pay_d.dismiss();
                                        final Dialog jhm = new Dialog(getActivity(), R.style.MyDialog);
                                        View view = mInflater.inflate(R.layout.yzm_dialog_layout, null);
                                        final EditText jihuoma = (EditText) view.findViewById(R.id.jhm);
                                        ImageView close = (ImageView) view.findViewById(R.id.close);
                                        Button cancel = (Button) view.findViewById(R.id.cancel);
                                        Button ok = (Button) view.findViewById(R.id.ok);

                                        jhm.setContentView(view);
                                        jhm.show();
                                        close.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                jhm.dismiss();

                                            }
                                        });
                                        cancel.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                jhm.dismiss();

                                            }
                                        });
                                        ok.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                String str = jihuoma.getText().toString();
                                                if (TextUtils.isEmpty(str)) {
                                                    Toast.makeText(getActivity(), "请输入您的激活码", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    jhm.dismiss();
                                                    if (StringUtil.isNetworkAvailable(getActivity())) {
                                                        activateService( StringUtil.md5( StringUtil.getSerialNumber(getActivity())),
                                                                str, 1);
                                                    } else {
                                                        Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        });

                                    }
                                });
                                // Contact dialog; tapping the number opens the dialer with it
                                // filled in via ACTION_DIAL, which leaves placing the call to the
                                // user.
                                daili.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pay_d.dismiss();
                                        final Dialog dd = new Dialog(getActivity(), R.style.MyDialog);
                                        View view = mInflater.inflate(R.layout.lianxi_us_layout, null);
                                        ImageView close = (ImageView) view.findViewById(R.id.close);
                                        TextView phone = (TextView) view.findViewById(R.id.phone);

                                        dd.setContentView(view);
                                        dd.show();
                                        close.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dd.dismiss();

                                            }
                                        });
                                        phone.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                Uri data = Uri.parse("tel:"
                                                        + "13800000000");
                                                intent.setData(data);
                                                startActivity(intent);

                                            }
                                        });

                                    }
                                });
                            } else {
                                // Unlocked path, same steps as the item click: release any playing
                                // track, select `position`, reset the bar to 00:00:00, then
                                // play().
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    stop();
                                    mKaichangbai.setBackgroundResource(R.mipmap.df01);
                                }
                                p = position;
                                mKaichangbai.setBackgroundResource(R.mipmap.df01);
                                mPlayer.setVisibility(View.VISIBLE);
                                mPause.setBackgroundResource(R.mipmap.pause);
                                mMp3Dur.setText("00:00:00");
                                play();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts the entered code with the device id. On code 200 it caches "jihuoma", and onItemClick
     * then treats any non-empty "jihuoma" as unlocked and stops calling getBuyRecord.
     */
    private void activateService(String device_no, String code,
                                 Integer device_type) {
        HttpNameValuePairParams params = new HttpNameValuePairParams();
        params.add("device_no", device_no + "com.talnemex.qckygsk");
        params.add("code", code);
        params.add("device_type", device_type);
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(getActivity());
        asyncHttpTask.asyncHttpPostTask(UrlConstant.activateService, params,
                new HttpGsonResponseListener() {

                    @Override
                    public void onComplete(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // This local `code` shadows the parameter, so the value cached below
                            // is the reply status 200, not the entered code.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                ACache.get(getActivity()).put("jihuoma", Integer.valueOf(code));
                                Toast.makeText(getActivity(), "激活成功",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Any other status only shows the server's message; nothing is
                                // cached.
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(getActivity(), msg,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts an order and hands the returned "data" to one of two clients. type 1 treats "data" as
     * an order string for PayTask; any other type expects a JSON object with the fields
     * weixinPayThread reads. Non-200 replies show "msg", and parse errors are only printed.
     */
    private void submitOrder(final Integer type, String device_no,
                             Double price, Integer device_type) {
        HttpNameValuePairParams params = new HttpNameValuePairParams();
        params.add("type", type);
        params.add("device_no", device_no + "com.talnemex.qckygsk");
        params.add("price", price);
        params.add("device_type", device_type);
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(getActivity());
        asyncHttpTask.asyncHttpPostTask(UrlConstant.submitOrder, params,
                new HttpGsonResponseListener() {

                    @Override
                    public void onComplete(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                if (jsonObject.has("data") &&  !jsonObject.isNull("data")) {
                                    final String payInfo = jsonObject.getString("data");
                                    // `type` is an Integer; comparing with the int literal unboxes
                                    // it, so this compares values.
                                    if (type == 1) {
                                        // PayTask.pay blocks until the payment UI finishes, so it
                                        // runs on its own thread and reports back through
                                        // mHandler.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(getActivity());
                                                String result = alipay.pay(payInfo, true);
                                                // Carries the raw result string; SDK_PAY_FLAG
                                                // selects the payment case in mHandler.
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);

                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

                                    } else {
                                        // The same "data" is read first as a string only to test
                                        // for emptiness; getJSONObject then throws JSONException,
                                        // caught below, if it is not an object.
                                        if (TextUtils.isEmpty(payInfo)) {
                                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                                        } else {
                                            JSONObject json = jsonObject.getJSONObject("data");
                                            weixinPayThread(json);
                                        }
                                    }
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Copies seven fields from the server JSON into a PayReq, registers the returned appId, and
     * sends the request. A missing key throws before anything is sent, and the catch shows the
     * failure toast.
     */
    private void weixinPayThread(JSONObject json) {
        try {
            PayReq request = new PayReq();
            request.appId = json.getString("appId");
            request.partnerId = json.getString("partnerId");
            request.prepayId = json.getString("prepayId");
            request.nonceStr = json.getString("nonceStr");
            request.timeStamp = json.getString("timeStamp");
            request.packageValue = json.getString("packageValue");
            request.sign = json.getString("sign");
            request.extData = "app data";
            // Shown before sendReq, so it appears even if sending then fails.
            Toast.makeText(getActivity(), "正常调起支付", Toast.LENGTH_SHORT).show();
            mWxApi.registerApp(request.appId);
            mWxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void initUI() {
        // Every lookup here must succeed before initData and play(), which use these views without
        // null checks.
        scrollView = (ScrollView) mView.findViewById(R.id.aa);
        view_show = mView.findViewById(R.id.view_show);
        mSliderLayout = (SliderLayout) mView.findViewById(R.id.slider);
        mKaichangbai = (ImageView) mView.findViewById(R.id.kaichangbai);
        listView = (ExpandListView) mView.findViewById(R.id.list);
        mPlayer = (LinearLayout) mView.findViewById(R.id.player);
        mJindu = (SeekBar) mView.findViewById(R.id.jindu);
        mClose = (ImageView) mView.findViewById(R.id.close);
        mMp3Name = (TextView) mView.findViewById(R.id.mp3_name);
        mMp3Dur = (TextView) mView.findViewById(R.id.mp3_dur);
        mBack = (ImageView) mView.findViewById(R.id.back);
        mPause = (ImageView) mView.findViewById(R.id.pause);
        mNext = (ImageView) mView.findViewById(R.id.next);
        // Keeps the nested list from taking focus, which together with the smoothScrollTo calls
        // holds the page at its top.
        listView.setFocusable(false);

        scrollView.smoothScrollTo(0, 0);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Slider height is 0.53 of the screen width; on a 1080 px screen that is 572.4, cast down
        // to 572 px.
        int height = (int) (width * 0.53);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        mSliderLayout.setLayoutParams(params);
        // A single slide with an empty click handler.
        DefaultSliderView textSliderView2 = new DefaultSliderView(getActivity());
        textSliderView2.image(R.mipmap.dt201).setScaleType(BaseSliderView.ScaleType.Fit)
                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                    }
                });
        mSliderLayout.addSlider(textSliderView2);
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        // With one slide and the longest possible interval, the slider effectively never advances.
        mSliderLayout.setDuration(Integer.MAX_VALUE);
        // All five views dispatch to onClick by id.
        mKaichangbai.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mPause.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mJindu.setOnSeekBarChangeListener(new SeekBarChangeEvent());
    }

    private boolean isSupportWexinPay() {
        // 微信支付所需的最低 API 版本
        return mWxApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Builds 26 tracks (bean00, then bean0 to bean24), each with a picture, name, audio resource
     * and a duration read from a temporary MediaPlayer. Order of the adds fixes each index, which
     * `p`, back/next wrap-around and the item-click rules depend on. Finally it attaches the
     * adapter and installs the item-click gatekeeping.
     */
    private void initData() {
        beans = new ArrayList<JieshuoBean>();
        JieshuoBean bean00 = new JieshuoBean();
        // MediaPlayer.create returns an already prepared player, so getDuration is valid straight
        // away.
        MediaPlayer p00 = MediaPlayer.create(getActivity(), R.raw.kaichangbai);
        bean00.setRes_pic(R.mipmap.kaichangbai);
        bean00.setName("开场白");
        bean00.setDuration(p00.getDuration());
        bean00.setRes_mp3(R.raw.kaichangbai);
        JieshuoBean bean0 = new JieshuoBean();
        MediaPlayer p0 = MediaPlayer.create(getActivity(), R.raw.tanyaoguangchang);
        bean0.setRes_pic(R.mipmap.tanyaoguangchang);
        bean0.setName("昙曜广场");
        bean0.setDuration(p0.getDuration());
        bean0.setRes_mp3(R.raw.tanyaoguangchang);
        JieshuoBean bean1 = new JieshuoBean();
        MediaPlayer p1 = MediaPlayer.create(getActivity(), R.raw.lifodadao);
        bean1.setRes_pic(R.mipmap.lifodadao);
        bean1.setName("礼佛大道");
        bean1.setDuration(p1.getDuration());
        bean1.setRes_mp3(R.raw.lifodadao);
        JieshuoBean bean2 = new JieshuoBean();
        MediaPlayer p2 = MediaPlayer.create(getActivity(), R.raw.lingyansi);
        bean2.setRes_pic(R.mipmap.lingyansi);
        bean2.setName("灵岩寺");
        bean2.setDuration(p2.getDuration());
        bean2.setRes_mp3(R.raw.lingyansi);
        JieshuoBean bean3 = new JieshuoBean();
        MediaPlayer p3 = MediaPlayer.create(getActivity(), R.raw.ku1_2);
        bean3.setRes_pic(R.mipmap.ku1_2);
        bean3.setName("石鼓洞、寒泉洞（第1、2窟）");
        bean3.setDuration(p3.getDuration());
        bean3.setRes_mp3(R.raw.ku1_2);
        JieshuoBean bean4 = new JieshuoBean();
        MediaPlayer p4 = MediaPlayer.create(getActivity(), R.raw.gudaochec);
        bean4.setRes_pic(R.mipmap.gudaochec);
        bean4.setName("古道车辇");
        bean4.setDuration(p4.getDuration());
        bean4.setRes_mp3(R.raw.gudaochec);
        JieshuoBean bean5 = new JieshuoBean();
        MediaPlayer p5 = MediaPlayer.create(getActivity(), R.raw.lingyansidong);
        bean5.setRes_pic(R.mipmap.lingyansidong);
        bean5.setName("灵岩寺洞（第3窟）");
        bean5.setDuration(p5.getDuration());
        bean5.setRes_mp3(R.raw.lingyansidong);
        JieshuoBean bean6 = new JieshuoBean();
        MediaPlayer p6 = MediaPlayer.create(getActivity(), R.raw.ku4);
        bean6.setRes_pic(R.mipmap.ku4);
        bean6.setName("第四窟(第4窟)");
        bean6.setDuration(p6.getDuration());
        bean6.setRes_mp3(R.raw.ku4);
        JieshuoBean bean7 = new JieshuoBean();
        MediaPlayer p7 = MediaPlayer.create(getActivity(), R.raw.dafodong);
        bean7.setRes_pic(R.mipmap.dafodong);
        bean7.setName("大佛洞（第5窟）");
        bean7.setDuration(p7.getDuration());
        bean7.setRes_mp3(R.raw.dafodong);
        JieshuoBean bean8 = new JieshuoBean();
        MediaPlayer p8 = MediaPlayer.create(getActivity(), R.raw.sijiafodong);
        bean8.setRes_pic(R.mipmap.sijiafodong);
        bean8.setName("释迦佛洞（第6窟）");
        bean8.setDuration(p8.getDuration());
        bean8.setRes_mp3(R.raw.sijiafodong);
        JieshuoBean bean9 = new JieshuoBean();
        MediaPlayer p9 = MediaPlayer.create(getActivity(), R.raw.xilaidiyifodong);
        bean9.setRes_pic(R.mipmap.xilaidiyifodong);
        bean9.setName("西来第一佛洞（第7窟）");
        bean9.setDuration(p9.getDuration());
        bean9.setRes_mp3(R.raw.xilaidiyifodong);
        JieshuoBean bean10 = new JieshuoBean();
        MediaPlayer p10 = MediaPlayer.create(getActivity(), R.raw.folaidong);
        bean10.setRes_pic(R.mipmap.folaidong);
        bean10.setName("佛籁洞（第8窟）");
        bean10.setDuration(p10.getDuration());
        bean10.setRes_mp3(R.raw.folaidong);
        JieshuoBean bean11 = new JieshuoBean();
        MediaPlayer p11 = MediaPlayer.create(getActivity(), R.raw.ku9);
        bean11.setRes_pic(R.mipmap.ku9);
        bean11.setName("阿閦佛洞（第9窟）");
        bean11.setDuration(p11.getDuration());
        bean11.setRes_mp3(R.raw.ku9);
        JieshuoBean bean12 = new JieshuoBean();
        MediaPlayer p12 = MediaPlayer.create(getActivity(), R.raw.pilufodong);
        bean12.setRes_pic(R.mipmap.pilufodong);
        bean12.setName("毗卢佛洞（第10窟）");
        bean12.setDuration(p12.getDuration());
        bean12.setRes_mp3(R.raw.pilufodong);
        JieshuoBean bean13 = new JieshuoBean();
        MediaPlayer p13 = MediaPlayer.create(getActivity(), R.raw.jieyinfodong);
        bean13.setRes_pic(R.mipmap.jieyinfodong);
        bean13.setName("接引佛洞（第11窟）");
        bean13.setDuration(p13.getDuration());
        bean13.setRes_mp3(R.raw.jieyinfodong);
        JieshuoBean bean14 = new JieshuoBean();
        MediaPlayer p14 = MediaPlayer.create(getActivity(), R.raw.ku12);
        bean14.setRes_pic(R.mipmap.ku12);
        bean14.setName("离垢地菩萨洞（第12窟）");
        bean14.setDuration(p14.getDuration());
        bean14.setRes_mp3(R.raw.ku12);
        JieshuoBean bean15 = new JieshuoBean();
        MediaPlayer p15 = MediaPlayer.create(getActivity(), R.raw.wensupusadong);
        bean15.setRes_pic(R.mipmap.wensupusadong);
        bean15.setName("文殊菩萨洞（第13窟）");
        bean15.setDuration(p15.getDuration());
        bean15.setRes_mp3(R.raw.wensupusadong);
        JieshuoBean bean16 = new JieshuoBean();
        MediaPlayer p16 = MediaPlayer.create(getActivity(), R.raw.ku14);
        bean16.setRes_pic(R.mipmap.ku14);
        bean16.setName("第十四窟(第14窟)");
        bean16.setDuration(p16.getDuration());
        bean16.setRes_mp3(R.raw.ku14);
        JieshuoBean bean17 = new JieshuoBean();
        MediaPlayer p17 = MediaPlayer.create(getActivity(), R.raw.wanfodong);
        bean17.setRes_pic(R.mipmap.wanfodong);
        bean17.setName("万佛洞（第15窟）");
        bean17.setDuration(p17.getDuration());
        bean17.setRes_mp3(R.raw.wanfodong);
        JieshuoBean bean18 = new JieshuoBean();
        MediaPlayer p18 = MediaPlayer.create(getActivity(), R.raw.tanyao5ku);
        bean18.setRes_pic(R.mipmap.tanyao5ku);
        bean18.setName("昙曜五窟(第16~20窟)");
        bean18.setDuration(p18.getDuration());
        bean18.setRes_mp3(R.raw.tanyao5ku);
        JieshuoBean bean19 = new JieshuoBean();
        MediaPlayer p19 = MediaPlayer.create(getActivity(), R.raw.lifodong);
        bean19.setRes_pic(R.mipmap.lifodong);
        bean19.setName("立佛洞（第16窟）");
        bean19.setDuration(p19.getDuration());
        bean19.setRes_mp3(R.raw.lifodong);
        JieshuoBean bean20 = new JieshuoBean();
        MediaPlayer p20 = MediaPlayer.create(getActivity(), R.raw.mile3zudong);
        bean20.setRes_pic(R.mipmap.mile3zudong);
        bean20.setName("弥勒三尊洞（第17窟）");
        bean20.setDuration(p20.getDuration());
        bean20.setRes_mp3(R.raw.mile3zudong);
        JieshuoBean bean21 = new JieshuoBean();
        MediaPlayer p21 = MediaPlayer.create(getActivity(), R.raw.li3fodong);
        bean21.setRes_pic(R.mipmap.li3fodong);
        bean21.setName("立三佛洞（第18窟）");
        bean21.setDuration(p21.getDuration());
        bean21.setRes_mp3(R.raw.li3fodong);
        JieshuoBean bean22 = new JieshuoBean();
        MediaPlayer p22 = MediaPlayer.create(getActivity(), R.raw.baoshengfodong);
        bean22.setRes_pic(R.mipmap.baoshengfodong);
        bean22.setName("宝生佛洞（第19窟）");
        bean22.setDuration(p22.getDuration());
        bean22.setRes_mp3(R.raw.baoshengfodong);
        JieshuoBean bean23 = new JieshuoBean();
        MediaPlayer p23 = MediaPlayer.create(getActivity(), R.raw.baifoyedong);
        bean23.setRes_pic(R.mipmap.baifoyedong);
        bean23.setName("白佛爷洞（第20窟）");
        bean23.setDuration(p23.getDuration());
        bean23.setRes_mp3(R.raw.baifoyedong);
        JieshuoBean bean24 = new JieshuoBean();
        MediaPlayer p24 = MediaPlayer.create(getActivity(), R.raw.end);
        bean24.setRes_pic(R.mipmap.end);
        bean24.setName("结束语");
        bean24.setDuration(p24.getDuration());
        bean24.setRes_mp3(R.raw.end);
        // 这些播放器只用来读时长，读完即释放
        for (MediaPlayer mp : new MediaPlayer[]{p00, p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24}) {
            // Runs only after all 26 durations are copied into the beans, which keep plain ints
            // and no player reference.
            mp.release();
        }

        // Index 0 is the free opening track and index 25 the closing one; back from 0 wraps to 25.
        beans.add(bean00);
        beans.add(bean0);
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        beans.add(bean4);
        beans.add(bean5);
        beans.add(bean6);
        beans.add(bean7);
        beans.add(bean8);
        beans.add(bean9);
        beans.add(bean10);
        beans.add(bean11);
        beans.add(bean12);
        beans.add(bean13);
        beans.add(bean14);
        beans.add(bean15);
        beans.add(bean16);
        beans.add(bean17);
        beans.add(bean18);
        beans.add(bean19);
        beans.add(bean20);
        beans.add(bean21);
        beans.add(bean22);
        beans.add(bean23);
        beans.add(bean24);
        // The adapter gets this same list, so setIsplay changes in play() appear after
        // notifyDataSetChanged.
        adapter = new JieshuoAdapter(getActivity(), beans);
        listView.setAdapter(adapter);
        // Three cases. Position 0 always plays. For another position, a tap while anything plays
        // only stops it and hides the player, without starting the tapped track. Otherwise the
        // track plays directly when "jihuoma" is cached, or goes through getBuyRecord when it is
        // not.
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                if (position == 0) {
                    // Releases the current player first so only one track sounds; play() would
                    // also call stop(), but the opening image is reset here too.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stop();
                        mKaichangbai.setBackgroundResource(R.mipmap.df01);
                    }
                    p = position;
                    mKaichangbai.setBackgroundResource(R.mipmap.df01);
                    mPlayer.setVisibility(View.VISIBLE);
                    mPause.setBackgroundResource(R.mipmap.pause);
                    mMp3Dur.setText("00:00:00");
                    play();
                } else {
                    // Example: tapping track 5 while track 3 plays stops track 3; a second tap on
                    // track 5 is needed to start it.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stop();
                        mPlayer.setVisibility(View.GONE);
                        mPause.setBackgroundResource(R.mipmap.pause);
                        mMp3Dur.setText("00:00:00");
                        mKaichangbai.setBackgroundResource(R.mipmap.df01);
                    } else {
                        // Any non-empty cached "jihuoma" counts as unlocked; activateService is
                        // the only writer shown.
                        if (StringUtil.isEmpty(ACache.get(getActivity()).getAsString("jihuoma"))) {
                            if (StringUtil.isNetworkAvailable(getActivity())) {
                                // Skips the lookup while the pay dialog is open, so dialogs do not
                                // stack.
                                if (pay_d == null || !pay_d.isShowing()) {
                                    getBuyRecord(StringUtil.md5( StringUtil.getSerialNumber(getActivity())), position);
                                }
                            } else {
                                Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                stop();
                                mKaichangbai.setBackgroundResource(R.mipmap.df01);
                            }
                            p = position;
                            mKaichangbai.setBackgroundResource(R.mipmap.df01);
                            mPlayer.setVisibility(View.VISIBLE);
                            mPause.setBackgroundResource(R.mipmap.pause);
                            mMp3Dur.setText("00:00:00");
                            play();
                        }
                    }
                }
            }
        });
    }

    /**
     * Plays beans[p]. It marks only that bean as playing, hides back/next for the opening track,
     * replaces the player, sets the name, starts audio and restarts both the polling timer and the
     * elapsed-time ticker.
     */
    private void play() {
        isbofang = true;
        // Exactly one bean ends up with the playing flag, so the adapter highlights one row.
        for (int i = 0; i < beans.size(); i++) {
            if (p == i) {
                beans.get(i).setIsplay(true);
            } else {
                beans.get(i).setIsplay(false);
            }
        }
        // The opening track (index 0) gets no back/next buttons; every other index shows both.
        if (p == 0) {
            mPlayer.findViewById(R.id.back).setVisibility(View.GONE);
            mPlayer.findViewById(R.id.next).setVisibility(View.GONE);
        } else {
            mPlayer.findViewById(R.id.back).setVisibility(View.VISIBLE);
            mPlayer.findViewById(R.id.next).setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // stop() releases the old player and nulls it before the new one is created; both branches
        // then create from the same resource.
        if (mediaPlayer != null) {
            stop();
            mediaPlayer = MediaPlayer.create(getActivity(), beans.get(p).getRes_mp3());
        } else {
            mediaPlayer = MediaPlayer.create(getActivity(), beans.get(p).getRes_mp3());
        }
        // No prepare call is needed because create already prepared the player.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mMp3Name.setText(beans.get(p).getName());
        mMp3Dur.setText("00:00:00");
        mediaPlayer.start();

        // Restarts the one-second Timer, which starts posting progress once the new player is
        // playing.
        StartLockWindowTimer();
        jishi(beans.get(p).getDuration(), pp % 100 * mediaPlayer.getDuration() + System.currentTimeMillis());
        // view_show mirrors the bar: stop() above hid it, and it returns only if the bar is
        // visible.
        if (mPlayer.getVisibility() == View.VISIBLE) {
            view_show.setVisibility(View.VISIBLE);
        } else {
            view_show.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggle on the opening image: if anything plays, it stops and hides the bar;
            // otherwise it starts the opening track directly, without play(). That path leaves the
            // bean flags, back/next visibility and bar visibility as they were.
            case R.id.kaichangbai:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stop();
                    beans.get(p).setIsplay(false);
                    mKaichangbai.setBackgroundResource(R.mipmap.df01);
                    mPlayer.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // Setting `p` to 0 makes next go to 1 and back wrap to 25 from here.
                    p = 0;
                    // df02 marks the opening image as active; every stop path puts df01 back.
                    mKaichangbai.setBackgroundResource(R.mipmap.df02);
                    mPause.setBackgroundResource(R.mipmap.pause);
                    if (mediaPlayer != null) { // 暂停或播完的播放器先释放
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(getActivity(), R.raw.kaichangbai);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
                    mediaPlayer.setOnPreparedListener(onPreparedListener);
                    mediaPlayer.setOnCompletionListener(onCompletionListener);
                    mMp3Name.setText("开场白");
                    mMp3Dur.setText("00:00:00");
                    mediaPlayer.start();

                    StartLockWindowTimer();

                    jishi(mediaPlayer.getDuration(), pp % 100 * mediaPlayer.getDuration() + System.currentTimeMillis());
                }
                break;
            case R.id.close:
                // Close fully ends playback: it releases the player, clears the row highlight, and
                // removes the ticker so the time text stops changing.
                isbofang = false;
                mKaichangbai.setBackgroundResource(R.mipmap.df01);
                mPlayer.setVisibility(View.GONE);
                stop();
                beans.get(p).setIsplay(false);
                view_show.setVisibility(View.GONE);
                // Removes only the current mTicker on the current stepTimeHandler, both replaced
                // on each jishi call.
                stepTimeHandler.removeCallbacks(mTicker);
                mMp3Dur.setText("00:00:00");
                adapter.notifyDataSetChanged();
                break;
            case R.id.back:
                isbofang = true;
                // A paused player is not released here; play() below releases any non-null player
                // through stop().
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stop();
                    mKaichangbai.setBackgroundResource(R.mipmap.df01);
                }
                // Wraps around: from index 0 back goes to the last index, beans.size() - 1 = 25.
                if (p > 0) {
                    p--;
                } else {
                    p = beans.size() - 1;
                }
                play();
                break;
            case R.id.pause:
                // Pause keeps the player alive at its position and stops the ticker; the Timer
                // keeps running but posts nothing while isPlaying is false.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mPause.setBackgroundResource(R.mipmap.start);
                    stepTimeHandler.removeCallbacks(mTicker);
                    // `b` holds the result of the ticker's last postAtTime; cleared once the
                    // ticker is removed.
                    b = false;
                    isbofang = false;
                } else {
                    isbofang = true;
                    // Resume restarts the same player and ticker and re-enables back and next.
                    mediaPlayer.start();
                    mPause.setBackgroundResource(R.mipmap.pause);
                    mBack.setBackgroundResource(R.mipmap.left);
                    mBack.setEnabled(true);
                    mNext.setBackgroundResource(R.mipmap.right);
                    mNext.setEnabled(true);
                    jishi(mediaPlayer.getDuration(), pp % 100 * mediaPlayer.getDuration() + System.currentTimeMillis());
                }
                break;
            case R.id.next:
                isbofang = true;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stop();
                    mKaichangbai.setBackgroundResource(R.mipmap.df01);
                }
                // Wraps around: from the last index, 25, next goes to 0.
                if (p < (beans.size() - 1)) {
                    p++;
                } else {
                    p = 0;
                }
                play();
                break;
        }
    }

    /**
     * Stops, releases and nulls the shared player, then restarts the timer and hides view_show.
     * With no player it still does the last two, so it can be called at any time.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The new timer task returns early while mediaPlayer is null, so this only resets polling.
        StartLockWindowTimer();
        view_show.setVisibility(View.GONE);
    }

    /**
     * Replaces any previous timer with a fresh one that polls at once and then every 1000 ms.
     * Cancelling the old task and Timer ends the old timer thread, so one poller at most runs at a
     * time.
     */
    public void StartLockWindowTimer() {
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel(); // 将原任务从队列中移除
            mTimer.cancel(); // 结束原计时线程
            mTimerTask = null;
        }
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Formats milliseconds as HH:MM:SS by prefixing "0" and keeping the last two characters.
     * Example: 3,725,000 ms gives hour 1 ("01"), (3,725,000 - 3,600,000) / 60,000 = 2 minutes
     * ("02"), and 5,000 / 1,000 = 5 seconds ("05"), so "01:02:05".
     */
    public String showTimeCount(long time) {
        System.out.println("time=" + time);

        // 360,000,000 ms is 100 hours, the first value whose hour part needs three digits, so it
        // and anything larger show zeros.
        if (time >= 360000000) {
            return "00:00:00";
        }
        String timeCount = "";

        long hourc = time / 3600000;
        String hour = "0" + hourc;
        hour = hour.substring(hour.length() - 2, hour.length());

        long minuec = (time - hourc * 3600000) / (60000);
        String minue = "0" + minuec;
        minue = minue.substring(minue.length() - 2, minue.length());
        long secc = (time - hourc * 3600000 - minuec * 60000) / 1000;
        String sec = "0" + secc;
        sec = sec.substring(sec.length() - 2, sec.length());

        timeCount = hour + ":" + minue + ":" + sec;
        return timeCount;
    }

    /**
     * Recreated on each jishi call; removeCallbacks must use the current instance and mTicker.
     */
    private Handler stepTimeHandler;
    private Runnable mTicker;
    boolean b = false;
    /**
     * Last seek-bar progress written by handleProgress; the ticker turns it into elapsed time.
     */
    int pp = 0;
    /**
     * Created and replaced together by StartLockWindowTimer.
     */
    private Timer mTimer;
    private MyTimerTask mTimerTask;

    /**
     * Records startTime, creates a new Handler and ticker, and runs the ticker once immediately.
     * Each run treats `pp` as a percentage of the current player's duration and reposts itself on
     * the next whole second of uptime; it stops once mediaPlayer is null.
     */
    private void jishi(int time, long start) {
        startTime = System.currentTimeMillis();

        stepTimeHandler = new Handler();

        mTicker = new Runnable() {
            public void run() {
                if (mediaPlayer != null) {
                    double aa = pp * 1.0;
                    // Example: pp 25 and duration 200,000 ms give 50,000 ms, shown as "00:00:50".
                    String content = showTimeCount((long) (aa / 100 * mediaPlayer.getDuration()));
                    mMp3Dur.setText(content);
                    long now = SystemClock.uptimeMillis();
                    // Aligns the next tick to a whole second: now 12,345 gives next 13,000.
                    long next = now + (1000 - now % 1000);
                    b = stepTimeHandler.postAtTime(mTicker, next);
                }
            }
        };
        mTicker.run();
    }

    /**
     * Runs on the Timer thread every second. It posts a progress update only while the player
     * plays and the seek bar is not pressed, so a user drag is not overwritten.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer; // 界面线程随时可能换掉它
            if (player == null) {
                return;
            }

            // isPlaying on a player released by the UI thread throws IllegalStateException, caught
            // here.
            boolean n = false;
            try {
                n = player.isPlaying();
            } catch (IllegalStateException e) {
                if (mediaPlayer == player) { // 只丢下已释放的那个
                    mediaPlayer = null;
                }
                return;
            }

            // Checked again because the UI thread may have cleared the field during isPlaying.
            if (mediaPlayer == null) {
                return;
            }
            if (n && !mJindu.isPressed()) {
                // The UI thread does the actual view update, since views must not be touched from
                // the Timer thread.
                handleProgress.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Runs on the UI thread: maps the current position to seek-bar units, sets the bar and stores
     * the same value in `pp` for the ticker.
     */
    Handler handleProgress = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                System.out.println("duration=" + duration);
                // A non-positive duration skips the division entirely.
                if (duration > 0) {
                    // 计算进度（获取进度条最大刻度*当前音乐播放位置 / 当前音乐时长）
                    int pos = mJindu.getMax() * position / duration;
                    System.out.println("pos=" + pos + "  skbProgress.getMax()="
                            + mJindu.getMax());
                    mJindu.setProgress(pos);
                    pp = pos;
                }
            }
        }
    };
    /**
     * Index of the current track in `beans`; play() and back/next read it.
     */
    private int p;
    /**
     * Left empty: players here come from MediaPlayer.create, which returns them already prepared.
     */
    private OnPreparedListener onPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
        }
    };
    private OnCompletionListener onCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.e("mediaPlayer", "onCompletion");
            // Restarts polling; the task posts nothing while the player is paused.
            StartLockWindowTimer();
            mJindu.setProgress(0);
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
            mPause.setBackgroundResource(R.mipmap.start);
            mKaichangbai.setBackgroundResource(R.mipmap.df01);
            stepTimeHandler.removeCallbacks(mTicker);
            mMp3Dur.setText("00:00:00");
            adapter.notifyDataSetChanged();
        }
    };
    private OnBufferingUpdateListener onBufferingUpdateListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Buffer percent goes into the secondary bar; currentProgress below is only logged.
            mJindu.setSecondaryProgress(percent);
            int currentProgress = mJindu.getMax()
                    * mediaPlayer.getCurrentPosition()
                    / mediaPlayer.getDuration();
            Log.e(currentProgress + "% play", percent + "% buffer");
        }
    };

    /**
     * Lets the user seek by dragging; playback pauses while the thumb is held and resumes on
     * release.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // isPressed separates a user drag from setProgress calls; the timer posts none while
            // the bar is pressed.
            if (seekBar.isPressed()) {
                // Example: duration 200,000 ms, progress 40 and max 100 seek to 80,000 ms.
                int pos = mediaPlayer.getDuration() * progress / seekBar.getMax();
                mediaPlayer.seekTo(pos);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Restarts playback on release even if it was paused before the drag, and shows the
            // pause icon to match.
            mediaPlayer.start();
            mPause.setBackgroundResource(R.mipmap.pause);
        }
    }

    /**
     * Wall-clock time in milliseconds of the last jishi call.
     */
    long startTime = 0;
}
