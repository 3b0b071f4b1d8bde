/*
 * An Activity base whose setContentLayout only passes the layout id on to setContentView.
 */
package com.solvito.newer.tiku;

import android.app.Activity;

/**
 * 页面的基类
 */
public class BaseActivity extends Activity
{
	/**
	 * 显示页面的内容布局
	 */
	public void setContentLayout(int layoutResID)
	{
		setContentView(layoutResID);
	}
}
