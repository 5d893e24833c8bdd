/*
 * Static helpers that send "src -> msg" to logcat at debug or error level under an empty tag.
 */
package logging;

import android.util.Log;

public abstract class LogHelper {
    private static String TAG="";

    public static void debug(String src,String msg) {
        Log.d(TAG,src + " -> " + msg);
    }

    public static void error(String src,String msg) {
        Log.e(TAG,src+" -> "+msg);
    }


}
