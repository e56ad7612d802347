/*
 * Three names for one function type that takes any value, null included, and returns nothing.
 */
package fragments

typealias FragmentDataHandler = (Any?) -> Unit
typealias FragmentStateHandler = (Any?) -> Unit
typealias FragmentEventHandler = (Any?) -> Unit
