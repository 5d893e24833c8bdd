/*
 * Shows one level of a CarCatalog as a clickable list and, for the splash-image layout, lets the
 * user pick or clear a splash image. onCreateView takes the catalog handed over by newInstance, or
 * the one kept in SettingsViewModel, fills an ItemListAdapter and sets the action-bar title from
 * the catalog's carType. A click on a series or model item asks the view model's dataSource for
 * the next catalog and pushes a new instance of this fragment onto the back stack. A click on a
 * job item opens a fragment supplied by the source's cu, and every click is also reported to the
 * CarOptionListener taken from onAttach. Picked images are copied under filesDir/pictures, and
 * their path is kept in default shared preferences under "splashimg", which onCreateView reads
 * back.
 */
package app.battery

import R3.DrawableResources
import R3.LayoutIds
import R3.StringIds
import R3.ViewIds
import lists.ListType
import app.function.FunctionCategory
import permissions.dispatcher.PermissionRequest
import logging.FileLogger
import files.FileUtils
import files.StreamUtils
import ui.adapters.ItemListAdapter
import app.catalog.CarCatalog
import app.battery.StoragePermissionKt.requestStoragePermission
import app.media.MediaRequestFactory
import app.media.PickerResult
import contracts.PhotoPickerContract
import contracts.StartForResultContract
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import java.io.IOException

/**
 * Must be attached to a context that implements CarOptionListener, because onAttach throws
 * ClassCastException otherwise.
 */
class CarSelectorFragment : Fragment(), AdapterView.OnItemClickListener {
    /**
     * After each item click it receives the carType of the displayed catalog and the clicked
     * item's subtitle.
     */
    interface CarOptionListener {
        fun onCarOptionSelected(type: CarCatalog.CarType, name: String)
    }

    private lateinit var viewModel: SettingsViewModel

    /**
     * The splash ImageView, set only when the splash layout is inflated. While it is null,
     * clearSplashImage does nothing and saveSplashImage still writes the file but skips both the
     * view update and the preference write.
     */
    private var listener2: ImageView? = null
    private var carSelector: CarCatalog? = null
    private var listener: CarOptionListener? = null

    /**
     * Holds the photo-source dialog that is showing, so that both a list choice and the Cancel
     * button can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Both launchers are created as field initializers, because the activity-result API requires
     * registration before the fragment reaches the created state. The photo picker delivers a Uri,
     * or null when nothing was chosen.
     */
    private val photoPickerLauncher =
        registerForActivityResult(PhotoPickerContract()
        ) { uri -> onImagePicked(uri) }

    /**
     * Serves launchSystemPicker. The callback only acts on RESULT_OK, in onImagePickerResult.
     */
    private var getContentLauncher = registerForActivityResult(
        StartForResultContract()
    ) { result -> onImagePickerResult(result) }

