/*
 * Empty AppCompatActivity subclass that adds nothing of its own.
 */
package com.eldavo.base;

import android.support.v7.app.AppCompatActivity;

public class BaseFragmentActivity extends AppCompatActivity {
    /**
     * A fragment activity
     *
     */
    
}
