/*
 * Shows a 3-column grid of one app's wallpapers and opens the tapped one in UseWallpaperActivity.
 * The app name arrives in the arguments through newInstance. onViewCreated builds the adapter over
 * an empty list, then a lifecycle coroutine fills that same list and notifies the adapter. For the
 * main app it waits on MyApp's startup read; for any other app it reads Firestore every time the
 * view is created.
 */
package com.pribefen.anonymouswallpapers.ui.wallpaperlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.pribefen.anonymouswallpapers.MyApp
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.data.model.WallpaperChunk
import com.pribefen.anonymouswallpapers.databinding.FragmentWallpaperListBinding
import com.pribefen.anonymouswallpapers.ui.usewallpaper.UseWallpaperActivity
import com.pribefen.anonymouswallpapers.utils.getScreenSizePortrait
import com.pribefen.anonymouswallpapers.utils.toBigChunk
import com.pribefen.anonymouswallpapers.utils.toWallpaperList
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

/**
 * A 3-column grid of one app's wallpapers. The main app's come from MyApp, any other app's from
 * its wallpaper_chunks documents.
 */
class WallpaperListFragment : Fragment(R.layout.fragment_wallpaper_list) {

    private lateinit var binding: FragmentWallpaperListBinding

    companion object {
        /**
         * Key of the app name in the arguments; onViewCreated requires it, so the fragment must be
         * built through newInstance.
         */
        private const val BUNDLE_EXTRA_APP_NAME = "bundle extra app name"

        fun newInstance(appName: String): WallpaperListFragment {
            val fragment = WallpaperListFragment()
            val args = Bundle()
            args.putString(BUNDLE_EXTRA_APP_NAME, appName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWallpaperListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the arguments lack the name.
        val appName = requireArguments().getString(BUNDLE_EXTRA_APP_NAME)!!
        // Shared with the adapter by reference: the coroutine adds to it and only then notifies,
        // so no new list is handed over.
        val wallpapers = mutableListOf<Wallpaper>()

        val adapter = WallpaperListAdapter(
            onClick = { viewType, position ->
                if (viewType == 0) {
                    // A copy, since the carousel inserts ad pages into its list.
                    UseWallpaperActivity.wallpaperList = wallpapers.toMutableList()
                    // The grid position is passed as is, as the index into the copied list.
                    UseWallpaperActivity.startingPosition = position
                    startActivity(Intent(requireContext(), UseWallpaperActivity::class.java))
                }
            },
            wallpapers = wallpapers,
            screenSize = requireActivity().getScreenSizePortrait()
        )
        binding.fragmentWallpaperListRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.fragmentWallpaperListRecyclerView.adapter = adapter

        // Runs in the fragment's lifecycleScope, so the load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            val chunk = if (appName == "Anonymous Wallpapers") {
                // Polls every 10 ms until MyApp's read stores a chunk; while it stays null the
                // loop keeps polling until the lifecycle ends.
                while (MyApp.instance.wallpaperChunk == null) {
                    delay(10)
                }
                MyApp.instance.wallpaperChunk!!
            } else {
                // Every chunk of that app is merged; an empty result still yields a chunk with no
                // wallpapers, so the grid stays empty and the bar is hidden.
                FirebaseFirestore.getInstance().collection("wallpaper_chunks")
                    .whereEqualTo("app_name", appName).get().await()
                    .toObjects(WallpaperChunk::class.java).toBigChunk()
            }
            wallpapers.addAll(chunk.toWallpaperList())
            // On either path the bar is hidden only after the list has been filled.
            binding.wallpaperListLoadingBar.visibility = View.GONE
            // A full refresh, since the list jumps from empty to its whole content at once.
            adapter.notifyDataSetChanged()
        }
    }
}
