/* Stand-in for the DianJin SDK's listener (an ad service): hears a web call's code and result. */
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
	void onResponse(int responseCode, T t);
}
