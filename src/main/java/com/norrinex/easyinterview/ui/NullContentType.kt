package com.norrinex.easyinterview.ui

// Default content type for list items: none.
internal object NullContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every argument.
     */
    override fun invoke(item: Any?): Nothing? = null
}
