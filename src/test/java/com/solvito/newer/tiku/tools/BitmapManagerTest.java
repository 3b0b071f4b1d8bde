/*
 * Checks that BitmapManager.getNormaDrawable gives theme attributes. resolve builds a bare
 * Activity, resolves the attribute through its theme, requires that the resulting drawable loads,
 * and returns that resource id. Known module types map to their own icons, and an unknown type
 * such as 999 still resolves, to banner_default_img.
 */
package com.solvito.newer.tiku.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;

import com.solvito.wantiku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapManagerTest
{
	private int resolve(int type)
	{
		// 页面按应用主题解析模块图标的属性
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		TypedValue value = new TypedValue();
		// Passing true follows references, so resourceId names the final drawable.
		assertTrue(screen.getTheme().resolveAttribute(BitmapManager.getInstance().getNormaDrawable(type), value, true));
		assertNotNull(screen.getDrawable(value.resourceId));
		return value.resourceId;
	}

	@Test
	public void moduleIconResolvesThroughAppTheme()
	{
		assertEquals(R.drawable.new_study_zhenti, resolve(BitmapManager.Past_exam));
		assertEquals(R.drawable.vip_area, resolve(BitmapManager.VIP_AREA));
	}

	@Test
	public void unknownTypeGivesDefaultIcon()
	{
		assertEquals(R.drawable.banner_default_img, resolve(999));
	}
}
