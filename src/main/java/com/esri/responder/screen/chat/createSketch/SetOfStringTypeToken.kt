package com.esri.responder.screen.chat.createSketch

import types.TypeHolder

/**
 * Subclassing keeps Set<String> in the superclass signature, so the element type can be read by
 * reflection at runtime.
 */
class SetOfStringTypeToken : TypeHolder<Set<String>>()
