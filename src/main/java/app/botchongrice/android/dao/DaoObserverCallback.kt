/*
 * Names a function type that takes any value, null included, and returns nothing.
 */
package app.botchongrice.android.dao

typealias DaoObserverCallback = (Any?) -> Unit
