/*
 * Maps a constraint controller to the simple name of its runtime class.
 */
package work.constraints

import work.constraints.controllers.ConstraintController

object ControllerNameMapper {
    val simpleNameMapper: (ConstraintController) -> String = { it.javaClass.simpleName }
}
