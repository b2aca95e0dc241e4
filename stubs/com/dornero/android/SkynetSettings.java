/*
 * Stand-in for the Skynet billing and sign-in SDK's settings: the two values the game hands it.
 */
package com.dornero.android;

public class SkynetSettings {

	public final String desc;
	public final String info;

	public SkynetSettings(String desc, String info) {
		this.desc = desc;
		this.info = info;
	}
}
