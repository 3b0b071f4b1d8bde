/*
 * Runs three parts of the app under Robolectric and prints what happens instead of asserting.
 * First the music service plays and pauses a file. Then the live download service is asked for one
 * recording, whose stored row is read back. Last, the WeChat pay result screen is opened with a
 * sample order and submitted. Receivers from printBroadcasts print each broadcast and set finished
 * when the recording named by the vod property reports FINISH, and send waits until its time runs
 * out, finished is set, or a toast appears.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.download.VodDownLoadStatus;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.tools.GlobalConsts;
import com.solvito.newhushi.R;
import com.solvito.newhushi.wxapi.WXPayEntryActivity;
import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;
import com.solvito.tiku.service.LiveDownloadService;
import com.solvito.tiku.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** The app's start under Robolectric: mvn -q test -Dtest=AppStart -Daudio=PATH -Dvod.source=URL -Dvod=ID */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by the receiver on the main looper; once true it never resets, so any later send returns
	 * right after its broadcast.
	 */
	private boolean finished;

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
				// getExtras gives null for an intent without extras, so an empty set is looped
				// over instead.
				for (String key : extras == null ? new java.util.HashSet<String>() : extras.keySet())
				{
					line.append(' ').append(key).append('=').append("vodentity".equals(key) ? "" : extras.get(key));
					if ("vodentity".equals(key))
					{
						for (VodDownEntity entity : (List<VodDownEntity>) extras.get(key))
						{
							line.append("[id=" + entity.getDownloadId + " status=" + entity.getnStatus + " " + entity.getnPercent + "% of " + entity.getnLength + " bytes]");
							// If the vod property is unset, equals gets null and is false, so
							// finished never turns true and the download wait runs its full 30 s
							// unless a toast appears.
							finished |= entity.getDownloadId.equals(System.getProperty("vod")) && entity.getnStatus == VodDownLoadStatus.FINISH.getStatus();
						}
					}
				}
				System.out.println(line);
			}
		}, filter);
	}

	private void send(Intent intent, long millis) throws InterruptedException
	{
		System.out.println("send " + intent.getAction());
		app.sendBroadcast(intent);
		// Each pass sleeps 50 ms of real time for background threads and advances the main looper
		// 50 ms for posted and delayed work; a toast left from an earlier step ends every later
		// wait at once.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !finished && ShadowToast.getLatestToast() == null; Thread.sleep(50))
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/**
	 * Joins the text of every TextView under a view, depth first, each as " [text]"; other views
	 * add nothing.
	 */
	private static String texts(View view)
	{
		if (view instanceof TextView)
		{
			return " [" + ((TextView) view).getText() + "]";
		}
		String texts = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception
	{
		System.out.println("app " + app.getClass().getName() + " (" + app.getPackageName() + ")");
		printBroadcasts(GlobalConsts.ACTION_PLAY_STATE, GlobalConsts.ACTION_UPDATE_PROGRESS, GlobalConsts.ACTION_CURRENT_MUSIC_CHANGED);

		String audio = System.getProperty("audio", "/sdcard/tiku/lesson.mp3");
		// Registers the audio path with Robolectric's media player as 60000 ms long with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ServiceController<MusicPlayService> music = Robolectric.buildService(MusicPlayService.class).create();
		// its worker parks in wait() before the first PLAY wakes it
		Thread.sleep(300);
		send(new Intent(GlobalConsts.ACTION_PLAY).putExtra(GlobalConsts.EXTRA_NEW_MEDIAPATH, audio), 2500);
		send(new Intent(GlobalConsts.ACTION_PAUSE), 1500);
		music.destroy();

		printBroadcasts(GlobalConsts.ACTION_LIVE_NOTIFYLIST);
		ServiceController<LiveDownloadService> live = Robolectric.buildService(LiveDownloadService.class).create();
		String vodId = System.getProperty("vod", "");
		// Ends early when the recording finishes or when the service shows a toast, as it does for
		// a refused add.
		send(new Intent(GlobalConsts.ACTION_LIVE_ADD).putExtra("vodId", vodId), 30000);
		if (ShadowToast.getLatestToast() != null)
		{
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		DatabaseUtil db = new DatabaseUtil(app);
		LiveVod vod = db.queryByVodId(vodId);
		System.out.println("database: " + vodId + " status=" + vod.status + " localPath=" + vod.localPath);
		db.close();
		live.destroy();

		// the pay screen leaves its order, then WeChat opens the result screen after the payment
		ExamApplication.intent = new Intent().putExtra("type", 2).putExtra("time", "12个月").putExtra("ordername", "护士资格考试 VIP").putExtra("duration", "2027-12-12");
		// setup takes the screen through create, start and resume, during which it shows the order
		// from ExamApplication.intent, so that field must be filled first.
		WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		System.out.println("pay screen \"" + screen.getTitle() + "\"");
		for (int id : new int[] { R.id.slv_info, R.id.ll_error })
		{
			View panel = screen.findViewById(id);
			System.out.println(screen.getResources().getResourceEntryName(id) + (panel.getVisibility() == View.VISIBLE ? " shows:" : " hidden:") + texts(panel));
		}
		// The click finishes the screen and queues the enter and exit animations whose names are
		// printed next.
		screen.findViewById(R.id.btn_submit).performClick();
		System.out.println("submit: finishing=" + screen.isFinishing() + " with animations "
				+ screen.getResources().getResourceEntryName(shadowOf(screen).getPendingTransitionEnterAnimationResourceId()) + ", "
				+ screen.getResources().getResourceEntryName(shadowOf(screen).getPendingTransitionExitAnimationResourceId()));
	}
}
