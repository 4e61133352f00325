/*
 * Tablet home screen that reuses the phone home activity as it is; onCreate only delegates to the
 * superclass.
 */
package com.galvimex.andfluminense.tablet;

import android.os.Bundle;

public class HomeActivity extends com.galvimex.andfluminense.phone.HomeActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
