/*
 * Loads the device's NFC tags, choosing per call between a fixed mock set and the database
 * according to the mock-mode preference. In mock mode, three sample tags are built on the first
 * load into an instance-held list and reused afterwards. Otherwise, a database query returns the
 * tags that are not delisted-locked, sorted by name. The public suspend entry point runs the load
 * on the IO dispatcher and turns cancellation into a null result.
 */
package com.garratro.billet.commonlib.nfc.data.tags

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.NfcTagInfo
import app.data.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.nfc.tag.NfcTagLoader
import app.storage.AccountRepository
import java.util.concurrent.CancellationException

class TagRepoLocalImpl(
        private val settings: UserPreferences
) :
        NfcTagLoader {
    /**
     * Holds the mock tags for the lifetime of this instance. Each call returns a copy, so callers
     * cannot modify it.
     */
    private val tags = mutableListOf<NfcTag>()
    /**
     * Builds one tag in which the alias always starts out equal to the uid. The flag arguments map
     * directly to the user-blocked and system-blocked states.
     */
    private fun createTag(
            id: Long,
            uid: String,
            name: String,
            type: String,
            account: Account?,
            userBlocked: Boolean,
            systemBlocked: Boolean
    ): NfcTag {
        return NfcTag().apply {
            this.id = id
            this.name = name
            this.type = type
            // A missing account is stored as account id 0. For example, if findById(2) finds
            // nothing, "Mock Transport" ends up with accountId 0.
            this.accountId = account?.id ?: 0
            this.uid = uid
            this.alias = uid
            this.isUserBlocked = userBlocked
            this.isSystemBlocked = systemBlocked
        }
    }

    private fun loadTags(): List<NfcTag> {
        // In mock mode an in-memory list is served instead of the database
        return if (settings.isMockMode) {
            // This check stops a second mock load from adding the same three tags again. A later
            // call returns the same three tags with ids 1 to 3.
            if (tags.isEmpty()) {
                tags.add(
                        createTag(
                                1,
                                "1234567887654321",
                                "Mock Virtual",
                                "virtual_card",
                                AccountRepository.findById(1),
                                false,
                                false
                        )
                )
                tags.add(
                        createTag(
                                2,
                                "1234432112344321",
                                "Mock Transport",
                                "transport_card",
                                AccountRepository.findById(2),
                                true,
                                false
                        )
                )
                // Unlike the first two tags, this one is linked to whatever account the repository
                // lists first, not to a fixed id.
                tags.add(
                        createTag(
                                3,
                                "5465432187654321",
                                "Mock Bank",
                                "bank_card",
                                AccountRepository.getFirst(),
                                true,
                                false
                        )
                )
            }
            // return a copy of the cached mock tags
            tags.toList()
        } else {
            // Queries the box for every tag whose delistedLocked flag is false, ordered by name.
            // Tags marked delisted-locked never reach callers.
            BilletApp.getBoxStore()
                .boxFor(NfcTag::class.java)
                .query()
                .equal(
                        NfcTagInfo.delistedLocked,
                        false
                )
                .order(NfcTagInfo.name)
                .build()
                .find()
        }
    }

    // Local
    override suspend fun loadAllTags(): List<NfcTag>? {
        // Only cancellation is caught, and it yields null rather than being rethrown. Any other
        // failure from the load propagates to the caller.
        return try {
            return withContext(Dispatchers.IO) {
                return@withContext loadTags()
            }
        } catch (_: CancellationException) {
            null
        }
    }
}
