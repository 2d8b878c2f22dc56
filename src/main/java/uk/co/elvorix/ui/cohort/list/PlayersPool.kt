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
    private val waiters = LinkedList<Channel<Player>>()

    /**
     * Drops all waiting requests and returns all in-use players to the
     * available pool.
     */
    @Synchronized
    fun reset() {
        waiters.clear()
        available.addAll(inUse)
        inUse.clear()
    }

    @Synchronized
    fun release(player: Player) {

        // The oldest waiter gets the player, which stays in inUse. trySend never returns null, so
        // the block runs only when no one is waiting.
        waiters.poll()?.trySend(player) ?: {

            inUse.remove(player)
            available.add(player)

        }.invoke()
    }


}
