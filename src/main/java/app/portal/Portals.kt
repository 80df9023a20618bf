package app.portal

/** The portal versions that sign-in accepts (ResponderNetworkImpl refuses others with ConflictException). */
object Portals {
    val supportedVersions = QueryBuilder.supportedVersions
}
