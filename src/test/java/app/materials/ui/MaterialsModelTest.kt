/*
 * Checks MaterialsModel against the app's stores on an in-memory database and the fake network and
 * file transfer. One mission, a session on it and three cached materials are stored, then the
 * model's list, the file it asks to open and the transfer calls are read back. The transfer state
 * of "plan" is seeded before the model is built, so adding it opens its path. The other materials
 * reach the fake transfer, whose started, stopped and deleted lists record which of its methods
 * each event called.
 */
package app.materials.ui

import app.entity.data.DataServerInfo
import app.map.request.MapRequest
import app.mission.ExportFileType
import app.mission.model.Material
import app.mission.model.Member
import app.mission.model.Mission
import app.mission.model.SessionInfo
import app.mission3.FakeNetwork
import app.mission3.FakeTransfer
import app.mission3.MissionStores
import app.mission3.settle
import category.MaterialCategory.MaterialType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class MaterialsModelTest {
    /**
     * Fresh for each test, since JUnit builds a new instance of the class per test method; the
     * database is closed after each one.
     */
    private val stores = MissionStores()
    private val network = FakeNetwork()
    private val files = FakeTransfer()

    @After
    fun close() = stores.database.close()

    /**
     * The id doubles as the title, so title order is id order: "budget" sorts before "plan", and
     * the PNG photo is left out of the DOCUMENT list.
     */
    private fun material(id: String, type: ExportFileType) = Material(id, "m1", id, "", Instant.EPOCH, Instant.EPOCH, type, 10, false)

    @Test
    fun aStoredFileOpensOthersDownloadAndRemovedOnesAreDeleted() {
        stores.cache.missions.insert(Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))
        stores.session.page = SessionInfo("ann", Member("ann", "A", "N", "A N"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
        stores.cache.materials.insertAll(listOf(material("plan", ExportFileType.PDF), material("photo", ExportFileType.IMAGE_PNG),
            material("budget", ExportFileType.MICROSOFT_EXCEL)))
        // A FileRequest state marks plan as already on the device, which is why its ItemAdded
        // yields this path and no transfer start.
        files.state("plan").value = MapRequest.FileRequest("/files/plan.pdf")
        val model = MaterialsModel(MaterialType.DOCUMENT, stores.cache, network.source, stores.session, files.transfer)

        // Only the screen's category is listed, by title.
        settle { model.state.value.materialStateList.map { it.material.id } == listOf("budget", "plan") }

        model.dispatch(MaterialsUiEvent.ItemAdded(material("plan", ExportFileType.PDF)))
        settle { model.state.value.displayFilePath.getContentIfNotHandled() == "/files/plan.pdf" }

        // Budget has no seeded state: adding it starts a transfer, moving it stops that transfer
        // and removing plan deletes plan's file, giving one entry in each recorded list.
        model.dispatch(MaterialsUiEvent.ItemAdded(material("budget", ExportFileType.MICROSOFT_EXCEL)))
        model.dispatch(MaterialsUiEvent.ItemMoved(material("budget", ExportFileType.MICROSOFT_EXCEL)))
        model.dispatch(MaterialsUiEvent.ItemRemoved(material("plan", ExportFileType.PDF)))
        assertEquals(listOf("budget"), files.started)
        assertEquals(listOf("budget"), files.stopped)
        assertEquals(listOf("plan"), files.deleted)
    }
}
