package app.portal2

/** A report form's feature layer is looked up by the form's id (GetReportsCoroutine's layer map). */
typealias FeatureLayerName = String
