/*
 * Stand-in for the Skynet SDK's signed-in user. Nobody signs in with the stand-in.
 */
package com.dornero.android;

public class SkynetUser {

	public String username;
}
