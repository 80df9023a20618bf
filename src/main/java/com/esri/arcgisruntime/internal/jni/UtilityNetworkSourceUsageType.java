package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Represents the usage type for features in utility network subject groups.
 */
public enum UtilityNetworkSourceUsageType {

  /**
   * Devices are elements that connect to lines and perform special functions in a utility network. They aren't like a
   * typical vertex in that they have no network status associated with them, but because they connect to lines,
   * devices can become part of the network topology. An example of a device is a regulator that connect to low
   * voltage wires that are used to change voltage.
   */
  DEVICE(0),

  /**
   * Junctions are the vertices of the network that connect lines and hold containers. An example of a junction is a
   * fuse with a switch installed on a two-phase power line with two line connectors--one for each phase--and two
   * blade contacts that fit into a fuse box. A junction is a point feature class.
   */
  JUNCTION(1),

  /**
   * Lines are the edges of the utility network. They allow connections between junctions. An example of an edge is a
   * three-phase power line that allows three line connectors on one end of a cable and three line connectors on the
   * other.
   */
  LINE(2),

  /**
   * An assembly is a placeholder for structures with devices that can't completely implement the structure's
   * geometry, like a mounting bracket that acts as a point junction. Toleration is an attribute that determines
   * whether a utility network will simplify a structure's geometry to a junction. This lets you model objects with
   * more detail if needed, but it can simplify the network if you only need connectivity information.
   */
  ASSEMBLY(3),

  /**
   * Each structure subnetwork that belongs to a feeder subnetwork has its own feature class. This subnetwork feature
   * class can make sure that a subnetwork doesn't belong to more than one feeder.
   */
  SUBNETLINE(4),

  /**
   * The structure junction usage is similar to planar junctions, where it is used to represent vertices in the line
   * structure. However, structure junctions can also represent central connection points. An example of this is the
   * central gas line that's partition into a low-pressure and a high-pressure line. This central gas line is
   * represented as a structure junction.
   */
  STRUCTUREJUNCTION(5),

  /**
   * The structure lines usage is for representing line geometry at the structure level. For example, if a pipeline
   * 3D structure contains two geometric shapes, a pipeline and a cord, this usage might be used on the pipeline
   * geometry to help track the pipeline's position inside cords. During snapping, edges connected to structure lines
   * are snapped to structure geometry instead of other feature geometry.
   */
  STRUCTURELINE(6),

  /**
   * The structure boundary usage is for representing boundary geometry at the structure level. For example, if a pole
   * structure contains two geometric shapes, a cylinder and a strut, this usage might be used on the cylinder
   * geometry. This helps track the pole's position on one or more struts.
   */
  STRUCTUREBOUNDARY(7),

  /**
   * If a junctions feature represents an aggregation of multiple edges (such as lines contained within a duct
   * structure), the structure junction object feature represents the edge aggregated junction.
   */
  JUNCTIONOBJECT(8),

  /**
   * If an edge feature represents a structure of one or multiple edges (such as a duct structure containing multiple
   * lines), the structure's edge feature represents the edge aggregated junction.
   */
  EDGEOBJECT(9),

  /**
   * This usage is for any structure object at the junction level.
   */
  STRUCTUREJUNCTIONOBJECT(10),

  /**
   * This usage is for any structure object at the edge level.
   */
  STRUCTUREEDGEOBJECT(11);

  /**
   * Code for each usage type, declared 0 to 11 in order. fromValue compares against it, so
   * renumbering a constant changes which constant a stored code resolves to.
   */
  private final int mValue;

  /**
   * Linear search over the twelve constants, at most twelve comparisons per call. fromValue(8)
   * returns JUNCTIONOBJECT; fromValue(12) or fromValue(-1) throws, since this enum has no UNKNOWN
   * constant at -1.
   */
  public static UtilityNetworkSourceUsageType fromValue(int a_value) {
    UtilityNetworkSourceUsageType match = null;
    UtilityNetworkSourceUsageType[] entries = UtilityNetworkSourceUsageType.values();
    // Codes are distinct, so the first match is the only match and break ends the scan early.
    for (UtilityNetworkSourceUsageType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    // No default constant: a code outside 0 to 11 surfaces as UnsupportedOperationException, which
    // callers must handle.
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreUtilityNetworkSourceUsageType.values()"));
    }
    return match;
  }

  /**
   * Stores the code given in the declaration; constants are built once when the enum class
   * initialises.
   */
  UtilityNetworkSourceUsageType(int a_value) {
    this.mValue = a_value;
  }
}
