/*
 * Shows an error text handed over in the launching intent under the key "error" and lets the user
 * mail it. onCreate sets the layout and then wires the views. A click on the red button runs
 * sendErrorEmail, which builds a multi-attachment send intent with the same error text as its body
 * and opens a chooser. The two log files are attached through a FileProvider only when the data
 * log exists and is readable.
 */
package de.lorbetor.errorhandler;

import app.resources.TextIds;
import app.resources.ViewIds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import logging.AppInfo;

import java.io.File;
import java.util.ArrayList;

public final class WgsExceptionHandlerActivity extends AppCompatActivity {

	/**
	 * Uses ACTION_SEND_MULTIPLE because two files can go in EXTRA_STREAM. The read-permission flag
	 * lets the receiving app open the provider URIs.
	 */
	private final void sendErrorEmail() {
		Log.i("Send email", "");

		String[] TO = {"support@vendor.example"};

		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("message/rfc822");

		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error Log from vendor.example APP");
		emailIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("error"));

		// Attach the log files
		String rootPath = Environment.getExternalStorageDirectory().toString() + "/ScanMaster/";
		File logFile = new File(rootPath + "log_dataScanMaster.txt");
		File progFile = new File(rootPath + "log_progScanMaster.txt");

		// Only the data log is checked; the program log is added alongside it without its own
		// check.
		if (logFile.exists() && logFile.canRead()) {
			ArrayList<Uri> uris = new ArrayList<Uri>();
			// The same authority FileLogger shares its logs under.
			String authority = "de.lorbetor.provider." + AppInfo.getAppName(this);
			uris.add(FileProvider.getUriForFile(this, authority, logFile));
			uris.add(FileProvider.getUriForFile(this, authority, progFile));
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			System.out.println("***** found attachment uri");
		} else {
			// Without attachments the mail is still offered, and the missing file is only reported
			// on standard output.
			runOnUiThread(() -> logAttachmentError());
		}
		// When no activity can handle the chooser intent, a short toast is shown instead.
		try {
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			Log.i("Finished sending email.", "");
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(WgsExceptionHandlerActivity.this,
					"There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}

	private static final void logAttachmentError() {
		try {
			System.out.println("ATTACHMENT ERROR");
		} catch (Exception e) {
			System.out.println("***** toast Exception: " + e.getMessage());
		}
	}

	/**
	 * Must run after setContentView, since findViewById looks the views up in the installed
	 * layout.
	 */
	private final void setupViews() {
		Button button = (Button) findViewById(ViewIds.sendButtonView);
		button.setBackgroundColor(Color.RED);
		button.setOnClickListener(v -> onSendButtonClick(this, v));
		TextView textView = (TextView) findViewById(ViewIds.errorTextView);
		textView.setText(getIntent().getStringExtra("error"));
	}

	/**
	 * Static helper that the click lambda calls with the activity as its first argument.
	 */
	private static final void onSendButtonClick(WgsExceptionHandlerActivity this$0, View it) {
		this$0.sendErrorEmail();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(TextIds.exceptionHandlerLayout);
		setupViews();
	}
}
