package com.garlelio.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.galvimex.andfluminense.R;
import com.garlelio.GarleLioLibrary;
import com.garlelio.GarleLioOptions;

/**
 * The library's example: a screen with a small banner at its bottom (publisher "example", slot 1).
 */
public class BannerExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garlelio_example);
        GarleLioLibrary.addSmallBanner(this, "example", 1, new GarleLioOptions(),
                (ImageView) findViewById(R.id.garlelio_banner), null);
    }
}
