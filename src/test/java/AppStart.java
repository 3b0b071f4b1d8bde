import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.solvito.newer.tiku.tools.GlobalConsts;
import com.solvito.tiku.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The app's start under Robolectric: mvn -q test -Dtest=AppStart -Daudio=PATH */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	private final Application app = RuntimeEnvironment.getApplication();

	private void printBroadcasts(String... actions)
	{
		IntentFilter filter = new IntentFilter();
		for (String action : actions)
		{
			filter.addAction(action);
		}
		app.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				StringBuilder line = new StringBuilder("broadcast " + intent.getAction());
				Bundle extras = intent.getExtras();
				for (String key : extras == null ? new java.util.HashSet<String>() : extras.keySet())
				{
					line.append(' ').append(key).append('=').append(extras.get(key));
				}
				System.out.println(line);
			}
		}, filter);
	}

	private void send(Intent intent, long millis) throws InterruptedException
	{
		System.out.println("send " + intent.getAction());
		app.sendBroadcast(intent);
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void start() throws Exception
	{
		System.out.println("app " + app.getClass().getName() + " (" + app.getPackageName() + ")");
		printBroadcasts(GlobalConsts.ACTION_PLAY_STATE, GlobalConsts.ACTION_UPDATE_PROGRESS, GlobalConsts.ACTION_CURRENT_MUSIC_CHANGED);

		String audio = System.getProperty("audio", "/sdcard/tiku/lesson.mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ServiceController<MusicPlayService> music = Robolectric.buildService(MusicPlayService.class).create();
		Thread.sleep(300);
		send(new Intent(GlobalConsts.ACTION_PLAY).putExtra(GlobalConsts.EXTRA_NEW_MEDIAPATH, audio), 2500);
		send(new Intent(GlobalConsts.ACTION_PAUSE), 1500);
		music.destroy();
	}
}
