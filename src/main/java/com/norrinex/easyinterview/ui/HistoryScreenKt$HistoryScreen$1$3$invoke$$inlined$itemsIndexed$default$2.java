/*
 * Maps a list index to an item type. It unboxes the index, reads the element at that index and
 * returns null, so every index gives the same null result.
 */
package com.norrinex.easyinterview.ui;

import h2.c_2;

import i2.i_2;

import java.util.List;

public final class HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$2 extends i_2 implements c_2 {
    final List items;

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int i) {
        // An index outside the list still throws IndexOutOfBoundsException here, before null is
        // returned.
        this.items.get(i);
        return null;
    }

    public HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$2(List list) {
        super(1);
        this.items = list;
    }
}
