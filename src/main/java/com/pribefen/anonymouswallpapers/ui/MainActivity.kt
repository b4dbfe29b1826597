/*
 * Runs the app's main screen. A splash screen stays up until the app-wide ads settings and both
 * data chunks in MyApp are filled. A collapsing header's image, toolbar icon and status bar follow
 * the scroll, and a two-tab pager hosts the wallpaper and app lists. onCreate starts coroutines
 * that poll MyApp every 100 ms, then load the header image and the first interstitial ad.
 * Interstitials are shown from onStart, gated by the interval counter and back-press flag in
 * AppAdsSettings, and every dismissed, clicked or failed ad triggers another load. The terms
 * dialog and the ad consent flow are started on each creation, with terms acceptance kept in
 * private shared preferences.
 */
package com.pribefen.anonymouswallpapers.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.pribefen.anonymouswallpapers.MyApp
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.databinding.ActivityMainBinding
import com.pribefen.anonymouswallpapers.ui.appitemlist.AppItemListFragment
import com.pribefen.anonymouswallpapers.ui.wallpaperlist.WallpaperListFragment
import com.pribefen.anonymouswallpapers.utils.AppAdsSettings
import com.pribefen.anonymouswallpapers.utils.base64ToBitmap
import com.pribefen.anonymouswallpapers.utils.logConsentTCFStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the agreement dialog's listener, so an agreement reaches acceptTerms through
 * onDialogAgree.
 */
class MainActivity : AppCompatActivity(), UserAgreementDialog.UserAgreementDialogListener {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: ActivityMainBinding

