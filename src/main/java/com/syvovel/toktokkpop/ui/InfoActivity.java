/*
 * Shows the static screen from the activity_info layout; CardActivity opens it from its toolbar
 * menu with a slide-up animation.
 */
package com.syvovel.toktokkpop.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvovel.toktokkpop.R;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

    }
}
