/*
 * Converts between the network person payload and the app's TrainPerson model. Document and
 * profile numbers travel as keyed PersonDatas entries, the passport flag as a params entry and
 * nationality as a fields entry. toTrainPerson reads these back by key and fromTrainPerson writes
 * them, so both depend on the same key constants in the companion object. A missing id is 0L on
 * the TrainPerson side and null on the wire.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PersonDto(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("firstName")
    val firstName: String?,

    @Expose
    @SerializedName("patronymicName")
    val patronymicName: String?,

    @Expose
    @SerializedName("lastName")
    val lastName: String?,

    @Expose
    @SerializedName("gender")
    val gender: Int?,

    @Expose
    @SerializedName("address")
    val address: String?,

    @Expose
    @SerializedName("email")
    val email: String?,

    @Expose
    @SerializedName("phone")
    val phone: String?,

    @Expose
    @SerializedName("personDatas")
    val personDatas: List<PersonDatas>?,

    @Expose
    @SerializedName("params")
    val params: Map<String, String>?,

    @Expose
    @SerializedName("fields")
    val fields: List<FieldValue>?
) {
    // Identity is the id only; persons without an id are never equal.
    override fun equals(other: Any?): Boolean {
        return id?.let { other is PersonDto && it == other.id } ?: false
    }

    /**
     * Consistent with equals, since equal ids give equal hashes. A null or non-numeric id hashes
     * to 0, because null.hashCode() is 0.
     */
    override fun hashCode(): Int =
        id?.toLongOrNull().hashCode()

    fun toTrainPerson(): TrainPerson {
        val firstNameList = TrainPerson()
        // A missing or non-numeric id becomes 0L, and fromTrainPerson turns 0L back into a null
        // id. For example, "42" becomes 42L and converts back to "42".
        firstNameList.id = id?.toLongOrNull() ?: 0L
        firstNameList.firstName = firstName
        firstNameList.patronymicName = patronymicName
        firstNameList.lastName = lastName
        // A null gender becomes 0, so after a round trip the DTO carries 0 rather than null.
        firstNameList.gender = gender ?: 0
        firstNameList.address = address
        firstNameList.email = email
        firstNameList.phone = phone
        // Yields true only when is_national is the exact string "true".
        firstNameList.isMainDocPassport =
            params?.get(IS_NATIONAL) == "true"
        firstNameList.mainDocNumberNew =
            findPersonNumber(this, PASSPORT_ID)
        // A profile number that is not numeric yields null rather than failing.
        firstNameList.profileIdNew =
            findPersonNumber(this, PROFILE_ID)?.toLongOrNull()
        firstNameList.profileDocNumberNew =
            findPersonNumber(this, DOCUMENT_ID)
        // Only the first nationality field counts, and a missing or non-numeric id leaves
        // nationalityId null.
        firstNameList.nationalityId = this.fields?.firstOrNull { it.key == NATIONALITY }
            ?.id
            ?.toLongOrNull()
        return firstNameList
    }

    companion object{

        private val PASSPORT_ID = "passport_id"
        private val PROFILE_ID = "profile_id"
        private val DOCUMENT_ID = "document_id"
        private val NATIONALITY = "nationality"
        private val IS_NATIONAL = "is_national"

        fun fromTrainPerson(person: TrainPerson) =
            PersonDto(
                id = person.id.takeIf { it != 0L }?.toString(),
                firstName = person.firstName,
                patronymicName = person.patronymicName,
                lastName = person.lastName,
                gender = person.gender,
                address = person.address,
                email = person.email,
                phone = person.phone,
                personDatas = buildList {
                    // Each non-null number becomes an active entry tied to the person's id. If
                    // none is set, the list turns into null instead of an empty list.
                    person.mainDocNumberNew?.let {
                        add(createPersonData(person, PASSPORT_ID, it))
                    }
                    person.profileIdNew?.let {
                        add(createPersonData(person, PROFILE_ID, it.toString()))
                    }
                    person.profileDocNumberNew?.let {
                        add(createPersonData(person, DOCUMENT_ID, it))
                    }
                }.takeIf { it.isNotEmpty() },
                params = buildMap {
                    // Only a true flag is written, so false and a missing params map read back the
                    // same way.
                    if (person.isMainDocPassport){
                        put(IS_NATIONAL, "true")
                    }
                }.takeIf { it.isNotEmpty() },
                fields = buildList {
                    person.nationalityId?.let {
                        add(FieldValue(key = NATIONALITY, id = it.toString()))
                    }
                }.takeIf { it.isNotEmpty() }
            )

        private fun createPersonData(person: TrainPerson, dentryKey: String, number: String) =
            PersonDatas(
                id = null,
                dentryKey = dentryKey,
                number = number,
                active = true,
                personId = person.id.takeIf { it != 0L }?.toString()
            )

        // Prefers an active entry with the given key, otherwise any entry with that key.
        private fun findPersonNumber(dto: PersonDto, dentryKey: String): String? {
            // Example: with passport_id entries "A" (inactive) and "B" (active), the result is
            // "B". With only "A" present the result is "A", and a null personDatas gives null.
            return (dto.personDatas?.find {
                it.active && it.dentryKey == dentryKey
            } ?: dto.personDatas?.find { it.dentryKey == dentryKey }
                    )?.number
        }

    }
}
