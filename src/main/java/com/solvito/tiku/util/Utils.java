/*
 * Starts a new thread per task and returns at once, without pooling or waiting.
 */
package com.solvito.tiku.util;

public class Utils
{
	/**
	 * 在后台线程执行任务
	 */
	public static void executeTask(Runnable task)
	{
		new Thread(task).start();
	}
}
