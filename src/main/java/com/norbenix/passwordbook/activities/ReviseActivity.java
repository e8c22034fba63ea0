/*
 * Shows the activity_revise layout when created and adds no behaviour beyond BaseActivity.
 */
package com.norbenix.passwordbook.activities;

import android.os.Bundle;

import com.norbenix.passwordbook.R;

public class ReviseActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise);
    }
}
