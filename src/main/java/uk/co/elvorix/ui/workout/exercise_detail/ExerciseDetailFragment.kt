package uk.co.elvorix.ui.workout.exercise_detail

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show
import uk.co.elvorix.utils.toUiFlow

class ExerciseDetailFragment : Fragment() {

    fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and resumes on return; collectLatest drops an
                // unfinished bind when a newer record list arrives.
                viewModel.trainingLogRecords.collectLatest { bindRecords() }
            }
        }
    }

    fun initDataObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.exerciseDetailItem.toUiFlow().collectLatest { item ->
                    withContext(Dispatchers.Main) {
                        bindExerciseDetailItem(item)
                    }
                }
            }
        }
    }

    private fun bindExerciseDetailItem(item: ExerciseDetailViewModel.ExerciseDetailItem) {
        val b = binding
        
        b.pb.hide()
        b.ivLock.show()

        setImage(item.photoUrl)

        val videoUrl = item.videoUrl
        if (!videoUrl.isNullOrBlank()) {
            // The exercise video is streamed as HLS
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(videoUrl))
                .setMimeType("application/x-mpegURL")
                .build()
            player.setMediaItem(mediaItem)
            player.prepare()
            b.btnPlayPause.setOnClickListener { player.play() }
            // If the player already reports playing, the button is left as it is rather than shown
            // over the running video.
            if (!player.isPlaying) {
                b.btnPlayPause.show()
            }
        } else {
            b.btnPlayPause.hide()
            // Clearing the listener stops a leftover tap from playing a previously bound video.
            b.btnPlayPause.setOnClickListener(null)
        }

        b.tvVideoLabel.text = item.videoClip
        b.tvTechnicalNotes.text = item.technicalNotes
        b.tvTechnicalNotes.setVisible(!(item.technicalNotes.isNullOrBlank()))

        // Nulls are dropped, equal bounds collapse and the order is fixed, so 12 and 8 give "8–12
        // " plus the reps hint, and 10 and 10 give "10 ". With both null the postfix still adds a
        // space before the hint.
        val repRange = listOfNotNull(item.lowerRange, item.upperRange).distinct().sorted()
            .joinToString(separator = "\u2013", postfix = " ") + getString(R.string.dialog_input_reps_hint)

        b.tvSets.text = getString(R.string.exercise_detail_sets, item.sets)
        b.tvReps.text = repRange
        b.tvRestTime.text = getString(R.string.exercise_detail_rest, item.rest)

        val steps = item.steps
        // The step list is replaced in full on every emission, so the whole adapter is refreshed.
        stepsAdapter.items.clear()
        stepsAdapter.items.addAll(steps)
        stepsAdapter.notifyDataSetChanged()
        b.rvSteps.setVisible(steps.isNotEmpty())

        setsAdapter.trackedExercise = item.trackedExercise
        setsAdapter.setCount = item.setCount
        setsAdapter.date = item.date
        setsAdapter.reps = item.repsOnly

        b.trackedHeading.tvWeightHeader.setVisible(!item.repsOnly)
        // Without a weight column the remaining header takes the extra width
        val headerParams = b.trackedHeading.tvRepsHeader.layoutParams as LinearLayout.LayoutParams
        // 160dp when only reps are logged, 72dp when it shares the row with weight.
        headerParams.width = b.root.dpToPx(if (item.repsOnly) 160 else 72)
        b.trackedHeading.tvRepsHeader.layoutParams = headerParams
        b.trackedHeading.tvWeightHeader.text =
            getString(R.string.log_weight_header, item.settings.weightUnit)
    }

    private fun setImage(photoUrl: String?) {
        val b = binding
        val requestManager = Glide.with(b.ivLock)
        if (!photoUrl.isNullOrBlank()) {
            requestManager.load(photoUrl)
                .transform(RoundedCorners(b.root.dpToPx(16)))
                .placeholder(R.drawable.placeholder_exercise_photo)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide still show the placeholder or error drawable
                    // itself.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(b.ivLock)
        } else {
            // With no photo the view gets a fixed 180dp height so the placeholder still takes up
            // space.
            val params = b.ivLock.layoutParams as FrameLayout.LayoutParams
            params.height = b.root.dpToPx(180)
            b.ivLock.layoutParams = params
            requestManager.load(R.drawable.placeholder_exercise_photo)
                .into(b.ivLock)
        }
    }

    private fun bindRecords() {
        val b = binding
        
        b.pb.hide()
    }
}
