// Stand-in for Gensee's SDK and its recording server: a recording is <source>/<vodId>, where the
// source is a file: or http: address on this machine, given by the system property vod.source.
// One worker downloads one recording at a time into the download folder.
package com.gensee.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VodDownLoader
{
	public interface OnDownloadListener
	{
		void onDLPrepare(String downLoadId);

		void onDLStart(String downLoadId);

		void onDLPosition(String downLoadId, int nRate);

		void onDLFinish(String downLoadId, String localPath);

		void onDLStop(String downLoadId);

		void onDLError(String downLoadId, int nErrCode);
	}

	// the list lives as long as the process, so a new instance finds it
	private static final Map<String, VodDownLoadEntity> list = new LinkedHashMap<String, VodDownLoadEntity>();

	private final OnDownloadListener listener;
	private final File dir;
	private final LinkedList<String> queue = new LinkedList<String>();
	private volatile boolean autoDownloadNext;
	private volatile boolean stopCurrent;
	private volatile boolean released;
	private String current;
	private Thread worker;

	private VodDownLoader(OnDownloadListener listener, File dir)
	{
		this.listener = listener;
		this.dir = dir;
	}

	public static VodDownLoader instance(Context context, OnDownloadListener listener, String dir)
	{
		return new VodDownLoader(listener, dir == null ? context.getFilesDir() : new File(dir));
	}

	public void setAutoDownloadNext(boolean autoDownloadNext)
	{
		this.autoDownloadNext = autoDownloadNext;
	}

	public List<VodDownLoadEntity> getDownloadList()
	{
		synchronized (list)
		{
			return new ArrayList<VodDownLoadEntity>(list.values());
		}
	}

	/**
	 * Queues a recording: 0, or 1 already waiting, downloading or finished, 3 no download folder,
	 * 4 no such recording, 5 empty id, 6 no source set.
	 */
	public int download(String vodId)
	{
		String source = System.getProperty("vod.source", "");
		if (vodId == null || vodId.isEmpty())
		{
			return 5;
		}
		if (source.isEmpty())
		{
			return 6;
		}
		synchronized (list)
		{
			VodDownLoadEntity entity = list.get(vodId);
			if (entity != null && (vodId.equals(current) || queue.contains(vodId) || entity.nStatus == VodDownLoadStatus.FINISH.getStatus()))
			{
				return 1;
			}
		}
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			return 3;
		}
		long length;
		try
		{
			URLConnection connection = new URL(source + "/" + vodId).openConnection();
			connection.getInputStream().close();
			length = connection.getContentLengthLong();
		}
		catch (IOException e)
		{
			return 4;
		}
		synchronized (list)
		{
			VodDownLoadEntity entity = new VodDownLoadEntity(vodId, source);
			entity.nLength = length;
			entity.nStatus = VodDownLoadStatus.WAIT.getStatus();
			list.put(vodId, entity);
			queue.add(vodId);
			if (worker == null)
			{
				worker = new Thread(this::work);
				worker.start();
			}
		}
		return 0;
	}

	public void stop(String vodId)
	{
		synchronized (list)
		{
			if (vodId != null && vodId.equals(current))
			{
				stopCurrent = true;
				return;
			}
			if (!queue.remove(vodId))
			{
				return;
			}
			list.get(vodId).nStatus = VodDownLoadStatus.STOP.getStatus();
		}
		listener.onDLStop(vodId);
	}

	public void delete(List<String> vodIds)
	{
		synchronized (list)
		{
			for (String vodId : vodIds)
			{
				stopCurrent |= vodId.equals(current);
				queue.remove(vodId);
				list.remove(vodId);
				new File(dir, vodId).delete();
			}
		}
	}

	/**
	 * Ends the worker without a callback; what it was downloading stays in the list.
	 */
	public void release()
	{
		released = true;
	}

	private void work()
	{
		while (true)
		{
			VodDownLoadEntity entity;
			synchronized (list)
			{
				if (released || queue.isEmpty())
				{
					worker = null;
					return;
				}
				current = queue.removeFirst();
				entity = list.get(current);
				stopCurrent = false;
			}
			fetch(entity);
			synchronized (list)
			{
				current = null;
				if (!autoDownloadNext)
				{
					worker = null;
					return;
				}
			}
		}
	}

	private void fetch(VodDownLoadEntity entity)
	{
		String vodId = entity.downLoadId;
		File file = new File(dir, vodId);
		entity.nStatus = VodDownLoadStatus.BEGIN.getStatus();
		entity.nPercent = 0;
		listener.onDLPrepare(vodId);
		try (InputStream in = new URL(entity.source + "/" + vodId).openStream(); OutputStream out = new FileOutputStream(file))
		{
			entity.nStatus = VodDownLoadStatus.START.getStatus();
			listener.onDLStart(vodId);
			byte[] buffer = new byte[8192];
			long done = 0;
			for (int n; (n = in.read(buffer)) > 0;)
			{
				if (released)
				{
					return;
				}
				if (stopCurrent)
				{
					entity.nStatus = VodDownLoadStatus.STOP.getStatus();
					listener.onDLStop(vodId);
					return;
				}
				out.write(buffer, 0, n);
				done += n;
				int percent = entity.nLength > 0 ? (int) (done * 100 / entity.nLength) : 0;
				if (percent != entity.nPercent)
				{
					entity.nPercent = percent;
					listener.onDLPosition(vodId, percent);
				}
			}
		}
		catch (IOException e)
		{
			entity.nStatus = VodDownLoadStatus.FAILED.getStatus();
			listener.onDLError(vodId, -1);
			return;
		}
		entity.nPercent = 100;
		entity.nStatus = VodDownLoadStatus.FINISH.getStatus();
		listener.onDLFinish(vodId, file.getAbsolutePath());
	}
}
