package br.com.dormerix.zonaazul;

import app.databinding.BadgeBinding;
import app.databinding.BackInputBinding;
import app.databinding.ChartLabelBinding;
import app.databinding.CheckboxTermsContentBinding;
import app.databinding.ComboItemBinding;
import app.databinding.ConnectionErrorBinding;
import app.databinding.CrlvDetailBinding2;
import app.databinding.CropImageBinding;
import app.databinding.CurrencyInputBinding;
import app.databinding.DashboardBinding3;
import app.databinding.ErrorBinding;
import app.databinding.ErrorStatusBindingImpl;
import app.databinding.FactorsBinding;
import app.databinding.FuelQuestionInputBinding;
import app.databinding.FuelingStatusBindingImpl;
import app.databinding.ImageFadeBinding;
import app.databinding.InputFieldBinding2;
import app.databinding.ItemComboOptionsBinding;
import app.databinding.LineChartBinding;
import app.databinding.ListBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadingCircleBinding;
import app.databinding.LoadingOverlayBinding;
import app.databinding.LoadingSpacerBinding;
import app.databinding.MapControlsBinding;
import app.databinding.MenuBinding;
import app.databinding.OrderAmountBinding;
import app.databinding.OrderStatusBinding;
import app.databinding.PhotoViewBinding;
import app.databinding.PinInputBinding;
import app.databinding.PollQuestionsBinding2;
import app.databinding.RatingBinding2;
import app.databinding.RatingStarsBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerViewBinding2;
import app.databinding.RejectedBillingBinding;
import app.databinding.ScaleCounterBinding;
import app.databinding.SimpleViewBinding;
import app.databinding.SlideButtonBinding;
import app.databinding.TaxStatusBinding;
import app.databinding.TermsCheckboxBinding;
import app.databinding.TextEditBinding2;
import app.databinding.TextInputBinding4;
import app.databinding.TextInputBinding5;
import app.databinding.TimePickerBinding2;
import app.databinding.TitleSubtitleBinding2;
import app.databinding.ZalreLorBinding;
import app.databinding.ToolbarPagerBinding;
import app.databinding.TopBlockBinding;
import app.databinding.UploadMaskItemBinding;
import app.databinding.VehicleIncompleteBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.foundation.text.z_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import br.com.dormerix.zonaazul.view.RotatingImageView;
import br.com.dormerix.zonaazul.view.TextEditControl;
import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;
import br.com.dormerix.zonaazul.view.combo.ItemComboOptions;
import br.com.dormerix.zonaazul.view.combo.ItemComboUpdateRegistrationPlate;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the data binding for the layouts with ids 151 to 200, checking the
     * root view's tag first; returns null for any other id.
     */
    public static ViewDataBinding createComponentBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case accepts one layout id and one expected root tag; any id outside 151 to 200
        // falls through to the default branch and yields null, leaving the caller to try another
        // mapper.
        switch (layoutId) {
            case 151:
                {
                    // The root tag must match exactly, including the "_0" suffix. A null tag also
                    // fails the equals call and throws, so a view inflated without its tag is
                    // rejected rather than bound.
                    if (!"layout/bottom_sheet_tag_cancel_0".equals(tag)) {
                        // The received tag is passed along so the exception text shows what the
                        // root view actually carried.
                        String message = z_2.n(tag, "The tag for bottom_sheet_tag_cancel is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ToolbarPagerBinding.sViewsWithIds;
                    // mapBindings fills an array of 7 slots. Slot 0 is the root and slots 1 to 6
                    // are the child views; the casts below depend on the layout keeping that order
                    // and those view types.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, ToolbarPagerBinding.sViewsWithIds);
                    ImageView icon = (ImageView) views[1];
                    View divider = (View) views[2];
                    TextView secondText = (TextView) views[5];
                    TextView firstText = (TextView) views[4];
                    LinearLayout content = (LinearLayout) views[3];
                    LockableViewPager pager = (LockableViewPager) views[6];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    ToolbarPagerBinding binding = new ToolbarPagerBinding(component, view, icon, divider, secondText, firstText, content, pager, rootLayout);
                    // Setting every bit of the dirty mask (-1L) marks all bindings as stale, so
                    // the first executePendingBindings pass updates every expression.
                    binding.mDirtyFlags = -1L;
                    // Tags on bound views are cleared after mapping so they do not linger as view
                    // tags once the binding owns the views.
                    binding.icon.setTag(null);
                    binding.rootLayout.setTag(null);
                    // setRootTag links the root view back to this binding so a later lookup on the
                    // same view finds it instead of binding it twice.
                    binding.setRootTag(view);
                    // invalidateAll is called last, after every field and tag is in place, so the
                    // scheduled rebind never sees a half-built binding.
                    binding.invalidateAll();
                    return binding;
                }
            case 152:
                {
                    if (!"layout/bottom_sheet_tag_canceled_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for bottom_sheet_tag_canceled is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ZalreLorBinding.sViewsWithIds;
                    // The array has 6 slots, slot 0 being the root RelativeLayout. Only the title
                    // and the root have their tags cleared here; the other views keep theirs.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, ZalreLorBinding.sViewsWithIds);
                    TextView title = (TextView) views[1];
                    View divider = (View) views[2];
                    RelativeLayout header = (RelativeLayout) views[3];
                    LinearLayout content = (LinearLayout) views[4];
                    AppCompatButton button = (AppCompatButton) views[5];
                    // This constructor takes the root view first and the component last, unlike
                    // most bindings in this method; argument order has to follow the constructor,
                    // not the array order.
                    ZalreLorBinding binding = new ZalreLorBinding(view, divider, content, header, title, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.title.setTag(null);
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 153:
                if (!"layout/bottom_sheet_upload_gallery_choose_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for bottom_sheet_upload_gallery_choose is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // These single-line cases hand the whole view to the binding's own constructor,
                // which does its own view mapping and initial invalidation.
                return new UploadMaskItemBinding(view, component);
            case 154:
                if (!"layout/bottom_sheet_upload_image_progress_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for bottom_sheet_upload_image_progress is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new CropImageBinding(view, component);
            case 155:
                if (!"layout/check_box_button_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for check_box_button is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ImageFadeBinding(view, component);
            case 156:
                {
                    if (!"layout/checkbox_terms_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for checkbox_terms is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object includes = TermsCheckboxBinding.sIncludes;
                    // Here the includes table is passed in place of the ids table, so slot 2 holds
                    // the included checkbox layout's binding rather than a plain view.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, TermsCheckboxBinding.sIncludes, null);
                    CheckboxTermsContentBinding checkboxBinding = (CheckboxTermsContentBinding) views[2];
                    TextView termsText = (TextView) views[1];
                    TermsCheckboxBinding binding = new TermsCheckboxBinding(component, view, checkboxBinding, termsText);
                    binding.mDirtyFlags = -1L;
                    // The included binding is registered as contained so it rebinds and follows
                    // lifecycle changes together with this outer binding.
                    binding.setContainedBinding(binding.checkbox);
                    ((LinearLayout) views[0]).setTag(null);
                    // The terms text gets a fixed tag instead of null, so anything that looks the
                    // text view up by the "terms_text_link" tag keeps working.
                    binding.termsText.setTag("terms_text_link");
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 157:
                {
                    if (!"layout/component_additional_summary_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_additional_summary is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // With one slot and no ids table, slot 0 is both the root and the only mapped
                    // view, the RecyclerView itself.
                    RecyclerView recyclerView = (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    RecyclerViewBinding2 binding = new RecyclerViewBinding2(component, view, recyclerView);
                    binding.mDirtyFlags = -1L;
                    binding.recyclerView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 158:
                if (!"layout/component_card_crlv_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_card_crlv is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new CrlvDetailBinding2(view, component);
            case 159:
                {
                    if (!"layout/component_chart_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_chart is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LineChartBinding.sViewsWithIds;
                    // Slot 1 is the chart. Only the root LinearLayout has its tag cleared, because
                    // the chart has no tag to clear.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 2, null, LineChartBinding.sViewsWithIds);
                    LineChart chart = (LineChart) views[1];
                    LineChartBinding binding = new LineChartBinding(component, view, chart);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 160:
                {
                    if (!"layout/component_chart_car_valuation_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_chart_car_valuation is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ChartLabelBinding.sViewsWithIds;
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, ChartLabelBinding.sViewsWithIds);
                    LineChart chart = (LineChart) views[1];
                    TextView label = (TextView) views[2];
                    ChartLabelBinding binding = new ChartLabelBinding(component, view, chart, label);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 161:
                {
                    if (!"layout/component_combo_options_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_combo_options is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = RecyclerBindingImpl.sViewsWithIds;
                    Object[] views = ViewDataBinding.mapBindings(component, view, 2, null, RecyclerBindingImpl.sViewsWithIds);
                    RecyclerView recyclerView = (RecyclerView) views[1];
                    RecyclerBindingImpl binding = new RecyclerBindingImpl(component, view, recyclerView);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 162:
                {
                    if (!"layout/component_combo_selector_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_combo_selector is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = TopBlockBinding.sViewsWithIds;
                    // Seven slots are mapped, but the LinearLayout in slot 4 is never passed to
                    // the constructor. The indices still count it, so slots 5 and 6 stay where
                    // they are.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 7, null, TopBlockBinding.sViewsWithIds);
                    View divider = (View) views[3];
                    TextView label = (TextView) views[2];
                    RelativeLayout header = (RelativeLayout) views[1];
                    RecyclerView secondList = (RecyclerView) views[6];
                    RecyclerView firstList = (RecyclerView) views[5];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    LinearLayout listContainer = (LinearLayout) views[4];
                    // The second list comes before the first list in the argument order, the
                    // reverse of their array slots 6 and 5.
                    TopBlockBinding binding = new TopBlockBinding(component, view, divider, label, header, secondList, firstList, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.label.setTag(null);
                    binding.header.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 163:
                if (!"layout/component_count_down_time_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_count_down_time is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderAmountBinding(view, component);
            case 164:
                if (!"layout/component_custom_masked_text_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_custom_masked_text is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new InputFieldBinding2(view, component);
            case 165:
                {
                    if (!"layout/component_error_message_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_error_message is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ErrorBinding.sViewsWithIds;
                    Object[] views = ViewDataBinding.mapBindings(component, view, 4, null, ErrorBinding.sViewsWithIds);
                    View divider = (View) views[1];
                    LinearLayout content = (LinearLayout) views[2];
                    TextView messageView = (TextView) views[3];
                    ErrorBinding binding = new ErrorBinding(component, view, divider, content, messageView);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 166:
                {
                    if (!"layout/component_factors_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_factors is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = FactorsBinding.sViewsWithIds;
                    // Both RecyclerViews come from the ids table and keep their tags; only the
                    // root layout's tag is cleared.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, FactorsBinding.sViewsWithIds);
                    RecyclerView firstList = (RecyclerView) views[1];
                    RecyclerView secondList = (RecyclerView) views[2];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    FactorsBinding binding = new FactorsBinding(component, view, firstList, secondList, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 167:
                if (!"layout/component_fuel_chart_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_fuel_chart is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new TitleSubtitleBinding2(view, component);
            case 168:
                {
                    if (!"layout/component_indeterminate_progress_bar_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_indeterminate_progress_bar is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // The single mapped slot is the root view, so progressView and the root are
                    // the same object.
                    View progressView = (View) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    SimpleViewBinding binding = new SimpleViewBinding(component, view, progressView);
                    binding.mDirtyFlags = -1L;
                    binding.progressView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 169:
                {
                    if (!"layout/component_item_combo_options_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_item_combo_options is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // The custom combo view is the root itself, taken from slot 0 of a one-slot
                    // mapping.
                    ItemComboOptions options = (ItemComboOptions) ViewDataBinding.mapBindings(component, view, 1, null,
                            null)[0];
                    ItemComboOptionsBinding binding = new ItemComboOptionsBinding(component, view, options);
                    binding.mDirtyFlags = -1L;
                    binding.comboOptions.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 170:
                {
                    if (!"layout/component_item_combo_slider_confirm_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_item_combo_slider_confirm is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ComboItemBinding.sViewsWithIds;
                    // Slots 1 and 2 hold the two custom combo item views; both come from the ids
                    // table, so only the root's tag is cleared.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, ComboItemBinding.sViewsWithIds);
                    ItemComboCancelTag cancelTag = (ItemComboCancelTag) views[1];
                    ItemComboUpdateRegistrationPlate plate = (ItemComboUpdateRegistrationPlate) views[2];
                    ComboItemBinding binding = new ComboItemBinding(component, view, cancelTag, plate);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 171:
                if (!"layout/component_item_question_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_item_question is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new PollQuestionsBinding2(view, component);
            case 172:
                {
                    if (!"layout/component_item_text_edit_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_item_text_edit is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    CustomMaskedText maskedText = (CustomMaskedText) ViewDataBinding.mapBindings(component, view, 1, null,
                            null)[0];
                    FuelQuestionInputBinding binding = new FuelQuestionInputBinding(component, view, maskedText);
                    binding.mDirtyFlags = -1L;
                    binding.maskedText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 173:
                if (!"layout/component_loading_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_loading is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new LoadingOverlayBinding(view, component);
            case 174:
                if (!"layout/component_loading_fueling_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_loading_fueling is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new FuelingStatusBindingImpl(view, component);
            case 175:
                {
                    if (!"layout/component_loading_mini_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_loading_mini is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LoadingSpacerBinding.sViewsWithIds;
                    // Three slots are mapped, but the ProgressBar in slot 2 is never passed on,
                    // and the constructor takes a literal 0 in place of views.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, LoadingSpacerBinding.sViewsWithIds);
                    ProgressBar progressBar = (ProgressBar) views[2];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    View overlay = (View) views[1];
                    LoadingSpacerBinding binding = new LoadingSpacerBinding(component, view, 0);
                    // The root and the overlay are assigned after construction, so any code run by
                    // the constructor sees these fields unset.
                    binding.rootLayout = rootLayout;
                    binding.overlay = overlay;
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 176:
                {
                    if (!"layout/component_loading_processing_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_loading_processing is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LoadingCircleBinding.sViewsWithIds;
                    // The ProgressBar in slot 1 is mapped but never handed to the binding; only
                    // the label in slot 2 is.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, LoadingCircleBinding.sViewsWithIds);
                    TextView label = (TextView) views[2];
                    ProgressBar progressBar = (ProgressBar) views[1];
                    LoadingCircleBinding binding = new LoadingCircleBinding(component, view, label);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 177:
                {
                    if (!"layout/component_loading_text_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_loading_text is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LoadingBinding.sViewsWithIds;
                    // The spinner in slot 1 and the label in slot 2 are mapped, but only the root
                    // layout reaches the constructor.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, LoadingBinding.sViewsWithIds);
                    TextView label = (TextView) views[2];
                    RotatingImageView spinner = (RotatingImageView) views[1];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    LoadingBinding binding = new LoadingBinding(component, view, rootLayout);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 178:
                if (!"layout/component_map_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_map is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MapControlsBinding(view, component);
            case 179:
                if (!"layout/component_menu_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_menu is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new MenuBinding(view, component);
            case 180:
                {
                    if (!"layout/component_money_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_money is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = CurrencyInputBinding.sViewsWithIds;
                    // Five slots: the root is slot 0, the money input is slot 1, and the
                    // container, label and divider come from the ids table. The LinearLayout in
                    // slot 2 is mapped but not passed on.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, CurrencyInputBinding.sViewsWithIds);
                    TextView label = (TextView) views[3];
                    View divider = (View) views[4];
                    TextInputEditText moneyInput = (TextInputEditText) views[1];
                    LinearLayout content = (LinearLayout) views[2];
                    CurrencyInputBinding binding = new CurrencyInputBinding(component, view, label, divider, moneyInput);
                    binding.mDirtyFlags = -1L;
                    // Only the money input and the root carry tags to clear, so these two views
                    // are the ones tied to binding expressions.
                    binding.moneyInput.setTag(null);
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 181:
                if (!"layout/component_payment_warning_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_payment_warning is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new OrderStatusBinding(view, component);
            case 182:
                if (!"layout/component_payment_warning_rounded_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_payment_warning_rounded is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new RejectedBillingBinding(view, component);
            case 183:
                {
                    if (!"layout/component_pdf_photo_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_pdf_photo is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    PhotoView photoView = (PhotoView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    PhotoViewBinding binding = new PhotoViewBinding(component, view, photoView);
                    binding.mDirtyFlags = -1L;
                    binding.photoView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 184:
                {
                    if (!"layout/component_pin_confirm_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_pin_confirm is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PinInputBinding.sViewsWithIds;
                    // Ten slots are mapped. Slots 4 to 7 are the four digit TextViews in display
                    // order, and the hidden-looking EditText in slot 2 is passed before them.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 10, null, PinInputBinding.sViewsWithIds);
                    ImageView icon = (ImageView) views[9];
                    View divider = (View) views[8];
                    EditText pinInput = (EditText) views[2];
                    TextView firstDigit = (TextView) views[4];
                    TextView secondDigit = (TextView) views[5];
                    TextView thirdDigit = (TextView) views[6];
                    TextView fourthDigit = (TextView) views[7];
                    TextView title = (TextView) views[1];
                    LinearLayout digitsLayout = (LinearLayout) views[3];
                    PinInputBinding binding = new PinInputBinding(component, view, icon, divider, pinInput, firstDigit, secondDigit, thirdDigit, fourthDigit, title, digitsLayout);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 185:
                if (!"layout/component_profile_data_requirement_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_profile_data_requirement is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new DashboardBinding3(view, component);
            case 186:
                {
                    if (!"layout/component_retrieve_message_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_retrieve_message is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ConnectionErrorBinding.sViewsWithIds;
                    Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, ConnectionErrorBinding.sViewsWithIds);
                    View divider = (View) views[2];
                    TextView messageText = (TextView) views[1];
                    LinearLayout content = (LinearLayout) views[3];
                    AppCompatButton button = (AppCompatButton) views[4];
                    RelativeLayout rootLayout = (RelativeLayout) views[0];
                    // Root view first and component last, as in the toll tag case. The root layout
                    // and the message text are the only views whose tags are cleared.
                    ConnectionErrorBinding binding = new ConnectionErrorBinding(view, divider, content, rootLayout, messageText, button, component);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.messageText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 187:
                if (!"layout/component_scale_counter_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_scale_counter is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ScaleCounterBinding(view, component);
            case 188:
                if (!"layout/component_screen_error_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_screen_error is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new ErrorStatusBindingImpl(view, component);
            case 189:
                {
                    if (!"layout/component_search_map_view_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_search_map_view is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = BackInputBinding.sViewsWithIds;
                    // Slot 1 is the search input and slot 2 the back button, but the constructor
                    // takes the back button first.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 3, null, BackInputBinding.sViewsWithIds);
                    ImageButton backButton = (ImageButton) views[2];
                    TextEditControl searchInput = (TextEditControl) views[1];
                    BackInputBinding binding = new BackInputBinding(component, view, backButton, searchInput);
                    binding.mDirtyFlags = -1L;
                    binding.searchInput.setTag(null);
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 190:
                if (!"layout/component_search_text_view_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_search_text_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new TextEditBinding2(view, component);
            case 191:
                {
                    if (!"layout/component_slide_to_confirm_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_slide_to_confirm is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = SlideButtonBinding.sViewsWithIds;
                    Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, SlideButtonBinding.sViewsWithIds);
                    // The track in slot 4 comes from the ids table and keeps its tag. The arrow,
                    // label and button in slots 1 to 3 are bound views whose tags are cleared.
                    RelativeLayout track = (RelativeLayout) views[4];
                    ImageView arrowImage = (ImageView) views[2];
                    TextView label = (TextView) views[1];
                    AppCompatButton slideButton = (AppCompatButton) views[3];
                    SlideButtonBinding binding = new SlideButtonBinding(component, view, track, arrowImage, label, slideButton);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.arrowImage.setTag(null);
                    binding.label.setTag(null);
                    binding.slideButton.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 192:
                {
                    if (!"layout/component_stars_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_stars is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // No ids table is used, so every view in the layout is tagged. Slots 1 to 5
                    // are the five stars in order after the root in slot 0, and all six tags are
                    // cleared.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, null);
                    ImageView star1 = (ImageView) views[1];
                    ImageView star2 = (ImageView) views[2];
                    ImageView star3 = (ImageView) views[3];
                    ImageView star4 = (ImageView) views[4];
                    ImageView star5 = (ImageView) views[5];
                    RatingBinding2 binding = new RatingBinding2(component, view, star1, star2, star3, star4, star5);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.star1.setTag(null);
                    binding.star2.setTag(null);
                    binding.star3.setTag(null);
                    binding.star4.setTag(null);
                    binding.star5.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 193:
                {
                    if (!"layout/component_stars_counter_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_stars_counter is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // This has the same six-slot layout as the stars case above but builds a
                    // different binding class. The two layouts have to keep the same view order.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, null);
                    ImageView star1 = (ImageView) views[1];
                    ImageView star2 = (ImageView) views[2];
                    ImageView star3 = (ImageView) views[3];
                    ImageView star4 = (ImageView) views[4];
                    ImageView star5 = (ImageView) views[5];
                    RatingStarsBinding binding = new RatingStarsBinding(component, view, star1, star2, star3, star4, star5);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.star1.setTag(null);
                    binding.star2.setTag(null);
                    binding.star3.setTag(null);
                    binding.star4.setTag(null);
                    binding.star5.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 194:
                if (!"layout/component_status_information_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_status_information is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new TaxStatusBinding(view, component);
            case 195:
                {
                    if (!"layout/component_text_input_layout_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_text_input_layout is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = ViewDataBinding.mapBindings(component, view, 2, null, null);
                    // The TextInputLayout is the root in slot 0 and the edit text is slot 1. Both
                    // are bound views, so both tags are cleared.
                    TextInputLayout inputLayout = (TextInputLayout) views[0];
                    TextInputEditText editText = (TextInputEditText) views[1];
                    TextInputBinding4 binding = new TextInputBinding4(component, view, inputLayout, editText);
                    binding.mDirtyFlags = -1L;
                    binding.inputLayout.setTag(null);
                    binding.editText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 196:
                {
                    if (!"layout/component_text_input_layout_white_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_text_input_layout_white is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = ViewDataBinding.mapBindings(component, view, 2, null, null);
                    // This mirrors the layout in the case above; only the binding class differs,
                    // so the two layouts must stay structurally the same.
                    TextInputLayout inputLayout = (TextInputLayout) views[0];
                    TextInputEditText editText = (TextInputEditText) views[1];
                    TextInputBinding5 binding = new TextInputBinding5(component, view, inputLayout, editText);
                    binding.mDirtyFlags = -1L;
                    binding.inputLayout.setTag(null);
                    binding.editText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 197:
                {
                    if (!"layout/component_ticket_list_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_ticket_list is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ListBinding.sViewsWithIds;
                    // Slot 1 is the list from the ids table. Only the root RelativeLayout in slot
                    // 0 has a tag to clear.
                    Object[] views = ViewDataBinding.mapBindings(component, view, 2, null, ListBinding.sViewsWithIds);
                    RecyclerView recyclerView = (RecyclerView) views[1];
                    ListBinding binding = new ListBinding(component, view, recyclerView);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 198:
                {
                    if (!"layout/component_time_picker_0".equals(tag)) {
                        String message = z_2.n(tag, "The tag for component_time_picker is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = ViewDataBinding.mapBindings(component, view, 2, null, null);
                    // The time picker in slot 1 is a bound view, unlike list children taken from
                    // an ids table, so its tag is cleared as well as the root's.
                    TimePicker timePicker = (TimePicker) views[1];
                    TimePickerBinding2 binding = new TimePickerBinding2(component, view, timePicker);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) views[0]).setTag(null);
                    binding.timePicker.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 199:
                if (!"layout/component_toll_tag_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_toll_tag is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new BadgeBinding(view, component);
            case 200:
                if (!"layout/component_vehicle_requirement_0".equals(tag)) {
                    String message = z_2.n(tag, "The tag for component_vehicle_requirement is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                return new VehicleIncompleteBinding(view, component);
            default:
                // Returning null rather than throwing lets ids outside this range be handled
                // elsewhere.
                return null;
        }
    }
}
