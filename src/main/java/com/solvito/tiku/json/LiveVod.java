package com.solvito.tiku.json;

/**
 * 直播录制件的下载记录
 */
public class LiveVod
{
	// VodDownLoadStatus 的状态码，没有记录时为空
	public String status = "";
	// 下载完成后的本地路径
	public String localPath = "";
}
