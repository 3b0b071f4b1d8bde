/*
 * Holds the one app id string that other code reads for WeChat.
 */
package com.solvito.alipay;

public class Keys
{
	// 微信开放平台的 AppID：占位值，真实值未知
	public static final String APP_ID = "wx0000000000000000";
}
