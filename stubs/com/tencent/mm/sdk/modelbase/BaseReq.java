// Stand-in for WeChat's SDK: a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq
{
}
