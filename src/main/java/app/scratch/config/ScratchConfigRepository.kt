/*
 * Supplies scratch-card group and item configuration from two sources: JSON raw resources, parsed
 * once with Gson on first access, and .webp files in the directory that holds the application's
 * source zip. findGroupById checks the file-based configs first, so a local file shadows a JSON
 * entry with the same id. The directory is rescanned on every call to loadLocalGroupConfigs,
 * getGroupIds and findGroupById.
 */
package app.scratch.config

import com.solbeza.SolbezaApplication
import com.solbeza.model.GameResConfigModel
import com.solbeza.model.ScratchGroupConfig
import com.solbeza.model.ScratchItemsModel
import app.network2.ApiProvider
import java.io.InputStreamReader
import scratch.lotto.raffle.luckygold.R

object ScratchConfigRepository {

    // Builds group configs from the .webp files stored next to the source zip
    fun loadLocalGroupConfigs(): List<ScratchGroupConfig> {
        val sourceFile = SolbezaApplication.getInstance().sourceZipFile
        // If the zip has no parent directory, or that directory is missing, the result is an empty
        // list rather than an error.
        val resDir = sourceFile.parentFile ?: return emptyList()

        if (!resDir.exists()) return emptyList()

        // The extension match is a case-insensitive suffix test, and a null from listFiles (an
        // unreadable directory) also gives an empty list.
        val files = resDir.listFiles { file ->
            file?.extension?.endsWith("webp", ignoreCase = true) ?: false
        } ?: return emptyList()

        return files.mapNotNull { file ->
            val id = file.nameWithoutExtension
            // The group is the integer before the first underscore, or the whole name if there is
            // no underscore: "12_gold.webp" gives group 12 and "7.webp" gives group 7, while
            // "bg_1.webp" is dropped.
            val groupId = id.substringBefore("_").toIntOrNull() ?: return@mapNotNull null
            // Several files with the same prefix produce several configs that share one group id.
            ScratchGroupConfig(
                groupId.toString(),
                "",
                "scratcher_bg_1",
                id,
                file.canonicalPath
            )
        }
    }

    fun getGroupIds(): Set<Int> {
        val set = mutableSetOf<Int>()
        // Ids from both sources are parsed to Int, any id that is not an integer is skipped, and
        // the set removes duplicates.
        val t = getGroupModel().scratchGroupConfigs.mapNotNull { it.id.toIntOrNull() }
        val r = loadLocalGroupConfigs().mapNotNull { it.id.toIntOrNull() }
        set.addAll(t)
        set.addAll(r)
        return set
    }


    fun findGroupById(groupId: String): ScratchGroupConfig? {
        val localGroup = loadLocalGroupConfigs().find { it.id == groupId }
        if (localGroup != null) return localGroup

        return getGroupModel().scratchGroupConfigs.find { it.id == groupId }
    }

    /**
     * The JvmName avoids a JVM signature clash between this property's generated getter and the
     * explicit getGroupModel().
     */
    @get:JvmName("lazyGroupModel")
    private val groupModel: GameResConfigModel by lazy {
        val json = SolbezaApplication.getInstance().resources
            .openRawResource(R.raw.game_group_config)
            .use { InputStreamReader(it).readText() }
        ApiProvider.gson.fromJson(json, GameResConfigModel::class.java)
    }
    @get:JvmName("lazyItemsModel")
    private val itemsModel: ScratchItemsModel by lazy {
        val json = SolbezaApplication.getInstance().resources
            .openRawResource(R.raw.game_item_config)
            .use { InputStreamReader(it).readText() }
        ApiProvider.gson.fromJson(json, ScratchItemsModel::class.java)
    }

    fun getItemsModel(): ScratchItemsModel {
        return itemsModel
    }

    fun getGroupModel(): GameResConfigModel {
        return groupModel
    }
}
