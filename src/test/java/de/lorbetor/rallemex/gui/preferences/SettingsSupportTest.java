package de.lorbetor.rallemex.gui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import androidx.core.content.FileProvider;

import java.util.Map;

import logging.FileLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings › Support: send the logs as a zip through the FileProvider, delete them. The same
 * sending runs from drawer row 2; later reached through drawer row 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsSupportTest {
    private AppCompatActivity host;
    private SettingsSupportFragment screen;
    private File logDir;

    @Before
    public void openScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of the first test that used it; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as App.onCreate does at the start
        FileLogger.configure(host.getApplicationContext(), true, true, true, false, false);
        logDir = new File(host.getFilesDir(), "log");
        screen = new SettingsSupportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    @After
    public void closeLogs() {
        FileLogger.closeStreams();
    }

    @Test
    public void sendLogSharesTheZippedLogsThroughTheFileProvider() throws Exception {
        FileLogger.logError("test error");
        screen.findPreference("opt_support_send_log").performClick();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("de.lorbetor.provider.RalleMex", zip.getAuthority());
        File file = new File(host.getExternalFilesDir(null), zip.getLastPathSegment());
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
            assertTrue(in.getNextEntry().getName().startsWith("log_"));
        }
    }

    private void confirmDelete() {
        screen.findPreference("opt_support_delete_log").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteLogEmptiesTheLogFolder() {
        assertTrue(logDir.list().length > 0);
        confirmDelete();
        assertEquals(0, logDir.list().length);
    }

    @Test
    public void deletingLogsWhenThereAreNoneDoesNothing() {
        FileLogger.closeStreams();
        for (File f : logDir.listFiles()) f.delete();
        logDir.delete();
        confirmDelete();
        assertFalse(logDir.exists());
    }
}
