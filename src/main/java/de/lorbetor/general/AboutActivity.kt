/*
 * Runs the about screen. onCreate sets the theme, a toolbar with an up arrow, the status bar color
 * and the app's name, version and icon. onClickButton is wired to buttons by their view id and
 * sends each press to sharing, mail or a web page. Mail goes through MailHelper with a subject
 * naming the app, web pages go through openUrl, and sharing uses ACTION_SEND intents. The home
 * button finishes the activity. applyStatusBarColor sits in the companion object and takes any
 * Activity.
 */
package de.lorbetor.general

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import logging.AppInfo
import app.mail.MailHelper
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MessageIds
import app.resources.TextIds
import app.resources.ThemeIds
import app.resources.ViewIds
import app.translation.TranslationManager

class AboutActivity : AppCompatActivity() {

    private fun openUrl(url: String): Boolean {
        var url = url
        var result = false // Default
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://$url"
        }
        val uri = Uri.parse(url)
        val urlIntent = Intent(Intent.ACTION_VIEW, uri)

        try {
            startActivity(urlIntent)
            result = true
        } catch (ex: Exception) {
            // Only an http link is retried, so a failing https link is not retried and the
            // recursion stops after one step.
            if (url.startsWith("http://")) {
                openUrl(url.replace("http://", "https://")) // Try the https link
            }
        }
        return result
    }

    fun onClickButton(v: View) {
        val id = v.id
        val mailTo = "support@vendor.example"
        // Buttons are told apart by view id; an id that matches no branch does nothing.
        if (id == ViewIds.shareButton ) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND

            val pkgName = AppInfo.getPackageName(applicationContext)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppInfo.getAppName(applicationContext) + " App")
            // The shared text carries a store link built from the installed package name, so it
            // always names this build's package.
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out this app at:\r\n https://play.google.com/store/apps/details?id=$pkgName\r\n\r\n")
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        } else if (id == ViewIds.supportButton ){
            MailHelper.sendMail(this, mailTo, "Support request for " + AppInfo.getAppName(applicationContext) + " App", "")
        } else if (id == ViewIds.localisationButton ){
            MailHelper.sendMail(this, mailTo, "Localisation of " + AppInfo.getAppName(applicationContext) + " App", "")
        } else if (id == ViewIds.facebookButton ){
            // Share directly into the first activity whose name contains "facebook"
            val facebookIntent = Intent(Intent.ACTION_SEND)
            facebookIntent.type = "text/plain"
            facebookIntent.putExtra(Intent.EXTRA_SUBJECT, AppInfo.getAppName(applicationContext) + " App")
            // The link to share is stored as a tag on the button under DrawableIds.drawableId; the
            // cast throws if that tag is missing or not a String.
            val link = v.getTag(DrawableIds.drawableId) as String
            facebookIntent.putExtra(Intent.EXTRA_TEXT,link)
            // Lists every activity that accepts this send intent. The loop targets the first match
            // and stops, and if nothing matches, no activity is started.
            val matches = v.context.packageManager.queryIntentActivities(facebookIntent, 0)
            for (info in matches) {
                if (info.activityInfo.name.contains("facebook")) {
                    val activity: ActivityInfo = info.activityInfo
                    val name = ComponentName(activity.applicationInfo.packageName, activity.name)
                    facebookIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    facebookIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    // Setting an explicit component sends the intent straight to that activity,
                    // with no chooser.
                    facebookIntent.component = name
                    v.context.startActivity(facebookIntent)
                    break
                }
            }
        } else if (id == ViewIds.changelogButton) {
            openUrl("https://www.vendor.example/changelog/")
        } else if (id == ViewIds.privacyButton) {
            // The privacy page is chosen by language: "de" gives the German page and every other
            // language gives the English one.
            openUrl("https://www.vendor.example/datenschutz-app-" + (if (TranslationManager.INSTANCE.currentLanguage == "de") "deutsch" else "english") + "/")
        } else if (id == ViewIds.imprintButton) {
            openUrl("https://www.vendor.example/impressum/")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(ThemeIds.themeId)
        setContentView(TextIds.activityAbout)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)


        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(MessageIds.aboutTitle)

        applyStatusBarColor(this, ColorIds.statusBarColor)

        // Get version info
        val appName: String = AppInfo.getAppName(applicationContext)
        val version = AppInfo.getVersionName(applicationContext)

        val viewAppName = findViewById<TextView>(ViewIds.appNameText)!!
        viewAppName.text = appName

        val viewAppVersion = findViewById<TextView>(ViewIds.versionText)
        // The version view may be absent from the layout, unlike the name and icon views, which
        // are forced non-null with !!. The version name fills the format string
        // MessageIds.versionFormat.
        if( viewAppVersion != null ) {
            viewAppVersion.text = String.format(getString(MessageIds.versionFormat), version)
        }

        val viewIcon = findViewById<ImageView>(ViewIds.appIcon)!!
        viewIcon.setImageResource(AppInfo.getIconResId(applicationContext))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow arrives as android.R.id.home and closes this screen; other items
        // go to the default handling.
        return if (id == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        fun applyStatusBarColor(act: Activity, color: Int) {
            val w = act.window
            // The window has to draw the system bar background and must not have a translucent
            // status bar for statusBarColor to take effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.statusBarColor = act.resources.getColor(color)
        }
    }
}
