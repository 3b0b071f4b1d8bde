/*
 * Drives LiveDownloadService with broadcasts and checks the list broadcasts it sends and the rows
 * it stores through DatabaseUtil. setUp keeps the latest ACTION_LIVE_NOTIFYLIST intent in
 * lastList, and send broadcasts an action with a vodId and runs the main looper. await polls
 * lastList until a recording shows a given status, then reads its row. Recordings are served from
 * the vod.source system property, either a temp folder or a local HTTP server that can hold one
 * answer midway so a download is caught while running.
 */
package com.solvito.tiku.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.gensee.download.VodDownLoadStatus;
import com.solvito.newer.tiku.tools.GlobalConsts;
import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LiveDownloadServiceTest
{
	private Application app;
	private DatabaseUtil db;
	private ServiceController<LiveDownloadService> service;
	/**
	 * Only the newest list is kept, so a status shown briefly between two polls can be missed.
	 */
	private Intent lastList;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		db = new DatabaseUtil(app);
		app.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				lastList = intent;
			}
		}, new IntentFilter(GlobalConsts.ACTION_LIVE_NOTIFYLIST));
		service = Robolectric.buildService(LiveDownloadService.class).create();
	}

	@After
	public void tearDown()
	{
		service.destroy();
		db.close();
	}

	private void send(String action, String vodId)
	{
		app.sendBroadcast(new Intent(action).putExtra("vodId", vodId));
		// Delivery waits for the main looper, so idle lets the service react before send returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private VodDownEntity entity(String vodId)
	{
		VodDownEntity entity = null;
		// Empty before any list broadcast; the last match wins.
		for (VodDownEntity each : lastList == null ? new java.util.ArrayList<VodDownEntity>() : (List<VodDownEntity>) lastList.getSerializableExtra("vodentity"))
		{
			entity = vodId.equals(each.getDownloadId) ? each : entity;
		}
		return entity;
	}

	/** Waits for the list broadcast that shows the recording in that status, and gives its record. */
	private LiveVod await(String vodId, VodDownLoadStatus status) throws InterruptedException
	{
		// Up to 400 polls of 10 ms, about 4 s, idling the looper so broadcasts sent meanwhile
		// arrive; on timeout the row is still returned and the caller's assertion fails.
		for (int i = 0; i < 400 && (entity(vodId) == null || entity(vodId).getnStatus != status.getStatus()); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return db.queryByVodId(vodId);
	}

	/** An http source whose second answer for the stalled recording stops after one byte until released. */
	private HttpServer stallingSource(final String stalled, final CountDownLatch release) throws Exception
	{
		final AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			// Declaring 2 bytes gives the client a length, and flush sends the first byte before
			// any wait.
			exchange.sendResponseHeaders(200, 2);
			OutputStream body = exchange.getResponseBody();
			body.write(1);
			body.flush();
			// Only the second request for the stalled path is held, so the first gets its full
			// answer at once; other paths never wait.
			if (exchange.getRequestURI().getPath().equals("/" + stalled) && requests.incrementAndGet() == 2)
			{
				try
				{
					release.await(5, TimeUnit.SECONDS);
				}
				catch (InterruptedException e)
				{
				}
			}
			body.write(2);
			body.close();
		});
		server.start();
		System.setProperty("vod.source", "http://localhost:" + server.getAddress().getPort());
		return server;
	}

	@Test
	public void addDownloadsTheRecordingAndStoresIt() throws Exception
	{
		File source = Files.createTempDirectory("vod").toFile();
		byte[] recording = new byte[100000];
		// A fixed seed gives the same bytes each run, and comparing them with the saved file
		// checks content as well as length.
		new java.util.Random(7).nextBytes(recording);
		Files.write(new File(source, "v1").toPath(), recording);
		System.setProperty("vod.source", source.toURI().toString());

		send(GlobalConsts.ACTION_LIVE_ADD, "v1");
		LiveVod vod = await("v1", VodDownLoadStatus.FINISH);
		assertEquals("" + VodDownLoadStatus.FINISH.getStatus(), vod.status);
		assertArrayEquals(recording, Files.readAllBytes(new File(vod.localPath).toPath()));

		VodDownEntity entity = entity("v1");
		assertEquals(100, entity.getnPercent);
		assertEquals(recording.length, entity.getnLength);
	}

	@Test
	public void rejectedAddShowsItsToast()
	{
		send(GlobalConsts.ACTION_LIVE_ADD, "");
		assertEquals("传入参数为空", ShadowToast.getTextOfLatestToast());
		// Without a source address, a valid id is refused with a different toast.
		System.clearProperty("vod.source");
		send(GlobalConsts.ACTION_LIVE_ADD, "v2");
		assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stopStoresStopStatus() throws Exception
	{
		CountDownLatch release = new CountDownLatch(1);
		HttpServer server = stallingSource("v3", release);
		send(GlobalConsts.ACTION_LIVE_ADD, "v3");
		// The held answer keeps v3 in START, so the stop arrives mid-download; releasing the latch
		// afterwards lets the read go on so the stop is seen.
		await("v3", VodDownLoadStatus.START);
		send(GlobalConsts.ACTION_LIVE_STOP, "v3");
		release.countDown();
		assertEquals("" + VodDownLoadStatus.STOP.getStatus(), await("v3", VodDownLoadStatus.STOP).status);
		server.stop(0);
	}

	@Test
	public void recreatedServiceResumesWaitingDownload() throws Exception
	{
		CountDownLatch release = new CountDownLatch(1);
		HttpServer server = stallingSource("v4", release);
		send(GlobalConsts.ACTION_LIVE_ADD, "v4");
		send(GlobalConsts.ACTION_LIVE_ADD, "v5");
		await("v4", VodDownLoadStatus.START);
		// v4 is held mid-download while v5 waits; after the service is destroyed and created
		// again, v5 must still reach FINISH and be stored.
		service.destroy();
		release.countDown();

		service = Robolectric.buildService(LiveDownloadService.class).create();
		assertEquals("" + VodDownLoadStatus.FINISH.getStatus(), await("v5", VodDownLoadStatus.FINISH).status);
		server.stop(0);
	}
}
