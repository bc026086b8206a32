package state

import kotlinx.coroutines.internal.Symbol

/** Marks a state-flow slot held by a collector that is not waiting (kotlinx keeps its own NONE private). */
internal val NONE = Symbol("NONE")
