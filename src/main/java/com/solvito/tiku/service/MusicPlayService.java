/*
 * Plays one audio source at a time with a MediaPlayer, controlled by broadcast actions and
 * reporting its state back by broadcast. A PLAY broadcast sets the path, and for sessions started
 * from analysis also the duration and start offset, then calls play. Local paths are prepared and
 * started at once; http(s) paths are prepared asynchronously and started in onPrepared. A worker
 * thread broadcasts the playback position about once a second while the player is playing and
 * otherwise waits on its own monitor. play, seekTo, onPrepared and onDestroy wake it with notify.
 * Buffering percentages are stored so that seekTo can limit seeks to the part already buffered.
 */
package com.solvito.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;

import com.solvito.newer.tiku.tools.GlobalConsts;

public class MusicPlayService extends Service
{
	//视频总时长
	private int totalDuration = 0;
	/**
	 * Start offset in milliseconds for sessions from analysis: onPrepared seeks here, and seekTo
	 * adds it to the total length when checking bounds.
	 */
	private int startMills = 0;
	//视频是否从做题分析界面进入
	private boolean isFromAnaly = false;
	private MediaPlayer player;

	//当前的缓存百分比
	private int currentPrecent = 0;
	//音频文件的路径
	private String currentPath = "";
	/**
	 * Set only after a successful pause, so that play(false) can resume the current source instead
	 * of reloading it.
	 */
	private boolean isPause;
	
	/**
	 * Volatile because these flags are written on the receiver's thread and onDestroy but read in
	 * the worker thread's loops.
	 */
	private volatile boolean needUpdate;
	private volatile boolean isLooper;

	private Thread workThread;
	
	private InnerReceiver receiver;
	
