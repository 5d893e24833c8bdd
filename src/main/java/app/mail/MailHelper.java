package app.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app with a prepared message.
 */
public final class MailHelper {

    private MailHelper() {
    }

    public static void sendMail(Activity activity, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
