/*
 * Stand-in for cocos2d-x's Cocos2dxActivity: the engine (its GL view and renderer) is not rebuilt
 * here, so the game activity runs as a plain Activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
