/*
 * Screen whose creation does nothing beyond the base activity setup; it sets no layout or state.
 */
package com.sylatia.revenue.ddshare;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DDShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
