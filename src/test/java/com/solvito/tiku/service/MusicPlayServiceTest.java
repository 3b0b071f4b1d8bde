package com.solvito.tiku.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;

import com.solvito.newer.tiku.tools.GlobalConsts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest
{
	private static final String LOCAL = "/sdcard/tiku/a.mp3";
	private static final String NET = "http://localhost/tiku/a.mp3";

	private final List<Intent> received = new ArrayList<Intent>();
	private Application app;
	private ServiceController<MusicPlayService> service;

	@Before
	public void setUp() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		for (String path : new String[] { LOCAL, NET })
		{
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		IntentFilter filter = new IntentFilter(GlobalConsts.ACTION_PLAY_STATE);
		filter.addAction(GlobalConsts.ACTION_UPDATE_PROGRESS);
		app.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				received.add(intent);
			}
		}, filter);
		service = Robolectric.buildService(MusicPlayService.class).create();
		// the worker must be parked in wait() before the first notify
		Thread.sleep(300);
	}

	@After
	public void tearDown()
	{
		service.destroy();
	}

	private void send(Intent intent)
	{
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void play(String path)
	{
		send(new Intent(GlobalConsts.ACTION_PLAY).putExtra(GlobalConsts.EXTRA_NEW_MEDIAPATH, path));
	}

	private int progressAfter(long millis) throws InterruptedException
	{
		received.clear();
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
		int count = 0;
		for (Intent intent : received)
		{
			if (GlobalConsts.ACTION_UPDATE_PROGRESS.equals(intent.getAction()))
			{
				count++;
			}
		}
		return count;
	}

	private MediaPlayer player() throws Exception
	{
		Field field = MusicPlayService.class.getDeclaredField("player");
		field.setAccessible(true);
		return (MediaPlayer) field.get(service.get());
	}

	@Test
	public void playBroadcastsStateAndProgressUntilPaused() throws Exception
	{
		play(LOCAL);
		Intent state = received.get(0);
		assertEquals(GlobalConsts.ACTION_PLAY_STATE, state.getAction());
		assertEquals(GlobalConsts.STATE_PLAYING, state.getIntExtra(GlobalConsts.EXTRA_PLAY_STATE, 0));
		assertEquals(60000, state.getIntExtra(GlobalConsts.EXTRA_PLAY_DURATION, 0));
		assertTrue(progressAfter(1500) > 0);

		send(new Intent(GlobalConsts.ACTION_PAUSE));
		progressAfter(1200);
		assertEquals(0, progressAfter(1200));
	}

	@Test
	public void seekOutsideBufferedPartOrPastDurationIsIgnored() throws Exception
	{
		play(LOCAL);
		send(new Intent(GlobalConsts.ACTION_SEEKTO).putExtra(GlobalConsts.EXTRA_CURRENT_PROGRESS, 60000));
		assertEquals(0, player().getCurrentPosition());
		send(new Intent(GlobalConsts.ACTION_SEEKTO).putExtra(GlobalConsts.EXTRA_CURRENT_PROGRESS, 30000));
		assertEquals(30000, player().getCurrentPosition());

		// a network source has buffered nothing yet
		play(NET);
		send(new Intent(GlobalConsts.ACTION_SEEKTO).putExtra(GlobalConsts.EXTRA_CURRENT_PROGRESS, 10000));
		assertEquals(0, player().getCurrentPosition());
	}
}
