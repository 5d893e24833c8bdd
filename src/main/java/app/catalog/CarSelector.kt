/*
 * Drives a singleton drill-down from series to model to module to job, building each CarCatalog
 * list from the data factory. Callers start with buildSelector() and then call selectNext() with
 * the chosen level and value. select() stores that choice, clears the lower levels and sends the
 * breadcrumb list to itemsListener. The cu field, filled by selectEcu() or loadCu() through the
 * adapter, supplies the job entries and the firmware item of the breadcrumb.
 */
package app.catalog

import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.catalog.CarCatalog.CarType
import app.cu.CuFactory
import app.elm327.CustomInterface
import app.ids.StringIds
import app.rallemex.RalleMexProvider
import lists.ListType
import app.translation.TranslationManager
import de.lorbetor.libwgsoftdiag.controlunit.Cu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CarSelector {
    interface StateListener {
        fun onReady(ready:Boolean)
        fun onLoading(loading:Boolean)
    }
    interface ItemsListener {
        fun onItemsChanged(items:ArrayList<String>)
    }
    interface StringListener {
        fun onSelected(value:String)
    }
    companion object {
        /**
         * Lazy singleton; the JvmName keeps the private getter from colliding with getInstance()
         * on the JVM.
         */
        @get:JvmName("selectorInstance") private val instance: CarSelector by lazy { CarSelector() }
        fun getInstance():CarSelector {
            return instance
        }
    }

    private var context : Context? = null
    var adapter : CustomInterface? = null
        set(value) {
            field = value
            field?.setMessageListener(object : CustomInterface.MessageListener {
                override fun onMessage(msg: String?) {
                    msg?.let { stringListener?.onSelected(it) }
                }
            })
        }
    var stateListener : StateListener? = null
    var itemsListener : ItemsListener? = null
    var stringListener : StringListener? = null
    var data : CatalogFactory = RalleMexProvider()
    var cu : Cu? = null
    /**
     * Only select() writes these, resetting each lower level to a fresh empty entry.
     */
    var selectedModel = ModelEntry()
        private set
    var selectedSeries = JobEntry()
        private set
    private var ecuName = ""
    private val moduleList : ModuleList = ModuleList()

    private val cuFactory = CuFactory()
    /**
     * Level of the list being shown; buildItemList() reads it to decide how many breadcrumb items
     * to emit.
     */
    private var selectorType : CarType = CarType.CAR_SERIES
    private var selectedCu = ModuleEntry()

    private fun notifyStateListener(){
        stateListener?.onReady(cu != null)
    }

    // Цепочка уже выбранных уровней для текущего шага выбора
    private fun buildItemList():ArrayList<String>{
        val items = ArrayList<String>()
        val name: String
        // At CAR_JOB the list is [series title, model label, firmware version], without the
        // version while cu is null. At CAR_SERIES it holds only the translated series heading.
        when(selectorType) {
            CarType.CAR_SERIES -> name = TranslationManager.getString(StringIds.seriesTitle)
            CarType.CAR_MODEL -> name = selectedSeries.title
            CarType.CAR_CU -> {
                items.add(selectedSeries.title)
                name = selectedModel.name
            }
            CarType.CAR_JOB -> {
                items.add(selectedSeries.title)
                items.add(selectedModel.name)
                name = cu?.firmwareVersion ?: return items
            }
            else -> return items
        }
        items.add(name)
        return items
    }
    private fun populateSelector(selector:CarCatalog?) {
        // Entries are cleared before refilling, so a reused catalog holds just the current level.
        if(selector == null) return
        val factory = data
        selector.entries.clear()

        when(selector.carType) {
            CarType.CAR_SERIES->{
                for (entry in factory.createJobList()) {
                    val series = entry
                    selector.addTitledEntry(series.name,series.title,0)
                }
            }
            CarType.CAR_MODEL->{
                for (entry in factory.createModelList(this)) {
                    val model = entry
                    selector.addTitledEntry(model.modelId,model.description,0)
                }
            }
            CarType.CAR_CU->{
                for (entry in factory.createModuleList(this)) {
                    val module = entry
                    selector.addTitledEntry(module.moduleGroup,module.displayName,0)
                }
            }
            CarType.CAR_JOB->{
                val cu = this.cu
                // Without a cu the job catalog stays empty; otherwise entries come from the
                // functions of a device cu or from initialCommands, and stay empty if those are
                // null.
                if(cu == null) return
                if(cu.isCuDevice)
                    for (f in cu.parameterSet.functions) selector.addConvertedEntry(f.category.name,f.id,0)
                else
                    cu.initialCommands?.let { commands ->
                        for (j in commands) selector.addEntry(j.name,j.id,0)
                    }
            }
            else -> {
            }
        }
    }

    fun connectEcu(ecu:String):Cu?{
        // Returns the attached result without storing it in cu, and null when no adapter is set.
        val ad = adapter ?: return null
        return data.createCu(ecu).attach(ad)
    }

    fun selectEcu(ecu:String){
        stateListener?.onLoading(true)
        ecuName = ecu
        // Attaching runs on the IO dispatcher, so both listener callbacks after it run on a
        // background thread, while onLoading(true) above fires on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            val factory = data.createCu(ecuName)
            adapter?.let { cu = factory.attach(it) }
            notifyStateListener()
            stateListener?.onLoading(false)
        }
    }

    fun loadCu(ecu:String){
        val ad = adapter
        // The receiver createCu(ecu) is evaluated before the adapter check, so with no adapter it
        // is still called and the function then returns leaving cu unchanged.
        cu = data.createCu(ecu).attach(ad?:return)
    }

    fun buildSelector() : CarCatalog {
        // Root level; storing its type makes a later buildItemList() produce only the series
        // heading.
        val selector = CarCatalog(CarType.CAR_SERIES, ListType.LIST_SPLASH_IMAGE)
        selectorType = selector.carType
        populateSelector(selector)
        return selector
    }

    fun selectNext(context: Context, paramType: CarType, value:String) : CarCatalog?{
        this.context = context
        // Each level maps to the next, e.g. CAR_SERIES yields a CAR_MODEL catalog in star layout;
        // CAR_JOB is last, so it returns null having stored only the context.
        val selector: CarCatalog = when(paramType){
            CarType.CAR_SERIES-> CarCatalog(CarType.CAR_MODEL,ListType.LIST_STAR)
            CarType.CAR_MODEL-> CarCatalog(CarType.CAR_CU, ListType.LIST)
            CarType.CAR_CU-> CarCatalog(CarType.CAR_JOB, ListType.LIST)
            else-> return null
        }
        // selectorType must be the new level before select() builds the breadcrumb, and
        // populateSelector() runs after select() so the model and module lists are requested with
        // the choice already stored.
        selectorType = selector.carType
        select(paramType,value)
        populateSelector(selector)
        return selector
    }

    fun select(paramType: CarType, value:String){
        val factory = data
        // Each branch rebuilds its list from the factory and takes the first match; an unmatched
        // value changes nothing and sends no update.
        when(paramType) {
            CarType.CAR_SERIES->{
                for (entry in factory.createJobList()) {
                    if (entry.name == value) {
                        selectedSeries = entry
                        selectedModel = ModelEntry()
                        selectedCu = ModuleEntry()
                        // Called from selectNext(CAR_SERIES, ...), selectorType is already
                        // CAR_MODEL, so the list is [series title].
                        itemsListener?.onItemsChanged(buildItemList())
                        break
                    }
                }
            }
            CarType.CAR_MODEL->{
                for (entry in factory.createModelList(this)) {
                    if(entry.modelId == value){
                        selectedModel = entry
                        selectedCu = ModuleEntry()
                        // With selectorType CAR_CU this emits [series title, model name].
                        itemsListener?.onItemsChanged(buildItemList())
                        break
                    }
                }
            }
            CarType.CAR_CU->{
                for (entry in factory.createModuleList(this)) {
                    if(entry.moduleGroup == value){
                        // The module choice does not touch cu; a cu is attached separately through
                        // selectEcu() or loadCu().
                        selectedCu = entry
                        itemsListener?.onItemsChanged(buildItemList())
                        break
                    }
                }
            }
            CarType.CAR_JOB->{
                // Job selection stores nothing and only re-sends the breadcrumb.
                itemsListener?.onItemsChanged(buildItemList())
            }
            else -> {}
        }
    }
}
