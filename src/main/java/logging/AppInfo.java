/*
 * Reads the app's display name, version name, package name and launcher icon from the Context's
 * ApplicationInfo and PackageManager; FileLogger joins the first two into its file and mail
 * prefix. Every method is static and rejects a null context before doing anything, and INSTANCE is
 * only the singleton holder.
 */
package logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
   public static final AppInfo INSTANCE = new AppInfo();

   private AppInfo() {
   }

   public static final String getAppName( Context context) {

      String name;
      Intrinsics.checkNotNullParameter(context, "context");
      ApplicationInfo ai = context.getApplicationInfo();
      // labelRes is 0 when the manifest label is a literal string rather than a resource, and that
      // text is then held in nonLocalizedLabel.
      if (ai.labelRes == 0) {
         name = ai.nonLocalizedLabel.toString();
      } else {
         name = context.getString(ai.labelRes);
         Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
      }

      return name;
   }

   public static final String getVersionName( Context context) {

      PackageInfo pInfo;
      String version = "";

      Intrinsics.checkNotNullParameter(context, "context");
      try {
         // Flags 0 requests no extra package data; a NameNotFoundException leaves version as the
         // empty string, so callers get "" rather than an exception.
         pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         version = pInfo.versionName;

         Intrinsics.checkNotNullExpressionValue(version, "versionName");
      } catch (PackageManager.NameNotFoundException e) {

         e.printStackTrace();
      }

      return version;
   }

   public static final String getPackageName( Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context.getPackageName();
   }

   /**
    * The launcher icon from the manifest; 0 when the app declares none.
    */
   public static final int getIconResId( Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context.getApplicationInfo().icon;
   }
}
