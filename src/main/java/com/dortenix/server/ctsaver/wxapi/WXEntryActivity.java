/*
 * Empty activity that inherits all its WeChat callback handling from its superclass.
 */
package com.dortenix.server.ctsaver.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler
{}
