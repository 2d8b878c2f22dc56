package uk.co.elvorix

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import javax.inject.Singleton
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.PlayersPool
import uk.co.elvorix.ui.cohort.utils.MentionTagHandler

/**
 * Installed in the singleton component: the app's Gson, Markwon and the small helpers that
 * callers inject.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * Gson with the app's date adapters. The serializer and deserializer number their types
     * differently (see DateTimeSerializer and DateTimeDeserializer).
     */
    @Provides
    @Singleton
    fun providesGson(): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, DateTimeSerializer(0))
        .registerTypeAdapter(LocalDateTime::class.java, DateTimeSerializer(1))
        .registerTypeAdapter(ZonedDateTime::class.java, DateTimeSerializer(2))
        .registerTypeAdapter(LocalDateTime::class.java, DateTimeDeserializer(0))
        .registerTypeAdapter(LocalDate::class.java, DateTimeDeserializer(1))
        .registerTypeAdapter(ZonedDateTime::class.java, DateTimeDeserializer(2))
        .create()

    /** Styles the `<span class="mention">` tags of posts and comments. */
    @Provides
    @Singleton
    fun providesMentionTagHandler(@ApplicationContext context: Context): MentionTagHandler =
        MentionTagHandler(
            ContextCompat.getColor(context, R.color.rnt_blue_500),
            ContextCompat.getColor(context, R.color.rnt_blue_100),
        )

    @Provides
    @Singleton
    fun providesMarkwon(
        @ApplicationContext context: Context,
        mentionTagHandler: MentionTagHandler,
    ): Markwon = Markwon.builder(context)
        .usePlugin(HtmlPlugin.create { plugin -> plugin.addHandler(mentionTagHandler) })
        .build()

    /** A new pool for each ViewModel that plays feed videos. */
    @Provides
    fun providesPlayersPool(@ApplicationContext context: Context): PlayersPool =
        PlayersPool(context, MAX_PLAYERS)

    companion object {
        const val MAX_PLAYERS: Int = 3
    }
}
