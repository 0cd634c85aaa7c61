/*
 * Wraps a set of HTTP calls for NFC tags behind NfcTagStore, turning each Retrofit response into a
 * NetworkResult. Every method follows the same sequence: a connectivity check, an absolute URL and
 * Bearer header built per call, the apiService request, then branching on isSuccessful. Success
 * bodies go through NfcTag.fromTagRaw, and error bodies are parsed with Gson into ErrorDto.
 * Outgoing tags are converted with NfcTagRecord.fromNfcTag first. No state is kept between calls
 * beyond the injected collaborators.
 */
package com.garratro.billet.commonlib.nfc.data.tags

import app.data.AppSettings
import app.data.SearchHistory
import app.nfc.tag.NfcTagRecord
import app.nfc.tag.NfcTagStore
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.nfc.data.tags.TagModule.TagApiService
import com.google.gson.Gson
import java.util.concurrent.CancellationException

/**
 * Each call checks connectivity, then builds the URL from config.baseUrl and a Bearer header from
 * the current access token, so a changed base URL or refreshed token takes effect on the next
 * call. Results are notConnected when offline, null on cancellation, and otherwise a
 * NetworkResult.
 */
class TagsRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,                  // для BASE_URL
    private val apiService: TagApiService,      // Retrofit-интерфейс
    private val credsRepo: SearchHistory       // даёт access-token
) : NfcTagStore {

    /**
     * /idtags/activateExternalCard — активирует карту по id и возвращает её из ответа.
     */
    override suspend fun getTag(id: Long): NetworkResult<NfcTag>? {
        // The offline check happens before the try block, so notConnected is returned without
        // touching credentials or the API.
        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        return try {
            val url = "${config.baseUrl}/api/v2/idtags/activateExternalCard"
            // The token is read from credsRepo.title at call time and is not cached, so each
            // request sees whatever value that property holds at that moment.
            val bearer = "Bearer ${credsRepo.title}"

            // The full URL is passed to the service rather than a relative path, so apiService
            // does not depend on a fixed base URL.
            val response = apiService.getTag(url, bearer, id)
            if (response.isSuccessful) {
                // A successful status with an empty or absent body gives a null here and ends the
                // call with unparsed, not with an error.
                val dto = response.body()
                    ?: return NetworkResult.unparsed()

                // A body that maps to no NfcTag is reported as unparsed, the same as a
                // missing body.
                val tag = NfcTag.fromTagRaw(dto)
                    ?: return NetworkResult.unparsed()

                NetworkResult.SuccessResult(tag)
            } else {
                // With no error body the string is null, so Gson yields null; err is therefore
                // nullable, which is why displayMessage is read through a safe call.
                val err = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                // The message and code both come from the server's ErrorDto, so the HTTP status
                // code itself is not passed on.
                NetworkResult.error(err?.displayMessage, err.effectiveCode)
            }
        } catch (e: CancellationException) {
            // This clause must stay ahead of the generic Exception catch: CancellationException is
            // an Exception, and without it a cancelled call would be reported as an error with
            // code 0.
            null
        } catch (e: Exception) {
            // Any other failure, such as an I/O or JSON problem, is reported with code 0 and the
            // exception message, which may be null.
            NetworkResult.error(e.message, 0)
        }
    }

    /**
     * /idtags — список всех карт пользователя.
     */
    override suspend fun getAllTags(): NetworkResult<List<NfcTag>>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        return try {
            val url = "${config.baseUrl}/api/v2/idtags"
            val bearer = "Bearer ${credsRepo.title}"

            // No tag is sent; the list is scoped only by the Bearer header.
            val response = apiService.getTags(url, bearer)

            if (response.isSuccessful) {
                // Items that fromTagRaw rejects are dropped, so the list can be shorter than the
                // response. An empty array still yields SuccessResult with an empty list, while a
                // null body yields unparsed.
                response.body()?.let { rawList ->
                    val mapped = rawList.mapNotNull { raw ->
                        // преобразуем каждую в NfcTag; пропускаем те, что не прошли
                        NfcTag.fromTagRaw(raw)
                    }
                    // For example, three raw items where one fails mapping give a SuccessResult
                    // holding two tags.
                    NetworkResult.SuccessResult(mapped)
                } ?: NetworkResult.unparsed()
            } else {
                val err = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(err?.displayMessage, err.effectiveCode)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(e.message, 0)
        }
    }

    /**
     * /idtags/edit/{id} — обновляет карту и возвращает её из ответа.
     */
    override suspend fun saveTag(tag: NfcTag): NetworkResult<NfcTag>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        return try {
            // The tag's id is put into the path, and the whole record is also sent as the body.
            val url = "${config.baseUrl}/api/v2/idtags/edit/${tag.id}"
            val bearer = "Bearer ${credsRepo.title}"
            // This conversion sits inside the try, so a failure while building the record becomes
            // NetworkResult.error instead of propagating.
            val dto = NfcTagRecord.fromNfcTag(tag)

            val response = apiService.addTag(url, bearer, dto)

            if (response.isSuccessful) {
                // The returned tag is the server's version after mapping, not the tag that was
                // passed in, so callers should use this value.
                response.body()?.let { savedDto ->
                    val savedTag = NfcTag.fromTagRaw(savedDto)
                    if (savedTag != null) {
                        NetworkResult.SuccessResult(savedTag)
                    } else {
                        NetworkResult.unparsed()
                    }
                } ?: NetworkResult.unparsed()
            } else {
                val err = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(err?.displayMessage, err.effectiveCode)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(e.message, 0)
        }
    }

    override suspend fun containsTag(id: Long): NetworkResult<Boolean>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        return try {
            val url = "${config.baseUrl}/api/v2/idtags/delete/${id}"
            val bearer = "Bearer ${credsRepo.title}"

            // Only the status is checked, and no body is read, so a success yields true whatever
            // the response contains.
            val response = apiService.syncTags(url, bearer)


            if (response.isSuccessful) {
                // This branch never produces false; any non-success status goes to the error
                // branch instead.
                NetworkResult.SuccessResult(true)

            } else {
                val err = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(err?.displayMessage, err.effectiveCode)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(e.message, 0)
        }
    }
    override suspend fun deleteTag(tag: NfcTag): NetworkResult<NfcTag>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        return try {
            val url = "${config.baseUrl}/api/v2/idtags"
            val bearer = "Bearer ${credsRepo.title}"
            val dto = NfcTagRecord.fromNfcTag(tag)

            // The record is posted to the collection URL with no id in the path, so the server
            // must identify the tag from the body.
            val response = apiService.updateTag(url, bearer, dto)

            if (response.isSuccessful) {
                response.body()?.let { savedDto ->
                    val savedTag = NfcTag.fromTagRaw(savedDto)
                    if (savedTag != null) {
                        // As in saveTag, the result is the server's returned tag, mapped through
                        // fromTagRaw, with unparsed when mapping fails.
                        NetworkResult.SuccessResult(savedTag)
                    } else {
                        NetworkResult.unparsed()
                    }
                } ?: NetworkResult.unparsed()
            } else {
                val err = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(err?.displayMessage, err.effectiveCode)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(e.message, 0)
        }
    }
}
