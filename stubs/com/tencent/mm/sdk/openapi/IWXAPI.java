// Stand-in for WeChat's SDK: the API an app gets from WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI
{
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
