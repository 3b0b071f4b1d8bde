/*
 * Opens WXPayEntryActivity with an order placed in ExamApplication.intent and checks its screen
 * and what it does for each order type. open fills that static intent, whose type extra picks the
 * behavior, then builds the screen. WXAPIFactory.setPaidForTest decides whether the screen gets a
 * paid answer, and tearDown clears it so no later test inherits it. Type 2 shows the order with
 * the error panel until paid, then toasts 支付成功 and finishes payChoiceActivity with RESULT_OK. Type
 * 1 hides the time and shows ExpireDesc, and types 3 and 4 finish at once, type 4 also
 * broadcasting one.yuan.success.
 */
package com.solvito.newhushi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newhushi.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest
{
	@After
	public void tearDown()
	{
		WXAPIFactory.setPaidForTest(false);
	}

	private WXPayEntryActivity open(int type)
	{
		ExamApplication.intent = new Intent().putExtra("type", type).putExtra("time", "12个月").putExtra("ordername", "护士资格VIP")
				.putExtra("duration", "2027-12-12").putExtra("ExpireDesc", "2028-01-01");
		return Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
	}

	private String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsOrderThenWeChatAnswer()
	{
		WXPayEntryActivity screen = open(2);
		assertEquals("购买时长 : 12个月", text(screen, R.id.tv_time));
		Spanned time = (Spanned) ((TextView) screen.findViewById(R.id.tv_time)).getText();
		// getSpans over the whole text returns every ForegroundColorSpan in it, and only the first
		// one's color is checked.
		assertEquals(0xFFFF6600, time.getSpans(0, time.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals("护士资格VIP", text(screen, R.id.tv_ordername));
		assertEquals("有效日期：", text(screen, R.id.tv_limittime));
		assertEquals("2027-12-12", text(screen, R.id.tv_duration));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.slv_info).getVisibility());

		screen.findViewById(R.id.btn_submit).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(R.anim.animation, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());

		// A plain Activity plays the pay-choice screen so the test can see its result code and
		// whether it finishes.
		Activity payChoice = Robolectric.buildActivity(Activity.class).setup().get();
		ExamApplication.payChoiceActivity = payChoice;
		WXAPIFactory.setPaidForTest(true);
		screen = open(2);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.slv_info).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(payChoice).getResultCode());
		assertTrue(payChoice.isFinishing());
	}

	@Test
	public void orderTypesOneThreeAndFour()
	{
		WXPayEntryActivity screen = open(1);
		assertEquals(View.GONE, screen.findViewById(R.id.tv_time).getVisibility());
		// For type 1 the label changes to 有效期至 and the date comes from ExpireDesc rather than
		// duration.
		assertEquals("有效期至：", text(screen, R.id.tv_limittime));
		assertEquals("2028-01-01", text(screen, R.id.tv_duration));
		assertTrue(!screen.isFinishing());

		screen = open(3);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		screen = open(4);
		assertTrue(screen.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("one.yuan.success", sent.get(sent.size() - 1).getAction());
	}
}
