/*
 * Shows vehicle details passed in as intent extras and lists the log files that belong to that
 * vehicle, each next to a checksum. The list is filled once, during onCreate: a file-name prefix
 * is built from the extras and handed to Logger.getFileList. Tapping an entry returns that file
 * name to the caller under "FILE" with RESULT_OK and closes the screen.
 */
package de.lorbetor.libwgsoftdiag.oem.bm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.diag.log.Logger
import lib.diag.ui.R

class FileListActivity : AppCompatActivity(), android.widget.AdapterView.OnItemClickListener {

    lateinit var listView: ListView
    private var adapter: FileListViewAdapter? = null

    private var vin: String = ""
    private var description: String = ""
    private var codingIndex: String = ""
    private var uid: String = ""

    /**
     * loadFiles has to run after setContentView, because it looks up the list view in that layout.
     * A single FileChecksumCalculator is shared by all files, so result() is read straight after
     * calculate(file), before the next file is calculated.
     */
    private fun loadFiles(s: String) {

        listView = findViewById(R.id.listViewFiles)
        adapter = FileListViewAdapter(this)
        listView.adapter = adapter
        listView.onItemClickListener = this
        val files: ArrayList<String> = Logger.getFileList(s)

        val fileChecksumCalculator = FileChecksumCalculator()
        for (file in files) {
            fileChecksumCalculator.calculate(file)
            adapter?.addItem(file, fileChecksumCalculator.result())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_list)
        val intent = intent

        val bundle = intent.extras

        // The extras are applied only when there are exactly four. Otherwise every field keeps its
        // "" default, both checks below fail and the list stays empty.
        if (bundle != null && bundle.size() == 4) {
            vin = bundle.getString("VIN", "")
            description = bundle.getString("DESC", "")
            codingIndex = bundle.getString("CI", "")
            uid = bundle.getString("UID", "")

            val textViewVin: TextView = findViewById(R.id.textViewVin)
            textViewVin.text = vin
            val textViewDesc: TextView = findViewById(R.id.textViewDescription)
            textViewDesc.text = description
            val textViewSi: TextView = findViewById(R.id.textViewCodingIndex)
            textViewSi.text = codingIndex
        }

        // UID comes before description. With vin "ABC" and uid "7" the prefix is "BAK-MS-ABC-7".
        // With no uid, description "X" and coding index "01", it is "BAK-MS-ABC-X_01".
        if (uid != "") {
            loadFiles("BAK-MS-$vin-$uid")
        } else if (description != "") {
            loadFiles("BAK-MS-$vin-${description}_$codingIndex")
        }
    }

    override fun onItemClick(
        parent: android.widget.AdapterView<*>,
        view: android.view.View,
        position: Int,
        id: Long
    ) {
        if (position >= 0) {
            // The cast depends on FileListViewAdapter handing back FileItem objects from getItem.
            val fileItem = parent.adapter.getItem(position) as FileListViewAdapter.FileItem
            val resultIntent = Intent()
            resultIntent.putExtra("FILE", fileItem.fileName)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }
}
