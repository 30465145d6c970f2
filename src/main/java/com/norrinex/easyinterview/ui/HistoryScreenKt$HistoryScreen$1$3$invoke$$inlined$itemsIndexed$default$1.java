/*
 * Turns a list index into an item key. invoke(Object) unboxes the index from a Number, and
 * invoke(int) passes the index and the list element at that index to the stored two-argument
 * function key.
 */
package com.norrinex.easyinterview.ui;

import h2.c_2;
import h2.e_2;

import i2.i_2;

import java.util.List;

public final class HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$1 extends i_2 implements c_2 {
    final e_2 key;
    final List items;

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int i) {
        // List.get throws IndexOutOfBoundsException for an index outside the list, so an index
        // from a longer list fails here.
        return this.key.invoke(i, this.items.get(i));
    }

    public HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$1(e_2 key, List list) {
        super(1);
        this.key = key;
        this.items = list;
    }
}
