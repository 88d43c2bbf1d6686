/* Stand-in for the DianJin SDK's listener (an ad service): hears rewards for activated apps. */
package com.nd.dianjin.listener;

public interface AppActivatedListener {
	void onAppActivatedResponse(int responseCode, Float money);
}
