// Plain stand-in for the font picker library's fragment host (com.optimumbrew.obfontpicker),
// which can't be had. The app opens it only for the sign-up screen (EXTRA_FRAGMENT_SIGNUP = 2),
// and sign-in services are not rebuilt here: it says so and closes on a tap.
package com.optimumbrew.obfontpicker.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ObFontBaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText("Signing up is not available in this build.\n\nTap to go back.");
        message.setOnClickListener(v -> finish());
        setContentView(message);
    }
}
