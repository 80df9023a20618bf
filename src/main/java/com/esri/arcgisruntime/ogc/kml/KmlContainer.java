package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.internal.jni.CoreKMLContainer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.j_2;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Models an abstract KML container type. Derived from KmlNode, and is a base for classes that contain other KmlNode
 * classes. You can use this class to access the children nodes and determine if the node is open or partially visible.
 */
public abstract class KmlContainer extends KmlNode {

    private final CoreKMLContainer mCoreKMLContainer;
    /**
     * Built on the first getChildNodes call. It is reused until onRefresh sets it back to null.
     */
    private CoreVectorList<KmlNode> mChildNodeList;

    public KmlContainer( CoreKMLContainer coreKMLContainer) {
        // super receives the same core object. A typed reference is also kept here so
        // container-only calls need no cast.
        super( coreKMLContainer);
        mCoreKMLContainer = coreKMLContainer;
    }

    /**
     * Gets a list of child KmlNode instances of this container.
     *
     * @return A list of KmlNode instances
     */
    public List<KmlNode> getChildNodes() {
        // The same list instance is returned on every call until a refresh. After onRefresh, the
        // next call builds a new list from the core container.
        if (mChildNodeList == null) {
            mChildNodeList = new CoreVectorList<>(mCoreKMLContainer.D());
        }
        return mChildNodeList;
    }

    /**
     * Gets the list item type.
     *
     * @return the list item type
     */
    public ListItemType getListItemType() {
        return j_2.a(mCoreKMLContainer.G());
    }

    /**
     * Gets a Boolean indicating whether this node is open.
     *
     * @return A Boolean indicating whether this node is open
     */
    public boolean isOpen() {
        return mCoreKMLContainer.E();
    }

    /**
     * Indicates whether this is a partially visible container.
     *
     * @return A Boolean indicating whether this is a partially visible container or not
     */
    public boolean isPartiallyVisible() {
        return mCoreKMLContainer.F();
    }

    /**
     * KmlDataset calls this when the core reports a refresh-status change for this node, but only
     * while a refresh listener is registered on that dataset. Dropping the list forces the
     * children to be read again.
     */
    @Override
    public void onRefresh() {
        mChildNodeList = null;
    }

    public enum ListItemType {
        CHECK,
        RADIO_FOLDER,
        CHECK_HIDE_CHILDREN,
        UNKNOWN,
        CHECK_OFF_ONLY
    }

    /**
     * Sets the list item type.
     *
     * @param listItemType the list item type
     */
    public void setListItemType(ListItemType listItemType) {
        // listItemType is a reference and goes through f_2.b with its name before it is converted
        // to the core value.
        ArgumentChecks.checkNotNull(listItemType, "listItemType");
        mCoreKMLContainer.a(j_2.a(listItemType));
    }

    /**
     * Sets a Boolean indicating whether this node is open.
     *
     * @param isOpen A Boolean indicating whether this node is open
     */
    public void setOpen(boolean isOpen) {
        mCoreKMLContainer.c(isOpen);
    }
}
