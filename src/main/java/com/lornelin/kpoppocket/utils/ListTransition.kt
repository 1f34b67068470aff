/*
 * Builds the three transitions once, in the order they should play.
 */
package com.lornelin.kpoppocket.utils

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * The transition of a list whose rows change: rows that go fade out, the others move to their
 * new places, then new rows fade in.
 */
class ListTransition : TransitionSet() {
    init {
        // Without sequential ordering a TransitionSet plays its children together, so rows would
        // fade and move at the same time.
        setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
        addTransition(Fade(Fade.OUT))
        addTransition(ChangeBounds())
        addTransition(Fade(Fade.IN))
    }
}
