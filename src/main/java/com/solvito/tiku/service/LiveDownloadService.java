/*
 * Runs a background service that drives a VodDownLoader for recorded sessions, copies each
 * download's state into the app database and broadcasts the downloader's current list to the app.
 * On creation it restarts downloads left in the start, begin, wait or deny state, then registers a
 * receiver for add, delete, begin, stop and list-refresh actions. Each downloader callback looks
 * up the LiveVod row by download id, rewrites its status (and the local path on finish), saves it
 * and calls notifyData. notifyData snapshots the whole download list into VodDownEntity objects
 * and sends them in one broadcast. onDestroy unregisters the receiver and releases the downloader.
 */
package com.solvito.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.gensee.rtlib.ChatResource;
import com.gensee.utils.GenseeLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveDownloadService extends Service implements VodDownLoader.OnDownloadListener {

	private static final String TAG = "DownloadService";
	private static final int DURTIME = 2000;

	private VodDownLoader mVodDownLoader;

	private DatabaseUtil baseUtil;

	private LiveReceiver receiver;
	private IntentFilter filter;
	private String currentVodId;
	/**
	 * Counter stamped on every list broadcast and incremented after use, so receivers can tell
	 * broadcasts apart; being static it keeps counting across service instances in one process.
	 */
	private static int index = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		baseUtil = new DatabaseUtil(this);
		// 初始化聊天资源
		ChatResource.initChatResource(this);
		// The service passes itself as the listener, so the downloader's progress, start, stop,
		// finish and error events arrive in the onDL methods below.
		mVodDownLoader = VodDownLoader.instance(this, this, null);
		mVodDownLoader.setAutoDownloadNext(true);

		// 首次是否需要开启下载
		List<VodDownLoadEntity> downloadList = mVodDownLoader.getDownloadList();
		// Entries in any other state, such as finished or stopped, are left as they are and are
		// not restarted on startup.
		for (int i = 0; i < downloadList.size(); i++) {
			// 如果下载状态是开始、等待或被拒绝，那么就重新下载
			if (downloadList.get(i).getnStatus() == VodDownLoadStatus.START
					.getStatus()
					|| downloadList.get(i).getnStatus() == VodDownLoadStatus.BEGIN
							.getStatus()
					|| downloadList.get(i).getnStatus() == VodDownLoadStatus.WAIT
							.getStatus()
					|| downloadList.get(i).getnStatus() == VodDownLoadStatus.DENY
							.getStatus()) {
				mVodDownLoader.download(downloadList.get(i).getDownLoadId());
			}
		}
		receiver = new LiveReceiver();
		filter = new IntentFilter();
		filter.addAction("com.solvito.newhushi.tiku.live.vod.add");
		filter.addAction("com.solvito.newhushi.tiku.live.vod.delete");
		filter.addAction("com.solvito.newhushi.tiku.live.vod.begin");
		filter.addAction("com.solvito.newhushi.tiku.live.vod.stop");
		filter.addAction("com.solvito.newhushi.tiku.live.vod.notifylist.service");
		// Only senders holding com.solvito.custom.permission can deliver these actions.
		registerReceiver(receiver, filter, "com.solvito.custom.permission", null);
	}

	@Override
	public void onDLFinish(String downLoadId, String localPath) {
		// The row is found by the downloader's id, so the database must key recordings by the same
		// id the downloader reports.
		LiveVod vodBean =  baseUtil.queryByVodId(downLoadId);
		
		// Status is stored as the decimal string of the downloader's FINISH code, the same form
		// the other callbacks write.
		vodBean.status = "" + VodDownLoadStatus.FINISH.getStatus();
		vodBean.localPath = localPath;

		baseUtil.UpdateVodId(vodBean, downLoadId);
		notifyData(5);
		Log.v("LiveLoad","vodBean.status -- "+ vodBean.status + ", localPath= " + localPath);
	}

	@Override
	public void onDLPosition(String downLoadId, int nRate) {
		notifyData(6);

	}

	@Override
	public void onDLPrepare(String downLoadId) {
		GenseeLog.i(TAG, "onDLPrepare downLoadId = " + downLoadId);
		currentVodId = downLoadId;

		LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
		
		vodBean.status = "100";
		
		baseUtil.UpdateVodId(vodBean, downLoadId);
		notifyData(7);

	}

	@Override
	public void onDLStart(String downLoadId) {
		GenseeLog.i(TAG, "onDLStart downLoadId = " + downLoadId);
		
		LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
		vodBean.status = "" + VodDownLoadStatus.START.getStatus();
		
		
		baseUtil.UpdateVodId(vodBean, downLoadId);
		notifyData(8);
	}

	@Override
	public void onDLStop(String downLoadId) {
		LiveVod vodBean =  baseUtil.queryByVodId(downLoadId);
		// A row whose status is empty is left unchanged and no list broadcast is sent; any other
		// status is replaced with the STOP code.
		if (!("").equals(vodBean.status)) {
			vodBean.status = "" + VodDownLoadStatus.STOP.getStatus();

			baseUtil.UpdateVodId(vodBean, downLoadId);
			notifyData(9);
		}

	}

	@Override
	public void onDLError(String downLoadId, int nErrCode) {
		
		LiveVod vodBean =  baseUtil.queryByVodId(downLoadId);

		vodBean.status = ""+ VodDownLoadStatus.FAILED.getStatus();

		baseUtil.UpdateVodId(vodBean, downLoadId);
		notifyData(10);
	}


	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		mVodDownLoader.release();
		mVodDownLoader = null;
		super.onDestroy();
	}

	protected class LiveReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.v("LiveLoad","action: "+ action);
			if ("com.solvito.newhushi.tiku.live.vod.add".equals(action)) {
				String vodId = intent.getStringExtra("vodId");
				download(vodId);
			}else if ("com.solvito.newhushi.tiku.live.vod.delete".equals(action)) {// 删除
				ArrayList<String> vodlist = intent
						.getStringArrayListExtra("vodlist");
				// The whole list of ids from the "vodlist" extra goes to the downloader in one
				// call, then the refreshed list is broadcast.
				mVodDownLoader.delete(vodlist);
				notifyData(1);
			} else if ("com.solvito.newhushi.tiku.live.vod.begin".equals(action)) {
				// Unlike the add action, this calls the downloader directly, so no result message
				// is shown to the user.
				mVodDownLoader.download(intent.getStringExtra("vodId"));
				notifyData(2);
			} else if ("com.solvito.newhushi.tiku.live.vod.stop".equals(action)) {
				mVodDownLoader.stop(intent.getStringExtra("vodId"));
				notifyData(3);
			} else if ("com.solvito.newhushi.tiku.live.vod.notifylist.service".equals(action)) {
				notifyData(4);
			}
			
		}
		
	}
	
	/**
	 * Queues one recording and turns the downloader's result code into a short on-screen message:
	 * codes 1 and 3 to 6 each show their own text, and any other code shows nothing. The call and
	 * the check run while holding the service's lock.
	 */
	private void download(String vodId){
		mVodDownLoader.setAutoDownloadNext(true);
		int ret;
		synchronized (LiveDownloadService.this) {
			ret = mVodDownLoader.download(vodId);
			switch (ret) {
			case 1:
				Toast.makeText(LiveDownloadService.this, "录制件已在下载队列中",
						DURTIME).show();
				break;
			case 3:
				Toast.makeText(LiveDownloadService.this, "SD卡异常", DURTIME)
						.show();
				break;
			case 4:
				Toast.makeText(LiveDownloadService.this, "目标不存在", DURTIME)
						.show();
				break;
			case 5:
				Toast.makeText(LiveDownloadService.this, "传入参数为空", DURTIME)
						.show();
				break;
			case 6:
				Toast.makeText(LiveDownloadService.this, "下载地址为空", DURTIME)
						.show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 更新数据列表 并通知显示
	 */
	private void notifyData(int tag) {
		List<VodDownEntity> downlist = new ArrayList<VodDownEntity>();
		List<VodDownLoadEntity> downloadList = mVodDownLoader.getDownloadList();
		
		// The tag changes only logging: with 5, the list size and every nickname are logged first.
		// The broadcast content is the same for every tag.
		if(tag==5){
			Log.v("LiveLoad","downloadList : " + downloadList.size());
			for (int i = 0; i < downloadList.size(); i++) {
				Log.e("LiveLoadDownload","downloadList : " + downloadList.get(i).getNickName());
			}
		}

		// Each entry is copied field by field, so receivers get plain objects; for example, three
		// downloads give a list of three entities.
		for (int i = 0; i < downloadList.size(); i++) {
			VodDownEntity entity = new VodDownEntity();
			Log.e("LiveLoadDownload","downloadList : " + downloadList.get(i).getNickName());
			entity.getnStatus = downloadList.get(i).getnStatus();
			entity.getVodSubject = downloadList.get(i).getVodSubject();
			entity.getnPercent = downloadList.get(i).getnPercent();
			entity.getDownloadId = downloadList.get(i).getDownLoadId();
			entity.getnLength = downloadList.get(i).getnLength();
			downlist.add(entity);
		}
		Intent intent = new Intent("com.solvito.newhushi.tiku.live.vod.notifyWTKlist");
		// The ArrayList built above is Serializable, so the cast holds and the list travels as a
		// single extra.
		intent.putExtra("vodentity",(Serializable) downlist);
		intent.putExtra("flag", 0);
		intent.putExtra("index", index++);
		sendBroadcast(intent);
	}

}
