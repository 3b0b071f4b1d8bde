/*
 * An Application whose static fields are shared state between screens: the order extras set before
 * paying, the pay-choice screen to close, and purchase statistics parameters.
 */
package com.solvito.newer.tiku;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class ExamApplication extends Application
{
	// 支付页面在支付前填入的订单信息
	public static Intent intent = new Intent();
	// 选择支付方式的页面，支付成功后关闭
	public static Activity payChoiceActivity;

	// 购买统计的参数
	public static String StatisticRunnable_Channel = "";
	public static String StatisticRunnable_NoticeId = "";
	public static int StatisticRunnable_SourceType = 0;
}
