/*
 * Checks MaterialsCategoryModel on a mission store and a fake network. It covers the categories
 * built from stored materials, marking a category read when it is opened, and a refresh that lasts
 * while the network reports syncing. settle repeats until its condition holds, because these
 * changes land asynchronously.
 */
package app.torsatia

import app.mission.ExportFileType
import app.mission.model.Material
import app.mission3.FakeNetwork
import app.mission3.MissionStores
import app.mission3.settle
import category.MaterialCategory
import category.MaterialCategory.MaterialType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class MaterialsCategoryModelTest {
    private val stores = MissionStores()
    private val network = FakeNetwork()

    @After
    fun close() = stores.database.close()

    /**
     * Every material belongs to mission m1 and passes its id twice; only the file type and the
     * unread flag vary between calls.
     */
    private fun material(id: String, type: ExportFileType, unread: Boolean) =
        Material(id, "m1", id, "", Instant.EPOCH, Instant.EPOCH, type, 10, unread)

    @Test
    fun categoriesCountTheirFilesAndOpeningOneMarksItRead() {
        // PNG and JPG both count as IMAGE, giving 2, and the unread photo makes that category
        // unread. PDF counts as DOCUMENT and the survey form as ARCGIS_SURVEY_123.
        stores.cache.materials.insertAll(listOf(
            material("photo", ExportFileType.IMAGE_PNG, true), material("scan", ExportFileType.IMAGE_JPG, false),
            material("plan", ExportFileType.PDF, false), material("form", ExportFileType.ARCGIS_SURVEY_123_FORM, false),
            material("odd", ExportFileType.UNKNOWN, true),
        ))
        val model = MaterialsCategoryModel("m1", stores.cache, network.source)

        // Four categories in a fixed order, empty ones too; a file of no category counts nowhere.
        assertEquals(listOf(
            MaterialCategory(MaterialType.IMAGE, 2, true), MaterialCategory(MaterialType.DOCUMENT, 1, false),
            MaterialCategory(MaterialType.ARCGIS_SURVEY_123, 1, false), MaterialCategory(MaterialType.ARCGIS_QUICK_CAPTURE, 0, false),
        ), model.state.value.materialCategories)

        val images = model.state.value.materialCategories.first()
        // After opening images, the test waits until that category reads as read, and the action
        // is passed on. odd stays unread, since opening one category leaves files outside it
        // alone.
        model.dispatch(MaterialsAction.CategorySelected(images))
        settle { model.state.value.materialCategories.first().unread.not() }
        assertTrue(model.state.value.action.getContentIfNotHandled() is MaterialsAction.CategorySelected)
        assertTrue(stores.cache.materials.get("odd").isUnread)

        // A pull to refresh loads the materials again; the spinner stops when syncing does.
        model.dispatch(MaterialsAction.Dismiss.instance)
        // Both the spinner and the loadMaterials call must show before syncing is turned off;
        // otherwise the final wait could pass without a refresh having run.
        settle { model.state.value.isRefreshing && "loadMaterials" in network.calls }
        network.syncing.value = false
        settle { !model.state.value.isRefreshing }
    }
}
