/*
 * Immutable serial descriptor built from a PluginSerialDescriptorBuilder. The builder's names,
 * descriptors, annotations and optional flags are copied into parallel arrays indexed by element
 * position, and a name-to-index map serves name lookups. Equality compares the serial name, the
 * type parameters and each element's serial name and kind. The hash is computed lazily.
 */
package serialization

import serialization.internal.CachedNames
import serialization.internal.compactArray
import util.hashCodeImpl

class PluginSerialDescriptor(
  override val serialName: String,
  override val kind: SerialKind,
  override val elementsCount: Int,
  typeParameters: List<SerialDescriptor>,
  builder: PluginSerialDescriptorBuilder,
) : SerialDescriptor, CachedNames {

  override val annotations: List<Annotation> = builder.annotations

  @JvmField val elementNameSet: HashSet<String> = builder.names.toHashSet()
  @JvmField val elementNames: Array<String> = builder.names.toTypedArray()
  @JvmField val elementDescriptors: Array<SerialDescriptor> = builder.descriptors.compactArray()
  @JvmField val elementAnnotations: Array<List<Annotation>> =
    builder.elementAnnotations.toTypedArray()
  @JvmField val elementOptional: BooleanArray = builder.optional.toBooleanArray()

  override val serialNames: Set<String> get() = elementNameSet

  /**
   * An unknown name returns -3 instead of throwing.
   */
  override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

  /**
   * An index outside 0 until the array size throws ArrayIndexOutOfBoundsException. The same rule
   * holds for the accessors below.
   */
  override fun getElementName(index: Int): String = elementNames[index]

  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

  override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

  override fun isElementOptional(index: Int): Boolean = elementOptional[index]

  /**
   * For example, a descriptor named P with elements a and b, whose descriptors are named Int and
   * String, prints as P(a: Int, b: String).
   */
  override fun toString(): String =
    (0..<elementsCount).joinToString(", ", "${serialName}(", ")") {
      "${elementNames[it]}: ${elementDescriptors[it].serialName}"
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PluginSerialDescriptor) return false
    if (serialName != other.serialName) return false
    // Element names, annotations and optional flags are not compared.
    if (!typeParameters.contentEquals(other.typeParameters)) return false
    if (elementsCount != other.elementsCount) return false
    for (i in 0..<elementsCount) {
      if (
        getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName ||
          getElementDescriptor(i).kind != other.getElementDescriptor(i).kind
      ) {
        return false
      }
    }
    return true
  }

  override fun hashCode(): Int = hashCode

  /**
   * These are fixed values, whatever the builder held.
   */
  override val isNullable: Boolean get() = false

  override val isInline: Boolean get() = false

  /**
   * If a name is duplicated, the last index wins, because associate overwrites earlier keys.
   */
  @JvmField val elementIndices: Map<String, Int> = elementNames.withIndex().associate { it.value to it.index }
  @JvmField val typeParameters: Array<SerialDescriptor> = typeParameters.compactArray()

  /**
   * This is computed once, on first use, from this descriptor and its type parameters.
   */
  val hashCode: Int by lazy { hashCodeImpl(this, this.typeParameters) }
}
