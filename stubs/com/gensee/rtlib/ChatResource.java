// Stand-in for Gensee's SDK: the SDK loads its chat assets here; nothing in this app chats.
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource
{
	public static void initChatResource(Context context)
	{
	}
}
