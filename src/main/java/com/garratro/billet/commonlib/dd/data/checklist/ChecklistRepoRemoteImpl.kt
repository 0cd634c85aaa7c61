/*
 * Serves bus-shift checklists and quizzes to the app, either from canned mock data or from the
 * backend, depending on `useMockData`. Each public method checks that flag and then calls a
 * private mock or real function. The real functions build a URL from `config.baseUrl` and a bearer
 * header from `credsRepo.title`, call `ChecklistApi`, and turn the response DTOs into `Checklist`,
 * `ChecklistItem` and `Quiz` through the converters at the end. The checklist list itself comes
 * from `repoSummaries`, and quiz answers go out as an appeal message through `remoteUtils`.
 * Results are wrapped in `NetworkResult`, and a cancelled coroutine yields null instead of an
 * error.
 */
package com.garratro.billet.commonlib.dd.data.checklist

import android.graphics.BitmapFactory
import appeal.AppealApi
import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import checklist.Checklist
import checklist.ChecklistItem
import checklist.ChecklistRepo
import checklist.Quiz
import app.shift.DriverSummaryRepo
import com.garratro.billet.commonlib.data.support.FormField
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistModule.ChecklistApi
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistModule.QuizDto
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.settings.data.config.ConfigFieldDto
import com.garratro.billet.commonlib.utils.FormatHelper.parseIsoDate
import com.google.gson.Gson
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Keeps no cached data between calls; the only mutable state is the mock flag, so every call goes
 * to the backend or rebuilds its mock data.
 */
class ChecklistRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val settings: UserPreferences,
    private val apiService: ChecklistApi,
    private val credsRepo: SearchHistory,
    private val repoSummaries: DriverSummaryRepo,
    private val remoteUtils: AppealApi,
) : ChecklistRepo {

    /**
     * Read on every call, so changing it takes effect on the next request; the mock branches
     * ignore most of their arguments.
     */
    override var useMockData: Boolean = false

    /**
     * The real path derives checklists from driver summaries for the `from`..`to` range; the mock
     * path ignores both dates.
     */
    override suspend fun getChecklists(from: Date, to: Date): NetworkResult<List<Checklist>>? {
        return if (useMockData) getMockChecklists() else getRealChecklists(from, to)
    }

    override suspend fun getChecklistItems(checklistId: Long): NetworkResult<List<ChecklistItem>>? {
        return if (useMockData) getMockChecklistItems(checklistId) else getRealChecklistItems(checklistId)
    }

    override suspend fun rejectChecklist(
        checklist: Checklist,
        comment: String,
        image: ByteArray
    ): NetworkResult<Checklist>? {
        // The image bytes reach the server as a JPEG part on the real path, and on the mock path
        // they are decoded into the checklist's photo.
        return if (useMockData) rejectMockChecklist(checklist, comment, image)
        else rejectRealChecklist(checklist, comment, image)
    }

    override suspend fun approveChecklist(checklist: Checklist): NetworkResult<Checklist>? {
        return if (useMockData) approveMockChecklist(checklist) else approveRealChecklist(checklist)
    }

    /**
     * The mock ignores `quizId`; the real path forwards it, possibly null, as the `fieldIds` query
     * value.
     */
    override suspend fun getQuiz(quizId: Long?): NetworkResult<List<Quiz>>? {
        return if (useMockData) getQuizMock() else getQuizReal(quizId)
    }

    override suspend fun saveQuiz(
        from: String?,
        fallbackFrom: String,
        fallbackTo: String,
        quiz: Quiz
    ): NetworkResult<Any>? {
        // The arguments are passed in order, so inside `saveQuizReal` they are named `userId`,
        // `fpAppFrom` and `fpAppTo`.
        return if (useMockData) saveQuizMock() else saveQuizReal(from, fallbackFrom, fallbackTo, quiz)
    }

    /**
     * Builds new objects on each call, stamped with the current time, so edits to a returned
     * checklist never show up in later mock results; item ids 1–8 are unique across both
     * checklists.
     */
    private fun buildMockChecklists(): List<Checklist> {
        return listOf(
            Checklist(
                id = 1,
                date = Date(),
                shiftName = "First shift",
                shiftStart = "08:15",
                driverName = "Ivanov I.I.",
                routeName = "Trassa E95",
                busNumber = "BUS 123",
                status = 7,
                mutableListOf(
                    ChecklistItem(1, "Tire pressure", "Check tire pressure\nFRONT: 5 Bfr\nREAR 6 Bar", true, false, false),
                    ChecklistItem(2, "Odometer indication", "Check odometer numbers visibility. Take photo of those numbers.", true, false, true),
                    ChecklistItem(3, "Saloon temperature", "Check saloon temperature indicator. Write temperature indicated value here.", false, true, false),
                    ChecklistItem(4, "Floor cleanliness", "Check floor cleanliness, write it here. Take photo of the floor.", false, false, true)
                )
            ),
            Checklist(
                id = 2,
                date = Date(),
                shiftName = "Second shift",
                shiftStart = "14:30",
                driverName = "Sidorov S.S.",
                routeName = "Trassa E95",
                busNumber = "BUS 987", status = 7,
                mutableListOf(
                    ChecklistItem(5, "Tire pressure", "Check tire pressure\nFRONT: 5 Bfr\nREAR 6 Bar", true, false, false),
                    ChecklistItem(6, "Odometer indication", "Check odometer numbers visibility. Take photo of those numbers.", true, false, true),
                    ChecklistItem(7, "Saloon temperature", "Check saloon temperature indicator. Write temperature indicated value here.", false, true, false),
                    ChecklistItem(8, "Floor cleanliness", "Check floor cleanliness, write it here. Take photo of the floor.", false, false, true)
                )
            )
        )
    }

    private suspend fun getMockChecklists(): NetworkResult<List<Checklist>>? {
        try {
            // If the coroutine is cancelled during the delay, it throws `CancellationException`,
            // which the catch below turns into a null result.
            delay(2_000)
            val fetchedChecklists = buildMockChecklists()

            return NetworkResult.SuccessResult(fetchedChecklists)
        } catch (e: CancellationException) {
            return null
        }
    }

    private suspend fun getMockChecklistItems(checklistId: Long): NetworkResult<List<ChecklistItem>>? {
        try {
            // Simulate delay
            delay(1_000)

            // Find checklist by ID
            val checklist = buildMockChecklists().find { it.id == checklistId }

            // Return items or error if not found
            return checklist?.items?.let {
                NetworkResult.SuccessResult(it)
            }?:NetworkResult.error("No items for checklist id $checklistId", 0)
        } catch (e: CancellationException) {
            return null
        }
    }

    // -----------------------------------------------REAL IMPL ---------------------------------------

    private suspend fun getQuizReal(quizId: Long?): NetworkResult<List<Quiz>>? {
        // With no connection the method returns before any request is built, so the `try` below
        // never runs.
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            val url = config.baseUrl + "/api/v2/assets/all"
            // `type = 2` is sent as given; the only other filter is `quizId`.
            val responseValue = apiService.getQuizzes(
                url = url,
                bearer = "Bearer ${credsRepo.title}",
                fieldIds = quizId,
                type = 2
            )

            if(responseValue.isSuccessful) {

                val responseBody= responseValue.body()?: return NetworkResult.unparsed()
                val processDtoList= responseBody.content?: return NetworkResult.unparsed()
                // Quizzes that `toQuiz` rejects are dropped silently, so a successful result can
                // be an empty list.
                val resultList = processDtoList.mapNotNull { toQuiz(it, settings.language) }

                return NetworkResult.SuccessResult(resultList)
            } else {
                val errorBody = responseValue.errorBody()?.string()
                // Gson returns null for a null body, hence the safe calls; malformed JSON throws
                // and is caught below as a generic error.
                val errorResponse = Gson().fromJson(errorBody, ErrorDto::class.java)
                return NetworkResult.error(errorResponse?.displayMessage, errorResponse?.effectiveCode ?: 0)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            // Any other exception becomes an error carrying its message and code 0, while
            // cancellation is still reported as null.
            return NetworkResult.error(e.message, 0)
        }
    }

    private suspend fun saveQuizReal(
        userId: String?,
        fpAppFrom: String,
        fpAppTo: String,
        quiz: Quiz
    ): NetworkResult<Any>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            // Builds an HTML-style body, for example "Quiz title: T<br>Quiz id: 1<br><br>Q2: How
            // many minutes your ride was?<br> A: 15<br><br>" for one free-text item answered "15".
            var message="Quiz title: ${quiz.title}<br>Quiz id: ${quiz.id}<br><br>"
            quiz.items.forEach {
                if(!it.isAnswered) {
                    // Yes/no items print "YES" or "NO" from `isYes`; every other item prints its
                    // stored `answer` text.
                    message += it.key + ": " + it.description + "<br> A: " +
                            (if (it.isYesNo && it.isYes) "YES" else if (it.isYesNo) "NO" else it.answer) + "<br><br>"
                }
            }

            // The two addresses are chosen as a pair: when `isEnabled` is true, from = `query` and
            // to = `fpAppTo`; otherwise from = `fpAppFrom` and to = `query`.
            val userFrom = if(credsRepo.isEnabled) credsRepo.query else fpAppFrom
            val userTo = if(credsRepo.isEnabled) fpAppTo else credsRepo.query

            val result = remoteUtils.sendAppeal(userId, userFrom, userTo, message, "QUIZ", settings.language,true,true)

            // Relies on `sendAppeal` returning a `NetworkResult` (or null); the cast only widens
            // its payload type to `Any`.
            @Suppress("UNCHECKED_CAST")
            return result as NetworkResult<Any>?
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    private suspend fun getRealChecklists(from: Date, to: Date): NetworkResult<List<Checklist>>? {
        // A null summaries result is passed through as null, which callers otherwise see only on
        // cancellation.
        val summariesResult = repoSummaries.getDriverSummaries(from, to)?: return null

        if(summariesResult is NetworkResult.ErrorResult) return summariesResult

        // Any result that is neither null nor `ErrorResult` is treated as `SuccessResult`; another
        // subtype would make this cast throw, and the exception would escape because this method
        // has no try.
        val dataResponse = (summariesResult as NetworkResult.SuccessResult).payload
        val daysList = dataResponse.getDays()
        // Flattens all shifts across days and keeps each shift's primary project; shifts without
        // one are dropped.
        val shiftDetails = daysList
            .flatMap { dayItem -> dayItem.getShifts() }
            .mapNotNull { shiftItem ->
                shiftItem.projects.getPrimary()
            }

        val shiftProjects = shiftDetails.filter { it.isReadyAssignment }
        return NetworkResult.SuccessResult(
            shiftProjects.map {
                // Items start empty and are loaded separately by `getChecklistItems`, using this
                // same `id` as the work-order id; missing route and bus values get fixed fallback
                // texts.
                Checklist(
                    it.id,
                    it.date,
                    it.shiftName,
                    it.shiftStartDisplay,
                    "driver name",
                    it.routeName?:"no route name",
                    it.servicePointName?:"no bus number",
                    it.statusInt,
                    arrayListOf()
                )
            }
        )
    }

    private suspend fun getRealChecklistItems(checklistId: Long): NetworkResult<List<ChecklistItem>>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            // The checklist id is used directly as the work-order id in the path.
            val url = config.baseUrl + "/api/v2/workOrders/$checklistId"

            val response = apiService.getWorkOrderItems(
                url = url,
                bearer = "Bearer ${credsRepo.title}"
            )

            if (response.isSuccessful) {
                val workOrderItemsDto = response.body() ?: return NetworkResult.unparsed()

                // Null `fields` gives `unparsed`, while fields with other keys are simply filtered
                // out.
                val rawItems = workOrderItemsDto.fields?.filter { it.key == "quiz_question" }
                    ?: return NetworkResult.unparsed()
                val resultList = rawItems.mapNotNull { it.toSupportItem() }

                // An empty list counts as unparsed, whether no field matched the key or every
                // match failed `toSupportItem`.
                if (resultList.isEmpty()) return NetworkResult.unparsed()
                return NetworkResult.SuccessResult(resultList)
            } else {
                val errorBody = response.errorBody()?.string()
                val error = Gson().fromJson(errorBody, ErrorDto::class.java)
                return NetworkResult.error(error?.displayMessage, error?.effectiveCode ?: 0)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    private suspend fun approveRealChecklist(checklist: Checklist): NetworkResult<Checklist>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            val url = "${config.baseUrl}/api/v2/workOrders/process/${checklist.id}"

            // `params` holds one text answer per item key, while `pictures` and `names` are filled
            // in step and only for items that have a photo.
            val params = mutableMapOf<String, RequestBody>()
            val pictures = mutableListOf<MultipartBody.Part>()
            val names = mutableListOf<MultipartBody.Part>()

            checklist.items.forEach { item ->
                params[item.key] = item.answer.toRequestBody("text/plain".toMediaTypeOrNull())
                item.photo?.let { photo ->
                    val imageBytes = photo
                    val imageRequestBody = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                    // Each photo goes under the form name "files" with the file name `fileName` +
                    // ".jpg".
                    val imagePart = MultipartBody.Part.createFormData("files", "${item.fileName}.jpg", imageRequestBody)
                    pictures.add(imagePart)
                    // Each name part is the same item key as its photo, added in the same order,
                    // so the server can pair the two lists by position.
                    names.add(MultipartBody.Part.create(item.key.toRequestBody("text/plain".toMediaTypeOrNull())))
                }
            }

            // Status is sent as the text "1", which matches the status on the copy returned on
            // success.
            val finishResult = 1.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            val response = apiService.uploadAttachments(
                    url = url,
                    bearer = "Bearer ${credsRepo.title}",
                    status = finishResult,
                    fields = names,
                    media = pictures,
                    fieldIdsMap = params
                )
            if (response.isSuccessful) {
                // Only the returned copy gets the new status; the `checklist` that was passed in
                // is left as it was.
                return NetworkResult.SuccessResult(checklist.copy(status = 1))
            } else {
                val errorBody = response.errorBody()?.string()
                val error = Gson().fromJson(errorBody, ErrorDto::class.java)
                return NetworkResult.error(error?.displayMessage, error?.effectiveCode ?: 0)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    private suspend fun rejectRealChecklist(
        checklist: Checklist,
        comment: String,
        image: ByteArray
    ): NetworkResult<Checklist>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            val url = "${config.baseUrl}/api/v2/workOrders/process/${checklist.id}"
            // The rejection sends status "6", the same value the mock rejection sets.
            val finishResult = 6.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val commentBody = comment.toRequestBody("text/plain".toMediaTypeOrNull())
            val imageBytes = image
            val imageRequestBody = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            // The file name is built from the id, so checklist 42 uploads "reject42.jpg".
            val imagePart = MultipartBody.Part.createFormData("files", "reject${checklist.id}.jpg", imageRequestBody)

            val response = apiService.submitChecklist(
                url = url,
                bearer = "Bearer ${credsRepo.title}",
                status = finishResult,
                comments = commentBody,
                media = mutableListOf(imagePart)
            )
            if (response.isSuccessful) {
                // As with approval, success only changes the status on the returned copy.
                return NetworkResult.SuccessResult(checklist.copy(status = 6))
            } else {
                val errorBody = response.errorBody()?.string()
                val error = Gson().fromJson(errorBody, ErrorDto::class.java)
                return NetworkResult.error(error?.displayMessage, error?.effectiveCode ?: 0)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    // -----------------------------------------------REJECT ---------------------------------------

    private suspend fun rejectMockChecklist(checklist: Checklist, comment: String, image: ByteArray): NetworkResult<Checklist>? {
        // The mock still checks connectivity, so offline behaviour can be tried without a server.
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            delay(3_000)

            // `comment` and `photo` are set on the copy after `copy`, so the caller's checklist
            // keeps its own values.
            val fetchedChecklist = checklist.copy(status = 6)
            fetchedChecklist.comment = comment
            // `BitmapFactory.decodeByteArray` returns null for bytes it cannot decode, so the
            // photo may be null here.
            fetchedChecklist.photo = BitmapFactory.decodeByteArray(image, 0, image.size)

            return NetworkResult.SuccessResult(fetchedChecklist)
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    private suspend fun approveMockChecklist(checklist: Checklist): NetworkResult<Checklist>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()

        try {
            delay(3_000)
            return NetworkResult.SuccessResult(checklist.copy(status = 1))
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    // -----------------------------------------------QUIZ ---------------------------------------

    private suspend fun getQuizMock(): NetworkResult<List<Quiz>>? {
        try {
            delay(2_000)

            // The quiz runs from five days before now to five days after: 5 * 24 * 3,600,000 =
            // 432,000,000 ms, which still fits in an Int.
            val quiz = Quiz(1L, 7, "Mock quiz title", Date(Date().time - 5 * 24 * 3600_000), 1, Date(Date().time + 5 * 24 * 3600_000),
                listOf(
                    ChecklistItem(3, "Q1", "Is air conditioning sufficient?", false, false,false),
                    ChecklistItem(4, "Q2", "How many minutes your ride was?", false, true,false),
                    ChecklistItem(5, "Q3", "You were happy with the ride, weren't you?", true, false,false),
                    ChecklistItem(6, "Q3", "Attach bus photo", true, false,true)
                )
            )
            return NetworkResult.SuccessResult(listOf(quiz))
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    private suspend fun saveQuizMock(): NetworkResult<Any>? {
        try {
            delay(2_000)
            // Succeeds with `true` whatever was passed to `saveQuiz`.
            return NetworkResult.SuccessResult(true)
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
    }

    private fun toQuiz(quiz: QuizDto, lang: String): Quiz? {
        // A quiz is kept only if it has at least one leaf field keyed "quiz_question"; otherwise
        // the whole quiz is dropped.
        val items = (
                quiz.fields
                    ?.filter { it.leaf && it.key == "quiz_question" }
                    ?.takeIf { it.isNotEmpty() }
                ) ?: return null

        val from: Date?
        val to: Date?

        try {
            // The `return null` inside the elvis operator leaves `toQuiz` itself, and a parse
            // exception gives null as well.
            from = parseIsoDate(quiz.startDate?: return null)
            to = parseIsoDate(quiz.endDate?: return null)
        } catch (_: Exception) {
            return null
        }


        // The quiz is dropped if its id or status is not numeric, if it has no localized title, or
        // if either date parsed to null; items that fail conversion are skipped.
        return Quiz(
            quiz.id?.toLongOrNull()?: return null,
            quiz.numberToShow,
            quiz.getLocalizedTitle(lang)?: return null,
            from?: return null,
            quiz.status?.toIntOrNull()?: return null,
            to?: return null,
            items.mapNotNull { it.toConfigItem() }
        )
    }

    private fun ConfigFieldDto.toConfigItem(): ChecklistItem? {
        // A question needs both a short name and localized text; the first and third flags are
        // true only when `stringV` is "photo", and the second only when it is "number".
        return ChecklistItem(id, shortName?: return null, localize(settings.language)?: return null,
            stringV == "photo",stringV == "number",stringV == "photo")
    }

    // -----------------------------------------------FORM ITEM ---------------------------------------

    private fun FormField.toSupportItem(): ChecklistItem?{
        // Fields with a non-numeric id or no localized name are skipped; the flags follow the same
        // `stringV` rules as `toConfigItem`.
        return ChecklistItem(this.id.toLongOrNull() ?: return null, this.shortName, this.getLocalizedName(settings.language) ?: return null,
            this.stringV == "photo",this.stringV == "number",this.stringV == "photo")
    }
}
