package app.botchongrice.android.network.models

// One snapshot of attributes, as AttributesUpdateJob hands it to AttributesInterface.liveData.
class AttributeValues
