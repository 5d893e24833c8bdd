/*
 * Splits a dash-separated file name into its fields and turns the compact timestamp in the last
 * field into a readable one. parse writes the fields into this instance and returns it, so
 * formattedDate can be read straight after the call.
 */
package app.coding

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileNameParser {

    private var prefix: String = ""
    private var code: String = ""
    private var category: String = ""
    private var version = ""
    private val label: String = ""
    private var suffix: String = ""

    var formattedDate: String = ""
        private set

    private fun formatTimestamp(timestamp: String): String {
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        val date = try {
            inputFormat.parse(timestamp) as Date
        } catch (e: ParseException) {
            e.printStackTrace()
            // A timestamp that cannot be parsed falls back to the current time, so a bad name
            // still yields a formatted date rather than an error.
            Date()
        }

        return outputFormat.format(date)
    }

    fun parse(fileName: String): FileNameParser {

        val items: List<String> = fileName.split("-").dropLastWhile { it.isEmpty() }.toTypedArray().toList()

        val values : Array<String> = items.toTypedArray()


        // Only exactly five parts are handled; any other count leaves every field, formattedDate
        // included, with its earlier value.
        when(values.size) {
            5 -> {
                prefix = values[0]
                code = values[1]
                category = values[2]
                version = values[3]

                formattedDate = formatTimestamp(values[4].replace(".coding", ""))
                suffix = ""
            }
        }

        return this
    }

}
