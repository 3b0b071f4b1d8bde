/*
 * Holds shared string and int constants: Intent action names for activity lifecycle, audio
 * playback control, course-list refresh and live/VOD events, plus Intent extra keys and the int
 * codes for playback state and play mode. The class has no methods or state. Intent actions and
 * extra keys match by exact string equality, so renaming any value here changes it for every
 * sender and receiver that uses the same constant.
 */
package com.solvito.newer.tiku.tools;

public class GlobalConsts {
    /**
     * Broadcast actions for activity start and stop; both share the package-style prefix that
     * keeps them apart from other apps' actions.
     */
    public static final String ACTION_ACTIVITY_STARTED = "com.solvito.newhushi.tiku.action.ACTIVITY_STARTED";
    public static final String ACTION_ACTIVITY_STOP = "com.solvito.newhushi.tiku.action.ACTIVITY_STOP";
    
    // 我的课程 的 查看 分析列表
	public static final String ACTION_CHAPTER_NOTIFYLIST = "com.solvito.newhushi.tiku.chapter.folder.notifyKJlist";
    
    // play
	public static final String ACTION_PLAY = "com.solvito.newhushi.tiku.action.PLAY";
    /**
     * Playback control actions; each is a separate string, so a receiver must register for every
     * one it handles.
     */
    public static final String ACTION_PAUSE = "com.solvito.newhushi.tiku.action.PAUSE";
    public static final String ACTION_SEEKTO = "com.solvito.newhushi.tiku.action.SEEKTO";
    public static final String ACTION_STOP = "com.solvito.newhushi.tiku.action.STOP";
    public static final String ACTION_STOP_SERVICE = "com.solvito.newhushi.tiku.action.PLAY_STOP_SERVICE";
    public static final String ACTION_UPDATE_PROGRESS = "com.solvito.newhushi.tiku.action.PLAY_UPDATE_PROGRESS";
    
    // 正在播放的音乐变化时，收到此广播。
    public static final String ACTION_CURRENT_MUSIC_CHANGED = "com.solvito.newhushi.tiku.action.CURRENT_MUSIC_CHANGED";
    
    /**
     * The state codes 1 to 4 below are distinct ints; any code added must not reuse one of them.
     */
    public static final String ACTION_PLAY_STATE = "com.solvito.newhushi.tiku.action.PLAY_STATE";
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_OTHERS = 3;
    public static final int STATE_OVER = 4;
    
    /**
     * Extra keys are plain short strings; they only need to be unique within one Intent's extras.
     */
    public static final String EXTRA_CURRENT_PROGRESS = "currentProgress";
    public static final String EXTRA_CURRENT_SECONDARYPROGRESS = "secondaryProgress";
    public static final String EXTRA_PLAY_STATE = "playState";
    
    public static final String EXTRA_PLAY_MODE = "playMode";
    /**
     * Play mode codes 0, 1 and 2; they are ints, not strings, unlike the action names above.
     */
    public static final int PLAY_MODE_LOOP = 0;
    public static final int PLAY_MODE_RAND = 1;
    public static final int PLAY_MODE_single = 2;
    
    public static final String EXTRA_FROM_ANALY = "fromanaly";
    
    // 新的PlayMedia on last page.
    public static final String EXTRA_NEW_MEDIA = "newmedia";
    
    // 新的PlayMedia 的路径
    public static final String EXTRA_NEW_MEDIAPATH = "newmediapath";
    
    // 新开始播放音频的位置,（毫秒数）
    public static final String EXTRA_PLAY_STARTMILLS = "playstartmills";

    // 播放时长
    public static final String EXTRA_PLAY_DURATION = "playduration";
    
    
    
    // 我的直播
    public static final String ACTION_LIVE = "com.solvito.newhushi.tiku.live.live";
    /**
     * Live and VOD actions share the ".live.vod." segment, but each value is matched as a whole
     * string, not by prefix.
     */
    public static final String ACTION_LIVE_NOTIFYLIST = "com.solvito.newhushi.tiku.live.vod.notifyWTKlist";
    public static final String ACTION_LIVE_NOTIFYLIST_SERVICE = "com.solvito.newhushi.tiku.live.vod.notifylist.service";
    public static final String ACTION_LIVE_BEGIN = "com.solvito.newhushi.tiku.live.vod.begin";
    public static final String ACTION_LIVE_ADD = "com.solvito.newhushi.tiku.live.vod.add";
    public static final String ACTION_LIVE_STOP = "com.solvito.newhushi.tiku.live.vod.stop";
    public static final String ACTION_LIVE_DELETE = "com.solvito.newhushi.tiku.live.vod.delete";
    
    
    /**
     * Stands apart from the groups above and has no ".action." segment in its value.
     */
    public static final String ACTION_MoKao_Match = "com.solvito.newhushi.tiku.MoKao_Match";
}
