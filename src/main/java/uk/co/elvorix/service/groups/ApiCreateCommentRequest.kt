/*
 * Request for creating a comment: the comment text plus optional ids sent as cohort_post_id,
 * group_post_id or comment_id.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCreateCommentRequest(
    @SerializedName("comment")  val comment: ApiCreateCommentRequestBody,
    @SerializedName("cohort_post_id") val cohortPostId: Long? = null,
    @SerializedName("group_post_id") val groupPostId: Long? = null,
    @SerializedName("comment_id") val commentId: Long? = null,
)
