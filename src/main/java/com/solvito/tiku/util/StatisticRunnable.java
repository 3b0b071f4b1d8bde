/*
 * Sends one statistics hit as a GET and drops the reply; run blocks on the network, so it needs a
 * background thread, such as one from Utils.executeTask.
 */
package com.solvito.tiku.util;

import android.content.Context;

import com.solvito.newhushi.R;
import com.solvito.tiku.http.HttpDownload;

import java.net.URLEncoder;

/**
 * 向服务器上报统计（如 type 6：购买用户）
 */
public class StatisticRunnable implements Runnable
{
	private Context context;
	private String channel;
	private String noticeId;
	private int type;
	private int sourceType;

	public StatisticRunnable(Context context, String channel, String noticeId, int type, int sourceType)
	{
		this.context = context;
		this.channel = channel;
		this.noticeId = noticeId;
		this.type = type;
		this.sourceType = sourceType;
	}

	@Override
	public void run()
	{
		try
		{
			// channel and noticeId are percent-encoded before url_statistic is formatted; a null
			// one throws here and, like any network error, is only printed.
			String url = context.getString(R.string.url_statistic, URLEncoder.encode(channel, "UTF-8"), URLEncoder.encode(noticeId, "UTF-8"), type, sourceType);
			new HttpDownload(url).getContent();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
