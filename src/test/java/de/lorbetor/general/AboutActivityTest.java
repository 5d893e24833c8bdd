package de.lorbetor.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.lorbetor.rallemex.R;

/** The About screen (drawer row 4): name, version, icon and the buttons' pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutActivityTest {

    @Test
    public void showsTheAppAndItsButtonsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("RalleMex", ((TextView) about.findViewById(R.id.appNameText)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        assertEquals(R.drawable.ic_launcher,
                shadowOf(((ImageView) about.findViewById(R.id.appIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("About", about.getSupportActionBar().getTitle().toString());

        about.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=de.lorbetor.rallemex"));

        about.findViewById(R.id.supportButton).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());

        about.findViewById(R.id.privacyButton).performClick();
        assertEquals("https://www.vendor.example/datenschutz-app-english/",
                shadowOf(about).getNextStartedActivity().getDataString());

        // no app on this phone shares to the social network, so the button opens nothing
        about.findViewById(R.id.facebookButton).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
