package accounts

import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.Account

/** The user's accounts: list, create, edit, delete (AccountsRepoRemoteImpl). Null only on cancellation. */
interface AccountsRepository {
    suspend fun createAccount(account: Account): NetworkResult<Account>?

    suspend fun updateAccount(account: Account): NetworkResult<Account>?

    suspend fun getAccounts(): NetworkResult<List<Account>>?

    suspend fun deleteAccount(id: Long): NetworkResult<Boolean>?
}
