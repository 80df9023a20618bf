package app.mission2;

import com.esri.arcgisruntime.data.Field;

/**
 * Holds information about a field, such as key and type.
 */
public interface FieldDescriptor {

	/**
	 * The type uses the ArcGIS runtime field type enum; getKey identifies the field.
	 */
	Field.Type getType();
	
	String getKey();
	
}
