// Stand-in for Gensee's SDK: one recording of the download list, kept by VodDownLoader.
package com.gensee.download;

public class VodDownLoadEntity
{
	final String downLoadId;
	final String source;
	volatile int nStatus;
	volatile int nPercent;
	long nLength;

	VodDownLoadEntity(String downLoadId, String source)
	{
		this.downLoadId = downLoadId;
		this.source = source;
	}

	public String getDownLoadId()
	{
		return downLoadId;
	}

	public int getnStatus()
	{
		return nStatus;
	}

	public int getnPercent()
	{
		return nPercent;
	}

	public long getnLength()
	{
		return nLength;
	}

	// the source names a recording by its id alone
	public String getVodSubject()
	{
		return downLoadId;
	}

	public String getNickName()
	{
		return source;
	}
}
