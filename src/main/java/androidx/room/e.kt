package androidx.room

typealias e = (Any?) -> Unit
