package com.obbetor.lovehouseagent;

import android.app.Activity;

/**
 * Base of the app's own screens. It sets no content, so each screen may still request its window
 * features and set its own layout after super.onCreate.
 */
public class FindBaseActivity extends Activity {
}
