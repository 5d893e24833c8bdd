package de.lorbetor.rallemex.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import androidx.core.content.FileProvider;

import java.util.Map;

import logging.FileLogger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import de.lorbetor.rallemex.R;

/**
 * The crash screen as customactivityoncrash starts it with MainActivity's configuration: icon,
 * details with copy, send log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorActivityTest {

    @After
    public void closeLogs() {
        FileLogger.closeStreams();
    }

    @Test
    public void showsTheCrashWithDetailsCopyAndSendLog() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of the first test that used it; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        FileLogger.configure(app, true, true, true, false, false);
        CaocConfig.Builder.create().errorDrawable(R.drawable.ic_launcher).errorActivity(ErrorActivity.class).apply();
        // the extras that customactivityoncrash puts on the error activity's intent
        Intent crash = new Intent(app, ErrorActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig());
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();

        assertEquals(R.drawable.ic_launcher,
                shadowOf(((ImageView) screen.findViewById(R.id.errorIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(screen.getString(R.string.closeAppButton), ((Button) screen.findViewById(R.id.buttonPrimary)).getText());

        screen.findViewById(R.id.buttonDetails).performClick();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("boom"));

        screen.findViewById(R.id.buttonSendLog).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("de.lorbetor.provider.RalleMex", zip.getAuthority());
    }
}
