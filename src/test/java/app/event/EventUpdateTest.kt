/*
 * Parses hand-built JSON with Gson into EventUpdate and checks the item type and source type
 * derived from the parsed properties. The helper leaves out "source" or the item's "name" when
 * given null, so the tests also cover absent fields.
 */
package app.event

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class EventUpdateTest {
    /**
     * For example, event("item", "Image", "photo.png") yields properties with source "item" and an
     * item of type "Image" named "photo.png".
     */
    private fun event(source: String?, type: String, name: String?) = Gson().fromJson(
        """{"properties":{"id":"e1",${source?.let { "\"source\":\"$it\"," } ?: ""}"operation":"share",
           "data":{"item":{"id":"i1","title":"t","type":"$type"${name?.let { ",\"name\":\"$it\"" } ?: ""}}}}}""",
        EventUpdate::class.java
    ).properties

    @Test
    fun anItemsTypeIsItsPortalTypeAFileByItsExtensionOrElseUnknown() {
        assertEquals(3, event("item", "Web Map", null).data.item.itemType)
        assertEquals(2, event("item", "Mission", null).data.item.itemType)
        assertEquals(1, event("item", "Image", "photo.png").data.item.itemType)
        assertEquals(1, event("item", "Form", "survey").data.item.itemType)
        assertEquals(6, event("item", "Code Sample", "tool.zip").data.item.itemType)
    }

    @Test
    fun anEventsSourceIsThePartOfItsDataThatChangedOrElseUnknown() {
        assertEquals(1, event("mission", "Mission", null).sourceType)
        assertEquals(2, event("group", "Mission", null).sourceType)
        assertEquals(3, event("item", "Web Map", null).sourceType)
        assertEquals(4, event("portal", "Web Map", null).sourceType)
        // A missing source gets the same value, 4, as "portal".
        assertEquals(4, event(null, "Web Map", null).sourceType)
    }
}
