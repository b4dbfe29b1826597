/*
 * Shows the wallpapers of one app. The app name arrives through the companion object, which must
 * be set before launch. The activity observes the shared connection LiveData and blocks the screen
 * with a dialog whenever it reports false. It then finds the app's entry in the app chunk held by
 * MyApp, which supplies the toolbar title and the header image. The list itself comes from a
 * WallpaperListFragment added to the container. An app bar offset listener switches the status bar
 * and navigation icon colours as the header collapses.
 */
package com.pribefen.anonymouswallpapers.ui.wallpaperlist

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.pribefen.anonymouswallpapers.MyApp
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.databinding.ActivityOtherWallpaperListBinding
import com.pribefen.anonymouswallpapers.utils.base64ToBitmap
import com.pribefen.anonymouswallpapers.utils.toAppItemList

class OtherWallpaperListActivity : AppCompatActivity() {
    private lateinit var binding : ActivityOtherWallpaperListBinding

    companion object{
        /**
         * Must be set before this activity starts, because onCreate finishes at once when it is
         * null; being in the companion object, it keeps its value after the activity ends.
         */
        var appName : String? = null // Transport for the app name variable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting up this activity's visual data
        binding = ActivityOtherWallpaperListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Finish if no app name was passed in
        if(appName == null) {
            finish()
            return
        }

        // The observer runs for each value while this activity is at least started; a false value
        // opens a dialog that cannot be cancelled by back or by tapping outside, so the user must
        // pick Retry or Exit.
        MyApp.instance.connectionLiveData.observe( this, Observer{
            connectionValue: Boolean ->
            if ( !(connectionValue) ) {
                // Show the dialog prompt when the connection is unavailable.
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("Network unavailable")
                    .setIcon(R.drawable.ic_network_error)
                    .setMessage("Please check your internet connection and try again.")
                    .setPositiveButton("Retry") {
                        // Setting the LiveData to its own current value sends it again to every
                        // active observer, so if the connection is still down the dialog opens
                        // once more.
                        dialog, which ->
                        MyApp.instance.connectionLiveData.value = MyApp.instance.connectionLiveData.value
                    }
                    .setNegativeButton("Exit") {
                        // finishAffinity closes this activity and every activity below it in the
                        // same task.
                        dialog, which ->
                        finishAffinity()
                    }
                    .show()
            }
        } )

        // Re-emits the current connection state, skipped while no value has been set yet.
        if ( MyApp.instance.connectionLiveData.value !== null ) {
            MyApp.instance.connectionLiveData.value = MyApp.instance.connectionLiveData.value
        }

        // Looks up the app this list belongs to, used for the toolbar title and image.
        val app_item_list = MyApp.instance.appItemChunk!!.toAppItemList()
        // Relies on the name's index in app_name matching the same app's position in the converted
        // list; the name must be present, since indexOf gives -1 otherwise.
        val appAsset = app_item_list[MyApp.instance.appItemChunk!!.app_name.indexOf(appName)]

        // Toolbar functionality like backbutton
        binding.wallpapersListActivityToolbar.title = appName!!
        setSupportActionBar(binding.wallpapersListActivityToolbar)
        binding.wallpapersListActivityToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Launches the wallpaper list fragment
        val fragment = WallpaperListFragment.newInstance(appName!!)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.wallpapers_list_activity_fragment_container, fragment)
            commit()
        }

        // Loads the app image with its blurred placeholder.
        Glide.with(binding.wallpapersListActivityCollapsingImage)
            .load(appAsset.url_image)
            .placeholder(BitmapDrawable(resources, appAsset.blur_base64.base64ToBitmap()))
            .transition(DrawableTransitionOptions.withCrossFade())
            .priority(Priority.IMMEDIATE)
            .into(binding.wallpapersListActivityCollapsingImage)

        // AppBar code for collapsing behavior
        binding.wallpapersListActivityAppBar.addOnOffsetChangedListener( AppBarLayout.OnOffsetChangedListener { appBarLayout, vertical_offset ->
            val collapsingToolbarHeight = binding.wallpapersListActivityCollapsingToolbarLayout.height + vertical_offset
            // vertical_offset is 0 when the app bar is fully expanded and grows more negative as
            // it collapses, so the sum is the collapsing layout's visible height; the threshold is
            // twice its minimum height.
            val threshold = 2 * ViewCompat.getMinimumHeight(binding.wallpapersListActivityCollapsingToolbarLayout)

            // With a layout height of 600 px and a minimum of 150 px the threshold is 300: an
            // offset of -350 leaves 250, giving dark status icons and a black navigation icon,
            // while -100 leaves 500 and keeps them white.
            when {
                (collapsingToolbarHeight < threshold) -> {
                    window.decorView.apply {
                        // Assigning this flag replaces all other system UI flags rather than
                        // adding to them.
                        systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    binding.wallpapersListActivityToolbar.navigationIcon?.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
                }
                else -> {
                    window.decorView.apply {
                        // Zero clears every flag, so the status bar icons turn light again over
                        // the expanded image.
                        systemUiVisibility = 0
                    }
                    binding.wallpapersListActivityToolbar.navigationIcon?.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                }
            }

            // A second, lower cutoff: with a 150 px minimum it is 195, so the bar turns white only
            // near full collapse, after the dark icons have already switched on at 300.
            if ((binding.wallpapersListActivityCollapsingToolbarLayout.height + vertical_offset < 1.3 * ViewCompat.getMinimumHeight(binding.wallpapersListActivityCollapsingToolbarLayout).toDouble())) {
                window.statusBarColor = Color.WHITE
            } else {
                window.statusBarColor = Color.TRANSPARENT
            }
        } )
    }
}
