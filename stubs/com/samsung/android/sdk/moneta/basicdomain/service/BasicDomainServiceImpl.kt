// Stands in for the maker's personal-data (moneta) SDK class
// com.samsung.android.sdk.moneta.basicdomain.service.BasicDomainServiceImpl: the client of the device's
// personal-data service (profile, persons, pets). That service does not exist here, so the stand-in answers
// "nothing available": no profile, no persons, no pets. Callers already treat these as "no data".
package com.samsung.android.sdk.moneta.basicdomain.service

import android.content.Context
import com.samsung.android.sdk.moneta.basicdomain.entity.MyProfile
import com.samsung.android.sdk.moneta.basicdomain.entity.Person
import com.samsung.android.sdk.moneta.basicdomain.entity.PersonType
import com.samsung.android.sdk.moneta.basicdomain.entity.Pet

class BasicDomainServiceImpl(val context: Context) {

    /** The user's profile, or null when the personal-data service has none. */
    fun getMyProfile(): MyProfile? = null

    /** Persons of the given type known to the personal-data service. */
    fun getPersons(type: PersonType): List<Person> = emptyList()

    /** Pets known to the personal-data service. */
    fun getPets(): List<Pet> = emptyList()
}
