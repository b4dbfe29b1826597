/*
 * Drives the real activities under Robolectric against the sample documents to check browsing: the
 * For You grid, the Other tab's category list, a category's own grid, and opening a wallpaper.
 * Each test first clears the backend and the ad counters, which outlive a test's MyApp. It then
 * loads documents, launches through the manifest's launcher, and reads views or
 * UseWallpaperActivity's static fields. No image server is started here, so the checks rest on
 * document fields and layout, not on downloaded images.
 */
package com.pribefen.anonymouswallpapers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pribefen.anonymouswallpapers.ui.MainActivity
import com.pribefen.anonymouswallpapers.ui.usewallpaper.UseWallpaperActivity
import com.pribefen.anonymouswallpapers.ui.wallpaperlist.OtherWallpaperListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BrowseTest {
    private val base = "http://127.0.0.1:1"

    @Before
    fun setUp() {
        resetApp()
    }

    /**
     * Scrolls the row into view and lets layout run for 100 ms, because
     * findViewHolderForAdapterPosition returns null for rows that are not laid out. It then taps
     * the row and starts the activity that the tap launched.
     */
    private fun openApp(main: MainActivity, row: Int): OtherWallpaperListActivity {
        val list = main.findViewById<RecyclerView>(R.id.fragment_app_item_list_recycler_view)
        list.scrollToPosition(row)
        idle(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.app_item_clickable_ripple).performClick()
        return startedBy<OtherWallpaperListActivity>(main).get()
    }

    @Test
    fun forYouShowsTheMainAppsWallpapersAndOpensTheTappedOne() {
        Backend.loadSampleData(base)
        val main = launchMain().get()
        val grid = main.findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view)
        // The sample data's main app must hold 4 wallpapers, laid out 3 per row.
        assertEquals(4, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // Only the first row gets the 4 dp top margin (1 dp is 1 px here).
        assertEquals(listOf(4, 4, 4, 2), (0..3).map {
            (grid.findViewHolderForAdapterPosition(it)!!.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        })

        // Tapping position 1 must give UseWallpaperActivity a list and a starting index that point
        // at the same wallpaper, read through its static fields.
        val use = openWallpaper(main, 1).get()
        assertEquals("aw2", UseWallpaperActivity.wallpaperList!![UseWallpaperActivity.startingPosition].uid)
        val dimensions = use.findViewById<TextView>(R.id.image_dimensions_text)
        val size = use.findViewById<TextView>(R.id.image_file_size_text)
        // The labels use an upper-case X and bytesToLabel's rounded-down units.
        assertEquals("1080X1920" to "1 MB", dimensions.text to size.text)

        // Paging the carousel must switch both labels to that page's wallpaper; idle runs the work
        // the page change posts.
        use.findViewById<ViewPager2>(R.id.wallpaper_carousel_pager).currentItem = 2
        idle()
        assertEquals("1440X2560" to "3 MB", dimensions.text to size.text)
    }

    @Test
    fun otherListsSubcategoriesThenOtherCategoriesAndOpensTheirWallpapers() {
        val data = Backend.sampleData(base)
        // A subcategory uid that the chunk lacks is skipped; the listed order is kept.
        (data.getValue("app_item_chunks")[0]["subcategories_uid"] as MutableList<Any?>)[0] = "dogs,ghost,cats"
        // Loads the edited documents, so the Other tab reads "dogs,ghost,cats" as the main app
        // item's subcategory list.
        Backend.load(data)
        val main = launchMain().get()

        // Rows are the More Categories label, each subcategory found with its count, the Other
        // Wallpapers label, then the other categories.
        assertEquals(
            listOf("More Categories", "Dogs - 3 wallpapers", "Cats - 2 wallpapers", "Other Wallpapers", "Space Wallpapers - 2 wallpapers"),
            rowTexts(main.findViewById(R.id.fragment_app_item_list_recycler_view))
        )

        // Row 1 is Dogs, the first row after the label.
        val dogs = openApp(main, 1)
        assertEquals("Dogs", dogs.findViewById<Toolbar>(R.id.wallpapers_list_activity_toolbar).title)
        // idle lets the category grid's Firestore read finish before the grid is counted.
        idle()
        assertEquals(3, dogs.findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aRecreatedOtherTabShowsTheKeptListWithoutTheLoadingBar() {
        Backend.loadSampleData(base)
        // recreate destroys and rebuilds the activity as a configuration change does; the Other
        // tab must still show all 5 rows with its bar hidden.
        val again = launchMain().recreate().get()
        idle()

        assertEquals(5, again.findViewById<RecyclerView>(R.id.fragment_app_item_list_recycler_view).adapter!!.itemCount)
        assertEquals(View.GONE, again.findViewById<View>(R.id.app_item_list_loading_bar).visibility)
    }

    @Test
    fun anAppWithoutWallpapersShowsAnEmptyGrid() {
        val data = Backend.sampleData(base)
        // Drops every Space Wallpapers chunk but keeps its app item, so row 4 opens an app with no
        // wallpaper documents.
        Backend.load(data + ("wallpaper_chunks" to data.getValue("wallpaper_chunks").filter { it["app_name"] != "Space Wallpapers" }))
        val space = openApp(launchMain().get(), 4)
        idle()

        // The grid stays empty, yet the loading bar still goes away.
        assertEquals(0, space.findViewById<RecyclerView>(R.id.fragment_wallpaper_list_recycler_view).adapter!!.itemCount)
        assertEquals(View.GONE, space.findViewById<View>(R.id.wallpaper_list_loading_bar).visibility)
    }
}
