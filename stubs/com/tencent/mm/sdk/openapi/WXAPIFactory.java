// Stand-in for WeChat's SDK, a payment service: the intent WeChat opens the app with is read as
// the answer to a payment, and that answer is always unpaid, unless a test's own call to
// setPaidForTest says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory
{
	private static boolean paid;

	public static void setPaidForTest(boolean paid)
	{
		WXAPIFactory.paid = paid;
	}

	public static IWXAPI createWXAPI(Context context, String appId)
	{
		return new IWXAPI()
		{
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				BaseResp resp = new BaseResp()
				{
					@Override
					public int getType()
					{
						return ConstantsAPI.COMMAND_PAY_BY_WX;
					}
				};
				// -2: the user went back without paying
				resp.errCode = paid ? 0 : -2;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
