package inputs

/** Holds the gv endpoints for the gv repository. */
class InputHolder(val gvEndpoints: Any?)
