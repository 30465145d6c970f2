package com.norrinex.easyinterview.ui

// Default content type for list items: none.
internal object NullItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every argument.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
