/*
 * A coroutine body that, when run, sets the held AttributeValues on the liveData of the held
 * AttributesInterface. create copies both captured fields into a new instance bound to the given
 * continuation. invoke runs that copy straight away.
 */
package app.viewmodel;

import app.botchongrice.android.network.models.AttributeValues;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AttributesUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttributesInterface attributes;
    public final AttributeValues values;

    public AttributesUpdateJob(AttributesInterface attributes, AttributeValues values, Continuation completion) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, completion);
        this.attributes = attributes;
        this.values = values;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AttributesUpdateJob(attributes, values, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any value is published.
        kotlin.ResultKt.throwOnFailure(result);
        this.attributes.liveData.setValue(this.values);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((AttributesUpdateJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
