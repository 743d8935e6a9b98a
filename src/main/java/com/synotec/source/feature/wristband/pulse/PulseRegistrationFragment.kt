/*
 * Themes a registration form from the palette and wires it to a RegistrationViewModel. The form
 * holds text fields, a country code picker, checkboxes and a continue button. The view model's
 * state disables the form while loading. Its error, dialog and validation streams all go through
 * showDialog, which reuses a single AlertDialog. The continue button delegates to an
 * ActionClickListener, and back presses go to a BackPressedHandler registered once per fragment.
 * onDestroyView clears three instruction labels and drops the dialog, so a recreated view starts
 * fresh.
 */
package com.synotec.source.feature.wristband.pulse

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.fragment.HiltFragmentBase
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import backpress.BackPressedHandler
import background.BackgroundImageProvider
import bars.scrollableViews
import app.navigation.options.CacheOptions
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import com.synotec.source.R
import com.synotec.source.databinding.FragmentPulseRegistrationBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogOkListener
import fonts.FontsProvider
import javax.inject.Inject
import app.listeners.ActionClickListener
import app.flow.CallbackObserver
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.NavigationHandler
import registration.DialogDismissListener
import registration.PulseRegistrationArgs
import registration.RegistrationViewModel
import app.registration.model.RegistrationError
import app.registration.model.RegistrationErrorState
import app.registration.model.RegistrationUiState
import app.navigation.destinations.RequestDispatcher as Navigator
import topbars.TopBarsScrollManager as ImageLoader
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import viewutils.DialogShowListener
import app.ui.text.applyFont

@AndroidEntryPoint
class PulseRegistrationFragment : HiltFragmentBase(16) {
	@Inject
	lateinit var aegColorPalette: AegColorPalette
	@Inject
	lateinit var painter: PaletteViewPainter
	@Inject
	lateinit var fontsProvider: FontsProvider
	@Inject
	lateinit var backgroundImageProvider: BackgroundImageProvider
	@Inject
	lateinit var topBarsScrollManager: ImageLoader
	@Inject
	lateinit var navigator: Navigator

	/**
	 * Built on the first showDialog call and reused after that; nulled in onDestroyView so the
	 * next view builds one anew.
	 */
	private var confirmDialog : AlertDialog? = null
	private val binding: FragmentPulseRegistrationBinding by BindingDelegate(FragmentPulseRegistrationBinding::class.java, this)
	private val arguments by navArgs<PulseRegistrationArgs>()
	val viewModel by viewModels<RegistrationViewModel>()
	private val managerViewModel by activityViewModels<ManagerViewModel>()

	/**
	 * Set true when an error or validation dialog is shown and false when a plain dialogLiveData
	 * message is shown.
	 */
	var pendingDialogShown = false

	/**
	 * Five state specs, each paired below with the same text color, so the stroke list resolves to
	 * one color whatever the field's state.
	 */
	private val stateColors = arrayOf(
		intArrayOf(android.R.attr.state_active),
		intArrayOf(android.R.attr.state_focused),
		intArrayOf(-android.R.attr.state_focused),
		intArrayOf(android.R.attr.state_enabled),
		intArrayOf(-android.R.attr.state_enabled)
	)

