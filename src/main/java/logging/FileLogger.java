/*
 * Keeps up to three static log files, for data, errors and runtime messages, in the app's internal
 * log folder, and manages .coding backup files in an external backup folder. configure must run
 * first: it builds the name prefix and opens a stream for each enabled type, and each file starts
 * with a plain device and firmware header. The write methods echo to logcat and, while their
 * stream is non-null, append the message Base64-encoded and byte-scrambled; a null stream silently
 * skips file output. sendLogsByEmail zips the log folder to external storage and offers it through
 * a share chooser, and closeStreams releases the streams.
 */
package logging;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.Unit;
import h4.s_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.TextStreamsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileLogger {
   /**
    * Set by configure; sendLogsByEmail appends it to the FileProvider authority, so it is still
    * null there if configure never ran.
    */
   private static String appName;
   /**
    * Starts true in the static block; it gates the logcat echo in writeData and writeError, while
    * writeRuntime logs to logcat regardless.
    */
   private static boolean debugEnabled;
   /**
    * Null means data logging is off or closed; configure fills it and closeStreams clears it, and
    * the same holds for errorStream and runtimeStream.
    */
   private static FileOutputStream dataStream;
   private static FileOutputStream errorStream;
   /**
    * Appended to the mail body by sendLogsByEmail; sendLogsWithFooter sets it and the value stays
    * for later sends, and while unset StringBuilder writes "null" in its place.
    */
   private static String footer;
   public static final int SIZE;
   /**
    * Defaults to "no-name"; configure and sendLogsByEmail replace it with the app name, "-v" and
    * the version name, for example "Notes-v2.1", which then names the log and zip files.
    */
   private static String logPrefix;
   private static FileOutputStream runtimeStream;
   public static final FileLogger INSTANCE;


   /**
    * Opens a new file named "log_" + type + prefix + "_" + timestamp + ".wgl", with no separator
    * between type and prefix: type "errors" and prefix "Notes-v2.1" give
    * "log_errorsNotes-v2.1_<yyyyMMdd_HHmmss>.wgl". The file is opened without append, so a second
    * file of the same type in the same second truncates the first. Returns null if opening fails,
    * which leaves that log type disabled for the caller.
    */
   private final FileOutputStream createLogFile( Context context,  String type,  String prefix){
      StringBuilder nameBuilder = new StringBuilder();

      nameBuilder.append("log_").append(type).append(prefix).append('_');
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN);

      Date now = new Date();

      String filename =  nameBuilder.append(dateFormat.format(now)).append(".wgl").toString();

      File path = new File(this.getLogDirPath(context));

      path.mkdirs();
      File file = new File(path,filename);


      if (file.getParentFile() != null) {
         File parent = file.getParentFile();

         parent.mkdirs();
      }

      if (!file.exists()) {
         try {
            file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      FileOutputStream stream = null;

      try {
         // The header is written as plain UTF-8, unlike later records; if writing it fails, the
         // already opened stream is still returned.
         FileOutputStream f = new FileOutputStream(file,false);

         stream = f;

         StringBuilder header = new StringBuilder();
         header.append("*** DEVICE INFORMATION ***\n");
         header.append("Brand: ").append(Build.BRAND).append('\n');
         header.append("Device: ").append(Build.DEVICE).append('\n');
         header.append("Model: ").append(Build.MODEL).append('\n');
         header.append("Id: ").append(Build.ID).append('\n');
         header.append("Product: ").append(Build.PRODUCT).append('\n');
         header.append("******** FIRMWARE ********\n");
         header.append("SDK: ").append(Build.VERSION.SDK_INT).append('\n');
         header.append("Release: ").append(Build.VERSION.RELEASE).append('\n');
         header.append("Incremental: ").append(Build.VERSION.INCREMENTAL).append('\n');
         header.append("*********** LOG **********\n");

         byte[] doc = header.toString().getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(doc, "getBytes(...)");

         f.write(doc);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return stream;
   }

   /**
    * Deletes each entry of the external files folder before a new zip is made there; File.delete
    * fails on non-empty folders, so a backup folder that holds files survives.
    */
   private final void clearExternalDir(Context context){
      File dir = new File(this.getExternalDirPath(context));

      if (dir.isDirectory()) {
         String[] files = dir.list();

         if (files != null) {
            int count    = files.length;

            for(int index = 0; index < count; ++index) {
               (new File(dir, files[index])).delete();
            }
         }
      }
   }

   /**
    * Flag 0 is Base64.DEFAULT, which breaks output every 76 characters and ends it with a newline;
    * the writers rely on that final newline when they rewrite the padding.
    */
   private final String encodeBase64(String msg) {

      byte[] msgBytes = new byte[0];

      try {
         // keeps the checked catch clause below legal
         if (false) {
            throw (UnsupportedEncodingException) null;
         }
         byte[] bytes = msg.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
         msgBytes = bytes;
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      String encoded = Base64.encodeToString(msgBytes, 0);
      Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
      return encoded;
   }

   /**
    * Reads a text file into a list, one entry per line without line terminators, through Kotlin's
    * forEachLine. An IOException, such as a missing file, is logged under "FileLog" and the lines
    * read so far are returned, so a failure yields a possibly empty list rather than an exception.
    */
   public static final ArrayList readLines( String path) {

      ArrayList ret = new ArrayList();
      Intrinsics.checkNotNullParameter(path, "path");
      File logfile = new File(path);

      try {
         BufferedReader reader = new BufferedReader(new FileReader(logfile));

         // Adapts each line callback into an add on ret, because forEachLine takes a Kotlin
         // Function1 that must return Unit.
         final class Function extends Lambda implements Function1 {

            Function() {
               super(1);
            }

            public final void addLine(final String line) {
               Intrinsics.checkNotNullParameter(line, "line");
               ret.add(line);
            }

            @Override
            public Object invoke(Object p1) {
               addLine((String) p1);
               return Unit.INSTANCE;
            }

         }
         TextStreamsKt.forEachLine((Reader)reader, (Function1)(new Function()));
         reader.close();
      } catch (IOException e) {
         String msg = e.getLocalizedMessage();
         if (msg == null) {
                msg = "unknown error";
         }
         Log.e("FileLog",   msg);
      }

      return ret;
   }

   /**
    * Returns the app's external files folder with a trailing slash, so callers can append names
    * such as "backup/" or a zip file name directly.
    */
   private final String getExternalDirPath(Context context) {
      File dir = context.getExternalFilesDir(null);
      return (dir != null ? dir.getPath() : null) + "/";
   }

   /**
    * Internal files folder plus "/log/"; createLogFile, clearLogDir and zipLogFiles all use it, so
    * the zip picks up every file the streams write there.
    */
   private final String getLogDirPath(Context context) {
      return context.getFilesDir().getPath() + "/log/";
   }

   /**
    * Clears the log folder before creating the new files, so files from an earlier run go but the
    * ones just opened stay. A false flag leaves the matching stream field untouched rather than
    * setting it to null.
    */
   public static final void configure(Context context, boolean logData, final boolean logErrors, final boolean logRuntime, boolean clearOtherFiles, final boolean enableDebug) {
      Intrinsics.checkNotNullParameter(context, "context");
      debugEnabled = enableDebug;
      String version = AppInfo.getVersionName(context);
      appName = AppInfo.getAppName(context);

      // Example: app name "Notes" and version "2.1" give "Notes-v2.1"; an unknown version gives
      // "Notes-v".
      logPrefix = appName + "-v" + version;

      if (clearOtherFiles) {
            INSTANCE.clearLogDir(context);
      }

      if (logData) {
            dataStream = INSTANCE.createLogFile(context, "data", logPrefix);
      }

      if (logErrors) {
            errorStream = INSTANCE.createLogFile(context, "errors", logPrefix);
      }

      if (logRuntime) {
            runtimeStream = INSTANCE.createLogFile(context, "runtime", logPrefix);
      }
   }

   /**
    * Sets each field to null after closing it, so later writes skip file output. An IOException
    * from a close is rethrown unchecked through sneakyThrow at once, leaving the later fields
    * unchanged.
    */
   public static final void closeStreams()  {
      try {
         if (dataStream != null) {
            FileOutputStream stream = dataStream;

            stream.close();
         }

         dataStream = null;

         if (errorStream != null) {
            FileOutputStream stream = errorStream;

            stream.close();
         }

         errorStream = null;

         if (runtimeStream != null) {
            runtimeStream.close();
         }

         runtimeStream = null;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Environment reports "mounted" (MEDIA_MOUNTED) only when external storage is readable and
    * writable; zipLogFiles checks this before it writes the zip.
    */
   private final boolean isExternalStorageMounted() {
      return Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted");
   }

   /**
    * Returns the full paths of files in dirName whose names end with ".coding", oldest
    * modification time first; a missing folder or no matches gives an empty list, with a note
    * printed to standard output.
    */
   private final ArrayList listCodingFiles(String dirName) {

      String entry;
      ArrayList managesFile = new ArrayList();
      ExtensionFilter efl = new ExtensionFilter(".coding");
      File fe = new File(dirName);
      if (!fe.isDirectory()) {
         StringBuilder message = new StringBuilder();
         message.append("Directory does not exists : ");
          entry = message.append(dirName).toString();
         System.out.println((Object)entry);
      } else {
         File[] files = fe.listFiles(efl);
         if (files == null || files.length == 0) {
            System.out.println((Object)"no files end with : .coding");
            return managesFile;
         }

         // oldest files first
         Function2 comparator = ModifiedTimeComparator.INSTANCE;
         // Adapts the Kotlin Function2 into a Comparator by unboxing its Integer result.
         Arrays.sort(files, (first, second) -> ((Number) comparator.invoke(first, second)).intValue());

         for(File folder : files){
            entry = folder.toString();
            Intrinsics.checkNotNullExpressionValue(entry, "toString(...)");
            managesFile.add(entry);

         }

      }

      return managesFile;
   }

   /**
    * Always uses the tag "ERROR", which only reaches logcat; the file record holds the message
    * alone.
    */
   public static final void logError( String msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
         INSTANCE.writeError("ERROR", msg);
   }

   /**
    * The footer is kept in the static field, so it also appears in later sends until it is
    * replaced.
    */
   public static final void sendLogsWithFooter( Context context,  String footer1) {
      Intrinsics.checkNotNullParameter(context, "context");
      footer = footer1;
      INSTANCE.sendLogsByEmail(context);
   }

   /**
    * Uses the app label as the prefix only when the current prefix has at most two characters; the
    * default "no-name" has seven, so it stays. The footer parameter shadows the field and is
    * handed on to sendLogsWithFooter.
    */
   public static final void sendLogsWithDefaults( Context context,  String footer) {
      Intrinsics.checkNotNullParameter(context, "context");
         int labelId = context.getApplicationInfo().labelRes;
      if (logPrefix.length() <= 2) {
            String label = context.getString(labelId);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            logPrefix = label;
      }

      sendLogsWithFooter(context, footer);
   }

   /**
    * Deletes every file in the internal log folder; configure calls it before opening new files,
    * so calling it afterwards also removes files whose streams are open.
    */
   public final void clearLogDir(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      File dir = new File(this.getLogDirPath(context));
      if (dir.isDirectory()) {
         String[] files = dir.list();
         if (files != null) {
            int count = files.length;

            for(int index = 0; index < count; ++index) {
               (new File(dir, files[index])).delete();
            }
         }
      }
   }

   /**
    * Lists .coding files in the external backup folder whose full path contains filterParam,
    * matched case-sensitively, keeping the oldest-first order. An empty folder shows a short toast
    * and returns an empty list, and an empty filter matches every file.
    */
   public final ArrayList listBackups(Context context,  String filterParam){
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(filterParam, "fileFilterString");
      ArrayList filteredList = new ArrayList();
      ArrayList managesFile = this.listCodingFiles(this.getExternalDirPath(context) + "backup/");


      if (managesFile.size() == 0) {
            Toast.makeText(context, "No backup files available", Toast.LENGTH_SHORT).show();
      } else {
         Iterator iterator = managesFile.iterator();

         while(iterator.hasNext()) {
            String fileName = (String)iterator.next();
            Intrinsics.checkNotNull(fileName);
            if (StringsKt.contains(fileName, (CharSequence) filterParam, false)) {
               filteredList.add(fileName);
            }
         }
      }

      return filteredList;
   }

   /**
    * Uses the same encoding as writeData; the tag goes only to logcat, and the record is appended
    * to the error file only while errorStream is non-null.
    */
   public final void writeError(String tag,
                                String msg)
             {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");

         if (debugEnabled) {
            Log.e(tag, msg);
         }

         if (errorStream != null) {
            FileOutputStream stream = errorStream;

            try {
               String doc = INSTANCE.encodeBase64(msg);

               // Base64 output ends in "==\n", "=\n" or "\n", and these become "#", "|" and "&",
               // so each record ends in one marker character. Example: "a" encodes to "YQ==\n" and
               // is stored as "YQ#", and "hi" gives "aGk=\n" and becomes "aGk|". In longer input
               // each 76-character line break also turns into "&".
               doc = StringsKt.replace(doc, "==\n", "#", false);
               doc = StringsKt.replace(doc, "=\n", "|", false);
               doc = StringsKt.replace(doc, "\n", "&", false);
               byte[] encoded = doc.getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(encoded, "getBytes(...)");
               byte[] bytes = encoded;

               int length = bytes.length;

               for(int index = 0; index < length; ++index) {
                  // Masking with 0xff happens before the XOR, because & binds tighter than ^ in
                  // Java; a scrambled byte equal to 87 is then stored as 13.
                  byte b = (byte) (s_2.a(bytes[index]) & 0xff ^ 7);
                  bytes[index] = b;
                  if ((s_2.a(b) & 0xff) == 87) {
                     bytes[index] = 13;
                  }
               }

               // No newline is added, so the trailing #, | or & markers are the only record
               // boundaries.
               stream.write(bytes);
            } catch (IOException e) {
               e.printStackTrace();
            }

         }

   }


   /**
    * Clears the external folder, rebuilds the prefix, zips the log folder there and offers the zip
    * through a SEND chooser. The zip name depends on logPrefix, so the prefix must be set before
    * zipLogFiles runs. When no readable file exists at the resulting path nothing is started;
    * failures while building the URI or starting the chooser are written through logError.
    */
   public final void sendLogsByEmail(Context context) {

         Intrinsics.checkNotNullParameter(context, "context");

         clearExternalDir(context);
         String version = AppInfo.getVersionName(context);

         logPrefix = AppInfo.getAppName(context) + "-v" + version;

         String zipFileName = zipLogFiles(context);

         Intent it = new Intent("android.intent.action.SEND");
         it.setType("text/plain");
         it.putExtra("android.intent.extra.EMAIL", new String[]{"support@vendor.example"});
         // Example: prefix "Notes-v2.1" gives the subject "Notes-v2.1 APP - log file".
         it.putExtra("android.intent.extra.SUBJECT", logPrefix + " APP - log file");

         StringBuilder text = new StringBuilder();
         text.append("Log files from Example App ").append(logPrefix).append(" are attached. ").append(footer);

         it.putExtra("android.intent.extra.TEXT", text.toString());

         File dir = new File(getExternalDirPath(context));

         File fileLocation = new File(dir, zipFileName);

         Uri uri;
         if (fileLocation.exists() && fileLocation.canRead()) {
            try {
               // The authority is a fixed prefix plus appName, so getUriForFile resolves it only
               // when a FileProvider is registered under that exact string, and otherwise throws
               // into the catch below.
               uri = FileProvider.getUriForFile(context,
                       "de.lorbetor.provider." + appName,
                       fileLocation);

               it.putExtra("android.intent.extra.STREAM", uri);
               // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen mail app read
               // the content URI.
               it.setFlags(1);

               context.startActivity( Intent.createChooser(it,"Pick an Email provider"));
            } catch (Exception e) {

                     String msg = e.getMessage();
                     if (msg == null) {
                           msg = "unknown error";
                     }

                     logError(msg);

            }
         }

   }

   /**
    * Writes logfiles_<prefix>_<yyyyMMdd_HHmmss>.zip into the external folder and returns only that
    * file name, which sendLogsByEmail resolves against the same folder. Returns "" when external
    * storage is not mounted or an IOException occurs. Each log file becomes one top-level entry
    * named after the file, copied in 1 KB chunks. Open log streams need no flush first, because
    * FileOutputStream writes are unbuffered.
    */
   private final String zipLogFiles(Context context) {
      if (!INSTANCE.isExternalStorageMounted()) {
         return "";
      } else {
            try {
               SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN);
               Date now =  new Date();
               String dateStamp = dateFormat.format(now);
               (new File(INSTANCE.getExternalDirPath(context))).mkdirs();
               StringBuilder nameBuilder = new StringBuilder();
               nameBuilder.append("logfiles_");

               nameBuilder.append(logPrefix).append('_').append(dateStamp).append(".zip");
               String zipFileName = nameBuilder.toString();
               StringBuilder pathBuilder = new StringBuilder();

               pathBuilder.append(INSTANCE.getExternalDirPath(context)).append(zipFileName);

               FileOutputStream fos = new FileOutputStream(pathBuilder.toString());
               ZipOutputStream zos = new ZipOutputStream(fos);
               File dir = new File(INSTANCE.getLogDirPath(context));

               File[] files = dir.listFiles();
               Log.d("", "Zip directory: " + dir.getName());

               // listFiles returns null when the folder is missing, which yields a zip with no
               // entries.
               if (files != null) {
                     for (File logFile : files) {

                        Log.d(  "",   "Adding file: " + logFile.getName());

                        byte[] buffer = new byte[1024];
                        FileInputStream fis = new FileInputStream(logFile);
                        zos.putNextEntry(new ZipEntry(logFile.getName()));

                        int length;
                        while ((length = fis.read(buffer)) > 0) {
                           zos.write(buffer, 0, length);
                        }

                        zos.closeEntry();

                        fis.close();
                     }
               }

               zos.close();

               return zipFileName;

            }
            catch (IOException t) {

               String msg =  t.getLocalizedMessage();
               if (msg == null) {
                     msg = "unknown error";
               }
               Log.e("FileLog", msg);
               return "";
            }

      }
   }

   /**
    * Lines are Base64-encoded, padding and line breaks are shortened, then every
    * byte is XOR-ed with 7 before it is written.
    */
   public static final void writeData( String tag,  String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "str");

      // The logcat copy is plain text and depends on debugEnabled; the file copy depends only on
      // dataStream being open.
      if (debugEnabled) {
         Log.d(tag, msg);
      }

      if (dataStream != null) {
         FileOutputStream stream = dataStream;
         try {
            String doc = INSTANCE.encodeBase64(msg);
            doc = StringsKt.replace(doc, "==\n", "#", false);
            doc = StringsKt.replace(doc, "=\n", "|", false);
            doc = StringsKt.replace(doc, "\n", "&", false);
            byte[] bytes = doc.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
               byte b = (byte) (s_2.a(bytes[index]) & 0xff ^ 7);
               bytes[index] = b;
               if ((s_2.a(b) & 0xff) == 87) {
                  bytes[index] = 13;
               }
            }

            stream.write(bytes);
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Unlike writeData and writeError, this always logs to logcat, and the file record embeds the
    * tag: tag "Net" and text "ok" are encoded as "||Net -> ok".
    */
   public static final void writeRuntime( String tag,  String str) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(str, "str");
         Log.d(tag, str);

         if (runtimeStream != null) {
            FileOutputStream stream = runtimeStream;

            try {
               String doc = INSTANCE.encodeBase64("||" + tag + " -> " + str);

               doc = StringsKt.replace(doc, "==\n", "#", false);
               doc = StringsKt.replace(doc, "=\n", "|", false);
               doc = StringsKt.replace(doc, "\n", "&", false);
               byte[] encoded = doc.getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(encoded, "getBytes(...)");
               byte[] bytes = encoded;
               int length = bytes.length;

               for(int index = 0; index < length; ++index) {
                  byte b = (byte) (s_2.a(bytes[index]) & 0xff ^ 7);
                  bytes[index] = b;
                  if ((s_2.a(b) & 0xff) == 87) {
                     bytes[index] = 13;
                  }
               }

               stream.write(bytes);
            } catch (IOException e) {
               e.printStackTrace();
            }

         }
   }

   /**
    * Writes each string plus "\n" in UTF-8 to fileName under the external backup folder, replacing
    * any earlier content. Returns false only for an empty list; I/O failures are printed and still
    * return true. A fileName with subfolders works because the parent is created, though
    * listBackups only scans the backup folder itself.
    */
   public static final boolean saveBackup(Context context,  String fileName,  ArrayList data){

      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      Intrinsics.checkNotNullParameter(data, "data");
      if (data.isEmpty()) {
            return false;
      }


      String backupDirName = INSTANCE.getExternalDirPath(context) + "backup/";

      File folder = new File(backupDirName);


      folder.mkdirs();


      File file = new File(folder,fileName);



      if (file.getParentFile() != null) {
         File parent = file.getParentFile();

         parent.mkdirs();
      }

      if (!file.exists()) {
         try {
            file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      FileOutputStream stream = null;

      try {
         stream = new FileOutputStream(file,false);

         Iterator iterator = data.iterator();

         while(iterator.hasNext()) {
               String line = (String)iterator.next();
               byte[] bytes = (line + "\n").getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");

               stream.write(bytes);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }



      if (stream != null) {
        try {
           stream.close();
        } catch (IOException e) {
           e.printStackTrace();
        }
      }

      return true;
   }

   /** Rethrows any throwable without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased at runtime, so the original throwable propagates unchanged;
      // the RuntimeException return type only lets callers write throw sneakyThrow(t).
      throw (T) thrown;
   }

   /**
    * Accepts names that end with ext, compared case-sensitively; the folder argument is ignored.
    */
   private static final class ExtensionFilter implements FilenameFilter {
      private final String ext;

      public ExtensionFilter(String ext) {
         Intrinsics.checkNotNullParameter(ext, "ext");
         this.ext = ext;
      }

      public boolean accept( File dir,  String name) {
         Intrinsics.checkNotNullParameter(dir, "dir");
         Intrinsics.checkNotNullParameter(name, "name");

         return name.endsWith(ext);
      }

   }

   static {
      // These are the defaults before configure runs: prefix "no-name" and the debug echo on, so
      // writeData and writeError log to logcat even without configuration.
      INSTANCE = new FileLogger();
      logPrefix = "no-name";
      debugEnabled = true;
      SIZE = 8;
   }

}
