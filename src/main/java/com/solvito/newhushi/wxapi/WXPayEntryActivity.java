/*
 * Shows the result of a WeChat payment. onCreate fills the order panel from the shared
 * ExamApplication.intent according to its "type" extra, then creates the WeChat API object and
 * passes it the launch Intent. The SDK reports back through onResp, which switches between the
 * info and error views, sends analytics events and, on success, finishes the stored
 * payChoiceActivity. FuWuIsFollowRunnable calls a follow-status URL off the main thread and posts
 * 1 or 2 to mFuWuHandler, which shows FuWuDialog3 only for 2.
 */
package com.solvito.newhushi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.alipay.Keys;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.tools.FuWuDialog3;
import com.solvito.newhushi.R;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.Utils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{

	private IWXAPI api;
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private boolean success = false;

	private LinearLayout ll_Error;
	private ScrollView slv_Info;
	private TextView mTvTime, mTvOrderName, mTvDuration;
	private Button mBtnSubmit;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_securepay_result);

		ll_Error = findViewById(R.id.ll_error);

		slv_Info = findViewById(R.id.slv_info);
		mTvTime = findViewById(R.id.tv_time);
		mTvOrderName = findViewById(R.id.tv_ordername);
		mTvDuration = findViewById(R.id.tv_duration);
		mBtnSubmit = findViewById(R.id.btn_submit);
		
		setTitle("安全支付");

		// The type comes from the static ExamApplication.intent, not from getIntent(). With the
		// default -1, no branch matches and the layout keeps its XML values.
		if (ExamApplication.intent.getIntExtra("type", -1) == 2)
		{
			// The font color string is read from a color resource and inserted into HTML, so the
			// value after "购买时长" is shown in that color.
			mTvTime.setText(Html.fromHtml("购买时长  :    <font color='" + getResources().getString(R.color.new_color8) + "'>" + ExamApplication.intent.getStringExtra("time") + "</font>"));
			mTvOrderName.setText(ExamApplication.intent.getStringExtra("ordername"));
			mTvDuration.setText(ExamApplication.intent.getStringExtra("duration"));

			((TextView) findViewById(R.id.tv_limittime)).setText("有效日期：");
		}
		else if (ExamApplication.intent.getIntExtra("type", -1) == 1)
		{
			// Type 1 hides the time row and shows ExpireDesc as the validity text instead of a
			// duration.
			mTvTime.setVisibility(View.GONE);

			((TextView) findViewById(R.id.tv_limittime)).setText("有效期至：");
			mTvDuration.setText(ExamApplication.intent.getStringExtra("ExpireDesc"));
			mTvOrderName.setText(ExamApplication.intent.getStringExtra("ordername"));
		}
		// 装盘激活页面，支付成功
		else if (ExamApplication.intent.getIntExtra("type", -1) == 3)
		{
			// finish() does not return early, so the listener and the handleIntent call below
			// still run for types 3 and 4.
			setResult(Activity.RESULT_OK);
			finish();
		}
		// 一元购购买成功
		else if (ExamApplication.intent.getIntExtra("type", -1) == 4)
		{
			sendBroadcast(new Intent("one.yuan.success"));
			finish();
		}

		mBtnSubmit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				finish();
				overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
			}
		});

		// Created after the views are bound, because onResp uses slv_Info and ll_Error.
		api = WXAPIFactory.createWXAPI(this, Keys.APP_ID);

		// Passes the launch Intent to the SDK, with this activity as the handler for onReq and
		// onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return the new Intent. api is already set,
		// because onCreate ran before this method.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Only pay responses are handled. errCode 0 counts as success, and any other value shows
		// the error panel.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			if (resp.errCode != 0)
			{
				success = false;
				slv_Info.setVisibility(View.GONE);
				ll_Error.setVisibility(View.VISIBLE);

				MobclickAgent.onEvent(this,"V2_5_BuyFAIL_WX");
				MobclickAgent.onEvent(this,"V2_5_BuyFAIL");
			}
			else
			{
				MobclickAgent.onEvent(this,"V2_5_BuySuccess");
				MobclickAgent.onEvent(this,"V2_5_BuySuccess_WX");
				// 统计购买用户
				Utils.executeTask(new StatisticRunnable(this, ExamApplication.StatisticRunnable_Channel, ExamApplication.StatisticRunnable_NoticeId, 6, ExamApplication.StatisticRunnable_SourceType));
				
				success = true;
				slv_Info.setVisibility(View.VISIBLE);
				ll_Error.setVisibility(View.GONE);

				Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();

				// Static reference to the payment-choice screen; it must be non-null here, or this
				// line throws.
				ExamApplication.payChoiceActivity.setResult(Activity.RESULT_OK);
				ExamApplication.payChoiceActivity.finish();
			}
		}
	}

	/**
	 * 认证用户是否已关注公众号
	 */
	private class FuWuIsFollowRunnable implements Runnable
	{
		@Override
		public void run()
		{
			try
			{
				// Runs a blocking network download, so it must run off the main thread. Results go
				// back through mFuWuHandler.
				String url = getString(R.string.url_FuWu_IsFollow);
				HttpDownload download = new HttpDownload(url);
				String content = download.getContent();
				JSONObject jsonObject = new JSONObject(content);
				// MsgCode 1 posts 1, which the handler ignores. Any other code posts 2, which
				// opens the dialog.
				if (jsonObject.optInt("MsgCode") == 1)
				{
					mFuWuHandler.sendEmptyMessage(1);
				}
				else
				{
					mFuWuHandler.sendEmptyMessage(2);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// On any exception, including a JSON parse error, it posts 1, so a failed check
				// shows no dialog.
				mFuWuHandler.sendEmptyMessage(1);
			}

		}
	}

	/**
	 * A Handler with no Looper argument binds to the thread that creates it. Here that is the
	 * thread running the activity's field initialisers, so handleMessage runs there.
	 */
	private Handler mFuWuHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 2:
				new FuWuDialog3(WXPayEntryActivity.this, 1).show();
				break;

			default:
				break;
			}
		}
	};
}
