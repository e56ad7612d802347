/*
 * Launches AttributesUpdateJob on the main dispatcher to set snapshots on one AttributesInterface.
 * It then checks that an ObserverAdapter made with a different number still removes the first one.
 */
package app.viewmodel

import android.os.Looper.getMainLooper

import app.botchongrice.android.network.models.AttributeValues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import util.ObserverAdapter

@RunWith(RobolectricTestRunner::class)
class AttributesUpdateJobTest {
    private val attributes = AttributesInterface()

    @Suppress("UNCHECKED_CAST")
    private fun update(values: AttributeValues) {
        // The unchecked cast holds only if the job is itself a suspend CoroutineScope block.
        val job = AttributesUpdateJob(attributes, values, null) as suspend CoroutineScope.() -> Unit
        CoroutineScope(Dispatchers.Main).launch(block = job)
        // Idling runs the launched job before update returns, so snapshots arrive in call order.
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun snapshotsReachTheObservedFunctionUntilAFreshWrapperRemovesIt() {
        val seen = mutableListOf<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        attributes.liveData.observeForever(ObserverAdapter(function, 0))
        val snapshots = listOf(AttributeValues(), AttributeValues())
        snapshots.forEach { update(it) }
        assertEquals(snapshots, seen)
        // LiveData finds the observer to remove by equals, so this detaches the first wrapper only
        // if equality ignores the number.
        attributes.liveData.removeObserver(ObserverAdapter(function, 4))
        val third = AttributeValues()
        update(third)
        assertSame(third, attributes.liveData.value)
        assertEquals(snapshots, seen)
    }
}
