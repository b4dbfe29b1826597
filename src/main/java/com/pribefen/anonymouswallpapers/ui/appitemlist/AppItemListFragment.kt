/*
 * Shows wallpaper categories as full-width rows and opens a wallpaper list when one is tapped.
 * Once the view exists, a coroutine polls the app-wide item chunk until it is loaded. It then
 * fills the view model's list with a "More Categories" header and the subcategories named by the
 * "Anonymous Wallpapers" entry. After those come an "Other Wallpapers" header and that entry's
 * other categories, and the adapter is refreshed.
 */
package com.pribefen.anonymouswallpapers.ui.appitemlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribefen.anonymouswallpapers.MyApp
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.AppItem
import com.pribefen.anonymouswallpapers.databinding.FragmentAppItemListBinding
import com.pribefen.anonymouswallpapers.ui.wallpaperlist.OtherWallpaperListActivity
import com.pribefen.anonymouswallpapers.utils.toAppItemList
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AppItemListFragment: Fragment(R.layout.fragment_app_item_list) {

    lateinit var binding: FragmentAppItemListBinding

    private val viewModel: AppItemListViewModel by viewModels()

    companion object {

        fun newInstance() = AppItemListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_app_item_list_recycler_view)

        val adapter = AppItemListAdapter(
            onClick = { viewType, position ->
                when(viewType) {
                    // Only item rows (view type 0) open the wallpaper list
                    0 -> {
                        // The target activity reads the app name from this shared companion field,
                        // so it must be set before the activity starts.
                        OtherWallpaperListActivity.appName = viewModel.appItems[position].app_name
                        startActivity(Intent(requireContext(), OtherWallpaperListActivity::class.java))
                    }
                }
            },
            appItems = viewModel.appItems
        )

        recyclerView.adapter = adapter

        // With 12 spans and every item spanning all 12, each row fills the width and the grid acts
        // as one column.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 12, GridLayoutManager.VERTICAL, false)

        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 12
            }
        }

        recyclerView.setHasFixedSize(true)

        // With no animator, the full refresh at the end of loading redraws rows without change
        // animations.
        recyclerView.itemAnimator = null

        // Starts once the lifecycle reaches CREATED; delay suspends rather than blocks, so polling
        // every 10 ms leaves the main thread free.
        lifecycleScope.launchWhenCreated {
            // Wait until the app item data has been loaded
            while (MyApp.instance.appItemChunk == null) {
                delay(10)
            }

            withContext(Dispatchers.Main) {
                // The list lives in the view model, so on a recreated view it is already filled
                // and is not built a second time; only the loading bar is hidden.
                if (viewModel.appItems.isNotEmpty()) {
                    binding.appItemListLoadingBar.visibility = View.GONE
                    return@withContext
                }

                val appItems = MyApp.instance.appItemChunk!!.toAppItemList()
                // The position of "Anonymous Wallpapers" in the chunk's app_name list also indexes
                // the converted list, so this relies on toAppItemList keeping the chunk's order.
                val mainAppItem = appItems[
                        MyApp.instance.appItemChunk!!.app_name.indexOf(
                            "Anonymous Wallpapers"
                        )
                ]

                val top = "More Categories"
                viewModel.appItems.add(
                    AppItem(
                        top,
                        1,
                    )
                )

                val subCategories: List<String> = mainAppItem.subcategories_uid

                // Each uid maps to its first position in the chunk's uid list, and uids with no
                // match are skipped. For example, uids ["a","x"] against chunk uids ["x","a"] add
                // items 1 then 0, keeping the main entry's order.
                for (uid in subCategories) {
                    if (
                        MyApp.instance.appItemChunk!!.uid.indexOf(uid) != -1
                    ) {
                        viewModel.appItems.add(
                            appItems[
                                    MyApp.instance.appItemChunk!!.uid.indexOf(
                                        uid
                                    )
                            ]
                        )
                    }
                }

                val other = "Other Wallpapers"
                viewModel.appItems.add(
                    AppItem(
                        other,
                        1,
                    )
                )

                val otherCategories = mainAppItem.other_categories_uid

                for (uid in otherCategories) {
                    if (
                        MyApp.instance.appItemChunk!!.uid.indexOf(uid) != -1
                    ) {
                        viewModel.appItems.add(
                            appItems[
                                    MyApp.instance.appItemChunk!!.uid.indexOf(
                                        uid
                                    )
                            ]
                        )
                    }
                }

                binding.appItemListLoadingBar.visibility = View.GONE

                for (item in viewModel.appItems) {
                    // Warms Glide's cache at low priority for every entry, headers included,
                    // before rows are bound.
                    Glide.with(requireContext()).load(item.url_image).priority(Priority.LOW).preload()
                }

                // One full refresh is enough because the adapter was built with
                // viewModel.appItems.
                adapter.notifyDataSetChanged()

            }
        }
    }
}
