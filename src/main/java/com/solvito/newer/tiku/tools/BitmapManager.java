/*
 * Maps each study-module type code to a theme attribute id from R.attr and hands it out through
 * one lazily created shared instance. The constructor fills the map once, and getNormaDrawable
 * only reads it afterwards. Codes that were never put into the map, such as Rush_exam,
 * Report_capacity, Live, Live_vod or any number not declared here, fall back to the DEFAULT_ICON
 * entry. The values are R.attr ids, so a caller gets an attribute reference rather than a drawable
 * id.
 */
package com.solvito.newer.tiku.tools;

import com.solvito.wantiku.R;

import java.util.HashMap;

/**
 * 单例 | 获取对应模块的图片
 */
public class BitmapManager
{
	/**
	 * Module type codes used as map keys; only the codes put in the constructor resolve to their
	 * own image, and every other code falls back to the default.
	 */
	public static final int Past_exam = 0;
	public static final int Template_exam = 1;
	public static final int Special_capacity = 2;
	public static final int Quick_capacity = 3;
	public static final int Rush_exam = 4;
	public static final int Report_capacity = 5;
	public static final int TextBook_synchronization = 6;
	public static final int Exam_shoot = 7;
	public static final int Error_high_frequency = 8;
	public static final int Error_exercise = 9;
	public static final int Simulated_Test = 10;
	public static final int Big_Data = 11;
	public static final int Secret_Paper = 12;
	public static final int Chapter = 13;
	public static final int Live = 14;
	public static final int Live_vod = 15; // 直播

	public static final int Last_Paper = 16;
	
	public static final int study_collection = 17; // 收藏
	public static final int study_history = 18; // 历史
	public static final int study_note = 19; // 笔记
	public static final int study_moKao = 20; // 模拟考试
	public static final int STUDY_TRAIN_BOOK=21;//模拟章节训练
	public static final int STUDY_MIJUAN=22;//密卷
	public static final int STUDY_ONEYUAN=175;//1元
	public static final int VIP_AREA=160;//vip区
	
	/**
	 * Key of the fallback entry; it must stay distinct from every module code, or that module's
	 * image would replace the fallback.
	 */
	public static final int DEFAULT_ICON = 2222;

	/**
	 * Keys are the type codes above and values are R.attr ids; the map is written only in the
	 * constructor.
	 */
	private HashMap<Integer, Integer> mNormaDrawableMap = new HashMap<Integer, Integer>();// 量子记忆原始图片
	public static BitmapManager instance = null;

	public static BitmapManager getInstance()
	{
		// Created on the first call; later calls return the same object, so the map is built only
		// once.
		if (instance == null)
		{
			instance = new BitmapManager();
		}
		return instance;
	}

	private BitmapManager()
	{
		// 默认值
		mNormaDrawableMap.put(Past_exam, R.attr.new_study_zhenti); // 历年真题
		mNormaDrawableMap.put(Template_exam, R.attr.new_study_zujuan); // 组卷考试
		mNormaDrawableMap.put(Special_capacity, R.attr.new_study_zhuanxiang); // 专项能力
		mNormaDrawableMap.put(Quick_capacity, R.attr.new_study_kuaisu); // 快速提分
		mNormaDrawableMap.put(TextBook_synchronization, R.attr.new_study_jiaocai); // textbook_synchronization
		mNormaDrawableMap.put(Exam_shoot, R.attr.new_study_yuehou); // 考后打靶
		mNormaDrawableMap.put(Error_high_frequency, R.attr.new_study_gaopin); // 易错高频
		mNormaDrawableMap.put(Simulated_Test, R.attr.new_study_quanzhen); // 全真模拟
		mNormaDrawableMap.put(Big_Data, R.attr.new_study_bigdata); // 大数据
		mNormaDrawableMap.put(Secret_Paper, R.attr.new_study_upscore); // secret_paper	
		mNormaDrawableMap.put(Last_Paper, R.attr.new_last_paper);
		mNormaDrawableMap.put(Error_exercise, R.attr.new_study_cuoti); // 错题

		mNormaDrawableMap.put(study_collection, R.attr.study_collection); // 收藏
		mNormaDrawableMap.put(study_history, R.attr.study_history); //历史
		mNormaDrawableMap.put(study_note, R.attr.study_note); // 笔记
		mNormaDrawableMap.put(study_moKao, R.attr.new_study_mokao); // 模拟考试
		
		
		mNormaDrawableMap.put(STUDY_TRAIN_BOOK, R.attr.new_study_train); // 章节训练	
		mNormaDrawableMap.put(STUDY_MIJUAN, R.attr.icon_mijuan); // 密卷	
		mNormaDrawableMap.put(STUDY_ONEYUAN, R.attr.oneyuan); // 1元	
		mNormaDrawableMap.put(VIP_AREA, R.attr.vip_area); // vip区
		mNormaDrawableMap.put(DEFAULT_ICON, R.attr.banner_default_img); // 默认

	}

	/**
	 * 根据类型获取原始版本图片，未知类型返回默认图片
	 */
	public int getNormaDrawable(int normalType)
	{
		// Checking containsKey first avoids unboxing a null Integer for an unknown code. For
		// example, Live (14) has no entry, so this returns the value stored under DEFAULT_ICON.
		if (mNormaDrawableMap.containsKey(normalType))
		{
			return mNormaDrawableMap.get(normalType);
		}
		// The constructor always puts DEFAULT_ICON, so this lookup never returns null.
		return mNormaDrawableMap.get(DEFAULT_ICON);
	}
}
