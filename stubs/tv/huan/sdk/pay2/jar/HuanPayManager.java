/*
 * Stand-in for the Huan pay SDK (a billing service that can't be had here): it keeps the pay parameters
 * it is handed and answers unpaid (state 0); only a test's own call to setPaid makes it answer paid (state 1).
 */
package tv.huan.sdk.pay2.jar;

public class HuanPayManager {
	public String received;
	private boolean paid;

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void pay(String payParameter, HuanCallback callback) {
		received = payParameter;
		callback.callback(paid ? 1 : 0, paid ? "paid" : "unpaid");
	}
}
