package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the ZBar module's CaptureActivity, the camera code scanner (the scanner can't be
 * had here): the code is typed into a field instead, and the button returns it as the scan
 * result, with result code 99 and the extra "scan_result". The field has the id android.R.id.edit
 * and the button android.R.id.button1.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setId(android.R.id.edit);
        Button doneButton = new Button(this);
        doneButton.setId(android.R.id.button1);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(this);
        layout.addView(codeInput);
        layout.addView(doneButton);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        setResult(99, new Intent().putExtra("scan_result", codeInput.getText().toString()));
        finish();
    }
}
