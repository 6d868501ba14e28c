/*
 * Shows the tutorial layout, marks it as seen and finishes when the close view is tapped.
 */
package com.belledor.dergikapak;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belledor.dergikapak.helper.LoginHelper;

/**
 * Help screen; once seen it is no longer shown on start.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // The flag is cleared as soon as the screen opens, not on close, so leaving with back also
        // counts as seen.
        LoginHelper.setIsShowTutorial(this, false);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