    /**
     * Offers two entries. Position 0 starts image selection: it uses the photo picker when
     * PhotoPickerContract reports it available and otherwise asks for storage permission through
     * requestStoragePermission. Position 1 clears the splash image.
     */
    private fun showPhotoSourceDialog() {
        val items = arrayOf(
            getText(StringIds.photoSourceCamera),
            getText(StringIds.photoSourceGallery)
        )

        activity?.let { act ->
            val builder = AlertDialog.Builder(act)
            builder.setTitle(StringIds.photoSourceTitle)
            builder.setNegativeButton(StringIds.cancelLabel) { dialogInterface, which -> dismissDialog(dialogInterface, which) }
            // Index 0 is only pre-checked when the dialog opens. The callback runs on a tap, not
            // when the dialog is shown.
            builder.setSingleChoiceItems(items, 0) { _, which ->
                when (which) {
                    0 -> { //Choose image
                        if (PhotoPickerContract.isAvailable(requireContext())) { //Photo picker available
                            launchPhotoPicker()
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11 and newer
                            if (PhotoPickerContract.isAvailable(requireContext())) {
                                launchPhotoPicker()
                            } else {
                                requestStoragePermission(this)
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            launchSystemPicker()
                        } else { //Android 10 and lower
                            requestStoragePermission(this)
                        }
                    }
                    1 -> { //Delete image
                        clearSplashImage()
                    }
                }
                // Closes the dialog after either choice, so a second tap cannot start another
                // action.
                dialog?.dismiss()
            }
            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Both parameters are ignored; the dialog stored in the field is the one dismissed.
     */
    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialog?.dismiss()
    }

    private fun onFabClick(view: View) {
        startCarSelection()
    }

    private fun onSplashImageClick(view: View) { //Click on ImageButton
        showPhotoSourceDialog()
    }

    fun showToast() {
        Toast.makeText(requireContext(), StringIds.toastMessage, Toast.LENGTH_SHORT).show()
    }

    @Suppress("DEPRECATION")
    private fun launchSystemPicker() {
        // The picked image comes back through getContentLauncher to onImagePickerResult.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        getContentLauncher.launch(intent)
    }

    @Suppress("DEPRECATION", "UNUSED")
    fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        getContentLauncher.launch(intent)
    }

    /**
     * A null uri means the picker was closed without a choice, so it is only logged and nothing is
     * stored.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            saveSplashImage(uri)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Any other result code is ignored. A result without data passes null, and saveSplashImage
     * then returns before opening anything.
     */
    @Suppress("DEPRECATION")
    private fun onImagePickerResult(result: PickerResult) {
        // Process the retrieved media content.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val uri = data?.data
            saveSplashImage(uri)
        }
    }

    private fun launchPhotoPicker() {
        photoPickerLauncher.launch(MediaRequestFactory.create(PhotoPickerContract.ImageOnly))
    }

    /**
     * Shows the placeholder and stores an empty string under "splashimg". onCreateView treats any
     * stored value of three characters or fewer as no image, so the cleared value is never loaded.
     */
    private fun clearSplashImage() {
        listener2?.let { handler ->
            handler.setImageResource(DrawableResources.splashPlaceholder)
            val taznSettings = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val edit = taznSettings.edit()
            edit.putString("splashimg", "")
            edit.apply()
        }
    }

