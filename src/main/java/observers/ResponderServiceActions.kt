package observers

/** The intent actions of ResponderService's commands: 1 a service command, 2 a network command. */
object ResponderServiceActions {
    fun action(commandType: Int): String = when (commandType) {
        1 -> "com.esri.responder.elevenone.SERVICE_COMMAND"
        2 -> "com.esri.responder.elevenone.NETWORK_COMMAND"
        else -> throw IllegalArgumentException("Unknown command type $commandType")
    }
}
