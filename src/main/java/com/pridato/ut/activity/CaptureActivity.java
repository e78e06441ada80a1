/*
 * An activity that adds nothing to BaseActivity.
 */
package com.pridato.ut.activity;

import com.pridato.ut.base.BaseActivity;

public final class CaptureActivity extends BaseActivity {
}
