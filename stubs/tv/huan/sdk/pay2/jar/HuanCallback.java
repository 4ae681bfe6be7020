/*
 * Stand-in for the Huan pay SDK's callback (a billing service that can't be had here).
 */
package tv.huan.sdk.pay2.jar;

public interface HuanCallback {
	void callback(int state, String log);
}
