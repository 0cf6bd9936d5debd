/*
 * Models a JVM member as a name plus a descriptor. `Method2` and `Field2` join the two parts in
 * different ways, and `toString` returns that joined form. Equality and hashing use only name and
 * desc, and a field is never equal to a method.
 */
package app.jvm.metadata

sealed class JvmMemberSignature {
    final override fun toString(): String {
        return descriptor
    }


    abstract val descriptor: String

    abstract val desc: String

    abstract val name: String

    class Method2(override val name: String, override val desc: String) : JvmMemberSignature() {
        /**
         * Joins the parts with no separator, so name "foo" with desc "(I)V" gives "foo(I)V".
         */
        override val descriptor: String
            get() = name + desc


        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Method2) return false
            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, the hash is `31 * name.hashCode() + desc.hashCode()`, so the same name
            // and desc always give the same hash.
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class Field2(override val name: String, override val desc: String) :
        JvmMemberSignature() {
        /**
         * Puts a colon between the parts, so name "x" with desc "I" gives "x:I".
         */
        override val descriptor: String
            get() = "$name:$desc"

            fun getName2() : String{
                return name
            }

            fun getDesc2() : String{
                return desc
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // A `Method2` with the same name and desc still compares unequal here.
            if (other !is Field2) return false
            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }
}
