/*
 * Names the points in a game where an ad can be placed.
 */
package com.h.a.z.u.ad;

/**
 * Ad placements; the interstitial modes are PluginConfig.INTERSTITIAL_MODE.
 */
public interface IAd
{
	public enum AD_POS
	{
		GAME_START, GAME_PAUSE, GAME_PASSLEVEL, GAME_CUSTOM, GAME_EXIT
	}
}
