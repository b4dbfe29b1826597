/*
 * Shows an agreement dialog that back presses and outside touches cannot dismiss. The agree button
 * calls the host activity's onDialogAgree and then dismisses the dialog. onAttach casts the host
 * activity to UserAgreementDialogListener, so the activity must implement it. After the view is
 * created, the phrases "Terms of Service" and "Privacy Policy" in the supporting text become links
 * through setSpanLinkTransformations. Each UrlClickableSpan opens its URL in WebViewActivity
 * instead of an outside browser.
 */
package com.pribefen.anonymouswallpapers.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.databinding.UserAgreementDialogBinding
import com.pribefen.anonymouswallpapers.utils.setSpanLinkTransformations

@Suppress("PrivatePropertyName")
class UserAgreementDialog : DialogFragment(R.layout.user_agreement_dialog) {

    private lateinit var binding: UserAgreementDialogBinding
    private lateinit var listener: UserAgreementDialogListener

    companion object {
        /**
         * The arguments Bundle is empty, because the dialog needs no input.
         */
        fun newInstance(): UserAgreementDialog {
            val fragment = UserAgreementDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    interface UserAgreementDialogListener {
        fun onDialogAgree()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialogTheme)
        // Blocks back presses and outside touches, leaving the agree button as the exit wired
        // here.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserAgreementDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the activity lacks the listener interface.
        listener = requireActivity() as UserAgreementDialogListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userAgreementDialogAgreeButton.setOnClickListener {
            // The host is told before dismiss runs.
            listener.onDialogAgree()
            dismiss()
        }

        binding.userAgreementDialogSupportingText.setSpanLinkTransformations(
            "Terms of Service",
            UrlClickableSpan("https://legal.example/terms-and-conditions")
        )
        binding.userAgreementDialogSupportingText.setSpanLinkTransformations(
            "Privacy Policy",
            UrlClickableSpan("https://legal.example/privacy-policy")
        )
    }

    /**
     * Declared inner so onClick can use the fragment's requireContext and startActivity. These two
     * URLs equal WebViewActivity's constants, so they get the matching toolbar titles there.
     */
    inner class UrlClickableSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            @Suppress("IntentWithNullActionLaunch")
            val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra(WebViewActivity.EXTRA_WEB_PAGE, url)
            }
            startActivity(intent)
        }
    }
}
