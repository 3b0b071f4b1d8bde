/*
 * Does a plain GET and returns the whole body as UTF-8 text, disconnecting in every case; I/O
 * errors and HTTP error statuses reach the caller as IOException.
 */
package com.solvito.tiku.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET 请求，以文本返回内容
 */
public class HttpDownload
{
	private String url;

	public HttpDownload(String url)
	{
		this.url = url;
	}

	public String getContent() throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream())
		{
			return new String(in.readAllBytes(), "UTF-8");
		}
		finally
		{
			connection.disconnect();
		}
	}
}
