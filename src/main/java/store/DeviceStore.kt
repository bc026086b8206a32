package store

import androidx.lifecycle.MutableLiveData
import java.io.File
import org.galvator.GalvatorApplication
import org.galvator.entities.Action
import org.galvator.entities.Device
import org.json.JSONArray
import org.json.JSONObject

/**
 * The devices the user keeps: a JSON file in the app's files dir, read once per app instance into
 * [devices], which every change updates. The list, info and edit screens read and write it here.
 */
object DeviceStore {
    private var file: File? = null
    private var live = MutableLiveData<ArrayList<Device>>()

    /** The stored devices; the same LiveData while the app runs. */
    @JvmStatic
    val devices: MutableLiveData<ArrayList<Device>>
        get() {
            val f = File(GalvatorApplication.instance.filesDir, "devices.json")
            // A changed files dir drops the cached list and rereads the file. Otherwise the same
            // LiveData is returned and the file is not read again.
            if (f != file) {
                file = f
                // No file yet means no devices: an empty list, not an error.
                live = MutableLiveData(if (f.isFile) read(JSONArray(f.readText())) else ArrayList())
            }
            return live
        }

    /** Adds a new device or keeps the changes made to a stored one. */
    @JvmStatic
    fun save(device: Device) {
        val list = devices.value!!
        // Compares by identity, not equality. An edited stored device is the same object, so it is
        // not added twice.
        if (list.none { it === device }) list.add(device)
        write(list)
    }

    @JvmStatic
    fun delete(device: Device) {
        val list = devices.value!!
        // Removes by identity, so an equal but distinct Device stays in the list.
        list.removeAll { it === device }
        write(list)
    }

    /** The stored device with this SIP address (with or without its scheme), if any. */
    @JvmStatic
    fun findByAddress(address: String?): Device? =
        devices.value!!.firstOrNull { address != null && it.address?.removeScheme() == address.removeScheme() }

    /**
     * Strips only a leading "sip:" or "sips:", so "sips:door@host" and "door@host" compare equal.
     * A null address never matches.
     */
    private fun String.removeScheme() = replace(Regex("^sips?:"), "")

    private fun write(list: ArrayList<Device>) {
        val json = JSONArray()
        list.forEach { d ->
            val actions = JSONArray()
            d.actions.forEach { actions.put(JSONObject().put("label", it.label).put("code", it.code)) }
            json.put(JSONObject().put("name", d.name).put("address", d.address).put("type", d.type)
                .put("imagePath", d.imagePath).put("method", d.method).put("actions", actions))
        }
        // file is set here because save and delete read devices first. The file is written before
        // observers are told.
        file!!.writeText(json.toString())
        // setValue notifies observers even though the list is the same object changed in place.
        live.value = list
    }

    /**
     * Entries are read in file order. A missing "actions" array makes getJSONArray throw.
     */
    private fun read(json: JSONArray) = ArrayList((0 until json.length()).map { i ->
        val o = json.getJSONObject(i)
        Device(o.text("name"), o.text("address"), o.text("type")).apply {
            imagePath = o.text("imagePath")
            method = o.text("method")
            val a = o.getJSONArray("actions")
            for (j in 0 until a.length()) actions.add(Action(a.getJSONObject(j).text("label"), a.getJSONObject(j).text("code")))
        }
    })

    /** JSONObject.put drops a null value, so an absent key reads back as null. */
    private fun JSONObject.text(key: String): String? = if (has(key)) getString(key) else null
}
