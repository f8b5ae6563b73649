package app.alert

import android.media.MediaPlayer
import app.log2.AppLogger

class MediaPlayerErrorListener(val controller : MediaPlayerController) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        AppLogger.logError("MediaPlayerController", "Error occurred while playing audio.");
        mp.stop()
        mp.release()
        // Cleared so setDefaultDataSource and setVolume skip the released player until
        // initMediaPlayer creates a new one.
        controller.mediaPlayer = null
        controller.callback?.let {
            val player = it.player
            player.stop()
            player.release()
        }
        // Returning true stops MediaPlayer from also calling the completion listener after this
        // error.
        return true // true if the error has been handled
        // false if onCompletion will be called
    }
}