	/**
	 * With newPath false and the player paused, playback resumes. Otherwise the player is reset
	 * and currentPath is loaded from the start. An empty path returns right after the reset, which
	 * skips both clearing isPause and waking the worker.
	 */
	public void play(boolean newPath){
		if(isPause && !newPath){
			player.start();
		}else{
			try {
				player.reset();		
				if(currentPath.equals("")){//处理传入的数据源路径为空的情况
					return;
				}
				currentPrecent = 0;
				player.setDataSource(currentPath);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Paths containing "http:" or "https:" are prepared asynchronously and started in
				// onPrepared. Local files block in prepare and start at once.
				if(currentPath.contains("http:") || currentPath.contains("https:")){
					player.prepareAsync();//网络文件
				}else{
					player.prepare();
					player.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An unreadable source ends playback as an error does, with STATE_OVER.
				Intent intent =  new Intent("com.solvito.newhushi.tiku.action.PLAY_STATE");
				intent.putExtra("playState", GlobalConsts.STATE_OVER);
				sendBroadcast(intent);
			}
		}
		isPause = false;
		// notify needs the monitor of the worker Thread object, which is the same object the
		// worker waits on through synchronized(this).
		synchronized(workThread){
			try {
				workThread.notify();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return;
	}
	
	public void pause(){
		// If nothing is playing, isPause stays as it was, so a later play(false) reloads the
		// source rather than resuming.
		if(player.isPlaying()){
			player.pause();
			isPause = true;
		}
	}
	
	public void stop(){
		player.stop();
		isPause = false;
	}
	
	public void seekTo(int msec){
		// Worked example: totalDuration 60000 and 50 percent buffered allow seeks below 30000.
		// From analysis with startMills 10000, the limit becomes 70000 * 50 / 100 = 35000. For a
		// local file the limit is the full length.
		int seekablePos = totalDuration * currentPrecent /100;
		int normalPos = totalDuration;
		if(isFromAnaly){
			seekablePos = (totalDuration + startMills) * currentPrecent /100;
			normalPos = (totalDuration + startMills);
		}
		if(!currentPath.contains("http")){//如果是本地文件
			seekablePos = normalPos;
		}
		if(msec < 0 || msec >= normalPos || msec >= seekablePos){//处理非法参数
			return;
		}
		player.seekTo(msec);
		// Seeking while paused also resumes playback and wakes the worker, so position broadcasts
		// start again.
		if(isPause){//处理暂停状态下,拖动滚动条的问题
			player.start();
			isPause = false;
			synchronized(workThread){
				try {
					workThread.notify();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return;
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		this.isPause = false;
		
		player = new MediaPlayer();
		player.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				Intent intent =  new Intent("com.solvito.newhushi.tiku.action.PLAY_STATE");
				intent.putExtra("playState", GlobalConsts.STATE_OVER);
				sendBroadcast(intent);
				
			}
		});
		player.setOnErrorListener(new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				switch(what){
				default:
					break;
				}
				// Returning false lets onCompletion follow an error, which broadcasts STATE_OVER.
				return false;//如果返回为true, 那么就不会调用onCompletion方法
			}
		});
		player.setOnPreparedListener(new OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// From analysis, totalDuration keeps the value taken from the intent and is not
				// overwritten here, so no playduration extra is sent.
				if(isFromAnaly){
					player.seekTo(startMills);
				}else{
					totalDuration = player.getDuration();
				}
				player.start();
				synchronized(workThread){
					try {
						workThread.notify();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Intent intent =  new Intent("com.solvito.newhushi.tiku.action.PLAY_STATE");
				intent.putExtra("playState", GlobalConsts.STATE_PLAYING);
				if(!isFromAnaly){
					intent.putExtra("playduration",totalDuration);
				}
				sendBroadcast(intent);
			}
		});
		player.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
			
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// Stored for seekTo, which allows seeks only within this buffered share of the
				// length.
				currentPrecent = percent;
				
				Intent intent = new Intent("com.solvito.newhushi.tiku.action.CURRENT_MUSIC_CHANGED");
				intent.putExtra("secondaryProgress", percent);
				sendBroadcast(intent);
			}
		});
		
		needUpdate = true;
		isLooper = true;
		
		workThread = new Thread(){
			
			@Override
			public void run() {
				while(isLooper){
					// Broadcasts the position once, then sleeps about 1000 ms, and repeats until
					// playback stops or updates are turned off.
					while(needUpdate && player.isPlaying()){
						//1. 通知当前播放进度progress
						Intent intent = new Intent("com.solvito.newhushi.tiku.action.PLAY_UPDATE_PROGRESS");
						int currentProgress = player.getCurrentPosition();
						intent.putExtra("currentProgress",currentProgress);
						sendBroadcast(intent);
						//2. sleep
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					synchronized(this){
						try {
							// The state is checked again under the lock, so a notify sent after
							// the inner loop ended and before this wait is not lost.
							if(isLooper && !(needUpdate && player.isPlaying())){
								wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		workThread.start();
		receiver = new InnerReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.solvito.newhushi.tiku.action.PAUSE");
		filter.addAction("com.solvito.newhushi.tiku.action.STOP");
		filter.addAction("com.solvito.newhushi.tiku.action.PLAY");
		filter.addAction("com.solvito.newhushi.tiku.action.SEEKTO");
		filter.addAction("com.solvito.newhushi.tiku.action.PLAY_STOP_SERVICE");
		filter.addAction("com.solvito.newhushi.tiku.action.ACTIVITY_STARTED");
		filter.addAction("com.solvito.newhushi.tiku.action.ACTIVITY_STOP");
		registerReceiver(receiver, filter,"com.solvito.custom.permission",null);
	}

	private class InnerReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("com.solvito.newhushi.tiku.action.PLAY".equals(action)){
				// newmedia defaults to true. When it is false, no path or extras are read, and
				// play(false) resumes a paused player or reloads the current path.
				boolean newMedia = intent.getBooleanExtra("newmedia",true);
				if(newMedia){
					player.reset();
				}
				if(newMedia){
					currentPath = intent.getStringExtra("newmediapath");
					isFromAnaly = intent.getBooleanExtra("fromanaly",false);
					if(isFromAnaly){
						currentPath = intent.getStringExtra("newmediapath");
						//获得传入Intent的Extra
						totalDuration = intent.getIntExtra("playduration", 0);
						startMills = intent.getIntExtra("playstartmills", 0);
					}
				}
				play(newMedia);
			}else if("com.solvito.newhushi.tiku.action.PAUSE".equals(action)){
				pause();
			}else if("com.solvito.newhushi.tiku.action.STOP".equals(action)){
				stop();
			}else if("com.solvito.newhushi.tiku.action.SEEKTO".equals(action)){
				int currentProgress = intent.getIntExtra("currentProgress",0);
				seekTo(currentProgress);
			}else if("com.solvito.newhushi.tiku.action.PLAY_STOP_SERVICE".equals(action)){
				// Stops position broadcasts before stopSelf; onDestroy then ends the worker's
				// outer loop.
				needUpdate = false;
				stopSelf();
			}
		}
		
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Both flags are cleared before the notify, so the woken worker skips its wait and leaves
		// the outer loop.
		isLooper = false;
		needUpdate = false;
		isPause = false;
		
		synchronized(workThread){
			try {
				workThread.notify();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		player.release();
		unregisterReceiver(receiver);
	}
}