	/**
	 * A second call while the dialog is up only swaps its title and message instead of stacking a
	 * new dialog.
	 */
	private fun showDialog(title : String?, message : String?) {
		if (confirmDialog == null) {
			val dialog = AlertDialog.Builder(requireContext())
				.setPositiveButton(android.R.string.ok, DialogOkListener(this))
				.setOnCancelListener(DialogDismissListener())
				.create()
			dialog.setOnShowListener(
				DialogShowListener(
					dialog,
					fontsProvider, aegColorPalette
				)
			)
			confirmDialog = dialog
		}

		confirmDialog?.run {
			setTitle(title)
			setMessage(message)
			show()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered against the fragment rather than its view, so one handler covers every view
		// this fragment creates.
		activity?.onBackPressedDispatcher?.addCallback(this, BackPressedHandler(this))
	}

	override fun onDestroyView() {
		// Labels are looked up through view, so any label absent from the layout yields null and
		// is skipped.
		for (errorTextView in listOf(view?.findViewById<TextView>(R.id.carrier_select_instruction_lbl),
			view?.findViewById<TextView>(R.id.confirmation_instruction_lbl),
			view?.findViewById<TextView>(R.id.end_of_registration_instruction_lbl)))
			errorTextView?.run {
				movementMethod = null
				text = null
			}
		// Dismissed and dropped here so a recreated view builds its own dialog instead of reusing
		// this one.
		confirmDialog?.dismiss()
		confirmDialog = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.topBar.setup(managerViewModel,
			this@PulseRegistrationFragment,
			arguments.item,
			CacheOptions(arguments.navigationType),
			null,
			header = HeaderConfig(arguments.item),
			onBannerCtaClickedListener = NavigationHandler(navigator, 13))
		painter.paint(binding.root)
		binding.countryCodePicker.findViewById<TextView>(R.id.ccp_countryCodePickerNameTextView)?.applyFont(painter.fontsProvider.input)
		// Sized to stateColors, so five entries, all set to textColor below.
		val textColors = IntArray(stateColors.size)
		val contentColor = aegColorPalette.colorOf(AegColorRole.CONTENT)
		val backgroundColor = aegColorPalette.colorOf(AegColorRole.BACKGROUND)
		val textColor = aegColorPalette.colorOf(AegColorRole.TEXT)
		val buttonBgColor = aegColorPalette.colorOf(AegColorRole.BUTTON_BACKGROUND)
		val buttonTextColor = aegColorPalette.colorOf(AegColorRole.BUTTON_TEXT)
		val dialogBgColor = aegColorPalette.colorOf(AegColorRole.DIALOG_BACKGROUND)
		val dialogTextColor = aegColorPalette.colorOf(AegColorRole.DIALOG_TEXT)
		val errorColor = aegColorPalette.colorOf(AegColorRole.ERROR)
		val hintColor = aegColorPalette.hintColor()

		textColors.indices.forEach {
			textColors[it] = textColor
		}

		val colorStateList = ColorStateList(stateColors, textColors)

		// Error text and error stroke take errorColor; the normal stroke uses the single-color
		// state list built above.
		for (textFieldLayout in listOf(
			binding.lastWeekendDropdown,
			binding.weekendOfSelectionDropdown,
			binding.confirmEmailField,
			binding.emailField,
			binding.confirmCarrierNumberField,
			binding.regionPickerLayout,
			binding.fanNumberField
			)) {
			textFieldLayout.apply {
				setErrorTextColor(ColorStateList.valueOf(errorColor))
				setBoxStrokeErrorColor(ColorStateList.valueOf(errorColor))
				setBoxStrokeColorStateList(colorStateList)
				setBoxBackgroundColor(backgroundColor)
			}
		}

		for (textField in listOf(
			binding.fanNumberEditText,
			binding.emailEditText,
			binding.confirmEmailEditText,
			binding.carrierNumber,
			binding.confirmCarrierNumberEditText,
			binding.regionMatcherEditText,
			binding.capturedCarrierNumber
		)) {
			textField.apply {
				setHintTextColor(hintColor)
				setTextColor(textColor)
			}
		}

		binding.countryCodePicker.apply {
			setContentColor(contentColor)
			setDialogBackgroundColor(dialogBgColor)
			setDialogTextColor(dialogTextColor)
			setFastScrollerBubbleColor(dialogBgColor)
			setDialogTypeFace(fontsProvider.regular().typeface)
		}

		binding.continueButton.apply {
			setBackgroundColor(buttonBgColor)
			setTextColor(buttonTextColor)
		}

		binding.fanAcceptCheckBox.buttonTintList = ColorStateList.valueOf(textColor)
		binding.shareWristbandData.buttonTintList = ColorStateList.valueOf(textColor)

		backgroundImageProvider.loadBackground(arguments.item, arguments.navigationType, binding.root)
		viewModel.run {
			trackView(arguments.item.title, arguments.item.itemType)
			// Seeding the value before observing means the first callback already enables or
			// disables the inputs from the state built for this item.
			stateLiveData.value = buildState(arguments.item)
			stateLiveData.observe(viewLifecycleOwner, CallbackObserver(0) { state ->
				setInputsEnabled(!(state as RegistrationUiState).isLoading)
			})
			errorLiveData.observe(viewLifecycleOwner, CallbackObserver(1) { it as RegistrationError
				pendingDialogShown = true
				showDialog(it.title, it.message)
			})
			dialogLiveData.observe(viewLifecycleOwner, CallbackObserver(2) { message ->
				pendingDialogShown = false
				showDialog(arguments.item.title, message as String?)
			})
			// A form that fails validation shows what to correct.
			registrationState.observe(viewLifecycleOwner) { state ->
				if (state is RegistrationErrorState) {
					pendingDialogShown = true
					// Each error's message is a string resource, and the messages are joined one
					// per line; two errors give a two-line message.
					showDialog(arguments.item.title, state.errors.joinToString("\n") { getString(it.message) })
				}
			}
		}

		binding.apply {
			countryCodePicker.registerCarrierNumberEditText(confirmCarrierNumberEditText)
			phoneNumberField.registerCarrierNumberEditText(phoneInput)

			continueButton.setOnClickListener(ActionClickListener(this, this@PulseRegistrationFragment, arguments.item, 6))
		}

		// Scrolling of barsScrollView is tied to the top bar's scrollable views under the item's
		// id.
		topBarsScrollManager.attach(arguments.item.id, binding.barsScrollView, binding.topBar.scrollableViews())

	}

	/**
	 * Only direct children of formLayout are toggled; View.setEnabled does not reach into nested
	 * views.
	 */
	fun setInputsEnabled(enable: Boolean) {
		binding.formLayout.run {
			for (input in children) {
				input.isEnabled = enable
			}
		}
	}

}
