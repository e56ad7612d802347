/*
 * Exposes one final MutableLiveData, so observers keep the same holder while the update job
 * replaces its value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.botchongrice.android.network.models.AttributeValues;

/** Holds the latest attribute snapshot, which AttributesUpdateJob sets. */
public class AttributesInterface {
    public final MutableLiveData<AttributeValues> liveData = new MutableLiveData<>();
}
