package uk.co.elvorix.ui.cohort.list

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import java.util.LinkedList
import kotlinx.coroutines.channels.Channel

@UnstableApi
class PlayersPool(val context: Context, private val maxPlayers: Int) {

    /**
     * One player is built when the pool is constructed.
     */
    private val available = arrayListOf<Player>(
        ExoPlayer.Builder(context)
            .setMaxSeekToPreviousPositionMs(1)
            .build()
    )
    private val inUse = arrayListOf<Player>()
    /** Requests waiting for a player, oldest first. */
    val pendingChannels = LinkedList<Channel<Player>>()

    /**
     * Sends a player to [channel]: a free one, or a new one while fewer than maxPlayers exist.
     * Otherwise the request waits for the next release.
     */
    @Synchronized
    fun acquire(channel: Channel<Player>) {
        val player = available.removeFirstOrNull()
            ?: if (available.size + inUse.size < maxPlayers) {
                ExoPlayer.Builder(context).setMaxSeekToPreviousPositionMs(1).build()
            } else {
                null
            }
        if (player != null) {
            inUse.add(player)
            channel.trySend(player)
        } else {
            pendingChannels.add(channel)
        }
    }

    /**
     * Drops all waiting requests and returns all in-use players to the
     * available pool.
     */
    @Synchronized
    fun reset() {
        pendingChannels.clear()
        available.addAll(inUse)
        inUse.clear()
    }

    @Synchronized
    fun release(player: Player) {

        // The oldest waiter gets the player, which stays in inUse. trySend never returns null, so
        // the block runs only when no one is waiting.
        pendingChannels.poll()?.trySend(player) ?: {

            inUse.remove(player)
            available.add(player)

        }.invoke()
    }


}
