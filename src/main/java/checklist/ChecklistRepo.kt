/*
 * Declares the suspend calls for driver checklists and quizzes: listing checklists between two
 * dates, loading one checklist's items, approving it, rejecting it with a comment and an image,
 * and reading and saving quizzes. Every call wraps its answer in a nullable NetworkResult.
 */
package checklist

import appeal.NetworkResult
import checklist.Checklist
import checklist.ChecklistItem
import checklist.Quiz
import java.util.Date

/** Driver checklists and quizzes with photo upload (ChecklistRepoRemoteImpl). Null only on cancellation. */
interface ChecklistRepo {
    var useMockData: Boolean

    suspend fun getChecklists(from: Date, to: Date): NetworkResult<List<Checklist>>?

    suspend fun getChecklistItems(checklistId: Long): NetworkResult<List<ChecklistItem>>?

    suspend fun rejectChecklist(checklist: Checklist, comment: String, image: ByteArray): NetworkResult<Checklist>?

    suspend fun approveChecklist(checklist: Checklist): NetworkResult<Checklist>?

    suspend fun getQuiz(quizId: Long?): NetworkResult<List<Quiz>>?

    suspend fun saveQuiz(from: String?, fallbackFrom: String, fallbackTo: String, quiz: Quiz): NetworkResult<Any>?
}
