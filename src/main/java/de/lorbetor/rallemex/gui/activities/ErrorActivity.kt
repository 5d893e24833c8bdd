/*
 * Shows an error screen built from data carried in the launching intent. onCreate reads the error
 * info through ErrorHelper and finishes at once if there is none. Otherwise it wires up three
 * buttons: reporting, a details dialog whose text can be copied, and sending the file log. The
 * full details text is read again from the intent each time it is needed instead of being kept in
 * a field.
 */
package de.lorbetor.rallemex.gui.activities

import errorhandling.ErrorHelper
import res.DimenResources
import R3.LayoutIds
import R3.StringIds
import res.StyleResources
import res.StyleableResources
import R3.ViewIds
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import logging.FileLogger

/**
 * Generische Fehlerseite.
 * Zeigt optional die Fehlerdetails sowie Buttons zum Melden des Fehlers und zum Senden des Logs.
 */
class ErrorActivity : AppCompatActivity() {

    /**
     * Used by the details dialog's neutral button; it puts the full details text from the intent
     * on the clipboard as plain text, then confirms with a short toast.
     */
    private fun copyDetailsToClipboard() {
        val details = ErrorHelper.getAllErrorDetailsFromIntent(this, intent)
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
        val clip = android.content.ClipData.newPlainText(getString(StringIds.clipLabel), details)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, StringIds.copiedToast, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Theme sicherstellen, bevor Layout inflatiert wird
        // Falls kein Error-Theme gesetzt wurde, einen sicheren Fallback setzen
        val attrs = obtainStyledAttributes(StyleableResources.themeAttrs)
        // This check has to run before setContentView, because views take their styling from the
        // theme that is active when they are inflated.
        if (!attrs.hasValue(StyleableResources.Theme_msErrorTheme)) {
            setTheme(StyleResources.errorTheme)
        }
        // The typed array is released only after hasValue has been read from it.
        attrs.recycle()

        setContentView(LayoutIds.errorLayout)

        val sendButton = findViewById<Button>(ViewIds.buttonPrimary)!!
        // With no error info, the activity closes right away and none of the buttons get
        // listeners.
        val info = ErrorHelper.getErrorInfo(intent) ?: run {
            finish()
            return
        }

        // Primär-Button: Beschriftung und Aktion hängen davon ab, ob gemeldet werden kann
        if (info.isReportable && info.reportTarget != null) {
            // The label changes only when both conditions hold; otherwise the layout's own text
            // stays and a click goes to reportError instead.
            sendButton.text = getString(StringIds.sendReportButton)
            sendButton.setOnClickListener { ErrorHelper.sendReport(this, info) }
        } else {
            sendButton.setOnClickListener { ErrorHelper.reportError(this, info) }
        }


        val detailsBtn = findViewById<Button>(ViewIds.buttonDetails)!!
        if (info.hasDetails()) {
            // A new dialog is built on every click, so its text always reflects the current
            // intent.
            detailsBtn.setOnClickListener { _ ->
                val dlg = android.app.AlertDialog.Builder(this)
                    .setTitle(StringIds.detailsTitle)
                    .setMessage(ErrorHelper.getAllErrorDetailsFromIntent(this, intent))
                    .setPositiveButton(StringIds.positiveButton, null)
                    .setNeutralButton(StringIds.copyButton) { _, _ ->
                        copyDetailsToClipboard()
                    }
                    .show()

                // The message view exists only after show(); getDimension returns pixels, hence
                // the pixel unit.
                val tv = dlg.findViewById<TextView>(android.R.id.message)!!
                val px = resources.getDimension(DimenResources.dialogTextSize)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
            }
        } else {
            // GONE also frees the button's space in the layout.
            detailsBtn.visibility = android.view.View.GONE
        }


        // Log in Datei senden Button
        val sendLogBtn = findViewById<Button>(ViewIds.buttonSendLog)!!
        // Each tap rereads the details and passes the same text to both the logger and the send
        // call.
        sendLogBtn.setOnClickListener {
            Log.d("CRASH","Send log btn")
            val details = ErrorHelper.getAllErrorDetailsFromIntent(this, intent)

            // Fehler an Logger weitergeben
            FileLogger.logError(details)

            // Streams schließen
            FileLogger.closeStreams()

            // Dann senden
            FileLogger.sendLogsWithDefaults(this,details)
        }

        // Icon nur setzen, wenn überhaupt eines übergeben wurde
        val iconRes = info.iconRes
        val iconView = findViewById<ImageView>(ViewIds.errorIcon)!!
        // Without an icon resource, the image from the layout stays unchanged.
        if (iconRes != null) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, theme))
        }

    }
}
