package com.norrinex.easyinterview.ui

// No-op (String) -> Unit callback used by SessionScreen.
private object NoOpStringCallback : (String) -> Unit {
    /**
     * Ignores its argument; this callback never does anything.
     */
    override fun invoke(value: String) = Unit
}
