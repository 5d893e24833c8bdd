/*
 * Screen with a button that sends the log once the app can write to external storage. If the
 * permission is missing, a request with code 1 is made, and the callback sends the log and closes
 * the screen when it is granted or shows a toast otherwise.
 */
package de.lorbetor.libwgsoftdiag.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import de.lorbetor.libwgsoftdiag.Ids;
import de.lorbetor.libwgsoftdiag.Layouts;

public class SendLogActivity extends Activity {

    public void onClickButton(View v) {
        // The && short-circuits, so the permission check and any request happen only for the send
        // button.
        if (v.getId() == Ids.buttonSendLog && checkStoragePermission()) {
            LogSender.send();
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_send_log);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An interrupted permission request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    LogSender.send();
                    finish();
                } else {
                    Toast.makeText(this, "Send log denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Code 1 must match the case in onRequestPermissionsResult, and returning false leaves
            // the send to that callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }
}
