package app.portal

/** The state of a request that PortalWrapper keeps in a flow (nothing reads it yet). */
class RequestState
