/*
 * Backs a post-composing screen. The view writes the draft text (with its mention spans), the
 * cursor, an attached media URI and a preview URL into state flows, and derived flows turn them
 * into a link preview and member suggestions for the "@word" under the cursor. Picking a
 * suggestion runs the addMention extension, which rebuilds the text with the new and earlier
 * mention spans and hands it back through a Loaded state for the field to redisplay. Sending
 * flattens mention spans with toPlainText and moves the state to Sending, then to Finished or
 * Error. Closing a non-empty draft takes two requests, and the first raises a discard dialog.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.content.feeds.CreatePostManager
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.cohort.utils.MentionTagHandler
import uk.co.elvorix.ui.cohort.utils.RoundedBackgroundSpan
import uk.co.elvorix.utils.removeAccents

/**
 * groupId comes from the assisted factory for each screen and is passed unchanged to createPost;
 * the other dependencies are injected.
 */
class PostComposerViewModel @AssistedInject constructor(
    private val createPostManager: CreatePostManager,
    private val mentionTagHandler: MentionTagHandler,
    private val feedMediaPreviewManager: FeedMediaPreviewManager,
    userStorage: UserStorage,
    membersStorage: MembersStorage,
    @Assisted private val groupId: String?,
) : ViewModel() {

    /**
     * Matches an http or https URL anywhere in the text, case-insensitively: a host of up to 256
     * allowed characters, a dot, an ending of 1 to 6 characters, then any path or query
     * characters.
     */
    val linkRegex =
        "(https?://(?:www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b[-a-zA-Z0-9()@:%_+.~#?&/=]*)".toRegex(
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.MULTILINE, RegexOption.IGNORE_CASE)
        )
    /**
     * Uses the same pattern but needs a whitespace character after the URL, so it matches only a
     * link the user has already typed past.
     */
    val linkWithSpaceRegex =
        "(https?://(?:www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b[-a-zA-Z0-9()@:%_+.~#?&/=]*)\\s".toRegex(
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.MULTILINE, RegexOption.IGNORE_CASE)
        )
    /**
     * Switches to the member row of the signed-in user whenever the user changes. A missing user
     * or id maps to null, which filterNotNull drops, so nothing is emitted until a member is
     * found.
     */
    val currentUserMembers = userStorage.observeUser().flatMapLatest {
        it?.id?.let { id -> membersStorage.observeMemberById(id) } ?: flowOf(null)
    }.filterNotNull()
    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState = _uiState.asStateFlow()

    val postText = MutableStateFlow<CharSequence?>(null)
    val mediaUri = MutableStateFlow<Uri?>(null)
    val previewUrl = MutableStateFlow<String?>(null)
    val cursorPosition = MutableStateFlow<Int?>(null)
    val mediaUriFlow = mediaUri.asStateFlow()
    val previewUrlFlow = previewUrl.asStateFlow()

    /**
     * Each preview URL change builds a throwaway PostItem with id "draft", so the preview manager
     * can load the link as if it were a post. A null or blank URL yields null.
     */
    val feedMediaPreview = previewUrl.map { previewUrlFlow ->
        val returnValue = if (previewUrlFlow.isNullOrBlank()) {
            null
        } else {
            val previewItem = PostItem(
                id = "draft",
                link = previewUrlFlow,
            )
            feedMediaPreviewManager.getPreview(previewItem, false)
        }
        returnValue
    }

    val createPostState = createPostManager.uploadState
    /**
     * Recomputes suggestions whenever either the text or the cursor changes; text without any '@'
     * gives an empty list.
     */
    val mentions = combine(postText, cursorPosition) { text, position ->
        if (text?.contains('@') != true) {
            return@combine listOf()
        }
        // Member search uses SQL LIKE wildcards
        val memberQuery = if (text.endsWith('@')) {
            "%"
        } else {
            // A text ending in '@' matches every member through "%", wherever the cursor is.
            // Otherwise the "@word" covering the character before the cursor is searched as a
            // substring: "hi @Jo" with cursor 6 finds "@Jo" at 3..5 and queries "%Jo%". A cursor
            // outside any "@word" yields no suggestions.
            val match =
                text.findMentionAt(position) ?: return@combine listOf()
            // Accents are stripped from the typed term before matching.
            val term = match.value.replace("@", "").removeAccents()
            "%$term%"
        }
        membersStorage.searchMembers(memberQuery).map { Mention.fromMember(it) }
    }

    /**
     * Republishes the stored text with no cursor, so the view can refill its field with the
     * current draft.
     */
    fun emitLoadedState() {
        _uiState.value =
            UiState.Loaded(
                text = postText.value,
                cursorPosition = null,
            )
    }

    /**
     * A draft counts as non-empty if it has non-blank text, media or a non-blank preview URL. The
     * first close request on such a draft shows the dialog, a request while the dialog is showing
     * finishes, and an empty draft finishes at once.
     */
    fun onCloseRequested() {
        if (!postText.value.isNullOrBlank() || mediaUri.value != null || !previewUrl.value.isNullOrBlank()) {
            if (_uiState.value !is UiState.DiscardDialog) {
                _uiState.value = UiState.DiscardDialog
            } else {
                _uiState.value = UiState.Finished
            }
        } else {
            _uiState.value = UiState.Finished
        }
    }

    /**
     * Keeps a copy of the field's text, mention spans included, and the cursor after the edit.
     */
    fun updateBodyText(text: CharSequence?, cursorPosition: Int) {
        postText.value = text?.let { SpannableStringBuilder(it) }
        // Text and cursor both feed the mentions flow, so each call recomputes the suggestions.
        this.cursorPosition.value = cursorPosition
    }

    /**
     * Replaces the "@word" at the cursor by the picked member; the field is refilled from the
     * Loaded state.
     */
    fun addMention(mention: Mention) {
        // A null result, which means no '@' mention sits at the cursor, leaves the state
        // untouched.
        val result = postText.value.addMention(mentionTagHandler, cursorPosition.value, mention.id, mention.name) ?: return
        _uiState.value = UiState.Loaded(text = result.text, cursorPosition = result.cursorPosition)
    }

    /**
     * Values are read once after switching to Sending, so edits made during the upload are not
     * sent; mention spans in the text are flattened to their titles.
     */
    fun createPost() =
        viewModelScope.launch {
            _uiState.value = UiState.Sending
            val preview = previewUrl.value
            val media = mediaUri.value
            val text = postText.value?.let { SpannableString.valueOf(it) }.toPlainText()
            val result = createPostManager.createPost(groupId, text, preview, media)
            // Any result that is neither SuccessResult nor ErrorResult also ends the screen as
            // Finished.
            _uiState.value = when (result) {
                is SuccessResult -> UiState.Finished
                is ErrorResult -> UiState.Error(result)
                else -> UiState.Finished
            }
        }

    data class Mention(
        val id: String,
        val name: String,
    ) {
        companion object {
            /**
             * The name joins whichever of the first and last names are present with one space;
             * with both missing it is empty.
             */
            fun fromMember(member: MemberItem): Mention =
                Mention(
                    id = member.id,
                    name =
                        listOfNotNull(member.firstName, member.lastName)
                            .joinToString(separator = " "),
                )
        }
    }

    /**
     * Loaded hands text and a cursor back to the view, Finished tells it to close, and
     * DiscardDialog is the pending close confirmation that onCloseRequested checks.
     */
    sealed class UiState {
        object Idle : UiState()

        object Finished : UiState()

        object Sending : UiState()

        object DiscardDialog : UiState()

        data class Loaded(
            val text: CharSequence?,
            val cursorPosition: Int?,
        ) : UiState()

        data class Error(val result: ErrorResult) : UiState()
    }

    @AssistedFactory
    interface PostComposerViewModelFactory {
        fun create(groupId: String?): PostComposerViewModel
    }

    companion object {
        class AddMentionResult(
            val text: SpannedString?,
            val cursorPosition: Int?,
        )

        /**
         * The returned factory ignores the requested class and always builds the composer for the
         * given groupId.
         */
        fun providesFactory(
            factory: PostComposerViewModelFactory,
            groupId: String?,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = factory.create(groupId) as T
            }

        /**
         * Walks the text from one MentionClickSpan boundary to the next. Each stretch covered by
         * such a span is replaced by the span's title, and the rest is copied as is. For "Hi Jo!"
         * with a span on 3..5, the stretches are "Hi ", then the title, then "!". Null or blank
         * text gives "".
         */
        internal fun Spannable?.toPlainText(): String {
            if (this.isNullOrBlank()) return ""
            val spannedText = StringBuilder()
            var start = 0
            while (start < this.length) {
                val next =
                    this.nextSpanTransition(
                        start,
                        this.length,
                        MentionTagHandler.MentionClickSpan::class.java
                    )
                val spans =
                    this.getSpans(
                        start,
                        next,
                        MentionTagHandler.MentionClickSpan::class.java
                    )
                    .firstOrNull()
                if (spans != null) {
                    spannedText.append(spans.title)
                } else {
                    spannedText.append(this.subSequence(start, next).toString())
                }
                start = next
            }
            return spannedText.toString()
        }

        fun CharSequence?.findMentionAt(position: Int?): MatchResult? {
            if (this?.contains('@') != true) {
                return null
            }
            val regex = "@\\w+".toRegex()
            return regex.findAll(this).firstOrNull {
                (position ?: 0) - 1 in it.range
            }
        }

        fun CharSequence?.addMention(
            mentionTagHandler: MentionTagHandler,
            cursorPosition: Int?,
            userId: String,
            name: String,
        ): AddMentionResult? {
            val spannedText = this?.let { SpannableString.valueOf(it) }
            var nextStart = 0
            val spans = mutableListOf<Triple<Int, Int, List<Any?>>>()

            // Collect the existing mention spans so they can be re-applied to the new text
            do {
                // nextSpanTransition returns the text length when no later boundary exists, so
                // each pass moves forward and the loop stops at the end of the text. A null text
                // gives -1 and a single pass.
                val nextSpan =
                    spannedText?.let {
                        it.nextSpanTransition(
                            nextStart,
                            it.length,
                            MentionTagHandler.MentionClickSpan::class.java
                        )
                    } ?: -1
                val nextRounded =
                    spannedText?.let {
                        it.nextSpanTransition(
                            nextStart,
                            it.length,
                            RoundedBackgroundSpan::class.java
                        )
                    } ?: -1

                // A mention found in the current stretch is recorded with its start, the further
                // of the two span boundaries as its end, and the click span followed by any
                // rounded background. It is recorded only while the text still contains the span's
                // note.
                spannedText?.getSpans(
                    nextStart,
                    nextSpan,
                    MentionTagHandler.MentionClickSpan::class.java
                )?.firstOrNull()?.let<MentionTagHandler.MentionClickSpan, Unit> {
                    if (spannedText.toString().contains(it.note!!)) spans.add(
                        Triple(
                            nextStart,
                            maxOf(nextSpan, nextRounded),
                            listOfNotNull(
                                it,
                                spannedText?.getSpans(
                                    nextStart,
                                    nextSpan,
                                    RoundedBackgroundSpan::class.java
                                )
                                    ?.firstOrNull()
                            )
                        )
                    )
                }
                nextStart = maxOf(nextSpan, nextRounded)
            } while (nextStart < (this?.length ?: -1))

            val existingSpans = spans.toImmutableList()

            val htmlName = String.format("<span class=\"mention\" data-id=\"%s\">%s</span>", userId, name)
            var spanStart = 0
            var mentionEndIndex: Int? = cursorPosition

            // A lone '@' is handled first because "@\w+" needs at least one word character. With
            // "Hi @", cursor 4 and name "Jo Li", the '@' at 3 is dropped and the name appended,
            // giving "Hi Jo Li" with the span on 3..8 and the cursor at 8.
            val mentionText = if (this?.endsWith('@') == true && cursorPosition == this.length) {
                spanStart = this.lastIndexOf('@')
                StringBuilder(this).apply { deleteCharAt(spanStart) }
                    .append(name)
                    .toString().also { mentionEndIndex = it.length }
                    .let {
                        SpannableString.valueOf(it)
                    }
            } else {
                // replaceRange takes the inclusive match range: "Hi @Jo there" with cursor 6
                // becomes "Hi Jo Li there", with the span on 3..8.
                val mention = this?.findMentionAt(cursorPosition) ?: return null
                spanStart = mention.range.first
                mentionEndIndex = spanStart + name.length
                SpannableString.valueOf(this.replaceRange(mention.range, name).toString())
            }
            // mentionText is built from a plain String, so it carries no spans until they are set
            // here and below.
            mentionText.setSpan(
                RoundedBackgroundSpan(
                    backgroundColor = mentionTagHandler.backgroundColor,
                    textColor = mentionTagHandler.textColor
                ),
                spanStart,
                mentionEndIndex ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mentionText.setSpan(
                MentionTagHandler.MentionClickSpan(htmlName, name, userId),
                spanStart,
                mentionEndIndex ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Earlier mentions are re-applied at the offsets collected before the name was
            // inserted; those after it move by the change in the text's length.
            val shift = mentionText.length - (this?.length ?: 0)
            existingSpans
                .filter { it.third.isNotEmpty() }
                .forEach { span ->
                    val firstSpan = span.third.getOrNull(0) ?: return@forEach
                    // In the last example the shift is 14 - 12 = 2, so a mention recorded after
                    // position 3 lands two characters further right.
                    val offset = if (span.first > spanStart) shift else 0
                    mentionText.setSpan(
                        firstSpan,
                        span.first + offset,
                        span.second + offset,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The rounded background, when recorded, gets the same range as its click
                    // span.
                    span.third.getOrNull(1)?.let {
                        mentionText.setSpan(
                            it,
                            span.first + offset,
                            span.second + offset,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            // The cursor lands right after the inserted name.
            return AddMentionResult(
                text = SpannedString.valueOf(mentionText),
                cursorPosition = mentionEndIndex,
            )
        }
    }
}