    /**
     * Copies the picked image into filesDir/pictures under the file name of its resolved source
     * path, then shows the copy and stores its path. For example, a source path /sdcard/DCIM/a.jpg
     * is written to filesDir/pictures/a.jpg. If getPathFromUri yields null, nothing is copied and
     * the stream is only closed.
     */
    private fun saveSplashImage(uri: Uri?) {
        // Returns before opening a stream when the fragment is detached or no uri was delivered.
        val activity: Context = getActivity() ?: return
        if (uri == null) return

        val input = activity.contentResolver.openInputStream(uri) ?: return
        val fn = getPathFromUri(activity, uri)
        if (fn != null) {
            val imgPath = FileUtils.child(activity.filesDir, "pictures")
            // The directory may already exist, and the result of mkdirs is not checked.
            imgPath.mkdirs()

            val fileName = File(fn).name
            val imgDest = FileUtils.child(imgPath, fileName)
            // A failure to create the file is only logged, and the write below still runs.
            if (!imgDest.exists()) {
                try {
                    imgDest.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val fileContent = StreamUtils.readBytes(input)
            FileUtils.writeBytes(imgDest, fileContent)

            listener2?.let { handler2 ->
                handler2.setImageURI(Uri.fromFile(imgDest))

                val taznSettings = PreferenceManager.getDefaultSharedPreferences(activity)
                val edit = taznSettings.edit()
                edit.putString("splashimg", imgDest.path)
                edit.apply()
            }
        }
        // This point is reached both when the path resolved and when it did not.
        input.close()
    }

    /**
     * Reads the DATA column of the first matching row. It returns null when the uri is null, the
     * query gives no cursor or the cursor has no rows. The cursor is closed in finally even if
     * getColumnIndexOrThrow throws for a missing column.
     */
    private fun queryFilePath(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)

        var data: String? = null
        var cursor: Cursor? = null
        try {
            cursor = if (uri != null) {
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            } else {
                null
            }

            if (cursor?.moveToFirst() == true) {
                data = cursor.getString(cursor.getColumnIndexOrThrow(column))
            }
        } finally {
            cursor?.close()
        }
        return data
    }

    /**
     * Resolves a picked uri to a file path in three cases. A documents-provider uri has its last
     * segment split on the encoded colon "%3A": for example, ".../document/image%3A42" gives type
     * "image" and id "42", which is looked up by _ID in the external images table. The video,
     * audio and other types get a null uri, so the lookup returns null. A content uri is queried
     * directly, and a file uri gives its own path. A null uri turns into the string "null" and
     * ends in the final return of null.
     */
    private fun getPathFromUri(context: Context?, uri: Uri?): String? {
        val uriString = uri.toString()
        if (uriString.contains("media.documents")) {                //Uri from documents provider
            val pathParts = uriString.split("/")
            val extPart = pathParts[pathParts.size - 1]
            val extParts = extPart.split("%3A")
            val imageVideoAudio = extParts[0]

            var imageVideoAudioUri: Uri? = null
            imageVideoAudioUri = if (imageVideoAudio == "image"){
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if (imageVideoAudio == "video") {
                null
            } else if (imageVideoAudio == "audio") {
                null
            } else {
                null
            }

            val selection = MediaStore.MediaColumns._ID + "=?"
            val selectionArgs = arrayOf(extParts[1])
            return context?.let { _context ->
                queryFilePath(_context, imageVideoAudioUri, selection, selectionArgs)
            }

        } else if ("content".equals(uri?.scheme, ignoreCase = true)) {
            return context?.let { _context -> queryFilePath(_context, uri, null, null) }
        } else if ("file".equals(uri?.scheme, ignoreCase = true)) {
            return uri?.path
        }
        return null
    }

    /**
     * Does nothing when no fragment is given or the fragment is detached. The transaction is added
     * to the back stack, so Back returns to this list.
     */
    private fun showDetailFragment(detFragment: Fragment?) {
        val fm = activity?.supportFragmentManager
        val ft: FragmentTransaction? = fm?.beginTransaction()

        if (ft != null && detFragment != null) {
            ft.replace(ViewIds.fragmentContainer, detFragment)

            ft.addToBackStack(null)
            ft.commit()
        }
    }

    /**
     * Replaces this list with a new instance of this fragment for the next catalog level. The
     * back-stack entry lets Back return to the current level.
     */
    private fun openCarFragment(carSelector: CarCatalog) {
        val newDetFrag = newInstance(carSelector)
        val fm = activity?.supportFragmentManager
        val ft: FragmentTransaction? = fm?.beginTransaction()

        if (ft != null) {
            ft.replace(ViewIds.fragmentContainer, newDetFrag)

            ft.addToBackStack(null)

            ft.commit()
        }
    }

    /**
     * Reads the stored series and model indices, where a missing value or "0" counts as unset and
     * shows an explanatory dialog. Otherwise it selects the series and then the model in the view
     * model's dataSource and asks selectNext for the catalog after that model. That result is
     * asserted non-null, so a null from selectNext throws NullPointerException.
     */
    private fun startCarSelection() {
        val taznSettings = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val bikeSeriesIndex = taznSettings.getString("myBikeSeries", "0") ?: "0"
        val bikeModelIndex = taznSettings.getString("myBikeModel", "0") ?: "0"
        if (bikeSeriesIndex == "0" || bikeModelIndex == "0") {
            activity?.let { activity ->
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(StringIds.noCarTitle)
                builder.setMessage(StringIds.noCarMessage)
                    builder.setPositiveButton(
                        StringIds.okLabel
                    ) { dialog, which -> cancelDialog(dialog, which) }
                builder.show()
            }
        } else {
            val model = viewModel

            // select the stored series and model.
            val source = model.dataSource
            source.select(CarCatalog.CarType.CAR_SERIES, bikeSeriesIndex)

            val type = CarCatalog.CarType.CAR_MODEL
            source.select(type, bikeModelIndex)

            val car = source.selectNext(requireActivity(), type, bikeModelIndex)!!
            openCarFragment(car)
        }
    }

    /**
     * Closes the "no car" dialog opened by startCarSelection.
     */
    private fun cancelDialog(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    fun onPermissionDenied(request: PermissionRequest) {
        Toast.makeText(requireContext(), StringIds.permissionDeniedMessage, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Keeps the context as the listener. A failed cast is rethrown with a message that names the
     * context, and onDetach clears the field again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            context as CarOptionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onItemClick and startCarSelection read viewModel and rely on this having run.
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        // carSelector is only set by newInstance; a recreated instance falls back to the catalog
        // kept in the view model, and without either it returns getView() and inflates nothing.
        val cs = carSelector ?: viewModel.resultData.value as CarCatalog? ?: return getView()
        // Writes the chosen catalog back into the view model, so a recreated fragment without
        // carSelector can still build its list.
        viewModel.resultData.value = cs

        // The adapter's list type and the layout chosen below both come from the same catalog
        // listType.
        val ada = ItemListAdapter(
            requireActivity(), (viewModel.resultData.value as CarCatalog?)!!.listType
        )
        for (item in (viewModel.resultData.value as CarCatalog?)!!.entries) {
            // A positive titleKey is used as a string resource id; zero or a negative value falls
            // back to the literal title. The id and second are passed along either way.
            if (item.titleKey > 0) {
                ada.addResourceItem(item.titleKey, item.id, item.second)
            } else {
                ada.addItem(item.title, item.id, item.second)
            }
        }

        // Only the splash list type gets the splash layout; every other list type uses the plain
        // list layout.
        val view: View = when ((viewModel.resultData.value as CarCatalog?)!!.listType) {
            ListType.LIST_SPLASH_IMAGE -> {
                inflater.inflate(LayoutIds.splashLayout, container, false)
            }

            else -> {
                inflater.inflate(LayoutIds.listLayout, container, false)
            }
        }

        // The list view id must match the layout inflated just above: splashListId for the splash
        // layout, android.R.id.list otherwise.
        val listView1: AbsListView = when ((viewModel.resultData.value as CarCatalog?)!!.listType) {
            ListType.LIST_SPLASH_IMAGE -> {
                view.findViewById(ViewIds.splashListId)!!
            }

            else -> {
                view.findViewById(android.R.id.list)!!
            }
        }

        if (listView1 != null) {
            listView1.adapter = ada
            // The empty view is optional. When it is present, it shows emptyListText while the
            // adapter has no items.
            val emptyText = view.findViewById<TextView>(android.R.id.empty)
            if (emptyText != null) {
                listView1.emptyView = emptyText
                emptyText.setText(StringIds.emptyListText)
            }
            listView1.onItemClickListener = this
        }

        // Only the splash layout has the image, the FAB and the image button, so they are looked
        // up and wired here alone.
        if ((viewModel.resultData.value as CarCatalog?)!!.listType == ListType.LIST_SPLASH_IMAGE) {

            val splashImage = view.findViewById<ImageView>(ViewIds.splashImage)
            listener2 = splashImage
            if (splashImage != null) {
                val taznSettings = PreferenceManager.getDefaultSharedPreferences(requireContext())
                try {
                    val name = taznSettings.getString("splashimg", "") ?: ""
                    // Values of three characters or fewer, including the empty string stored by
                    // clearSplashImage, skip loading. An IllegalArgumentException while loading is
                    // logged and leaves the layout's default image.
                    if (name.length > 3) {
                        val imgFile = File(name)
                        val imgUri = Uri.fromFile(imgFile)
                        splashImage.setImageURI(imgUri)
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            // The FAB starts the stored car selection, and the image button opens the photo-source
            // dialog.
            val fab = view.findViewById<FloatingActionButton>(ViewIds.fab)
            fab.setOnClickListener { view -> onFabClick(view) }
            val splashImageButton = view.findViewById<ImageButton>(ViewIds.splashImageButton)
            splashImageButton.setOnClickListener { view -> onSplashImageClick(view) }
        }

        // The default title is kept for any carType other than model, control unit and job.
        var title = "RalleMex"
        when ((viewModel.resultData.value as CarCatalog?)!!.carType) {
            CarCatalog.CarType.CAR_MODEL -> {
                title = getString(StringIds.modelTitle)
            }

            CarCatalog.CarType.CAR_CU -> {
                title = getString(StringIds.cuTitle)
            }

            CarCatalog.CarType.CAR_JOB -> {
                title = getString(StringIds.jobTitle)
            }

            else -> {
                title = "RalleMex"
            }
        }

        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
        return view
    }

    /**
     * Dropping the listener here keeps later clicks from calling back into a context that is no
     * longer attached.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Every list item is an ItemListAdapter.ListItem whose subtitle carries the key for the next
     * step. Nothing happens when the view model holds no catalog.
     */
    override fun onItemClick(
        parent: AdapterView<*>, view: View, position: Int,
        id: Long
    ) {
        val item = parent.getItemAtPosition(position) as ItemListAdapter.ListItem
        val source = viewModel.dataSource
        val car = viewModel.resultData.value as CarCatalog?
        if(car != null) {
            var o: Fragment? = null
            when (car.carType) {
                CarCatalog.CarType.CAR_MODEL, CarCatalog.CarType.CAR_SERIES -> {
                    // A null next catalog leaves this list in place, but the listener below is
                    // still notified.
                    val nextCar = source.selectNext(
                        requireActivity(),
                        car.carType, item.subtitle
                    )
                    if (nextCar != null) {
                        openCarFragment(nextCar)
                    }
                }

                CarCatalog.CarType.CAR_JOB -> {
                    // valueOf throws IllegalArgumentException when the subtitle is not the exact
                    // name of a FunctionCategory.
                    val jobCategory = FunctionCategory.valueOf(item.subtitle)
                    val cu = source.cu
                    // A null cu, or a category without a mapping, leaves o null, and
                    // showDetailFragment then does nothing.
                    o = when (jobCategory) {
                        FunctionCategory.CF_IDENTIFICATION -> cu?.statusFragment
                        FunctionCategory.CF_DTCREAD -> cu?.getTestFragment(0)
                        FunctionCategory.CF_DTCCLEAR -> cu?.getCommandFragment(0)
                        FunctionCategory.CF_LIVEDATA -> cu?.configFragment
                        FunctionCategory.CF_ACTORS -> cu?.settingsFragment
                        FunctionCategory.CF_CODING -> cu?.historyFragment
                        FunctionCategory.CF_SERVICE -> cu?.logFragment
                        FunctionCategory.CF_CONFIG -> cu?.getDataFragment(0)
                        FunctionCategory.CF_INFODTCREAD -> cu?.getTestFragment(1)
                        FunctionCategory.CF_INFODTCCLEAR -> cu?.getCommandFragment(1)
                        FunctionCategory.CF_ADAPTIONS -> cu?.detailFragment
                        FunctionCategory.CF_PROGRAMMINGINFO -> cu?.errorFragment
                        FunctionCategory.CF_SERVICE_FUNCTIONS -> cu?.infoFragment
                        else -> null
                    }
                    showDetailFragment(o)
                }

                else -> {}
            }

            // Runs for every carType, including those that navigate nowhere.
            if (listener != null) {
                listener?.onCarOptionSelected(car.carType, item.subtitle)
            }
        }
    }

    companion object {
        /**
         * Logs the call through FileLogger and passes the catalog in a field rather than in
         * arguments. A recreated instance therefore relies on the view model's copy.
         */
        fun newInstance(carSelector: CarCatalog): CarSelectorFragment {
            FileLogger.writeRuntime("CarSelectorFragment", "newInstance")
            val fragment = CarSelectorFragment()
            fragment.carSelector = carSelector
            return fragment
        }
    }
}
