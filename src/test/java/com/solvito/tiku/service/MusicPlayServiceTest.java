/*
 * Checks MusicPlayService through the broadcasts it takes and sends. setUp registers Robolectric
 * media info for the local and http paths and records every play-state and progress broadcast in
 * received. It then creates the service and waits until its worker thread, read by reflection, is
 * in WAITING, so each test starts with the worker idle. send broadcasts and runs the main looper.
 * progressAfter clears the record, lets real time pass and counts progress broadcasts, and
 * position reads the private player's current position.
 */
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest
{
	private static final String LOCAL = "/sdcard/tiku/a.mp3";
	private static final String NET = "http://localhost/tiku/a.mp3";
	/**
	 * Registered only inside secureStreamIsPreparedWithoutBlocking, where it gets a 1000 ms
	 * preparation delay.
	 */
	private static final String SECURE = "https://localhost/tiku/a.mp3";

	private final List<Intent> received = new ArrayList<Intent>();
	private Application app;
	private ServiceController<MusicPlayService> service;

	@Before
	public void setUp() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		for (String path : new String[] { LOCAL, NET })
		{
			// Both paths report a 60000 ms duration and prepare with no delay.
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
		// each case starts with the worker parked in wait()
		while (((Thread) field("workThread")).getState() != Thread.State.WAITING)
		{
			Thread.sleep(10);
		}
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

	private List<Intent> received(String action)
	{
		List<Intent> intents = new ArrayList<Intent>();
		for (Intent intent : received)
		{
			if (action.equals(intent.getAction()))
			{
				intents.add(intent);
			}
		}
		return intents;
	}

	private int progressAfter(long millis) throws InterruptedException
	{
		// Clearing first means the count covers only broadcasts sent during this wait.
		received.clear();
		Thread.sleep(millis);
		// Broadcasts are delivered on the main looper, so idling here hands over those sent during
		// the sleep.
		shadowOf(Looper.getMainLooper()).idle();
		return received(GlobalConsts.ACTION_UPDATE_PROGRESS).size();
	}

	/**
	 * Reads a private field of the running service by reflection; a renamed field fails with
	 * NoSuchFieldException.
	 */
	private Object field(String name) throws Exception
	{
		Field field = MusicPlayService.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(service.get());
	}

	private int position() throws Exception
	{
		return ((MediaPlayer) field("player")).getCurrentPosition();
	}

	@Test
	public void playBroadcastsStateAndProgressUntilPaused() throws Exception
	{
		play(LOCAL);
		// the worker's first progress may come before or after the state
		List<Intent> states = received(GlobalConsts.ACTION_PLAY_STATE);
		assertEquals(1, states.size());
		Intent state = states.get(0);
		assertEquals(GlobalConsts.STATE_PLAYING, state.getIntExtra(GlobalConsts.EXTRA_PLAY_STATE, 0));
		assertEquals(60000, state.getIntExtra(GlobalConsts.EXTRA_PLAY_DURATION, 0));
		// 1.5 s of real time should carry at least one progress update from the worker.
		assertTrue(progressAfter(1500) > 0);

		send(new Intent(GlobalConsts.ACTION_PAUSE));
		// The first wait after pausing takes in updates already on their way; only the second must
		// be empty.
		progressAfter(1200);
		assertEquals(0, progressAfter(1200));
	}

	@Test
	public void secureStreamIsPreparedWithoutBlocking() throws Exception
	{
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SECURE), new ShadowMediaPlayer.MediaInfo(60000, 1000));
		play(SECURE);
		// still preparing: the receiver returned without waiting for the stream
		assertEquals(0, received(GlobalConsts.ACTION_PLAY_STATE).size());
		// Advancing the looper clock by 1 s covers the 1000 ms preparation delay, after which the
		// playing state arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(GlobalConsts.STATE_PLAYING, received(GlobalConsts.ACTION_PLAY_STATE).get(0).getIntExtra(GlobalConsts.EXTRA_PLAY_STATE, 0));
	}

	@Test
	public void seekOutsideBufferedPartOrPastDurationIsIgnored() throws Exception
	{
		play(LOCAL);
		send(new Intent(GlobalConsts.ACTION_SEEKTO).putExtra(GlobalConsts.EXTRA_CURRENT_PROGRESS, 60000));
		// A seek to 60000, equal to the duration, is refused and leaves the position at 0, while
		// 30000 lies inside and is taken.
		assertEquals(0, position());
		send(new Intent(GlobalConsts.ACTION_SEEKTO).putExtra(GlobalConsts.EXTRA_CURRENT_PROGRESS, 30000));
		assertEquals(30000, position());

		// a network source has buffered nothing yet
		play(NET);
		send(new Intent(GlobalConsts.ACTION_SEEKTO).putExtra(GlobalConsts.EXTRA_CURRENT_PROGRESS, 10000));
		assertEquals(0, position());
	}
}
