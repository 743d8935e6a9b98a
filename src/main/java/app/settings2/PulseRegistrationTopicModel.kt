/*
 * Holds a status string and a topic list decoded by PulseRegistrationTopicModelSerializer. Its
 * constructor takes a bitmask of decoded fields and throws unless both are present; equality,
 * hashing and toString use only those two fields.
 */
package app.settings2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = PulseRegistrationTopicModelSerializer::class)
class PulseRegistrationTopicModel(seenMask: Int, status: String?, topicsList: List<String>?) {
    val status: String
    val topicsList: List<String>

    init {
        // Both elements are required.
        if (3 != (seenMask and 3)) {
            throwMissingFieldException(seenMask, 3, PulseRegistrationTopicModelSerializer.descriptor)
        }
        this.status = status!!
        this.topicsList = topicsList!!
    }

    companion object {
        /**
         * Index 1 supplies the list serializer for element 1; index 0 stays null because status is
         * written as a plain string element.
         */
        val serializers = arrayOf<KSerializer<*>?>(
            null,
            ListSerializer(String.serializer())
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is PulseRegistrationTopicModel) {
                (status == other.status) && (topicsList == other.topicsList)
            } else {
                false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val result = status.hashCode()
        val listResult = topicsList.hashCode()
        return listResult + (result * 31)
    }

    override fun toString(): String {
        return "PulseRegistrationTopicModel(status=${this.status}, topicsList=${this.topicsList})"
    }
}
