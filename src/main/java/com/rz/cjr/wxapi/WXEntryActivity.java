/*
 * Receives callbacks from the WeChat Open SDK: each incoming intent is passed to the app's shared
 * IWXAPI, which calls onReq or onResp, and any response closes the activity.
 */
package com.rz.cjr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rz.cjr.CjrApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the application holds no API instance, the intent goes unhandled and the activity
		// stays open.
		IWXAPI api = ((CjrApp) CjrApp.getContext()).getIWXAPI();
		if(api != null){
			api.handleIntent(this.getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Closes on every response, whatever its error code.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		IWXAPI api = ((CjrApp) CjrApp.getContext()).getIWXAPI();
		if(api != null){
			// Uses the new intent, not getIntent(), which still returns the first one.
			api.handleIntent(intent, this);
		}
	}

}
