// Stand-in for the Calldorado caller-ID SDK's settings screen, which cannot be had here: a plain
// activity.
package com.calldorado.android.ui;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
