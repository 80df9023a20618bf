package mvi

/**
 * Marker of the actions that a view dispatches to its [MviViewModel].
 */
interface Action
