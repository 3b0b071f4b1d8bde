/*
 * An AlertDialog with fixed text and one 知道了 button; its null listener means a tap only dismisses
 * the dialog.
 */
package com.solvito.newer.tiku.tools;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示用户关注微信服务号
 */
public class FuWuDialog3 extends AlertDialog
{
	public FuWuDialog3(Context context, int type)
	{
		super(context);
		setMessage("关注微信服务号，及时收到订单和课程消息");
		setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
	}
}
