/*
 * Plain holder grouping a mutable list of reminder JsonCallbacks with three optional serializers;
 * it has no behavior of its own.
 */
package app.defaults

import app.json.callback.ConditionPresetSerializer
import app.json.callback.JsonCallback
import app.json.callback.SpaceCategorySerializer
import app.json.callback.TrashItemSerializer

class SerializerConfig(
    val reminderSerializers: MutableList<JsonCallback>,
    val formatter: TrashItemSerializer?,
    val converter: SpaceCategorySerializer?,
    val validator: ConditionPresetSerializer?
)
