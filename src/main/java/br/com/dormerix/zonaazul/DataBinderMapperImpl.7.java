package br.com.dormerix.zonaazul;

import app.databinding.DisclaimerFooterBinding;
import app.databinding.ComboCityHeaderBinding;
import app.databinding.TaxesDisclaimerFooterBinding;
import app.databinding.FilterHeaderBinding;
import app.databinding.FilterFooterBinding;
import app.databinding.FullStatementFooterBinding;
import app.databinding.StepRouteHeaderBinding;
import app.databinding.GasStationLocationFooterBinding;
import app.databinding.HistoryDateHeaderBinding;
import app.databinding.IpvaFooterBinding;
import app.databinding.PaymentOptionsInfoBinding;
import app.databinding.PromotionSheetBinding;
import app.databinding.PasswordInputBinding;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.DetailBinding;
import app.databinding.ArrowIconBinding;
import app.databinding.FilterTitleBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.PackItemBinding;
import app.databinding.VehicleTaxesBinding2;
import app.databinding.CurvedDigitBinding;
import app.databinding.EmptyBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.RateAppBinding;
import app.databinding.QuoteSheetBinding2;
import app.databinding.EmptyLayoutBinding;
import app.databinding.SubmitButtonBinding;
import app.databinding.HtmlTextBinding;
import app.databinding.ActionDialogBinding;
import app.databinding.EmailSignupBinding;
import app.databinding.ShareSheetBinding;
import app.databinding.RateAppBinding2;
import app.databinding.NumberPickerDialogBinding;
import app.databinding.FabBindingImpl;
import app.databinding.SubmitHtmlBinding;
import app.databinding.VehicleActionBinding;
import app.databinding.DialogButtonsBinding2;
import app.databinding.TaxDebitOrderBinding2;
import app.databinding.VehiclePlateBinding;
import app.databinding.QuoteSheetBinding4;
import app.databinding.PlaceholderBinding;
import app.databinding.TaxDebitOrderBindingImpl;
import app.databinding.LabelBinding;
import app.databinding.ComboSubmitBinding;
import app.databinding.VehicleInfoBinding;
import app.databinding.LocationLinkBinding;
import app.databinding.SimpleBinding;
import app.databinding.SlideConfirmDialogBinding;
import app.databinding.MessageBinding2;
import app.databinding.WarningDialogBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.foundation.text.z_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.StarsView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Maps the layout ids 201 to 250 to their generated bindings. Each id constant below must stay
 * unique and inside that range, or createBinding201To250 will send it to the wrong case or drop it
 * to the null return.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_CONTENTFORMMASKEDINPUT = 201;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETIMAGE = 202;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERBONUS = 203;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERCONFIRMATIONCONTRACT = 204;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERLANDING = 205;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETINSURERNUMBERWHEEL = 206;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETPAYMENTOPTIONSINFO = 207;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETPROMOTION = 208;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETRECEIPTCONFIRMATION = 209;
    private static final int LAYOUT_CUSTOMBOTTOMSHEETWARNINGVALIDATION = 210;
    private static final int LAYOUT_DIALOGCANCEL = 211;
    private static final int LAYOUT_DIALOGCARDVERIFICATION = 212;
    private static final int LAYOUT_DIALOGCONFIRMBILLING = 213;
    private static final int LAYOUT_DIALOGCONFIRMATIONMESSAGE = 214;
    private static final int LAYOUT_DIALOGFORGOTPASSWORD = 215;
    private static final int LAYOUT_DIALOGMAILRECEIPT = 216;
    private static final int LAYOUT_DIALOGPARKINGUPDATE = 217;
    private static final int LAYOUT_DIALOGSHARE = 218;
    private static final int LAYOUT_DIALOGTRAFFICRESTRICTION = 219;
    private static final int LAYOUT_DIALOGVALIDATEPAYMENTCANCEL = 220;
    private static final int LAYOUT_DIALOGVEHICLEPLATE = 221;
    private static final int LAYOUT_FOOTERADDDESTINATIONROUTE = 222;
    private static final int LAYOUT_FOOTERADDNEW = 223;
    private static final int LAYOUT_FOOTERCOMBOCITY = 224;
    private static final int LAYOUT_FOOTERDISCLAIMER = 225;
    private static final int LAYOUT_FOOTERDISCLAIMERTAXES = 226;
    private static final int LAYOUT_FOOTERFILTER = 227;
    private static final int LAYOUT_FOOTERFULLSTATEMENT = 228;
    private static final int LAYOUT_FOOTERGASSTATIONLOCATION = 229;
    private static final int LAYOUT_FOOTERIPVA = 230;
    private static final int LAYOUT_FOOTERLASTADDRESSDELIVERED = 231;
    private static final int LAYOUT_FOOTERLISTPRODUCT = 232;
    private static final int LAYOUT_FOOTERNPSDIALOG = 233;
    private static final int LAYOUT_FOOTEROKBUTTON = 234;
    private static final int LAYOUT_FOOTERPAYMENTTYPE = 235;
    private static final int LAYOUT_FOOTERSOCIALACCOUNTEMAIL = 236;
    private static final int LAYOUT_FOOTERUSEFULDIALOG = 237;
    private static final int LAYOUT_FOOTERVEHICLE = 238;
    private static final int LAYOUT_FOOTERVEHICLEADDNEW = 239;
    private static final int LAYOUT_FOOTERVEHICLEDEBITS = 240;
    private static final int LAYOUT_FOOTERVEHICLEPAYMENTDEBITS = 241;
    private static final int LAYOUT_HEADERACTIVATIONBALANCECHECK = 242;
    private static final int LAYOUT_HEADERCADCARD = 243;
    private static final int LAYOUT_HEADERCOMBOCITY = 244;
    private static final int LAYOUT_HEADERFILTER = 245;
    private static final int LAYOUT_HEADERFOOTERSTEPROUTE = 246;
    private static final int LAYOUT_HEADERHISTORYDATE = 247;
    private static final int LAYOUT_HEADERHISTORYFILTER = 248;
    private static final int LAYOUT_HEADERIPVA = 249;
    private static final int LAYOUT_HEADERPAYMENTOPTION = 250;

    // Creates the binding for layout ids 201 to 250; other ids yield null.
    public static ViewDataBinding createBinding201To250(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case follows one rule. The view's tag must equal "layout/<layout name>_0" exactly,
        // or an IllegalArgumentException is thrown. A null tag also fails, because the literal's
        // equals returns false for null.
        switch (layoutId) {
            case LAYOUT_CONTENTFORMMASKEDINPUT: {
                // The "_0" suffix is the only tag variant accepted here. A layout with other
                // variants would need its own tag check, or it throws below.
                if ("layout/content_form_masked_input_0".equals(tag)) {
                    Object viewsWithIds = PasswordInputBinding.sViewsWithIds;
                    // The count 9 must match the highest view index used below plus one
                    // (bindings[8]). A smaller count leaves the array too short and the casts
                    // throw ArrayIndexOutOfBoundsException.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, PasswordInputBinding.sViewsWithIds);
                    // Indexes come from the layout's binding order, not from the order the
                    // constructor takes its arguments. Index 0 is always the root container.
                    ImageView actionIcon = (ImageView) bindings[4];
                    LinearLayout container = (LinearLayout) bindings[0];
                    TextInputLayout inputLayout = (TextInputLayout) bindings[2];
                    ImageView leadingIcon = (ImageView) bindings[1];
                    ImageView clearIcon = (ImageView) bindings[6];
                    ImageView infoIcon = (ImageView) bindings[5];
                    TextInputEditText inputText = (TextInputEditText) bindings[3];
                    View underline = (View) bindings[7];
                    ImageView trailingIcon = (ImageView) bindings[8];
                    // Argument order must match the PasswordInputBinding constructor exactly.
                    // Views of the same type, such as the five ImageViews, would be swapped
                    // silently if reordered.
                    PasswordInputBinding binding = new PasswordInputBinding(component, view, actionIcon, container, inputLayout,
                            leadingIcon, clearIcon, infoIcon, inputText, underline, trailingIcon);
                    // Setting all bits (-1L) marks every bound expression dirty, so the first
                    // executeBindings pass writes every value. This must happen before
                    // invalidateAll below.
                    binding.mDirtyFlags = -1L;
                    // Clearing the tags that mapBindings read lets these views carry ordinary tags
                    // later. It is done only for views that are not left untagged elsewhere.
                    // Underline is a plain View and is cleared the same way.
                    binding.actionIcon.setTag(null);
                    binding.container.setTag(null);
                    binding.inputLayout.setTag(null);
                    binding.leadingIcon.setTag(null);
                    binding.clearIcon.setTag(null);
                    binding.infoIcon.setTag(null);
                    binding.inputText.setTag(null);
                    binding.underline.setTag(null);
                    // Attaches the binding to the root view so a later lookup on this view returns
                    // this instance instead of building a new one.
                    binding.setRootTag(view);
                    // Schedules the first full rebind. It runs after the dirty flags and tags are
                    // set, so nothing is skipped.
                    binding.invalidateAll();
                    return binding;
                }
                // Reached on any tag mismatch, including null. The layout name is built into the
                // message so the failing layout can be identified.
                throw new IllegalArgumentException(z_2.n(tag, "The tag for content_form_masked_input is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETIMAGE: {
                if ("layout/custom_bottom_sheet_image_0".equals(tag)) {
                    // Bindings built through this (view, component) constructor do their own view
                    // mapping and setup. So this case has no mapBindings call, dirty-flag reset or
                    // tag clearing here.
                    return new DetailBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_image is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERBONUS: {
                if ("layout/custom_bottom_sheet_insurer_bonus_0".equals(tag)) {
                    Object viewsWithIds = CurvedDigitBinding.sViewsWithIds;
                    // 13 slots hold the root, ten options at indexes 1 to 10, and the divider and
                    // container at 11 and 12. The count must stay at 13 or bindings[12] is out of
                    // range.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, CurvedDigitBinding.sViewsWithIds);
                    View divider = (View) bindings[11];
                    LinearLayout optionsContainer = (LinearLayout) bindings[12];
                    RelativeLayout option1 = (RelativeLayout) bindings[1];
                    // option10 sits at index 10, after option9 at 9, even though it is passed to
                    // the constructor right after option1. The index, not the name order, decides
                    // which view it gets.
                    RelativeLayout option10 = (RelativeLayout) bindings[10];
                    RelativeLayout option2 = (RelativeLayout) bindings[2];
                    RelativeLayout option3 = (RelativeLayout) bindings[3];
                    RelativeLayout option4 = (RelativeLayout) bindings[4];
                    RelativeLayout option5 = (RelativeLayout) bindings[5];
                    RelativeLayout option6 = (RelativeLayout) bindings[6];
                    RelativeLayout option7 = (RelativeLayout) bindings[7];
                    RelativeLayout option8 = (RelativeLayout) bindings[8];
                    RelativeLayout option9 = (RelativeLayout) bindings[9];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    CurvedDigitBinding binding = new CurvedDigitBinding(component, view, divider, optionsContainer, option1, option10,
                            option2, option3, option4, option5, option6, option7, option8, option9, rootLayout);
                    binding.mDirtyFlags = -1L;
                    // Only the root and the ten option views have their tags cleared. The divider
                    // and optionsContainer keep whatever tag they had.
                    binding.option1.setTag(null);
                    binding.option10.setTag(null);
                    binding.option2.setTag(null);
                    binding.option3.setTag(null);
                    binding.option4.setTag(null);
                    binding.option5.setTag(null);
                    binding.option6.setTag(null);
                    binding.option7.setTag(null);
                    binding.option8.setTag(null);
                    binding.option9.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_bonus is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERCONFIRMATIONCONTRACT: {
                if ("layout/custom_bottom_sheet_insurer_confirmation_contract_0".equals(tag)) {
                    return new QuoteSheetBinding2(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_confirmation_contract is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERLANDING: {
                if ("layout/custom_bottom_sheet_insurer_landing_0".equals(tag)) {
                    Object viewsWithIds = ActionDialogBinding.sViewsWithIds;
                    // The count 4 covers the root at 0 plus the divider, content and button at 1
                    // to 3.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActionDialogBinding.sViewsWithIds);
                    View divider = (View) bindings[1];
                    LinearLayout content = (LinearLayout) bindings[2];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    AppCompatButton button = (AppCompatButton) bindings[3];
                    // This constructor takes the view first and the component last, unlike the
                    // component-first constructors used in other cases. Argument order differs per
                    // binding class.
                    ActionDialogBinding binding = new ActionDialogBinding(view, divider, content, rootLayout, button, component);
                    binding.mDirtyFlags = -1L;
                    // Only the root's tag is cleared. The divider, content and button are left as
                    // mapped.
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_landing is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETINSURERNUMBERWHEEL: {
                if ("layout/custom_bottom_sheet_insurer_number_wheel_0".equals(tag)) {
                    Object viewsWithIds = NumberPickerDialogBinding.sViewsWithIds;
                    // The count 5 must cover the button at index 4.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, NumberPickerDialogBinding.sViewsWithIds);
                    View divider = (View) bindings[1];
                    LinearLayout content = (LinearLayout) bindings[2];
                    // NumberPicker is the framework widget. The cast fails with ClassCastException
                    // if the layout puts a different view class at index 3.
                    NumberPicker numberPicker = (NumberPicker) bindings[3];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    AppCompatButton button = (AppCompatButton) bindings[4];
                    NumberPickerDialogBinding binding = new NumberPickerDialogBinding(component, view, divider, content, numberPicker,
                            rootLayout, button);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_insurer_number_wheel is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETPAYMENTOPTIONSINFO: {
                if ("layout/custom_bottom_sheet_payment_options_info_0".equals(tag)) {
                    return new PaymentOptionsInfoBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_payment_options_info is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETPROMOTION: {
                if ("layout/custom_bottom_sheet_promotion_0".equals(tag)) {
                    return new PromotionSheetBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_promotion is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETRECEIPTCONFIRMATION: {
                if ("layout/custom_bottom_sheet_receipt_confirmation_0".equals(tag)) {
                    return new QuoteSheetBinding4(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_receipt_confirmation is invalid. Received: "));
            }
            case LAYOUT_CUSTOMBOTTOMSHEETWARNINGVALIDATION: {
                if ("layout/custom_bottom_sheet_warning_validation_0".equals(tag)) {
                    Object viewsWithIds = ComboSubmitBinding.sViewsWithIds;
                    // The count 3 covers the root, the message text at 1 and the button at 2.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ComboSubmitBinding.sViewsWithIds);
                    // messageText is read from the array but not passed to the binding, so the
                    // binding itself never holds it.
                    TextView messageText = (TextView) bindings[1];
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    AppCompatButton button = (AppCompatButton) bindings[2];
                    // Only the root and button reach the constructor. Index 1 must still exist, or
                    // the array would be sized wrong for the button at index 2.
                    ComboSubmitBinding binding = new ComboSubmitBinding(view, rootLayout, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for custom_bottom_sheet_warning_validation is invalid. Received: "));
            }
            case LAYOUT_DIALOGCANCEL: {
                if ("layout/dialog_cancel_0".equals(tag)) {
                    return new SlideConfirmDialogBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_cancel is invalid. Received: "));
            }
            case LAYOUT_DIALOGCARDVERIFICATION: {
                if ("layout/dialog_card_verification_0".equals(tag)) {
                    return new MessageBinding2(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_card_verification is invalid. Received: "));
            }
            case LAYOUT_DIALOGCONFIRMBILLING: {
                if ("layout/dialog_confirm_billing_0".equals(tag)) {
                    Object viewsWithIds = WarningDialogBinding.sViewsWithIds;
                    // The count 7 must cover the confirm button at index 6.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, WarningDialogBinding.sViewsWithIds);
                    View divider = (View) bindings[5];
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView secondaryText = (TextView) bindings[3];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[6];
                    TextView messageText = (TextView) bindings[2];
                    TextView titleText = (TextView) bindings[1];
                    WarningDialogBinding binding = new WarningDialogBinding(component, view, divider, cancelButton, secondaryText,
                            confirmButton, messageText, titleText);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_confirm_billing is invalid. Received: "));
            }
            case LAYOUT_DIALOGCONFIRMATIONMESSAGE: {
                if ("layout/dialog_confirmation_message_0".equals(tag)) {
                    return new ConfirmDialogBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_confirmation_message is invalid. Received: "));
            }
            case LAYOUT_DIALOGFORGOTPASSWORD: {
                if ("layout/dialog_forgot_password_0".equals(tag)) {
                    return new ErrorDialogBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_forgot_password is invalid. Received: "));
            }
            case LAYOUT_DIALOGMAILRECEIPT: {
                if ("layout/dialog_mail_receipt_0".equals(tag)) {
                    Object viewsWithIds = MessageDialogBinding.sViewsWithIds;
                    // The count 6 covers the root and five children up to the confirm button at 5.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, MessageDialogBinding.sViewsWithIds);
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView secondaryText = (TextView) bindings[3];
                    TextView messageText = (TextView) bindings[2];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[5];
                    TextView titleText = (TextView) bindings[1];
                    // titleText is mapped but not a constructor argument. The binding receives
                    // four child views here.
                    MessageDialogBinding binding = new MessageDialogBinding(component, view, cancelButton, secondaryText, messageText,
                            confirmButton);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_mail_receipt is invalid. Received: "));
            }
            case LAYOUT_DIALOGPARKINGUPDATE: {
                if ("layout/dialog_parking_update_0".equals(tag)) {
                    Object viewsWithIds = SubmitButtonBinding.sViewsWithIds;
                    // The count 2 covers only the root and the button at 1.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, SubmitButtonBinding.sViewsWithIds);
                    AppCompatButton button = (AppCompatButton) bindings[1];
                    SubmitButtonBinding binding = new SubmitButtonBinding(component, view, button);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_parking_update is invalid. Received: "));
            }
            case LAYOUT_DIALOGSHARE: {
                if ("layout/dialog_share_0".equals(tag)) {
                    Object viewsWithIds = ShareSheetBinding.sViewsWithIds;
                    // The count 10 covers the close icon at index 9, the highest index used.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ShareSheetBinding.sViewsWithIds);
                    ImageView closeIcon = (ImageView) bindings[9];
                    LinearLayout optionsLayout = (LinearLayout) bindings[7];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    // headerLayout and titleLayout are mapped but not passed on. The constructor
                    // receives eight child views plus the root.
                    LinearLayout headerLayout = (LinearLayout) bindings[1];
                    TextView titleText = (TextView) bindings[3];
                    LinearLayout titleLayout = (LinearLayout) bindings[2];
                    ImageView shareIcon = (ImageView) bindings[4];
                    TextView descriptionText = (TextView) bindings[5];
                    LinearLayout bottomLayout = (LinearLayout) bindings[8];
                    LinearLayout middleLayout = (LinearLayout) bindings[6];
                    // Several constructor parameters share a type (LinearLayout, TextView), so
                    // keep this order in step with the ShareSheetBinding constructor.
                    ShareSheetBinding binding = new ShareSheetBinding(component, view, closeIcon, optionsLayout, rootLayout, titleText,
                            shareIcon, descriptionText, bottomLayout, middleLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_share is invalid. Received: "));
            }
            case LAYOUT_DIALOGTRAFFICRESTRICTION: {
                if ("layout/dialog_traffic_restriction_0".equals(tag)) {
                    return new SubmitHtmlBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_traffic_restriction is invalid. Received: "));
            }
            case LAYOUT_DIALOGVALIDATEPAYMENTCANCEL: {
                if ("layout/dialog_validate_payment_cancel_0".equals(tag)) {
                    Object viewsWithIds = DialogButtonsBinding2.sViewsWithIds;
                    // The count 5 covers the cancel button at index 4.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, DialogButtonsBinding2.sViewsWithIds);
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView messageText = (TextView) bindings[2];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[3];
                    TextView titleText = (TextView) bindings[1];
                    // Only the two buttons reach this binding. The title and message at 1 and 2
                    // are mapped but not kept.
                    DialogButtonsBinding2 binding = new DialogButtonsBinding2(component, view, cancelButton, confirmButton);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_validate_payment_cancel is invalid. Received: "));
            }
            case LAYOUT_DIALOGVEHICLEPLATE: {
                if ("layout/dialog_vehicle_plate_0".equals(tag)) {
                    Object viewsWithIds = VehiclePlateBinding.sViewsWithIds;
                    // The count 6 covers the confirm button at index 5. Here the plate text takes
                    // index 1, so the title moves to 2 and the message to 3.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, VehiclePlateBinding.sViewsWithIds);
                    AppCompatButton cancelButton = (AppCompatButton) bindings[4];
                    TextView messageText = (TextView) bindings[3];
                    AppCompatButton confirmButton = (AppCompatButton) bindings[5];
                    TextView titleText = (TextView) bindings[2];
                    // AppCompatTextView is required at index 1. A plain TextView there fails the
                    // cast.
                    AppCompatTextView plateText = (AppCompatTextView) bindings[1];
                    VehiclePlateBinding binding = new VehiclePlateBinding(component, view, cancelButton, messageText, confirmButton,
                            titleText, plateText);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    // The plate text is cleared as well as the root, since it is the only child
                    // with a tag to clear here.
                    binding.plateText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for dialog_vehicle_plate is invalid. Received: "));
            }
            case LAYOUT_FOOTERADDDESTINATIONROUTE: {
                if ("layout/footer_add_destination_route_0".equals(tag)) {
                    // A null sViewsWithIds argument means no views are mapped by id. The count 1
                    // holds only the root at index 0.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
                    // The trailing 0 is passed through to the PlaceholderBinding constructor as
                    // given. No child views are handed over.
                    PlaceholderBinding binding = new PlaceholderBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_add_destination_route is invalid. Received: "));
            }
            case LAYOUT_FOOTERADDNEW: {
                if ("layout/footer_add_new_0".equals(tag)) {
                    return new LabelBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_add_new is invalid. Received: "));
            }
            case LAYOUT_FOOTERCOMBOCITY: {
                if ("layout/footer_combo_city_0".equals(tag)) {
                    // The count 2 covers the root and the link text at 1. No id map is passed, so
                    // both views are found through their binding tags only.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
                    TextView linkText = (TextView) bindings[1];
                    LocationLinkBinding binding = new LocationLinkBinding(component, view, linkText);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.linkText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_combo_city is invalid. Received: "));
            }
            case LAYOUT_FOOTERDISCLAIMER: {
                if ("layout/footer_disclaimer_0".equals(tag)) {
                    // Same shape as the previous case: the root at 0 and one text at 1, with no id
                    // map.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
                    TextView disclaimerText = (TextView) bindings[1];
                    DisclaimerFooterBinding binding = new DisclaimerFooterBinding(component, view, disclaimerText);
                    binding.mDirtyFlags = -1L;
                    // Here the child tag is cleared before the root. Either order works, as long
                    // as both happen before setRootTag.
                    binding.disclaimerText.setTag(null);
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_disclaimer is invalid. Received: "));
            }
            case LAYOUT_FOOTERDISCLAIMERTAXES: {
                if ("layout/footer_disclaimer_taxes_0".equals(tag)) {
                    Object viewsWithIds = TaxesDisclaimerFooterBinding.sViewsWithIds;
                    // The count 3 covers the root, the disclaimer text at 1 and the button at 2.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, TaxesDisclaimerFooterBinding.sViewsWithIds);
                    TextView disclaimerText = (TextView) bindings[1];
                    AppCompatButton button = (AppCompatButton) bindings[2];
                    TaxesDisclaimerFooterBinding binding = new TaxesDisclaimerFooterBinding(view, disclaimerText, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.disclaimerText.setTag(null);
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_disclaimer_taxes is invalid. Received: "));
            }
            case LAYOUT_FOOTERFILTER: {
                if ("layout/footer_filter_0".equals(tag)) {
                    return new FilterFooterBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_filter is invalid. Received: "));
            }
            case LAYOUT_FOOTERFULLSTATEMENT: {
                if ("layout/footer_full_statement_0".equals(tag)) {
                    Object viewsWithIds = FullStatementFooterBinding.sViewsWithIds;
                    // The count 2 covers the root and the button at index 1. The button is mapped
                    // but the binding is built with the constant 0 instead.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, FullStatementFooterBinding.sViewsWithIds);
                    AppCompatButton button = (AppCompatButton) bindings[1];
                    FullStatementFooterBinding binding = new FullStatementFooterBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_full_statement is invalid. Received: "));
            }
            case LAYOUT_FOOTERGASSTATIONLOCATION: {
                if ("layout/footer_gas_station_location_0".equals(tag)) {
                    Object viewsWithIds = GasStationLocationFooterBinding.sViewsWithIds;
                    // Same layout shape as the full statement footer: the root and one button. The
                    // button is not handed to the binding.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, GasStationLocationFooterBinding.sViewsWithIds);
                    AppCompatButton button = (AppCompatButton) bindings[1];
                    GasStationLocationFooterBinding binding = new GasStationLocationFooterBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_gas_station_location is invalid. Received: "));
            }
            case LAYOUT_FOOTERIPVA: {
                if ("layout/footer_ipva_0".equals(tag)) {
                    return new IpvaFooterBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_ipva is invalid. Received: "));
            }
            case LAYOUT_FOOTERLASTADDRESSDELIVERED: {
                if ("layout/footer_last_address_delivered_0".equals(tag)) {
                    return new ArrowIconBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_last_address_delivered is invalid. Received: "));
            }
            case LAYOUT_FOOTERLISTPRODUCT: {
                if ("layout/footer_list_product_0".equals(tag)) {
                    return new PackItemBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_list_product is invalid. Received: "));
            }
            case LAYOUT_FOOTERNPSDIALOG: {
                if ("layout/footer_nps_dialog_0".equals(tag)) {
                    Object viewsWithIds = RateAppBinding.sViewsWithIds;
                    // The count 4 covers the root, stars at 1, message at 2 and button at 3.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, RateAppBinding.sViewsWithIds);
                    TextView messageText = (TextView) bindings[2];
                    AppCompatButton button = (AppCompatButton) bindings[3];
                    // StarsView is the app's own view class. The layout must use it at index 1 or
                    // the cast throws.
                    StarsView starsView = (StarsView) bindings[1];
                    RateAppBinding binding = new RateAppBinding(component, view, messageText, button, starsView);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    // Only the root and the stars view are cleared. The message and button keep
                    // their tags.
                    binding.starsView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_nps_dialog is invalid. Received: "));
            }
            case LAYOUT_FOOTEROKBUTTON: {
                if ("layout/footer_ok_button_0".equals(tag)) {
                    // With a count of 1 the button itself is the root at index 0, so it is taken
                    // straight from the returned array.
                    AppCompatButton okButton = (AppCompatButton) ViewDataBinding.mapBindings(component, view, 1, null,
                            null)[0];
                    EmptyLayoutBinding binding = new EmptyLayoutBinding(component, view, okButton);
                    binding.mDirtyFlags = -1L;
                    ((AppCompatButton) binding.okButton).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_ok_button is invalid. Received: "));
            }
            case LAYOUT_FOOTERPAYMENTTYPE: {
                if ("layout/footer_payment_type_0".equals(tag)) {
                    return new HtmlTextBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_payment_type is invalid. Received: "));
            }
            case LAYOUT_FOOTERSOCIALACCOUNTEMAIL: {
                if ("layout/footer_social_account_email_0".equals(tag)) {
                    Object viewsWithIds = EmailSignupBinding.sViewsWithIds;
                    // The count 3 covers the root, the email text at 1 and the action text at 2.
                    // Only the email text is passed on.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, EmailSignupBinding.sViewsWithIds);
                    TextView actionText = (TextView) bindings[2];
                    TextView emailText = (TextView) bindings[1];
                    EmailSignupBinding binding = new EmailSignupBinding(component, view, emailText);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.emailText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_social_account_email is invalid. Received: "));
            }
            case LAYOUT_FOOTERUSEFULDIALOG: {
                if ("layout/footer_useful_dialog_0".equals(tag)) {
                    Object viewsWithIds = RateAppBinding2.sViewsWithIds;
                    // The count 4 covers the root, question text at 1 and the yes and no icons at
                    // 2 and 3. None of them reach the binding, which is built with 0.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, RateAppBinding2.sViewsWithIds);
                    TextView questionText = (TextView) bindings[1];
                    ImageView noIcon = (ImageView) bindings[3];
                    ImageView yesIcon = (ImageView) bindings[2];
                    RateAppBinding2 binding = new RateAppBinding2(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_useful_dialog is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLE: {
                if ("layout/footer_vehicle_0".equals(tag)) {
                    return new VehicleActionBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLEADDNEW: {
                if ("layout/footer_vehicle_add_new_0".equals(tag)) {
                    return new FabBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle_add_new is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLEDEBITS: {
                if ("layout/footer_vehicle_debits_0".equals(tag)) {
                    return new TaxDebitOrderBinding2(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle_debits is invalid. Received: "));
            }
            case LAYOUT_FOOTERVEHICLEPAYMENTDEBITS: {
                if ("layout/footer_vehicle_payment_debits_0".equals(tag)) {
                    return new TaxDebitOrderBindingImpl(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for footer_vehicle_payment_debits is invalid. Received: "));
            }
            case LAYOUT_HEADERACTIVATIONBALANCECHECK: {
                if ("layout/header_activation_balance_check_0".equals(tag)) {
                    return new VehicleInfoBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_activation_balance_check is invalid. Received: "));
            }
            case LAYOUT_HEADERCADCARD: {
                if ("layout/header_cad_card_0".equals(tag)) {
                    // No id map and a count of 1: only the root is mapped, and it must be a
                    // LinearLayout.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
                    SimpleBinding binding = new SimpleBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_cad_card is invalid. Received: "));
            }
            case LAYOUT_HEADERCOMBOCITY: {
                if ("layout/header_combo_city_0".equals(tag)) {
                    return new ComboCityHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_combo_city is invalid. Received: "));
            }
            case LAYOUT_HEADERFILTER: {
                if ("layout/header_filter_0".equals(tag)) {
                    return new FilterHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_filter is invalid. Received: "));
            }
            case LAYOUT_HEADERFOOTERSTEPROUTE: {
                if ("layout/header_footer_step_route_0".equals(tag)) {
                    return new StepRouteHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_footer_step_route is invalid. Received: "));
            }
            case LAYOUT_HEADERHISTORYDATE: {
                if ("layout/header_history_date_0".equals(tag)) {
                    return new HistoryDateHeaderBinding(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_history_date is invalid. Received: "));
            }
            case LAYOUT_HEADERHISTORYFILTER: {
                if ("layout/header_history_filter_0".equals(tag)) {
                    Object viewsWithIds = FilterTitleBinding.sViewsWithIds;
                    // The count 2 covers the root and the filter text at 1.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, FilterTitleBinding.sViewsWithIds);
                    TextView filterText = (TextView) bindings[1];
                    FilterTitleBinding binding = new FilterTitleBinding(component, view, filterText);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_history_filter is invalid. Received: "));
            }
            case LAYOUT_HEADERIPVA: {
                if ("layout/header_ipva_0".equals(tag)) {
                    return new VehicleTaxesBinding2(view, component);
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_ipva is invalid. Received: "));
            }
            case LAYOUT_HEADERPAYMENTOPTION: {
                if ("layout/header_payment_option_0".equals(tag)) {
                    // The count 1 maps only the root, which is itself a TextView in this layout.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
                    EmptyBinding binding = new EmptyBinding(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((TextView) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(z_2.n(tag, "The tag for header_payment_option is invalid. Received: "));
            }
        }
        // Any id outside 201 to 250, or one without a case above, yields null instead of throwing.
        return null;
    }

}
