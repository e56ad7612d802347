package app.viewmodel;

import app.botchongrice.android.network.models.AttributeValues;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that writes one AttributeValues snapshot into attributes.liveData; it has no
 * suspension point, so it always completes within a single call.
 */
public final class AttributesUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttributesInterface attributes;
    public final AttributeValues livedata;

    public AttributesUpdateJob(AttributesInterface attributes, AttributeValues livedata, Continuation dataflowwrapperkt) {
        super(2, dataflowwrapperkt);
        this.attributes = attributes;
        this.livedata=livedata;
    }

    @Override
    public final Continuation create(Object obj, Continuation dataflowwrapperkt) {
        AttributesUpdateJob attributesupdatejob = new AttributesUpdateJob(attributes, livedata, dataflowwrapperkt);
        return attributesupdatejob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.attributes.liveData.setValue(this.livedata);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((AttributesUpdateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
