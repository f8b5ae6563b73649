/*
 * Cleans invalid folder items for each given space id, and a null id fails the !! check.
 */
package app.dornera

import java.util.function.Consumer

class SpaceDeleteConsumer(
    private val syncer: GarroVoRunnerImpl,
) : Consumer<String?> {
    override fun accept(spaceId: String?) {
        syncer.localDataSource.cleanInvalidFolderItems(spaceId!!)
    }
}
