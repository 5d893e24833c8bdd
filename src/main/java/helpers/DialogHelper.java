package helpers;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a plain message dialog with an OK button, e.g. the launcher's connection errors.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showMessage(Context context, int titleRes, int messageRes) {
        showMessage(context, titleRes, context.getString(messageRes));
    }

    /**
     * The message text followed by a detail, such as the adapter's answer.
     */
    public static void showMessageWithText(Context context, int titleRes, int messageRes, String text) {
        showMessage(context, titleRes, context.getString(messageRes) + "\n" + text);
    }

    /**
     * A title and message that are already text, such as a report read from the unit.
     */
    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static void showMessage(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
