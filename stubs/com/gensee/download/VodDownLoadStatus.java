// Stand-in for Gensee's SDK: the states of a recording in the download list.
package com.gensee.download;

public enum VodDownLoadStatus
{
	BEGIN(0), START(1), WAIT(2), DENY(3), STOP(4), FINISH(5), FAILED(6);

	private final int status;

	VodDownLoadStatus(int status)
	{
		this.status = status;
	}

	public int getStatus()
	{
		return status;
	}
}
