/*
 * Stand-in for the ad service's SDK (not served by any registry): the callback that
 * AppConnect reports a point total or a failure to.
 */
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
