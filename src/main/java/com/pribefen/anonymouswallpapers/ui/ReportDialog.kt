/*
 * Shows a report form for one wallpaper and hands the filled-in Report back to the host activity.
 * newInstance puts the wallpaper into the arguments as a Parcelable. onAttach reads it back and
 * casts the activity to ReportDialogListener, so the host must implement that interface. Checking
 * any radio option enables the confirm button. Confirming builds a Report from the checked
 * option's label, the comment field and the wallpaper, passes it to onDialogSubmit, and then
 * dismisses the dialog. Cancel dismisses without calling the listener.
 */
package com.pribefen.anonymouswallpapers.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.pribefen.anonymouswallpapers.R
import com.pribefen.anonymouswallpapers.data.model.Report
import com.pribefen.anonymouswallpapers.data.model.Wallpaper
import com.pribefen.anonymouswallpapers.databinding.ReportDialogBinding
import java.util.Date

@Suppress("PrivatePropertyName")
class ReportDialog : DialogFragment(R.layout.report_dialog) {

    private lateinit var binding: ReportDialogBinding
    /**
     * Set only in onAttach, and only when the arguments hold a non-null wallpaper. The confirm
     * handler reads its uid and small preview URL.
     */
    private lateinit var wallpaper: Wallpaper
    private lateinit var listener: ReportDialogListener

    companion object {
        private const val BUNDLE_EXTRA_WALLPAPER = "bundle extra wallpaper"

        /**
         * Builds the dialog this way instead of through the constructor, so the wallpaper travels
         * in the arguments Bundle and is read again whenever the fragment attaches.
         */
        fun newInstance(wallpaper: Wallpaper): ReportDialog {
            val fragment = ReportDialog()
            val args = Bundle()
            args.putParcelable(BUNDLE_EXTRA_WALLPAPER, wallpaper)
            fragment.arguments = args
            return fragment
        }
    }

    interface ReportDialogListener {
        fun onDialogSubmit(report: Report)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.takeIf {
            it.containsKey(BUNDLE_EXTRA_WALLPAPER)
        }?.apply {
            val passedWallpaper = getParcelable<Wallpaper>(BUNDLE_EXTRA_WALLPAPER)
            if (passedWallpaper != null) {
                wallpaper = passedWallpaper
            }
        }
        // Throws ClassCastException if the host activity does not implement ReportDialogListener.
        listener = activity as ReportDialogListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once any option is checked, the confirm button stays enabled, because nothing here
        // disables it again.
        binding.reportDialogRadioGroup.setOnCheckedChangeListener { _, _ ->
            binding.reportDialogConfirmBtn.isEnabled = true
        }

        binding.reportDialogCancelBtn.setOnClickListener {
            dismiss()
        }

        binding.reportDialogConfirmBtn.setOnClickListener {
            val radioId = binding.reportDialogRadioGroup.checkedRadioButtonId
            // The category sent is the visible label of the checked RadioButton, not its id, so
            // changing a label's text changes the reported category.
            val selectedReportOption = view.findViewById<RadioButton>(radioId).text.toString()
            val reportComment = binding.reportDialogCommentEditText.text.toString()

            // self_id is the literal text "null", not a null value; the timestamp is taken on the
            // device at submit time.
            val report = Report(
                self_id = "null",
                wallpaper_id = wallpaper.uid,
                app_name = "Anonymous Wallpapers",
                wallpaper_url_preview_small = wallpaper.url_preview_small,
                category = selectedReportOption,
                comment = reportComment,
                time_created = Date(),
                archived = false,
            )

            // The listener is called before dismiss, so the host gets the report while the dialog
            // is still attached.
            listener.onDialogSubmit(report)
            dismiss()
        }
    }
}
