package com.dortenix.server.ctsaver.wxapi;

/**
 * 微信支付回调
 */

public class WXPayEntryActivity extends com.xm.ark.support.commonsdk.wxapi.WXEntryActivity{

}
