/*
 * Builds the resolver from the string table. It passes the strings, the indices from `types.X()`
 * as a set (an empty set when the list is empty), and a `RecordTable` built from the type records.
 */
package app.jvm.metadata

import app.util.CollectionUtils
import app.util.SetFactory
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class JvmNameResolver(types: JvmProtoBuf.StringTableTypes, strings: Array<String>) :
    AdapterGroup(
        strings,
        types.X().let { localNameList: List<Int> ->
            if (localNameList.isEmpty()) SetFactory.empty() else CollectionUtils.toSet(localNameList)
        },
        RecordTable.build(types.recordList)
    ) {
    private val stringTableTypes : JvmProtoBuf.StringTableTypes = types


}
