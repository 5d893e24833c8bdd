/*
 * Shows the backup files that match the vehicle data passed in by the caller, and returns the
 * chosen file as the activity result. onCreate reads four extras, shows three of them, builds a
 * name filter and calls loadBackupFiles. That fills a FileListViewAdapter with each file's path
 * and the date parsed from its name. A tap in onItemClick sends that path back and closes the
 * screen.
 */
package de.lorbetor.bmwbike.bm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coding.FileNameParser
import app.ids.LayoutIds
import app.ids.ViewIds
import logging.FileLogger

class FileListActivity: AppCompatActivity(), AdapterView.OnItemClickListener {

    private var adapter: FileListViewAdapter? = null
    lateinit var listView: ListView

    private var vin = ""
    private var description = ""
    private var ci = ""
    private var uid = ""

    /**
     * Binds a new adapter to the list, then adds one row for each path found for the filter. The
     * row shows the date parsed from the file name, and the full path is kept for the result.
     */
    private fun loadBackupFiles(filter: String) {
        listView = findViewById<View>(ViewIds.lvFiles) as ListView
        adapter = FileListViewAdapter(this)
        listView.adapter = adapter
        listView.onItemClickListener = this

        var backupfiles = FileLogger.INSTANCE.listBackups(this, filter)

        val filenameParser = FileNameParser()
        for (file in backupfiles as ArrayList<String>) {
            val f = filenameParser.parse(java.io.File(file).name)

            adapter?.addItem(file, f.formattedDate)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityFileList)

        // Daten aus Intent
        val e: Bundle? = intent.extras

        // Only a bundle with exactly four extras is used; with any other count the texts stay
        // unset and the list stays empty.
        if( e  != null && e.size() == 4 ) {

            vin = e.getString("VIN", "")
            description = e.getString("DESC", "")
            ci = e.getString("CI", "")
            uid = e.getString("UID", "")

            val tvFin = findViewById<TextView>(ViewIds.tvFin)!!
            tvFin.text = vin

            val tvDesc = findViewById<TextView>(ViewIds.tvDesc)!!
            tvDesc.text = description

            val tvBak = findViewById<TextView>(ViewIds.tvBak)!!
            tvBak.text = ci

            var searchFor = ""
            // A non-empty UID wins over the description: VIN "ABC" with UID "42" gives
            // "BAK-MS-ABC-42", while an empty UID with description "D" and CI "C" gives
            // "BAK-MS-ABC-D_C".
            if (uid != "") {
                searchFor = "BAK-MS" + "-" + vin+ "-" + uid
            } else if (description != "") {
                searchFor = "BAK-MS" + "-" + vin+ "-" + description  + "_" + ci
            } else {
                return
            }

            loadBackupFiles(searchFor)
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (position >= 0) {
            val selected = parent.adapter.getItem(position) as FileListViewAdapter.FileItem

            val intent = Intent()
            // The full path, not the shown date, goes back to the caller under "FILE".
            intent.putExtra("FILE", selected.fileName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