    /**
     * Holds the most recently loaded interstitial; null until the first load succeeds, and
     * replaced by each later one.
     */
    private var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The condition is polled by the splash screen, so it hides once adsSettings, appItemChunk
        // and wallpaperChunk are all non-null, with no callback needed when they arrive.
        installSplashScreen().apply {
            setKeepOnScreenCondition {
                MyApp.instance.adsSettings == null ||
                        MyApp.instance.appItemChunk == null ||
                        MyApp.instance.wallpaperChunk == null
            }
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Checked on every creation; once the user agrees, the stored flag keeps the dialog from
        // showing again.
        if (!isTermsAccepted()) {
            UserAgreementDialog.newInstance().show(supportFragmentManager, "User Agreement Dialog")
        }

        consentDialogIfNeeded()

        // Each false value opens a dialog that cannot be cancelled. Retry reassigns the current
        // value so observers run again, and the dialog reappears if the network is still down.
        // Exit closes every activity in the task.
        MyApp.instance.connectionLiveData.observe(this) { isNetworkAvailable ->
            if (!isNetworkAvailable) {
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("Network unavailable")
                    .setIcon(R.drawable.ic_network_error)
                    .setMessage("Please check your internet connection and try again.")
                    .setPositiveButton("Retry") { _, _ ->
                        MyApp.instance.connectionLiveData.value = MyApp.instance.connectionLiveData.value
                    }
                    .setNegativeButton("Exit") { _, _ -> finishAffinity() }
                    .show()
            }
        }
        // If a connectivity value is already known, it is reassigned so all observers receive it
        // again.
        MyApp.instance.connectionLiveData.value?.let {
            MyApp.instance.connectionLiveData.value = MyApp.instance.connectionLiveData.value
        }

        // Waits in 100 ms steps for the ads settings, then loads the first interstitial only if
        // the settings enable interstitials; the loop ends with the lifecycle scope if the
        // activity is destroyed first.
        lifecycleScope.launchWhenCreated {
            while (MyApp.instance.adsSettings == null) {
                delay(100)
            }
            if (MyApp.instance.adsSettings!!.show_interstitial_ads) {
                loadInterstitialAd()
            }
        }

        lifecycleScope.launchWhenCreated {
            while (MyApp.instance.appItemChunk == null) {
                delay(100)
            }
            val appItemChunk = MyApp.instance.appItemChunk!!
            // The header uses the entry named "Anonymous Wallpapers"; app_name, url_image and
            // blur_base64 are read as parallel lists that share this index.
            val index = appItemChunk.app_name.indexOf("Anonymous Wallpapers")
            val url = appItemChunk.url_image[index]
            val blurString = appItemChunk.blur_base64[index]

            // The decoded blur image is shown as a placeholder until the image at url replaces it
            // with a crossfade; IMMEDIATE priority puts this request ahead of other Glide loads.
            val request = Glide.with(binding.mainActivityCollapsingImage)
                .load(url)
                .placeholder(BitmapDrawable(resources, blurString.base64ToBitmap()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .priority(Priority.IMMEDIATE)
            request.into(binding.mainActivityCollapsingImage)

        }
        lifecycleScope.launchWhenCreated {
            // The first warning comes after 5 s without the app item chunk, then one every 5 s
            // until it arrives.
            delay(5000)
            while (MyApp.instance.appItemChunk == null) {
                Toast.makeText(this@MainActivity, "Can't reach the servers.", Toast.LENGTH_SHORT).show()
                delay(5000)
            }
        }

        //setup the toolbar icon and status bar colors while collapsing
        binding.mainActivityAppBar.addOnOffsetChangedListener { _, verticalOffset ->
            val collapsingToolbarHeight =
                (binding.mainActivityCollapsingToolbarLayout.height + verticalOffset).toDouble()

            // Dark icon and status bar text once the toolbar is nearly collapsed
            if (collapsingToolbarHeight < 2 * ViewCompat.getMinimumHeight(binding.mainActivityCollapsingToolbarLayout)) {
                // Only the first menu item's icon is tinted; hasVisibleItems guards getItem(0)
                // while the menu is still empty, before onCreateOptionsMenu has inflated it.
                if (binding.mainActivityToolbar.menu.hasVisibleItems()) {
                    binding.mainActivityToolbar.menu.getItem(0).icon?.setColorFilter(
                        resources.getColor(R.color.black),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                // The light status bar flag makes the status bar icons dark, so they stay readable
                // on the white bar set below.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                if (binding.mainActivityToolbar.menu.hasVisibleItems()) {
                    binding.mainActivityToolbar.menu.getItem(0).icon?.setColorFilter(
                        resources.getColor(R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                // Zero clears every system UI flag, restoring light status bar icons over the
                // expanded image.
                window.decorView.systemUiVisibility = 0
            }

            // White status bar when the toolbar is almost fully collapsed
            // A lower threshold than the icon switch. For example, with a 100 px minimum height,
            // the icons turn dark below 200 px and the bar turns white below 130 px.
            if (collapsingToolbarHeight < 1.3 * ViewCompat.getMinimumHeight(binding.mainActivityCollapsingToolbarLayout)) {
                window.statusBarColor = Color.WHITE
            } else {
                window.statusBarColor = Color.TRANSPARENT
            }
        }

        //Set up the toolbar
        binding.mainActivityToolbar.title = "Anonymous Wallpapers"
        setSupportActionBar(binding.mainActivityToolbar)

        //Setup the viewPager
        binding.mainActivityViewpager.isUserInputEnabled = true
        // Allows more offscreen pages than there are tabs, so both fragments stay alive while the
        // user switches tabs.
        binding.mainActivityViewpager.offscreenPageLimit = 3
        // List order sets the tab labels below: position 0 is the wallpaper list and position 1 is
        // the app list.
        val fragmentList = arrayListOf<Fragment>(
            WallpaperListFragment.newInstance("Anonymous Wallpapers"),
            AppItemListFragment.newInstance()
        )
        // TabsAdapter is given the fragment list together with the activity's fragment manager and
        // lifecycle.
        val adapter = TabsAdapter(fragmentList, supportFragmentManager, lifecycle)
        binding.mainActivityViewpager.adapter = adapter

        TabLayoutMediator(binding.mainActivityTabLayout, binding.mainActivityViewpager) { tab, position ->

            binding.mainActivityViewpager.setCurrentItem(tab.position, true)

            // Every position other than 0 is labelled "Other".
            tab.text = if (position == 0) "For You" else "Other"
        }.attach()

    }

    override fun onStart() {
        super.onStart()
        if (MyApp.instance.adsSettings != null) {
            if (MyApp.instance.adsSettings!!.show_interstitial_ads) {
                // An ad is shown only when interstitials are enabled, the counter has reached the
                // interval and a back press set the flag. For example, with an interval of 60 and
                // a counter of 75 after a back press, the ad shows and the counter returns to 0.
                if (AppAdsSettings.interstitialTimer >= MyApp.instance.adsSettings!!.interstitial_ads_interval_seconds && AppAdsSettings.interstitialBackPressed) {
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            // The blocker covers the screen for the 2 s before the ad, and
                            // onBackPressed ignores back presses while it is visible.
                            binding.mainActivityLoadingAdBlocker.visibility = View.VISIBLE
                        }
                        delay(2000)
                        withContext(Dispatchers.Main) {
                            showInterstitialAd()
                            // The counter resets even when no ad was loaded and nothing was shown.
                            AppAdsSettings.interstitialTimer = 0
                            binding.mainActivityLoadingAdBlocker.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Cleared on every start, whether or not an ad was shown, so only a start that directly
        // follows a back press can show one.
        AppAdsSettings.interstitialBackPressed = false
    }

    override fun onDestroy() {
        if (adView != null) {
            // Releases the banner view's resources, if one was set, before the activity is torn
            // down.
            adView!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Each load replaces interstitialAd on success. On failure it retries itself every 10 s, so a
     * loaded ad is normally waiting when onStart needs one.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // An interstitial can be shown only once, so a fresh one is requested
                            // as soon as this one is dismissed.
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            // Retry loading after 10 seconds
                            lifecycleScope.launch(Dispatchers.Default) {
                                delay(10000)
                                withContext(Dispatchers.Main) {
                                    loadInterstitialAd()
                                }
                            }
                        }

                        override fun onAdClicked() {
                            // A click also starts a fresh load.
                            loadInterstitialAd()
                        }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Retry loading after 10 seconds
                    lifecycleScope.launch(Dispatchers.Default) {
                        delay(10000)
                        withContext(Dispatchers.Main) {
                            loadInterstitialAd()
                        }
                    }
                }

            }
        )
    }

    private fun showInterstitialAd() {
        if (interstitialAd != null) {
            // Does nothing if no ad has loaded yet.
            interstitialAd!!.show(this)
        }
    }

    override fun onBackPressed() {
        // Back presses are swallowed only while an ad is about to appear.
        if (binding.mainActivityLoadingAdBlocker.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onDialogAgree() {
        acceptTerms()
    }

    // Function to check if terms have been accepted
    private fun isTermsAccepted(): Boolean {
        // A missing key reads as false, so a fresh install always shows the terms dialog.
        val sharedPrefs = getSharedPreferences("Anonymous Wallpapers", Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean("Anonymous Wallpapers terms accepted", false)
    }

    // Function to set terms as accepted
    private fun acceptTerms() {
        val sharedPrefs = getSharedPreferences("Anonymous Wallpapers", Context.MODE_PRIVATE)
        // apply writes to disk in the background, but later reads in this process see the new
        // value immediately.
        sharedPrefs.edit().putBoolean("Anonymous Wallpapers terms accepted", true).apply()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main_menu, menu)
        // The inflated menu supplies the item that the collapse listener tints.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here; every other item goes to the default handling.
        return if (item.itemId == R.id.activity_main_menu_settings) {
            startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows the consent form only if the platform still requires it. A load or show error is
     * logged and ends the callback, skipping the consent status log.
     */
    private fun loadAndShowConsentForm(activity: MainActivity, consentInformation: ConsentInformation) {
        Log.d("Naujadaras", "Loading consent form...")
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity
        ) { loadAndShowError ->
            if (loadAndShowError != null) {
                Log.d("Naujadaras", "Consent error: ${loadAndShowError.message}")
                return@loadAndShowConsentFormIfRequired
            }
            // Logs whether ads may be requested after the form was handled, along with the stored
            // TCF strings.
            Log.d("Naujadaras", consentInformation.canRequestAds().toString())
            activity.logConsentTCFStrings()
        }
    }

    /**
     * Starts the consent flow: it asks the platform for the current consent status, logs it, and
     * opens the form only when one is available. A failed request is only logged, and the app
     * continues without a form.
     */
    private fun consentDialogIfNeeded() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val activity = this

        // The same ConsentInformation object is handed to loadAndShowConsentForm so both steps
        // read one consent state.
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                Log.d("Naujadaras", consentInformation.canRequestAds().toString())
                activity.logConsentTCFStrings()
                if (consentInformation.isConsentFormAvailable) {
                    loadAndShowConsentForm(activity, consentInformation)
                }
            },
            { requestConsentError ->
                Log.d(
                    "Naujadaras",
                    "Consent request error: ${requestConsentError.message} ${requestConsentError.errorCode}"
                )
            })
    }
}
