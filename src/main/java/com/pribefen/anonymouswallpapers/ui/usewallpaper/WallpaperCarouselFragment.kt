/*
 * Shows the wallpapers from UseWallpaperActivity.wallpaperList in a ViewPager2 carousel where
 * neighbouring pages peek in at the sides and shrink as they leave the centre. onAttach takes the
 * host activity as the OnPageChangedListener, onViewCreated stops unless both that list and the
 * listener exist, and then setupViews is deferred until the pager has been measured. setupViews
 * derives side padding from the pager height, installs the adapter, reports each selected page to
 * the listener and jumps without animation to UseWallpaperActivity.startingPosition.
 */
package com.pribefen.anonymouswallpapers.ui.usewallpaper

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.databinding.FragmentWallpaperCarouselBinding
import com.pribefen.anonymouswallpapers.utils.dpToPx
import com.pribefen.anonymouswallpapers.utils.getScreenSizePortrait

import kotlin.math.abs
import kotlin.math.roundToInt

class WallpaperCarouselFragment : Fragment(R.layout.fragment_wallpaper_carousel) {

    private lateinit var wallpapers: List<Wallpaper>
    lateinit var adapter: WallpaperCarouselAdapter
    lateinit var viewPager: ViewPager2
    private lateinit var binding: FragmentWallpaperCarouselBinding
    /**
     * This stays uninitialized when the activity does not implement the interface, which
     * onViewCreated checks before anything uses it.
     */
    private lateinit var listener: OnPageChangedListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWallpaperCarouselBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this.requireActivity() is OnPageChangedListener) {
            listener = this.requireActivity() as OnPageChangedListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here leaves the pager empty and leaves adapter and viewPager uninitialized.
        if (UseWallpaperActivity.wallpaperList == null || !this::listener.isInitialized) {
            return
        }

        wallpapers = UseWallpaperActivity.wallpaperList!!

        // Prevents setupViews() from running before all views are ready to 
        // preserve correct width and height calculations.
        binding.wallpaperCarouselPager.post { setupViews() }
    }

    private fun setupViews() {
        val size: Point = this.requireActivity().getScreenSizePortrait()
        val screenWidth = size.x
        val screenHeight = size.y

        // The item width keeps the screen's proportions inside the pager height. For example, with
        // a 1080x2400 screen (ratio 0.45), a 1200px pager, 4dp = 11px and 12dp = 33px, the width
        // is (1200 - 11) * 0.45 ≈ 535 and lr_padding is (1080 - 33 - 535) / 2 = 256.
        val carouselRecyclerViewHeight = binding.wallpaperCarouselPager.measuredHeight.toFloat()
        val imagePadding: Int = 4.dpToPx(requireContext())
        val screenDividerWidth: Int = 12.dpToPx(requireContext())
        val currentScreenAspectRatio = screenWidth.toFloat() / screenHeight
        val adjustedCarouselItemWidth: Float =
            (((carouselRecyclerViewHeight - imagePadding) * currentScreenAspectRatio))
        val lr_padding =
            ((screenWidth - screenDividerWidth - adjustedCarouselItemWidth) / 2).roundToInt()
        // Child 0 is ViewPager2's inner RecyclerView; padding it, with clipToPadding and
        // clipChildren turned off below, lets neighbouring pages show in the padded margins.
        binding.wallpaperCarouselPager.getChildAt(0)
            .setPadding(lr_padding, 0, lr_padding, 0)

        // Both arguments are ignored, so taps on a wallpaper page do nothing here.
        adapter = WallpaperCarouselAdapter(wallpapers) { _, _ -> }
        viewPager = binding.wallpaperCarouselPager
        binding.wallpaperCarouselPager.adapter = adapter
        binding.wallpaperCarouselPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // The callback is registered before setCurrentItem below, so jumping to a
                // different starting page is reported as well.
                listener.onPageChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        binding.wallpaperCarouselPager.setCurrentItem(UseWallpaperActivity.startingPosition, false)

        // Five pages on each side stay attached, so their images and ads are bound before they
        // scroll into view.
        binding.wallpaperCarouselPager.offscreenPageLimit = 5
        binding.wallpaperCarouselPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        (binding.wallpaperCarouselPager.getChildAt(0) as ViewGroup).clipChildren = false
        (binding.wallpaperCarouselPager.getChildAt(0) as ViewGroup).clipToPadding = false


        val compositePageTransformer = CompositePageTransformer()
        // pos is 0 at the centre and ±1 one page away, so the scale is 0.99 at the centre, 0.92 at
        // ±0.5 and 0.85 at ±1, and it keeps falling beyond that, down to 0.71 at ±2.
        compositePageTransformer.addTransformer { child: View, pos: Float ->
            val scaleSize = 0.85f + (1 - abs(pos)) * 0.14f
            child.scaleY = scaleSize
            child.scaleX = scaleSize
        }
        binding.wallpaperCarouselPager.setPageTransformer(compositePageTransformer)
    }

    /**
     * The host activity must implement this for the carousel to set up at all.
     */
    interface OnPageChangedListener {
        fun onPageChanged(position: Int)
    }
}
