package org.cocos2dx.lua;

import android.app.Activity;

/**
 * Stands in for the engine's game screen, which the splash opens; the engine is not part of this
 * source.
 */
public class AppActivity extends Activity {
}
