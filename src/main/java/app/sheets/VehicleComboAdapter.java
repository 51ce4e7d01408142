/*
 * Binds pages for two screens through one BindingItemAdapter subclass, with the mode fixed by
 * whichever constructor is used. Mode 0 serves the tag cancel sheet: positions 0 and 1 show the
 * first and second option lists, with their events sent to a DismissListener on the sheet. In mode
 * 0, position 2 sets up the cancel-tag and registration-plate views from the vehicle, the sheet's
 * serial number and its flags. Mode 1 serves the vehicle market value screen; it binds brand
 * models in reverse order and attaches a single rebind callback. The Object fields hold different
 * types per mode, so each branch casts them back.
 */
package app.sheets;

import app.databinding.ComboCancelBinding;
import app.databinding.ComboOptionsBinding;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui2.VehicleMarketRebindCallback;

import adapters.OptionsAdapter;

import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;
import br.com.dormerix.zonaazul.view.combo.ItemComboOptions;
import br.com.dormerix.zonaazul.view.combo.ItemComboUpdateRegistrationPlate;
import br.com.jalravo.bhz.R;

import java.util.ArrayList;

import listeners.DismissListener;

import either.BindingItemAdapter;

public final class VehicleComboAdapter extends BindingItemAdapter {
    public final int mode;
    /**
     * Mode 0 stores the options for position 0 here; mode 1 stores the VehicleBrandModel list,
     * which is bound last-first.
     */
    public final ArrayList items;
    /**
     * Mode 0 stores the options for position 1 here; in mode 1 it starts null and later holds the
     * one VehicleMarketRebindCallback.
     */
    public Object listener;
    /**
     * Mode 0 stores the TagCancelSheet here; mode 1 stores the item layout id array.
     */
    public final Object host;
    /**
     * Mode 0 stores the Vehicle here; mode 1 stores the activity.
     */
    public final Object extra;

    /**
     * Builds the mode 0 adapter; unlike the mode 1 constructor, it passes false as the first flag
     * to super.
     */
    public VehicleComboAdapter(int[] layoutIds, ArrayList firstOptions, ArrayList secondOptions, TagCancelSheet tagCancelSheet, Vehicle vehicle, Context context) {
        super(context, layoutIds, false, true);
        this.mode = 0;
        this.items = firstOptions;
        this.listener = secondOptions;
        this.host = tagCancelSheet;
        this.extra = vehicle;
    }

