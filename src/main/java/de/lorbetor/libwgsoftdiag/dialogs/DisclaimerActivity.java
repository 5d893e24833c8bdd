/*
 * Shows a disclaimer screen and reports the user's choice back to the starting activity. The
 * accept button sets result -1 (Activity.RESULT_OK) and the decline button sets 0
 * (Activity.RESULT_CANCELED), each with an empty Intent, and both then finish the activity.
 */
package de.lorbetor.libwgsoftdiag.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * DisclaimerActivity - accepting returns RESULT_OK, declining returns RESULT_CANCELED.
 */
public final class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDisclaimer);

        // Both lookups are cast to Button, so the layout must hold a Button under each id or
        // onCreate throws ClassCastException.
        View btnAccept = findViewById(ViewIds.acceptButton);
        ((Button) btnAccept).setOnClickListener(v -> onAcceptClick(this, v));

        View btnDecline = findViewById(ViewIds.declineButton);
        ((Button) btnDecline).setOnClickListener(v -> onDeclineClick(this, v));
    }

    private static void onAcceptClick(DisclaimerActivity activity, View v) {
        activity.setResult(-1, new Intent());
        activity.finish();
    }

    private static void onDeclineClick(DisclaimerActivity activity, View v) {
        activity.setResult(0, new Intent());
        activity.finish();
    }
}
