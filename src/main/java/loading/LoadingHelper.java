package loading;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import de.lorbetor.rallemex.R;

/**
 * The "please wait" dialog a list screen shows while it loads: a spinner and the waiting text,
 * not cancelable.
 */
public class LoadingHelper {
    private final AlertDialog dialog;

    public LoadingHelper(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.progress_dialog_content, null))
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
