/* Stand-in for the DianJin SDK's listener (an ad service): hears the offer wall open (1) and close (0). */
package com.nd.dianjin.listener;

public interface OfferWallStateListener {
	void onOfferWallState(int stateCode);
}
