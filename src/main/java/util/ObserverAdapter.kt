/*
 * Adapts a plain Kotlin function to LiveData's Observer, passing each changed value straight to
 * it. Every type branch casts the same function and calls it, so type only changes the cast, not
 * what runs. equals and hashCode depend only on the wrapped function, and getFunctionDelegate
 * exposes it, so two adapters wrapping one function compare equal and hash alike.
 */
package util

import androidx.lifecycle.Observer

import app.botchongrice.android.dao.DaoObserverCallback

import kotlin.jvm.internal.FunctionAdapter

import fragments.FragmentDataHandler
import fragments.FragmentEventHandler
import fragments.FragmentStateHandler

// Wraps a function as a LiveData observer; type selects the function's class.
class ObserverAdapter(val function: Function1<*, *>, val type: Int) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Called by LiveData with each new value, which may be null.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (function as (Any?) -> Unit)(value)
            // A cast whose target the function does not satisfy throws ClassCastException here,
            // inside the LiveData dispatch.
            1 -> (function as DaoObserverCallback)(value)
            2 -> (function as (Any?) -> Unit)(value)
            3 -> (function as (Any?) -> Unit)(value)
            4 -> (function as FragmentDataHandler)(value)
            5 -> (function as (Any?) -> Unit)(value)
            6 -> (function as FragmentStateHandler)(value)
            7 -> (function as (Any?) -> Unit)(value)
            8 -> (function as FragmentEventHandler)(value)
            9 -> (function as (Any?) -> Unit)(value)
            else -> (function as (Any?) -> Unit)(value)
        }
    }

    /**
     * Returns the wrapped function for equality checks by other FunctionAdapter instances; the
     * cast never changes the returned object.
     */
    override fun getFunctionDelegate(): Function1<*, *> = when (type) {
            0 -> function as (Any?) -> Unit
            1 -> function as DaoObserverCallback
            2 -> function as (Any?) -> Unit
            3 -> function as (Any?) -> Unit
            4 -> function as FragmentDataHandler
            5 -> function as (Any?) -> Unit
            6 -> function as FragmentStateHandler
            7 -> function as (Any?) -> Unit
            8 -> function as FragmentEventHandler
            9 -> function as (Any?) -> Unit
            else -> function as (Any?) -> Unit
        }

    override fun equals(other: Any?): Boolean {
        return when (type) {
            // type is not compared: any Observer that is also a FunctionAdapter with the same
            // delegate counts as equal, whatever its own type or class.
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            4 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            5 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            6 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            7 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            8 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            9 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }
    }

    /**
     * Matches equals, which compares only the function, so two ObserverAdapters over the same
     * function share a hash code.
     */
    override fun hashCode(): Int {
        return when (type) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            7 -> function.hashCode()
            8 -> function.hashCode()
            9 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
