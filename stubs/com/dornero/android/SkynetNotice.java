/*
 * Stand-in for a notice that the Skynet server publishes; its text is what a test set.
 */
package com.dornero.android;

public class SkynetNotice {

	private final String content;

	public SkynetNotice(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return content;
	}
}
