/*
 * Stand-in for the SNS adapter (the social / sign-in service that the manifest's SKULD_ADAPTER_NAME
 * names), outside code that can't be had. It keeps the constants it was given and the last
 * lifecycle call, and does nothing else.
 */
package me.gall.skuld.adapter;

import java.util.Map;

public class LocalAdapter implements SNSPlatformAdapter {

	private Map<String, String> constants;
	private String state = "created";

	@Override
	public void initialize(Map<String, String> constants) {
		this.constants = constants;
		state = "initialized";
	}

	@Override
	public void onPause() {
		state = "paused";
	}

	@Override
	public void onResume() {
		state = "resumed";
	}

	@Override
	public void onDestroy() {
		state = "destroyed";
	}

	public Map<String, String> getConstants() {
		return constants;
	}

	/** "created", "initialized", "paused", "resumed" or "destroyed". */
	public String getState() {
		return state;
	}

}