    @Override
    public final void bindItem(int i, View view) {
        switch (this.mode) {
            case 0: {
                Vehicle vehicle = (Vehicle) this.extra;
                TagCancelSheet host = (TagCancelSheet) this.host;
                // In mode 0, positions above 2 bind nothing.
                if (i != 0 && i != 1) {
                    if (i == 2) {
                        ComboCancelBinding binding = (ComboCancelBinding) DataBindingUtil.getBinding(view);
                        int visibility = 0;
                        if (binding != null) {
                            ItemComboCancelTag cancelTagView = binding.cancelTagView;
                            if (cancelTagView != null) {
                                // The cancel view is visible when dismissing or locked and gone
                                // otherwise, the exact opposite of the registration plate view
                                // below, so exactly one of the two shows.
                                cancelTagView.setVisibility(!host.isDismissing && !host.isLocked ? 8 : 0);
                            }
                        }
                        if (binding != null) {
                            ItemComboCancelTag cancelTagView = binding.cancelTagView;
                            if (cancelTagView != null) {
                                cancelTagView.setVehicle(vehicle);
                            }
                        }
                        String serialNumber = host.tagSerialNumber;
                        // A null serial number leaves whatever the view already shows.
                        if (serialNumber != null && binding != null) {
                            ItemComboCancelTag cancelTagView = binding.cancelTagView;
                            if (cancelTagView != null) {
                                cancelTagView.setSerialNumber(serialNumber);
                            }
                        }
                        if (binding != null) {
                            ItemComboCancelTag cancelTagView = binding.cancelTagView;
                            if (cancelTagView != null) {
                                SlideConfirmView slideConfirm = cancelTagView.getSlideConfirm();
                                if (slideConfirm != null) {
                                    // Index 0 makes this slider send a CANCEL request.
                                    slideConfirm.setConfirmListener(new SlideConfirmListener(binding, host, vehicle, 0));
                                }
                            }
                        }
                        if (binding != null) {
                            ItemComboUpdateRegistrationPlate itemComboUpdateRegistrationPlate = binding.registrationPlateView;
                            if (itemComboUpdateRegistrationPlate != null) {
                                itemComboUpdateRegistrationPlate.setVisibility(host.isDismissing || host.isLocked ? 8 : visibility);
                            }
                        }
                        if (binding != null) {
                            ItemComboUpdateRegistrationPlate itemComboUpdateRegistrationPlate = binding.registrationPlateView;
                            if (itemComboUpdateRegistrationPlate != null) {
                                itemComboUpdateRegistrationPlate.setVehicle(vehicle);
                            }
                        }
                        if (binding != null) {
                            ItemComboUpdateRegistrationPlate itemComboUpdateRegistrationPlate2 = binding.registrationPlateView;
                            if (itemComboUpdateRegistrationPlate2 != null) {
                                SlideConfirmView slideConfirm2 = itemComboUpdateRegistrationPlate2.getSlideConfirm();
                                if (slideConfirm2 != null) {
                                    // Index 1 makes this slider send a CHANGE request with no
                                    // serial number.
                                    slideConfirm2.setConfirmListener(new SlideConfirmListener(binding, host, vehicle, 1));
                                }
                            }
                        }
                    }
                } else {
                    ComboOptionsBinding binding = (ComboOptionsBinding) DataBindingUtil.getBinding(view);
                    // Position 0 gets items and position 1 gets the second list; the empty-list
                    // fallback is never reached, since this branch runs only for those two
                    // positions.
                    ArrayList arrayList = i != 0 ? i != 1 ? new ArrayList<>() : (ArrayList) this.listener : this.items;
                    if (binding != null) {
                        ItemComboOptions options = binding.options;
                        if (options != null) {
                            OptionsAdapter adapter = options.adapter;
                            if (adapter != null) {
                                adapter.setItems(arrayList);
                            }
                        }
                    }
                    if (binding != null) {
                        ItemComboOptions options = binding.options;
                        if (options != null) {
                            // Option events from these pages go to a DismissListener built on the
                            // sheet with index 1.
                            options.setEventListener(new DismissListener(host, 1));
                        }
                    }
                }
                return;
            }
            default: {
                ViewDataBinding binding = DataBindingUtil.getBinding(view);
                ArrayList models = this.items;
                // Binds in reverse: with 3 models, position 0 gets the model at index 2 and
                // position 2 gets the one at index 0. This branch expects the view to have a
                // binding.
                binding.setVariable(253, (VehicleBrandModel) models.get(models.size() - 1 - i));
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.item_content);
                // The callback is created only once; after the first bind that finds an
                // item_content layout, listener is non-null, so only that binding gets it.
                if (!(relativeLayout == null || ((VehicleMarketRebindCallback) this.listener) != null)) {
                    VehicleMarketRebindCallback rebindCallback = new VehicleMarketRebindCallback(this, relativeLayout);
                    this.listener = rebindCallback;
                    binding.addOnRebindCallback(rebindCallback);
                }
                return;
            }
        }
    }

    /**
     * Builds the mode 1 adapter; the activity serves as both context and extra, and the item
     * layout ids are kept in host.
     */
    public VehicleComboAdapter(VehicleMarketValueActivity activity, VehicleMarketValueActivity context, int[] layoutIds, ArrayList models, int[] itemLayoutIds) {
        super(context, layoutIds, true, true);
        this.mode = 1;
        this.extra = activity;
        this.items = models;
        this.host = itemLayoutIds;
    }
}
